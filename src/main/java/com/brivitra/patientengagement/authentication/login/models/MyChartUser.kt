/*
 * Holds a signed-in user's session data as Gson fills it from the JSON keys named in the
 * SerializedName annotations, and serves it through the user and patient-index interfaces. Yearly
 * feature bitmasks stay as raw longs and are decoded into enum sets on first read. The raw ticket
 * string is wrapped once, with the chosen encryption method, into a SessionTicket, which from then
 * on holds the ticket value used for tokens. Patient-facing calls use the first entry of
 * patientData only while isPatient is true, and profile updates go to that patient before the
 * parent class. The affinity cookie is reported only while central login is on.
 */
package com.brivitra.patientengagement.authentication.login.models

import android.graphics.Bitmap

import com.brivitra.patientengagement.authentication.models.SessionTicket
import com.brivitra.patientengagement.authentication.models.TicketEncryptionMethod
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.locales.PELocale
import com.brivitra.patientengagement.core.session.IPEPatient
import com.brivitra.patientengagement.core.session.IPEPatientIndex
import com.brivitra.patientengagement.core.session.IPEUser
import com.brivitra.patientengagement.core.utilities.ErrorUtil
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.webservice.annotation.TokenType
import com.google.gson.annotations.SerializedName

import java.util.EnumSet

open class MyChartUser : MyChartPerson(), IPEUser, IPEPatientIndex {

    @SerializedName("NowContextID")
    private var nowContextId: String? = null

    /**
     * Drives getPatientIndex and getPatient: when false, the user has no patient index and no
     * patient record.
     */
    @SerializedName("IsPatient")
    var isPatient = false

    @SerializedName("AllowedHosts")
    var allowedHosts: List<String> = ArrayList()

    /**
     * Raw bitmask for one feature year, read once by the matching lazy set below; it stays 0, an
     * empty set, when the JSON omits the key, and the same holds for each year up to 2025.
     */
    @SerializedName("Available2011Features")
    private var _available2011Features = 0L

    @SerializedName("Available2012Features")
    private var _available2012Features = 0L

    @SerializedName("Available2013Features")
    private var _available2013Features = 0L

    @SerializedName("Available2014Features")
    private var _available2014Features = 0L

    @SerializedName("Available2015Features")
    private var _available2015Features = 0L

    @SerializedName("Available2016Features")
    private var _available2016Features = 0L

    @SerializedName("Available2017Features")
    private var _available2017Features = 0L

    @SerializedName("Available2018Features")
    private var _available2018Features = 0L

    @SerializedName("Available2019Features")
    private var _available2019Features = 0L

    @SerializedName("Available2020Features")
    private var _available2020Features = 0L

    @SerializedName("Available2021Features")
    private var _available2021Features = 0L

    @SerializedName("Available2022Features")
    private var _available2022Features = 0L

    @SerializedName("Available2023Features")
    private var _available2023Features = 0L

    @SerializedName("Available2024Features")
    private var _available2024Features = 0L

    @SerializedName("Available2025Features")
    private var _available2025Features = 0L

    @SerializedName("BannerLogoFileName")
    var bannerLogoFileName: String? = null

    @SerializedName("SSOUsernameForCache")
    var ssoUsernameForCache: String? = null

    /**
     * Each set is decoded once on first access. Later changes to the raw bitmask field are not
     * reflected. The delegates are transient so they are not serialized, and a user copied through
     * Gson decodes its own sets.
     */
    @delegate:Transient
    val available2011Features: EnumSet<EpicServicesAvailable2011> by lazy {
        EpicServicesAvailable2011.toEnumSet(_available2011Features)
    }

    @delegate:Transient
    val available2012Features: EnumSet<EpicServicesAvailable2012> by lazy {
        EpicServicesAvailable2012.toEnumSet(_available2012Features)
    }

    @delegate:Transient
    val available2013Features: EnumSet<EpicServicesAvailable2013> by lazy {
        EpicServicesAvailable2013.toEnumSet(_available2013Features)
    }

    @delegate:Transient
    val available2014Features: EnumSet<EpicServicesAvailable2014> by lazy {
        EpicServicesAvailable2014.toEnumSet(_available2014Features)
    }

    @delegate:Transient
    val available2015Features: EnumSet<EpicServicesAvailable2015> by lazy {
        EpicServicesAvailable2015.toEnumSet(_available2015Features)
    }

