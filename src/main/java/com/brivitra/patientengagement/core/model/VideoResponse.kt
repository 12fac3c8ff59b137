package com.brivitra.patientengagement.core.model

import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.webservice.WebService
import com.brivitra.patientengagement.core.webservice.GeneratedVideoWebServiceAPI
import com.google.gson.annotations.SerializedName

/**
 * The link to a named video (such as the home page's welcome video) on the organization's server.
 */
class VideoResponse {
    @SerializedName("VideoName")
    private var videoName: String? = null

    @SerializedName("VideoURL")
    private var videoURL: String? = null

    fun getVideoName(): String = videoName ?: ""

    fun getVideoURL(): String? = videoURL

    internal fun setVideoName(name: String) {
        videoName = name
    }

    companion object {
        /**
         * The request for the video's link; the answer carries the name it was asked for.
         */
        @JvmStatic
        fun getWebService(userContext: UserContext?, videoName: String): WebService<VideoResponse> =
            GeneratedVideoWebServiceAPI.getApi().getVideoLink(userContext, "Android", videoName)
    }
}
