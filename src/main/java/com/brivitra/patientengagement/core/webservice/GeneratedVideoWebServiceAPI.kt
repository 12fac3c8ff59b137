/*
 * Builds the three video requests, each sent as JSON under the 2021 namespace with the platform
 * and video name as its parameters. getVideoLink wraps the JSON response processor so that a
 * parsed response with an empty video name gets the requested name. logVideoView and
 * setVideoHandled share videoRequest and expect an EmptyResponse. Each method returns an unsent
 * WebService, which the caller runs after setting its listeners, and the class has one instance,
 * reached through getApi.
 */
package com.brivitra.patientengagement.core.webservice

import com.brivitra.patientengagement.core.model.VideoResponse
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat
import com.brivitra.patientengagement.core.webservice.processor.MyChartJsonResponseProcessor
import java.io.InputStream

/**
 * The video requests: the link to a named video, and recording that the user watched or
 * dismissed it.
 */
class GeneratedVideoWebServiceAPI private constructor() {

    fun getVideoLink(userContext: UserContext?, platform: String, videoName: String): WebService<VideoResponse> {
        // The anonymous subclass keeps the parent's header handling and parsing. A null result
        // passes through as is, and only an empty name is replaced, so a response naming its own
        // video keeps that name.
        val processor = object : MyChartJsonResponseProcessor<VideoResponse>(VideoResponse::class.java, userContext) {
            override fun getResponse(inputStream: InputStream?, headerFields: Map<String, List<String>>?): VideoResponse? =
                super.getResponse(inputStream, headerFields)?.also { if (it.getVideoName().isEmpty()) it.setVideoName(videoName) }
        }
        return ContextWebServiceFactory.create(userContext, MyChartNamespace.Namespace_2021, "videos/getVideoLink", RequestFormat.JSON, processor).apply {
            // Parameters keep the order they are added in, so the JSON body lists Platform before
            // VideoName.
            addParameter("Platform", platform)
            addParameter("VideoName", videoName)
        }
    }

    fun logVideoView(userContext: UserContext?, platform: String, videoName: String): WebService<EmptyResponse> =
        videoRequest(userContext, "videos/logVideoView", platform, videoName)

    fun setVideoHandled(userContext: UserContext?, platform: String, videoName: String): WebService<EmptyResponse> =
        videoRequest(userContext, "videos/setVideoHandled", platform, videoName)

    private fun videoRequest(userContext: UserContext?, path: String, platform: String, videoName: String): WebService<EmptyResponse> =
        ContextWebServiceFactory.create(userContext, MyChartNamespace.Namespace_2021, path, RequestFormat.JSON, EmptyResponse::class.java).apply {
            addParameter("Platform", platform)
            addParameter("VideoName", videoName)
        }

    companion object {
        private val instance = GeneratedVideoWebServiceAPI()

        @JvmStatic
        fun getApi(): GeneratedVideoWebServiceAPI = instance
    }
}
