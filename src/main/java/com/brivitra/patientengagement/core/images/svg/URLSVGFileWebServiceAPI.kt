/*
 * Builds web service requests that fetch an SVG from a URL and turn the response into an SVGFile,
 * and hands out one shared builder instance through a lazily created companion singleton.
 */
package com.brivitra.patientengagement.core.images.svg

import com.brivitra.patientengagement.core.webservice.UserAgentProvider
import com.brivitra.patientengagement.core.webservice.WebService
import com.brivitra.patientengagement.core.webservice.processor.GetRequestProcessor
import com.brivitra.patientengagement.svgrasterizer.SVGFile

class URLSVGFileWebServiceAPI {

    /**
     * Each call returns a new WebService set up with the current user agent string, a GET request
     * processor and SVGResponseProcessor.
     */
    fun getSVGFile(url: String): WebService<SVGFile> {
        val webService = WebService<SVGFile>(true)
        webService.url = url
        webService.userAgent = UserAgentProvider.getInstance().userAgentString
        webService.requestProcessor = GetRequestProcessor()
        webService.responseProcessor = SVGResponseProcessor()
        return webService
    }

    companion object {

        private var _instance: URLSVGFileWebServiceAPI? = null

        /**
         * The instance is created on the first call and reused by every later call.
         */
        fun getApi(): URLSVGFileWebServiceAPI {
            return _instance ?: run {
                val shared = URLSVGFileWebServiceAPI()
                _instance = shared
                return shared
            }
        }
    }
}
