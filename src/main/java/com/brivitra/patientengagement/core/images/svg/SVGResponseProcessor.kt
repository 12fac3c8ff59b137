/*
 * Reads an HTTP response body fully as text and wraps it in an SVGFile, reporting image/svg+xml as
 * its MIME type; header fields are ignored.
 */
package com.brivitra.patientengagement.core.images.svg

import com.brivitra.patientengagement.core.webservice.WebServiceFailedException
import com.brivitra.patientengagement.core.webservice.processor.IWebResponseProcessor
import com.brivitra.patientengagement.svgrasterizer.SVGFile
import java.io.InputStream

class SVGResponseProcessor : IWebResponseProcessor<SVGFile> {
    override fun getMimeType(): String = "image/svg+xml"

    @Throws(WebServiceFailedException::class)
    override fun getResponse(inputStream: InputStream, headerFields: Map<String, List<String>>): SVGFile {
        // The use block closes the reader, and with it the stream, even if reading throws.
        return SVGFile(inputStream.bufferedReader().use { it.readText() })
    }

}
