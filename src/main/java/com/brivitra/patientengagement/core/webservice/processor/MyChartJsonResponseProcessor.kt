/*
 * Reads a response by first passing its headers to the parent's handler, then reading the whole
 * body as UTF-8 text and parsing it into the response class with Gson. The class is open, so a
 * request can override getResponse, call this version and adjust the result.
 */
package com.brivitra.patientengagement.core.webservice.processor

import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.utilities.GsonUtil
import com.brivitra.patientengagement.core.webservice.WebServiceExceptionType
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException
import com.google.gson.JsonParseException
import java.io.InputStream

/**
 * Reads a JSON response into [responseClass], after taking the token and cookie headers of the
 * user's server.
 */
open class MyChartJsonResponseProcessor<T>(
    private val responseClass: Class<T>,
    context: UserContext?
) : MyChartResponseProcessor<T>(context) {

    override fun getResponse(inputStream: InputStream?, headerFields: Map<String, List<String>>?): T? {
        // Headers are handled before the body is read, so they are taken even when the body is
        // absent or fails to parse.
        handleMyChartHeaders(headerFields)
        // A null stream gives a null result rather than an error. use closes the reader once the
        // text has been read.
        val json = inputStream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() } ?: return null
        return try {
            GsonUtil.getGson(responseClass).fromJson(json, responseClass)
        } catch (e: JsonParseException) {
            // Gson's parse errors become a parsing failure named after the response class, with
            // the Gson error kept as the cause.
            throw WebServiceFailedException(WebServiceExceptionType.ResponseParsingError, e, responseClass.name)
        }
    }

    override fun getMimeType(): String = "application/json"
}
