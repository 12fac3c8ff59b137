package epic.mychart.android.library.prelogin

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.brivitra.patientengagement.authentication.login.utilities.BiometricUtils
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.component.util.authenticationApi
import com.brivitra.patientengagement.core.images.IImageLoaderListener
import com.brivitra.patientengagement.core.images.ImageKeyDataSource
import com.brivitra.patientengagement.core.images.ImageLoader
import com.brivitra.patientengagement.core.locales.AndroidDeviceLocaleSettings
import com.brivitra.patientengagement.core.locales.LocaleSettings
import com.brivitra.patientengagement.core.locales.PELocale
import com.brivitra.patientengagement.core.mychartcentral.MyChartCentralLoginInfo
import com.brivitra.patientengagement.core.mychartcentral.MyChartCentralPreloginConfig
import com.brivitra.patientengagement.core.search.ISearchable
import com.brivitra.patientengagement.core.session.IPEOrganization
import com.brivitra.patientengagement.core.session.IPEPhonebookEntry
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.PEThemeProvider
import com.brivitra.patientengagement.core.session.SupportedFeature
import epic.mychart.android.library.R
import epic.mychart.android.library.custominterfaces.IParcelable
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.general.theme.BrandedTheme
import epic.mychart.android.library.locales.PhonebookLocaleSource
import epic.mychart.android.library.utilities.AppContextHolder
import epic.mychart.android.library.utilities.AppSettings
import epic.mychart.android.library.utilities.ObjectXmlParser
import org.xmlpull.v1.XmlPullParser
import java.util.Locale

/**
 * An organization's server as the phonebook lists it: where it is, what it is called, which
 * features and languages it offers. The companion tracks the server in use.
 */
class WebServer() : IPEPhonebookEntry, IPEOrganization, IParcelable, ISearchable {
    private var orgId: String = ""
    private var dxoId: String = ""
    private var url: String = ""
    private var websiteName: String = ""
    private var organizationName: String = ""
    private var myChartBrandName: String = ""
    private var logoUrl: String? = null
    private var websiteBrandingUrl: String? = null
    private var loginConfigFileUrl: String? = null
    private var preloginBuild = false
    private var usernamePasswordLoginAllowed = true
    private var samlLoginMethodSecondary = false
    private var defaultLanguage: String = ""
    private var allowedLanguages: String = ""
    private var formatterLocale: String = ""
    private var features: MutableSet<String> = HashSet()
    private var licensedFeatures: MutableSet<String> = HashSet()
    private var allowedHosts: ArrayList<String> = ArrayList()
    private var akaMnemonics: ArrayList<String> = ArrayList()
    private var fkaMnemonics: ArrayList<String> = ArrayList()
    private var locations: ArrayList<String> = ArrayList()
    private var beaconArrivalEnabled = false
    private var bluetoothArrival = false
    private var centralConfig: MyChartCentralPreloginConfig? = null

    /** Address users write to for support, if the organization gives one. */
    private var supportEmailAddress: String? = null

    /** Phone number users call for support, if the organization gives one. */
    private var supportPhoneNumber: String? = null

    /** The theme loaded for this organization's sign-in screens, once one is. */
    private var loginTheme: IPETheme? = null

    /** The country the organization is in, as a two-letter code. */
    var country: String = ""
        private set

    /** The states or regions the organization serves. */
    var states: List<String> = emptyList()
        private set

    /** Whether the organization is left out of the public list. */
    var isHidden = false
        private set

    /** Whether the server is a demonstration server. */
    var isDemoServer = false
        private set

    /** Marks this server as a demonstration server. */
    fun markAsDemo() {
        isDemoServer = true
    }

    /** A server is ready once it has an organization and an address. */
    val isReady: Boolean
        get() = orgId.isNotBlank() && url.isNotBlank()

    /** The server's languages, matched against the device's. */
    val localeSettings: LocaleSettings by lazy {
        LocaleSettings(MyChartManager.applicationContext, PhonebookLocaleSource(this), AndroidDeviceLocaleSettings())
    }

