package com.brivitra.patientengagement.authentication.utilities

import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.webservice.processor.MyChartJsonResponseProcessor
import com.brivitra.patientengagement.core.webservice.processor.MyChartResponseProcessor
import java.io.InputStream

/**
 * Reads a JSON response and hands the server's session affinity cookie to a response that wants
 * it ([MyChartResponseProcessor.IResponseHeaderListener]), so a follow-up request reaches the
 * same server.
 */
internal class AffinityCookieJsonResponseProcessor<T>(responseClass: Class<T>, context: UserContext?) :
    MyChartJsonResponseProcessor<T>(responseClass, context) {

    override fun getResponse(inputStream: InputStream?, headerFields: Map<String, List<String>>?): T? {
        val response = super.getResponse(inputStream, headerFields)
        if (response is MyChartResponseProcessor.IResponseHeaderListener) {
            getSessionAffinityCookie(headerFields)?.let { response.setSessionAffinityCookie(it) }
        }
        return response
    }
}
