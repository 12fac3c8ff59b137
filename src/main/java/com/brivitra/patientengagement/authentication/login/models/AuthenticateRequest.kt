/*
 * Builds the parameters of an authentication web request, and each subclass picks the parameter
 * name that carries the token. addParameters writes the credentials, device and screen details and
 * fixed flags onto a WebService. When a deep link is present, it also attaches account identifiers
 * taken from the link's params or, failing that, from its URL query.
 */
package com.brivitra.patientengagement.authentication.login.models

import android.net.Uri

import com.brivitra.patientengagement.core.deeplink.DeepLinkContext
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.utilities.getQueryParameterIgnoreCase
import com.brivitra.patientengagement.core.webservice.WebService
import com.google.gson.annotations.SerializedName

abstract class AuthenticateRequest(
        private val username: String,
        private val token: String,
        private val deviceId: String,
        private val appId: String,
        private val websiteName: String?,
        private val screenWidth: Int,
        private val screenHeight: Int,
        private val usernameEncrypted: Boolean,
        private val useLegacyAuthentication: Boolean,
        private val deepLink: IDeepLink?,
        private var isSparseSession: Boolean = false) {

    /**
     * This is recomputed on each access. With no deep link it is null, so TargetAccountIdentifiers
     * is sent as null.
     */
    private val accountIdentifiers: TargetAccountIdentifiers?
        get() {
            if (deepLink == null) return null
            val uri = Uri.parse(deepLink.url)

            // A param that is missing or not a String falls back to the query value, so with no
            // WprId param and a URL holding wprId=5, wprId becomes "5".
            val deepLinkWprId = deepLink.params[DeepLinkParam.WprId] as? String
            val wprId = deepLinkWprId ?: uri.getQueryParameterIgnoreCase("wprId")

            val deepLinkEncryptedAccountId = deepLink.params[DeepLinkParam.EncryptedAccountId] as? String
            val encryptedAccountId = deepLinkEncryptedAccountId ?: uri.getQueryParameterIgnoreCase("eAccountId")

            // The wprId value is sent as DefaultAccountId.
            return TargetAccountIdentifiers(wprId, encryptedAccountId, pushNotificationId(deepLink))
        }

    /**
     * Only a PushNotification context yields an id; any other or absent context gives null.
     */
    private fun pushNotificationId(deepLink: IDeepLink): String? {
        val context = deepLink.params[DeepLinkParam.Context] as? DeepLinkContext
        return if (context is DeepLinkContext.PushNotification) {
            context.id
        } else {
            null
        }
    }

    /**
     * This is the parameter name under which token is sent.
     */
    abstract val tokenTag: String

    open fun addParameters(service: WebService<AuthenticateResponse?>) {
        service.addParameter("Username", username)
        service.addParameter(tokenTag, token)
        service.addParameter("DeviceID", deviceId)
        service.addParameter("AppID", appId)
        service.addParameter("WebsiteName", websiteName)
        service.addParameter("ScreenWidth", screenWidth)
        service.addParameter("ScreenHeight", screenHeight)
        service.addParameter("UsernameEncrypted", usernameEncrypted)
        service.addParameter("UseBlobResourceTicket", true)
        service.addParameter("TargetAccountIdentifiers", accountIdentifiers)
        // The flag is sent only when true; when false it is left out rather than sent as false.
        if (useLegacyAuthentication) {
            service.addParameter("UseLegacyAuthentication", useLegacyAuthentication)
        }
        service.addParameter("IsSparseSession", isSparseSession)
    }

    data class TargetAccountIdentifiers(
            @SerializedName("DefaultAccountId")
            val defaultAccountId: String?,
            @SerializedName("EncryptedAccountId")
            val encryptedAccountId: String?,
            @SerializedName("PushNotificationId")
            val pushNotificationId: String?
    )
}