    // region IPEPhonebookEntry
    override fun getOrgId(): String = orgId
    override fun getDxoId(): String = dxoId
    override fun getUrl(): String = url
    override fun getWebsiteName(): String = websiteName
    override fun getOrganizationName(): String = organizationName
    override fun getMyChartBrandName(): String = myChartBrandName.ifEmpty { organizationName }
    override fun getOrgLoginLogoUrl(): String? = logoUrl
    override fun getWebsiteBrandingUrl(): String? = websiteBrandingUrl
    override fun getLoginConfigFileUrl(): String? = loginConfigFileUrl
    override fun hasPreloginBuild(): Boolean = preloginBuild
    override fun isFeatureAvailable(feature: SupportedFeature): Boolean = features.contains(feature.name)
    override fun isUsernamePasswordLoginAllowed(): Boolean = usernamePasswordLoginAllowed
    override fun isSAMLLoginMethodSecondary(): Boolean = samlLoginMethodSecondary
    override fun getSupportPhoneNumber(): String? = supportPhoneNumber
    override fun getSupportEmailAddress(): String? = supportEmailAddress

    /** The user's preferred organizations are the favorites of the login screen, kept by org id. */
    override fun isInPreferredList(): Boolean {
        val context = AppContextHolder.getAppContext() ?: return false
        return context.getSharedPreferences(FAVORITES_PREFS, Context.MODE_PRIVATE)
            .getString(FAVORITES_KEY, null)
            ?.split('\n')
            ?.any { it.equals(orgId, ignoreCase = true) } == true
    }

    override fun setTheme(theme: IPETheme) {
        loginTheme = theme
    }
    override fun getDefaultLanguage(): String = defaultLanguage
    override fun getAllowedLanguages(): String = allowedLanguages
    override fun getFormatterLocale(): String = formatterLocale
    override fun getCentralConfig(): MyChartCentralPreloginConfig? = centralConfig
    override fun setCentralConfig(centralConfig: MyChartCentralPreloginConfig?) {
        this.centralConfig = centralConfig
    }

    /** @return A copy of this entry, with the same central configuration, for signing in through the central account. */
    override fun copyForCentral(): IPEPhonebookEntry {
        val parcel = Parcel.obtain()
        return try {
            writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            WebServer(parcel).also { it.centralConfig = centralConfig }
        } finally {
            parcel.recycle()
        }
    }

    /** @return The central sign-in saved for [centralDxoId] through this member organization, or null. */
    override fun getSavedCentralLoginInfo(centralDxoId: String?): MyChartCentralLoginInfo? {
        val username = AppSettings.getString(centralLoginKey(centralDxoId)) ?: return null
        val passkeyState = AppSettings.getString(centralLoginKey(centralDxoId) + "#Passkey")
            ?.let { state -> MyChartCentralLoginInfo.PasskeyState.entries.firstOrNull { it.name == state } }
            ?: MyChartCentralLoginInfo.PasskeyState.NONE
        return MyChartCentralLoginInfo(username, passkeyState, this, true)
    }

    override fun saveCentralLoginInfo(centralDxoId: String?, loginInfo: MyChartCentralLoginInfo?) {
        AppSettings.setString(centralLoginKey(centralDxoId), loginInfo?.centralUsername)
        AppSettings.setString(centralLoginKey(centralDxoId) + "#Passkey", loginInfo?.passkeyState?.name)
    }

    private fun centralLoginKey(centralDxoId: String?) =
        "epic.mychart.android.library.prelogin.WebServer#CentralLogin#$orgId#${centralDxoId ?: ""}"

    override fun saveUsername(username: String?) {
        AppSettings.setString(savedUsernameKey(), username)
    }

    /** @return The username saved for this organization, or null. */
    fun getSavedUsername(): String? = AppSettings.getString(savedUsernameKey())

    private fun savedUsernameKey() = "epic.mychart.android.library.prelogin.WebServer#SavedUsername#$orgId"

    override fun hasPasscodeSetUp(): Boolean =
        !AppContextHolder.getPasscode().isNullOrEmpty() && !AppContextHolder.getPasscodeUsername().isNullOrEmpty()

    override fun hasBiometricsSetUp(context: Context): Boolean =
        AppSettings.getBoolean(biometricKey(), false)

    private fun biometricKey() = "epic.mychart.android.library.prelogin.WebServer#Biometric#$orgId"

