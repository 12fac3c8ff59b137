/*
 * Holds the login settings that Gson fills in from JSON, mapping each key named in a
 * SerializedName annotation onto a property. The push notification details arrive wrapped in a
 * response object. That object stays private, and a getter unwraps it.
 */
package com.brivitra.patientengagement.authentication.login.models

import com.brivitra.patientengagement.authentication.models.GetPushNotificationDetailsResponse
import com.brivitra.patientengagement.authentication.models.PushNotificationDetails
import com.google.gson.annotations.SerializedName

/**
 * Every property except remoteProxyFollowUpRequired is read-only, so only that flag can be changed
 * after the object is built.
 */
data class LoginConfigData (
    @SerializedName("AllowTrustedDevices")
    val allowTrustedDevices: Boolean,
    @SerializedName("CanRedirectToPasswordReset")
    val canRedirectToPasswordReset: Boolean,
    @SerializedName("MaskedEmail")
    val maskedEmail: String?,
    @SerializedName("MaskedPhone")
    val maskedPhone: String?,
    @SerializedName("MaxPasswordResetTriesReached")
    val maxPasswordResetTriesReached: Boolean,
    @SerializedName("SamlToken")
    val samlToken: String?,
    @SerializedName("TermsConditions")
    val termsConditions: String?,
    @SerializedName("TwoFactorAllowedDestinations")
    val twoFactorAllowedDestinations: String?,
    @SerializedName("RemoteProxyFollowUpRequired")
    var remoteProxyFollowUpRequired: Boolean,
    @SerializedName("TwoFactorStatus")
    val twoFactorStatus: TwoFactorAuthenticationStatus,
    @SerializedName("PushNotificationDetails")
    private val _pushNotificationDetailsResponse: GetPushNotificationDetailsResponse? = null
) {
    /**
     * Builds an empty config: every flag false, every string null, status Unknown and push details
     * null from the default parameter value.
     */
    constructor() : this(
        false,
        false,
        null,
        null,
        false,
        null,
        null,
        null,
        false,
        TwoFactorAuthenticationStatus.Unknown
    )

    /**
     * Returns the pushDetails inside the wrapped response, or null when the JSON had no
     * PushNotificationDetails object.
     */
    val pushNotificationDetails: PushNotificationDetails?
        get() = _pushNotificationDetailsResponse?.pushDetails
}