    @delegate:Transient
    val available2016Features: EnumSet<EpicServicesAvailable2016> by lazy {
        EpicServicesAvailable2016.toEnumSet(_available2016Features)
    }

    @delegate:Transient
    val available2017Features: EnumSet<EpicServicesAvailable2017> by lazy {
        EpicServicesAvailable2017.toEnumSet(_available2017Features)
    }

    @delegate:Transient
    val available2018Features: EnumSet<EpicServicesAvailable2018> by lazy {
        EpicServicesAvailable2018.toEnumSet(_available2018Features)
    }

    @delegate:Transient
    val available2019Features: EnumSet<EpicServicesAvailable2019> by lazy {
        EpicServicesAvailable2019.toEnumSet(_available2019Features)
    }

    @delegate:Transient
    val available2020Features: EnumSet<EpicServicesAvailable2020> by lazy {
        EpicServicesAvailable2020.toEnumSet(_available2020Features)
    }

    @delegate:Transient
    val available2021Features: EnumSet<EpicServicesAvailable2021> by lazy {
        EpicServicesAvailable2021.toEnumSet(_available2021Features)
    }

    @delegate:Transient
    val available2022Features: EnumSet<EpicServicesAvailable2022> by lazy {
        EpicServicesAvailable2022.toEnumSet(_available2022Features)
    }

    @delegate:Transient
    val available2023Features: EnumSet<EpicServicesAvailable2023> by lazy {
        EpicServicesAvailable2023.toEnumSet(_available2023Features)
    }

    @delegate:Transient
    val available2024Features: EnumSet<EpicServicesAvailable2024> by lazy {
        EpicServicesAvailable2024.toEnumSet(_available2024Features)
    }

    @delegate:Transient
    val available2025Features: EnumSet<EpicServicesAvailable2025> by lazy {
        EpicServicesAvailable2025.toEnumSet(_available2025Features)
    }

    /**
     * Kept as a field that Java can reach directly, and also returned by getUsername; it is the
     * first part of the legacy ticket token.
     */
    @SerializedName("AuthUsername")
    @JvmField
    var username = ""

    /**
     * Read only while the ticket delegate is being built; after that, getUnencryptedTicketValue
     * takes the value from the SessionTicket instead.
     */
    @SerializedName("Ticket")
    private var unencryptedTicketValue: String? = null

    /**
     * Paired with the raw ticket when the SessionTicket is created, so a value deserialized after
     * the first read of ticket has no effect on it.
     */
    @SerializedName("Method")
    internal var selectedEncryptionMethod = TicketEncryptionMethod.NO_ENCRYPTION

    /**
     * Null when the raw value unwraps to null; every token and ticket update below then falls back
     * to an empty string or does nothing.
     */
    @delegate:Transient
    val ticket: SessionTicket? by lazy {
        try {
            // While this flag is set, getUnencryptedTicketValue returns the raw field; without it,
            // that getter would read ticket and re-enter this initializer.
            ticketIsInitializing = true
            val myChartUnencryptedToken = StringUtils.unwrap(getUnencryptedTicketValue())
            myChartUnencryptedToken?.let {
                SessionTicket(it, selectedEncryptionMethod)
            }
        } finally {
            // Cleared in finally so that, even if the SessionTicket constructor throws, later
            // reads go through the ticket again.
            ticketIsInitializing = false
        }
    }

    @SerializedName("PatientAccesses")
    var patientData: MutableList<MyChartPatient> = ArrayList()

    @SerializedName("IsAdmitted")
    private var isAdmitted = false

    @SerializedName("IsCareCompanionProxy")
    private var isInED = false

    @SerializedName("IsCareCompanionEnrolled")
    var isCareCompanionEnrolled = false
        /**
         * Only deserialization writes this value; callers can read it but cannot change it.
         */
        private set

    @SerializedName("IsRestrictedToProxySubject")
    private var isRestrictedToProxySubjectAccess = false

    /**
     * Has no SerializedName; setIsLoginWithCentral writes it, and it gates
     * getSessionAffinityCookie.
     */
    private var isLoginWithCentral = false

    @SerializedName("MyChartBrandingConfigurationUrl")
    var myChartBrandingConfigurationUrl: String? = null

