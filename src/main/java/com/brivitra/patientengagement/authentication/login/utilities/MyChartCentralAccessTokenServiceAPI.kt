package com.brivitra.patientengagement.authentication.login.utilities

import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.webservice.ContextWebServiceFactory
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener
import com.brivitra.patientengagement.core.webservice.WebService
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat
import com.google.gson.annotations.SerializedName

/**
 * Exchanges the MyChart Central session of the signed-in user for an access token that signs the
 * user in to a member organization (an OAuth 2.0 authorization request).
 */
object MyChartCentralAccessTokenServiceAPI {

    class MyChartCentralAccessTokenResponse {
        @SerializedName("access_token")
        val accessToken: String? = null

        /** Seconds the token is valid for; a positive value without a token means no linked account. */
        @SerializedName("expires_in")
        val expiresIn: Long = 0L
    }

    /**
     * Builds (without running) the authorization request to "[url]/oauth2/authorize" of the
     * MyChart Central server, sent with the signed-in user's session.
     */
    @JvmStatic
    fun getMyChartCentralAccessTokenService(
        url: String,
        clientId: String,
        redirectUri: String,
        responseType: String,
        scope: String,
        onComplete: OnWebServiceCompleteListener<MyChartCentralAccessTokenResponse>,
        onError: OnWebServiceErrorListener,
    ): WebService<MyChartCentralAccessTokenResponse> {
        val webService = ContextWebServiceFactory.create(
            applicationApi?.getCurrentUserContext(),
            MyChartNamespace.Namespace_2021,
            "",
            RequestFormat.Get,
            MyChartCentralAccessTokenResponse::class.java,
        )
        webService.setUrl("$url/oauth2/authorize")
        webService.addParameter("client_id", clientId)
        webService.addParameter("redirect_uri", redirectUri)
        webService.addParameter("response_type", responseType)
        webService.addParameter("scope", scope)
        webService.setCompleteListener(onComplete)
        webService.setErrorListener(onError)
        return webService
    }
}