    override fun removeSecondaryLogin(context: Context) {
        removePasscodeLogin(context)
        removeBiometricLogin(context)
    }

    override fun removePasscodeLogin(context: Context) {
        AppContextHolder.setPasscodeUsername(null)
        AppContextHolder.clearLoginState(context)
    }

    /** Biometric login is set up for this organization: its signing key is made and the login card offers it. */
    fun addBiometricLogin() {
        BiometricUtils.generateKeyPair(orgId)
        AppSettings.putBoolean(biometricKey(), true)
    }

    override fun removeBiometricLogin(context: Context) {
        AppSettings.remove(biometricKey())
    }

    override fun getLoginBackgroundColor(context: Context): Int = brandingColor(context, R.string.Branding_LoginBackground, Color.WHITE)
    override fun getLoginActionBarColor(context: Context): Int = brandingColor(context, R.string.Branding_BarTintColor, Color.WHITE)
    override fun getLoginActionBarButtonColor(context: Context): Int = brandingColor(context, R.string.Branding_BarButtonColor, Color.BLACK)
    override fun getLoginActionBarTextColor(context: Context): Int = brandingColor(context, R.string.Branding_BarTextColor, Color.BLACK)
    override fun getLoginStatusBarColor(context: Context): Int = brandingColor(context, R.string.Branding_StatusBarTintColor, Color.BLACK)
    override fun getNeutralButtonColor(context: Context): Int = brandingColor(context, R.string.Branding_NeutralButtonColor, Color.LTGRAY)
    override fun getNeutralButtonTextColor(context: Context): Int = brandingColor(context, R.string.Branding_NeutralButtonTextColor, Color.BLACK)

    /**
     * The app's branding colors apply to the branded organization; others get the fallback.
     */
    private fun brandingColor(context: Context, resId: Int, fallback: Int): Int {
        if (!isBrandedOrganization(context)) return fallback
        return try {
            Color.parseColor(context.getString(resId))
        } catch (e: IllegalArgumentException) {
            fallback
        }
    }

    private fun isBrandedOrganization(context: Context): Boolean =
        MyChartManager.isBrandedApp() && orgId.isNotEmpty() && orgId.equals(context.getString(R.string.Branding_OrganizationID), ignoreCase = true)
    // endregion

    // region IPEOrganization
    override fun getIdentifier(): String = orgId
    override fun isLicensedFeatureEnabled(licensedFeatureKey: String): Boolean = licensedFeatures.contains(licensedFeatureKey)

    /** The home page onboarding is skipped for demonstration servers. */
    override fun shouldSuppressHomepageOnboarding(context: Context): Boolean = isDemoServer

    /** Loads the organization's logo image; on failure the default logo when asked for. */
    override fun getBrandLogo(context: Context, imageLoaderListener: IImageLoaderListener, shouldLoadDefaultOnError: Boolean) {
        val defaultKey = if (shouldLoadDefaultOnError) "logo_default" else null
        ImageLoader.loadImage(context, ImageKeyDataSource(context, "logo", defaultKey, null), imageLoaderListener)
    }

    /** Loads the organization's header image. */
    override fun getBrandHeader(context: Context, imageLoaderListener: IImageLoaderListener) {
        ImageLoader.loadImage(context, ImageKeyDataSource(context, "header", null, null), imageLoaderListener)
    }

    /**
     * The login theme, else the pre-login or the app's default theme. (Not [getCurrentTheme]: that asks the
     * current organization, which may be this server, for its theme.)
     */
    override fun getTheme(): IPETheme = loginTheme ?: authenticationApi?.currentPreLoginTheme ?: applicationApi?.defaultTheme
        ?: throw IllegalStateException("No theme is available")

    /** @return The organization's branded theme, when the theme in use is one. */
    fun getBrandedTheme(): BrandedTheme? = PEThemeProvider.currentPETheme as? BrandedTheme

    override fun getCustomString(context: Context, enumKey: IPEOrganization.OrganizationCustomString, formattedParameter: Map<String, String>): String {
        var text = getCustomString(context, enumKey)
        for ((key, value) in formattedParameter) {
            text = text.replace("%$key%", value)
        }
        return text
    }

