package com.brivitra.patientengagement.core.webservice.processor

import com.brivitra.patientengagement.core.session.UserContext
import java.io.InputStream

/**
 * A default [MyChartResponseProcessor] implementation that returns the response data as a byte array.
 *
 * @property context The [UserContext] used to get the current user if any.
 */
class DataResponseProcessor<T>(
    context: UserContext
) : MyChartResponseProcessor<T>(context) {

    /**
     * The cast is unchecked, so a T other than ByteArray fails only where the caller uses the
     * result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getResponse(inputStream: InputStream?, headerFields: Map<String, List<String>>?): T? {
        handleMyChartHeaders(headerFields)
        // Headers are handled first; a null stream then yields null.
        return inputStream?.readBytes() as T?
    }
}
