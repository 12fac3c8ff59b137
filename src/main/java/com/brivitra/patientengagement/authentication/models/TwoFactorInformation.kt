/*
 * Most values are private fields exposed through IAuthenticationComponentAPI.ITwoFactorInformation
 * overrides. Their setters are private, so values come only from Gson or the secondary
 * constructor. Both delivery checks go through userDeliveryMethods, which rebuilds the list from
 * the raw destination names on every read. The nested types are also Serializable, so the whole
 * object can be written with Java serialization.
 */
package com.brivitra.patientengagement.authentication.models

import com.brivitra.patientengagement.authentication.enums.TwoFactorDeliveryMethod
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.session.UserContext
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Two-factor authentication information for the signed-in account, either read from the
 * GetTwoFactorInformation response or built from the destinations sent with the login response.
 */
class TwoFactorInformation() : IAuthenticationComponentAPI.ITwoFactorInformation, Serializable {

    @SerializedName("AllowedDestinations")
    private var allowedDestinations: Array<String>? = null

    @SerializedName("AllowTrustedDevice")
    var allowTrustedDevice: Boolean = false
        private set

    @SerializedName("MaskedEmail")
    var maskedEmail: String? = null
        private set

    @SerializedName("MaskedPhone")
    var maskedPhone: String? = null
        private set

    @SerializedName("IsTwoFactorRequired")
    private var twoFactorRequired: Boolean = false

    @SerializedName("IsOptedIn")
    private var optedIn: Boolean = false

    @SerializedName("IsOptedInTOTP")
    private var optedInTOTP: Boolean = false

    @SerializedName("AllowOptIn")
    private var allowOptIn: Boolean = false

    @SerializedName("AllowOptInTOTP")
    private var allowOptInTOTP: Boolean = false

    @SerializedName("AllowBypassExemption")
    var allowBypassExemption: Boolean = false
        private set

    @SerializedName("CanUpdateDemographics")
    private var canUpdateDemographics: Boolean = false

    @SerializedName("SmsEmailSettings")
    private var smsEmailSettings: AccountSetting? = null

    @SerializedName("TotpSettings")
    private var totpSettings: AccountSetting? = null

    @SerializedName("ConsentStrings")
    val consentStrings: ConsentStrings? = null

    /**
     * Sets only the destinations, trusted-device flag and masked contacts. Everything else keeps
     * its default: not required, not opted in, no opt-in allowed, and null settings and consent
     * strings.
     */
    constructor(destinations: Array<String>, allowTrustedDevice: Boolean, maskedEmail: String?, maskedPhone: String?) : this() {
        this.allowedDestinations = destinations
        this.allowTrustedDevice = allowTrustedDevice
        this.maskedEmail = maskedEmail
        this.maskedPhone = maskedPhone
    }

    /**
     * The delivery methods the user can receive a code by, in the server's order. Unknown
     * destination names are left out.
     */
    val userDeliveryMethods: List<TwoFactorDeliveryMethod>
        get() = allowedDestinations?.mapNotNull { TwoFactorDeliveryMethod.fromServerName(it) }?.distinct() ?: emptyList()

    override fun allowOptIn(): Boolean = allowOptIn

    override fun allowOptInTOTP(): Boolean = allowOptInTOTP

    /**
     * Null when the response had no settings object. Otherwise, a new info object is built on
     * every read.
     */
    override val smsEmailAccountSettingsInfo: IAuthenticationComponentAPI.TwoFactorAccountSettingInfo?
        get() = smsEmailSettings?.toInfo()

    override val totpAccountSettingsInfo: IAuthenticationComponentAPI.TwoFactorAccountSettingInfo?
        get() = totpSettings?.toInfo()

    /**
     * Recomputes userDeliveryMethods on each call. When allowedDestinations is null, or no name
     * maps to a method, both this and the SMS check return false.
     */
    override val isEmailDeliveryConfigured: Boolean
        get() = userDeliveryMethods.contains(TwoFactorDeliveryMethod.EMAIL)

    override val isOptedIn: Boolean
        get() = optedIn

    override val isOptedInTOTP: Boolean
        get() = optedInTOTP

    override val isSMSDeliveryConfigured: Boolean
        get() = userDeliveryMethods.contains(TwoFactorDeliveryMethod.SMS)

    override val isTwoFactorRequired: Boolean
        get() = twoFactorRequired

    /**
     * Whether the user may update their contact details before enrolling. Needs a signed-in user.
     */
    fun canUpdateDemographics(userContext: UserContext?): Boolean = canUpdateDemographics && userContext?.user != null

    /**
     * Texts asking the user to consent to receiving codes by SMS.
     */
    class ConsentStrings : Serializable {
        @SerializedName("Title")
        val title: String? = null

        @SerializedName("Body")
        val body: String? = null

        /**
         * Only the body decides; a title with a blank or null body still means no consent is
         * shown.
         */
        fun shouldShowConsent(): Boolean = !body.isNullOrBlank()
    }

    /**
     * Private and used only to build TwoFactorAccountSettingInfo. Each flag stays false when its
     * key is absent.
     */
    private class AccountSetting : Serializable {
        @SerializedName("ShowOption")
        val showOption: Boolean = false

        @SerializedName("UserEnabled")
        val userEnabled: Boolean = false

        @SerializedName("AllowToggle")
        val allowToggle: Boolean = false

        /**
         * The arguments are positional, so their order (showOption, userEnabled, allowToggle) must
         * match the info constructor.
         */
        fun toInfo() = IAuthenticationComponentAPI.TwoFactorAccountSettingInfo(showOption, userEnabled, allowToggle)
    }
}