    /**
     * Stored whenever setSessionAffinityCookie is called, but getSessionAffinityCookie returns it
     * only while isLoginWithCentral is true.
     */
    private var sessionAffinityCookie: String? = null

    private var ticketIsInitializing = false

    @SerializedName("LaunchedForTheUserContext")
    @get:JvmName("isLaunchedForTheUserContext")
    var launchedForTheUserContext = false

    /**
     * Turning central login off also drops the cookie, so turning it back on does not return a
     * cookie saved earlier.
     */
    override fun setIsLoginWithCentral(isLoginWithCentral: Boolean) {
        this.isLoginWithCentral = isLoginWithCentral
        if (!isLoginWithCentral) {
            sessionAffinityCookie = null
        }
    }

    /**
     * The raw field is the source only during ticket creation; afterwards the SessionTicket's
     * unencryptedValue is, so updates made through updateTicket show up here.
     */
    private fun getUnencryptedTicketValue(): String? {
        return if (ticketIsInitializing) unencryptedTicketValue else ticket?.unencryptedValue
    }

    private fun setUnencryptedTicketValue(value: String?) {
        this.unencryptedTicketValue = value
        ticket?.updateTicket(value)
    }

    /**
     * Null when no application component is registered or it has no command locale.
     */
    override fun getCommandLocaleString() : String? {
        val applicationComponentAPI =
            ComponentAPIProvider.get( ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
        val commandLocale: PELocale? = applicationComponentAPI?.commandLocale

        return commandLocale?.commandCode
    }

    /**
     * Falls back to an empty string when no application component or device id is available.
     */
    override fun getDeviceID(): String {
        return ComponentAPIProvider.getComponentAPIProvider()
            .get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)?.deviceUId
            ?: ""
    }

    /**
     * Only two values occur: 0 for a user who is a patient, -1 for anyone else.
     */
    override fun getPatientIndex(): Int {
        return if (isPatient) {
            0
        } else {
            -1
        }
    }

    /**
     * Uses the patient's name when unwrap gives a value; a non-patient or an unwrapped null falls
     * back to legalName from the parent.
     */
    override fun getFullname(): String {
        return StringUtils.unwrap(getPatient()?.fullname) ?: legalName
    }

    override fun getPatient(): IPEPatient? {
        return if (isPatient) {
            patientData.firstOrNull()
        } else {
            null
        }
    }

    /**
     * Always returns an empty string rather than null when there is no ticket or the token type is
     * not handled; for user "jdoe" with ticket value "abc", the legacy form is "jdoe:abc:"
     * followed by the encryption method's value.
     */
    override fun getToken(tokenType: TokenType): String? {
        if (ticket == null) {
            return ""
        }

        return when (tokenType) {
            TokenType.MyChartLegacyTicket -> {
                if (ticket != null) {
                    username + ":" + ticket!!.value + ":" + ticket!!.encryptionMethod.value
                } else ""
            }
            TokenType.OAuth2 -> {
                ticket?.value ?: ""
            }
            else -> ""
        }
    }

    override fun getUsername(): String {
        return username
    }

    override fun isRestrictedToProxySubjectAccess(): Boolean {
        return isRestrictedToProxySubjectAccess
    }

    override fun getSessionAffinityCookie(): String? {
        return if (isLoginWithCentral) {
            sessionAffinityCookie
        } else {
            null
        }
    }

    /**
     * Ignores tokenType and updates the SessionTicket only, not the raw field; with no ticket the
     * call does nothing.
     */
    override fun setToken(token: String?, tokenType: TokenType) {
        ticket?.updateTicket(token)
    }

    override fun setSessionAffinityCookie(cookie: String?) {
        sessionAffinityCookie = cookie
    }

    override fun isTimeout(): Boolean {
        ErrorUtil.throwInternalAppNotImplementedError()
        return false
    }

    /**
     * Updates the patient record first, then the parent's copy, so both hold the same nickname;
     * updatePhoto and updateColorIndex follow the same order.
     */
    override fun updateNickname(nickname: String?) {
        getPatient()?.updateNickname(nickname)
        super.updateNickname(nickname)
    }

    override fun updatePhoto(photo: Bitmap?) {
        getPatient()?.updatePhoto(photo)
        super.updatePhoto(photo)
    }

    override fun updateColorIndex(colorIndex: Int) {
        getPatient()?.updateColorIndex(colorIndex)
        super.updateColorIndex(colorIndex)
    }
}
