/*
 * Holds the passkey sign-in parameters parsed from JSON, and also acts as the response processor's
 * header listener. Alongside the body fields, it can therefore receive a session affinity cookie
 * taken from the response headers.
 */
package com.brivitra.patientengagement.authentication.models

import com.brivitra.patientengagement.core.webservice.processor.MyChartResponseProcessor
import com.google.gson.annotations.SerializedName
import java.util.Date

data class GeneratePasskeyGetParamsResponse(
    @SerializedName("Attestation")
    var attestation: String?=null,

    @SerializedName("Challenge")
    var challenge: String?=null,

    @SerializedName("RpId")
    var rpId: String?=null,

    @SerializedName("Timeout")
    var timeout: Int?=null,

    @SerializedName("UserVerification")
    var userVerification: String?=null,

    @SerializedName("AllowCredentials")
    var allowCredentials: List<PasskeyCredentialDescriptor>?=null,

    @SerializedName("Expiration")
    var expiration: Date?=null,

    var sessionAffinityCookieFromResponse: String? = null
): MyChartResponseProcessor.IResponseHeaderListener {
    override fun setSessionAffinityCookie(cookie: String) {
        // Each call replaces any earlier value, so only the last cookie passed in is kept.
        sessionAffinityCookieFromResponse = cookie
    }
}