    /** The organization gives no custom strings of its own, so every custom string is empty. */
    override fun getCustomString(context: Context, enumKey: IPEOrganization.OrganizationCustomString): String = ""

    override fun getOrganizationAllowedHosts(): ArrayList<String> = allowedHosts

    override fun getBaseImageUrlPath(): String = url.trimEnd('/') + "/en-US/images/"

    override fun getHasAcordexLicense(): Boolean = licensedFeatures.contains("ACORDEX")
    // endregion

    /** @return The organization's logo address, if it has one. */
    fun getLogoUrl(): String? = logoUrl

    /** @return Other names the organization is known by. */
    fun getAkaMnemonics(): Array<String> = akaMnemonics.toTypedArray()

    /** @return Names the organization was formerly known by. */
    fun getFkaMnemonics(): Array<String> = fkaMnemonics.toTypedArray()

    /** An organization is found by its brand and organization names and its other names. */
    override val searchTerms: List<String>
        get() = listOf(getMyChartBrandName(), organizationName) + akaMnemonics + fkaMnemonics

    /** @return The places the organization serves, or null when it lists none. */
    fun getLocations(): Array<String>? = if (locations.isEmpty()) null else locations.toTypedArray()

    /** The server is reachable for login once it has an address. */
    fun isAvailable(): Boolean = url.isNotBlank()

    fun isBeaconArrivalEnabled(): Boolean = beaconArrivalEnabled

    fun hasBluetoothArrival(): Boolean = bluetoothArrival

    // region locales
    /** @return The locale the server formats with, or null when it names none. */
    fun getServerLocale(): PELocale? = formatterLocale.takeIf { it.isNotBlank() }?.let { PELocale.fromString(it) }

    /** @return The formatter locale the server sets, or null. */
    fun getFormatterLocaleSetting(): PELocale? = getServerLocale()

    fun getCurrentLocale(): PELocale = localeSettings.currentLocale

    fun getDefaultLocale(): PELocale = localeSettings.defaultLocale

    fun getAllowedLocales(context: Context): List<PELocale> = localeSettings.getAllowedLocales(context)

    /** @return The allowed locale that best matches the device's, or the default. */
    fun matchDeviceLocales(context: Context, deviceLocales: List<PELocale>): PELocale = localeSettings.match(context, deviceLocales)

    /** @return The default locale the app's branding names. */
    fun getBrandedDefaultLocale(context: Context): String = context.getString(R.string.Branding_DefaultLocale)

    /** @return The locales the app's branding allows. */
    fun getBrandedAllowedLocales(context: Context): List<String> =
        context.getString(R.string.Branding_AllowedLocales).split(',').map { it.trim() }.filter { it.isNotEmpty() }
    // endregion

    // region XML and parcel
    override fun parse(parser: XmlPullParser, tagName: String?) {
        var eventType: Int
        do {
            eventType = parser.next()
            if (eventType == XmlPullParser.START_TAG) {
                when (ObjectXmlParser.getElementNameWithoutNamespace(parser).lowercase(Locale.US)) {
                    "orgid" -> orgId = parser.nextText().trim()
                    "dxoid" -> dxoId = parser.nextText().trim()
                    "url" -> url = parser.nextText().trim()
                    "websitename" -> websiteName = parser.nextText()
                    "organizationname", "name" -> organizationName = parser.nextText()
                    "brandname" -> myChartBrandName = parser.nextText()
                    "logourl" -> logoUrl = parser.nextText()
                    "websitebrandingurl" -> websiteBrandingUrl = parser.nextText()
                    "loginconfigfileurl" -> loginConfigFileUrl = parser.nextText()
                    "hasprelogin" -> preloginBuild = parser.nextText().toBoolean()
                    "usernamepasswordallowed" -> usernamePasswordLoginAllowed = parser.nextText().toBoolean()
                    "samlsecondary" -> samlLoginMethodSecondary = parser.nextText().toBoolean()
                    "defaultlanguage" -> defaultLanguage = parser.nextText().trim()
                    "allowedlanguages" -> allowedLanguages = parser.nextText().trim()
                    "formatterlocale" -> formatterLocale = parser.nextText().trim()
                    "feature" -> features.add(parser.nextText().trim().uppercase(Locale.US))
                    "licensedfeature" -> licensedFeatures.add(parser.nextText().trim())
                    "allowedhost" -> allowedHosts.add(parser.nextText().trim())
                    "aka" -> akaMnemonics.add(parser.nextText())
                    "fka" -> fkaMnemonics.add(parser.nextText())
                    "location" -> locations.add(parser.nextText())
                    "country" -> country = parser.nextText().trim()
                    "state" -> states = states + parser.nextText().trim()
                    "supportemail" -> supportEmailAddress = parser.nextText().trim()
                    "supportphone" -> supportPhoneNumber = parser.nextText().trim()
                    "hidden" -> isHidden = parser.nextText().toBoolean()
                    "beaconarrival" -> beaconArrivalEnabled = parser.nextText().toBoolean()
                    "bluetootharrival" -> bluetoothArrival = parser.nextText().toBoolean()
                }
            }
        } while (ObjectXmlParser.shouldContinueParsing(parser, eventType, tagName))
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringArray(arrayOf(orgId, dxoId, url, websiteName, organizationName, myChartBrandName,
            defaultLanguage, allowedLanguages, formatterLocale, country))
        dest.writeString(logoUrl)
        dest.writeString(websiteBrandingUrl)
        dest.writeString(loginConfigFileUrl)
        dest.writeString(supportEmailAddress)
        dest.writeString(supportPhoneNumber)
        dest.writeStringList(features.toList())
        dest.writeStringList(licensedFeatures.toList())
        dest.writeStringList(allowedHosts)
        dest.writeStringList(akaMnemonics)
        dest.writeStringList(fkaMnemonics)
        dest.writeStringList(locations)
        dest.writeStringList(states)
        dest.writeBooleanArray(booleanArrayOf(isHidden, isDemoServer, preloginBuild, usernamePasswordLoginAllowed,
            samlLoginMethodSecondary, beaconArrivalEnabled, bluetoothArrival))
    }

    private constructor(parcel: Parcel) : this() {
        val strings = parcel.createStringArray() ?: arrayOf()
        orgId = strings[0]; dxoId = strings[1]; url = strings[2]; websiteName = strings[3]
        organizationName = strings[4]; myChartBrandName = strings[5]; defaultLanguage = strings[6]
        allowedLanguages = strings[7]; formatterLocale = strings[8]; country = strings[9]
        logoUrl = parcel.readString()
        websiteBrandingUrl = parcel.readString()
        loginConfigFileUrl = parcel.readString()
        supportEmailAddress = parcel.readString()
        supportPhoneNumber = parcel.readString()
        features = parcel.createStringArrayList()?.toHashSet() ?: HashSet()
        licensedFeatures = parcel.createStringArrayList()?.toHashSet() ?: HashSet()
        allowedHosts = parcel.createStringArrayList() ?: ArrayList()
        akaMnemonics = parcel.createStringArrayList() ?: ArrayList()
        fkaMnemonics = parcel.createStringArrayList() ?: ArrayList()
        locations = parcel.createStringArrayList() ?: ArrayList()
        states = parcel.createStringArrayList() ?: emptyList()
        val flags = parcel.createBooleanArray() ?: BooleanArray(7)
        isHidden = flags[0]; isDemoServer = flags[1]; preloginBuild = flags[2]; usernamePasswordLoginAllowed = flags[3]
        samlLoginMethodSecondary = flags[4]; beaconArrivalEnabled = flags[5]; bluetoothArrival = flags[6]
    }
    // endregion

    override fun equals(other: Any?): Boolean = other is WebServer && other.orgId.equals(orgId, ignoreCase = true)

    override fun hashCode(): Int = orgId.lowercase(Locale.US).hashCode()

    override fun toString(): String = "WebServer(orgId=$orgId, name=$organizationName, url=$url)"

    /** Where the phonebook comes from when the user set up a server of their own. */
    enum class CustomServerType {
        /** The phonebook and its servers are used. */
        NONE,
        /** The custom address is a single server. */
        CUSTOM_SERVER,
        /** The custom address is a phonebook (an .xml file) listing servers. */
        CUSTOM_SERVER_PHONEBOOK
    }

    companion object {
        /** Where the login screen keeps the org ids of the user's favorite organizations. */
        private const val FAVORITES_PREFS = "OrganizationLoginHelper_Prefs"
        private const val FAVORITES_KEY = "FavoriteOrgIds"

        /** The server of the organization in use, or null before one is chosen. */
        @JvmStatic
        var currentServer: WebServer? = null
            internal set

        /** The server the user chose; same as [currentServer]. */
        @JvmStatic
        val mainServer: WebServer?
            get() = currentServer

        /** The phonebook entry of the server in use. */
        @JvmStatic
        val phonebookEntry: WebServer?
            get() = currentServer

        @JvmField
        val CREATOR: Parcelable.Creator<WebServer> = object : Parcelable.Creator<WebServer> {
            override fun createFromParcel(parcel: Parcel): WebServer = WebServer(parcel)
            override fun newArray(size: Int): Array<WebServer?> = arrayOfNulls(size)
        }

        /** @return Whether [orgId] is the organization in use, ignoring case. */
        @JvmStatic
        fun isCurrentOrganization(orgId: String?): Boolean =
            orgId != null && currentServer?.orgId?.equals(orgId, ignoreCase = true) == true

        /** @return The theme of the organization in use, or the app's default. */
        @JvmStatic
        fun getCurrentTheme(): IPETheme =
            PEThemeProvider.currentPETheme ?: throw IllegalStateException("No theme is available")

        /**
         * @return The server the app's branding describes. Throws when the app is not branded
         * for an organization.
         */
        @JvmStatic
        fun getDefault(context: Context): WebServer = WebServer().apply {
            orgId = context.getString(R.string.Branding_OrganizationID)
            url = context.getString(R.string.Branding_URL)
            organizationName = context.getString(R.string.Branding_OrganizationName)
            myChartBrandName = context.getString(R.string.Branding_MyChartBrandName)
            websiteName = context.getString(R.string.Branding_WebsiteName)
            loginConfigFileUrl = context.getString(R.string.Branding_Login_Config_File_Url).ifEmpty { null }
            websiteBrandingUrl = context.getString(R.string.Branding_Login_Website_Branding_Url).ifEmpty { null }
            defaultLanguage = context.getString(R.string.Branding_DefaultLocale).substringBefore('-')
            allowedLanguages = getBrandedAllowedLocales(context).joinToString(",") { it.substringBefore('-') }
            formatterLocale = context.getString(R.string.Branding_FormatterLocaleOverride)
                .ifEmpty { context.getString(R.string.Branding_ServerPrimaryLocale) }
            supportEmailAddress = context.getString(R.string.Branding_Support_Email_Address).ifEmpty { null }
            supportPhoneNumber = context.getString(R.string.Branding_Support_Phone_Number).ifEmpty { null }
        }.also {
            require(it.orgId.isNotEmpty()) { "The app is not branded for an organization" }
        }

        /** @return The branded app's own server, or null when the app is not branded for one. */
        @JvmStatic
        fun getBrandedServer(): WebServer? {
            if (!MyChartManager.isBrandedApp()) return null
            val context = AppContextHolder.getAppContext() ?: return null
            return try {
                getDefault(context)
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        /** @return The server used when none is chosen yet: the branded app's own server. */
        @JvmStatic
        fun getFallbackServer(): WebServer? = getBrandedServer()

        /** @return The server the app is built for, when it is built for one, else null. */
        @JvmStatic
        fun getServer(context: Context?): WebServer? {
            if (context == null || !MyChartManager.isBrandedApp()) return null
            return try {
                getDefault(context)
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        /** @return Whether and how the user replaced the phonebook with an address of their own. */
        @JvmStatic
        fun getCustomServerType(): CustomServerType {
            if (!MyChartManager.getMyChartManager().isCustomServerEnabled()) return CustomServerType.NONE
            val customUrl = AppSettings.getString(MyChartManager.sPrefKeyCustomServerUrl)
            return when {
                customUrl.isNullOrBlank() -> CustomServerType.NONE
                customUrl.substringBefore('?').endsWith(".xml", ignoreCase = true) -> CustomServerType.CUSTOM_SERVER_PHONEBOOK
                else -> CustomServerType.CUSTOM_SERVER
            }
        }
    }
}
