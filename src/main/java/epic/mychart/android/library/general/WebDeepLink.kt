package epic.mychart.android.library.general

import com.brivitra.patientengagement.core.deeplink.DeepLinkContext
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.deeplink.IDeepLinkLoader
import com.brivitra.patientengagement.core.model.IOrganizationInfo
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.WebUtil
import com.brivitra.patientengagement.core.utilities.guard

import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier
import epic.mychart.android.library.api.interfaces.IWPDeepLink
import epic.mychart.android.library.api.interfaces.IWPPerson
import epic.mychart.android.library.api.interfaces.WPAPIDeepLinkOption
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.springboard.BaseFeatureType
import epic.mychart.android.library.utilities.StringUtil
import com.brivitra.patientengagement.core.mychartweb.Parameter

import java.io.Serializable
import java.util.ArrayList
import java.util.EnumMap
import java.util.HashSet
import java.util.Locale
import java.util.TreeMap

class WebDeepLink(
        url: String = "",
        params: MutableMap<DeepLinkParam, Any> = EnumMap(DeepLinkParam::class.java),
        options: MutableSet<DeepLinkOption> = HashSet<DeepLinkOption>()
) : IDeepLink, IWPDeepLink, Serializable {

    // -- IDeepLink properties (raw) --

    /** The deep link string — may or may not contain a scheme and host. */
    override var url: String = url

    /** Metadata that does not get passed to features */
    override var params: MutableMap<DeepLinkParam, Any> = params

    /** Options that are used to determine how this deep link is launched */
    override var launchOptions: MutableSet<DeepLinkOption> = options
        private set

    // Used for IWPDeepLink
    override val options: Set<WPAPIDeepLinkOption>
        get() {
            // Only SwitchPersonContext has a counterpart here; all other launch options are left
            // out. A new set is built on each read.
            val wpOptions = HashSet<WPAPIDeepLinkOption>()
            launchOptions.forEach { deepLinkOption ->
                if (deepLinkOption == DeepLinkOption.SwitchPersonContext) {
                    wpOptions.add(WPAPIDeepLinkOption.SwitchPersonContext)
                }
            }
            return wpOptions
        }

    // These lazy values are populated once if needed.
    private val lazyParams: Map<String, String?> by lazy { buildParams() }
    private val lazyFeatureName: String by lazy { computeFeatureName() }

    // Universal link domains used to detect if the url is from Universal Link
    private val universalLinkDomains = MyChartManager.getUniversalLinkDomains()

    /**
     * A null url becomes an empty string, and any other url is trimmed.
     */
    constructor(url: String?) : this(url?.trim() ?: "", EnumMap(DeepLinkParam::class.java), HashSet<DeepLinkOption>())

    // Constructor to create from IDeepLink
    constructor(deepLink: IDeepLink) : this(deepLink.url.trim(), deepLink.params, deepLink.launchOptions)

    companion object {

        fun fromIDeepLink(deepLink: IDeepLink): WebDeepLink {
            return WebDeepLink(deepLink)

        }

        /**
         * Creates a [WebDeepLink] from an [IWPDeepLink] interface implementation.
         */
        fun fromWP(deepLink: IWPDeepLink): WebDeepLink {
            val epicDeepLink = deepLink as? IDeepLink
            if (epicDeepLink != null) {
                return WebDeepLink(epicDeepLink)
            }

            // Links that are not already IDeepLink carry no params. Each option is matched by enum
            // name, so Enum.valueOf throws IllegalArgumentException when DeepLinkOption has no
            // constant of that name.
            val launchOpts = HashSet<DeepLinkOption>()
            deepLink.options.forEach { wpDeepLinkOpt ->
                launchOpts.add(DeepLinkOption.valueOf(wpDeepLinkOpt.name))
            }
            return WebDeepLink(deepLink.url, EnumMap(DeepLinkParam::class.java), launchOpts)
        }

        /**
         * Creates a deep link with the url and metadata provided.
         * 
         * Handles null values by providing sensible defaults.
         * 
         * @param url The url to pass to the feature. Trimmed if provided
         * @param params Metadata that does not get passed to features. Defaults to empty map if null
         * @param options Options that are used to determine if and how this deep link should be launched. Defaults to empty set if null
         * @return A new [WebDeepLink] instance with the provided values
         */
        fun create(
            url: String?,
            params: Map<DeepLinkParam, Any?>?,
            options: Set<DeepLinkOption>?
        ): WebDeepLink {
            // Null arguments become an empty url, an empty EnumMap and an empty set, so the
            // instance never holds nulls. Params and options are copied; null param values are left out.
            val urlTrimmed = url?.trim() ?: ""
            val paramsOrEmpty = EnumMap<DeepLinkParam, Any>(DeepLinkParam::class.java).apply { params?.forEach { (key, value) -> if (value != null) put(key, value) } }
            val optionsOrEmpty = HashSet<DeepLinkOption>(options ?: emptySet())
            return WebDeepLink(urlTrimmed, paramsOrEmpty, optionsOrEmpty)
        }

        /**
         * Creates a [WebDeepLink] from a nullable [IDeepLink] instance.
         *
         * This function provides a clean way to convert nullable [IDeepLink] instances
         * to [WebDeepLink] instances. If the input is null, it returns null.
         *
         * @param link The [IDeepLink] to convert, may be null
         * @return A [WebDeepLink] instance, or null if [link] was null
         */
        @JvmStatic
        fun fromNullable(link: IDeepLink?): WebDeepLink? {
            if (link == null) return null
            return fromIDeepLink(link)
        }

        /**
         * Creates a [WebDeepLink] from a nullable [IWPDeepLink] instance.
         *
         * This function provides a clean way to convert nullable [IWPDeepLink] instances
         * to [WebDeepLink] instances. If the input is null, it returns null.
         *
         * @param link The [IWPDeepLink] to convert, may be null
         * @return A [WebDeepLink] instance, or null if [link] was null
         */
        @JvmStatic
        fun fromWPNullable(link: IWPDeepLink?): WebDeepLink? {
            if (link == null) return null
            return fromWP(link)
        }
    }

    /**
     * Returns true if the deeplink is a feature or code module
     */
    fun isFeatureCodeLink(): Boolean {
        if (guard(launchOptions.contains(DeepLinkOption.FromFeatureAndCodeModule)) != null) {
            return false
        }
        // The feature type is resolved again on each call; only EXTERNAL_PAYMENT_WINDOW and
        // OPEN_URL count.
        return when (DeepLinkRouter.determineFeatureType(this)) {
            BaseFeatureType.EXTERNAL_PAYMENT_WINDOW,
            BaseFeatureType.OPEN_URL -> true
            else -> false
        }
    }

    /**
     * Returns a new deep link instance with the scheme and host removed. If the url is not
     * a web link, this will return a copy of this link.
     */
    fun withoutScheme(): WebDeepLink {
        val copy = WebDeepLink(url, params, launchOptions)
        val schemeIndex = url.indexOf("://")
        if (schemeIndex == -1) {
            // Schemeless links come back as an unchanged copy. The copy shares this link's params
            // map and options set, so setExternalOrgInfo on either one changes both.
            return copy
        }

        copy.url = url.substring(schemeIndex + "://".length)
        return copy
    }

    /**
     * Tests whether this represents the deep link equivalent of the provided URL string,
     * ignoring the scheme.
     */
    fun equalsIgnoringScheme(rhs: String, ignoreCase: Boolean): Boolean {
        return StringUtils.schemeInsensitiveCompare(url, rhs, ignoreCase)
    }

    /** The feature name for this deep link, with any parameters and features removed */
    val featureName: String
        get() = lazyFeatureName

    private fun computeFeatureName(): String {
        // Use a schemeless URL so we can strip parameters/anchors after Feature name
        val schemeless = withoutScheme().url

        // Locale.US keeps lowercasing independent of the device locale. The result, and every
        // later check, is lowercase.
        val lower = schemeless.lowercase(Locale.US)
        // Get everything up to the querystring
        val restWithoutSearchPart = lower.split("\\?".toRegex(), 0).toTypedArray()[0]
        // Remove content that starts with a [
        val restWithoutSearchPart1 = restWithoutSearchPart.split("\\[".toRegex(), 0).toTypedArray()[0]
        // Remove the specific deeplink setting prefix for organization selection

        // Checking in lower to handle manually typed in uris.
        val orgSelect = DeepLinkFeatureIdentifier.ORG_SELECT
        // Anything after the org-select slash is dropped, so all such links share one feature
        // name.
        if (restWithoutSearchPart1.startsWith(orgSelect.featureString + "/")) {
            return orgSelect.featureString
        }
        val firstBracketIndex = restWithoutSearchPart1.indexOf('[')
        val splitRestWithoutParams =
            if (firstBracketIndex == -1) {
                restWithoutSearchPart1
            } else {
                restWithoutSearchPart1.substring(0, firstBracketIndex)
            }
        // trim leading and trailing slashes and spaces.
        return splitRestWithoutParams.trim('/', ' ')
    }

    /**
     * Returns a [DeepLinkContext] if one exists. [DeepLinkContext.PushNotification] is an example of a
     * valid [DeepLinkContext] for this purpose.
     */
    val deepLinkContext: DeepLinkContext?
        get() = params[DeepLinkParam.Context] as? DeepLinkContext

    /**
     * The website name used to tag push notifications. Null if the deep link context is not a
     * [DeepLinkContext.PushNotification]
     */
    val pushWebsiteName: String?
        get() = (deepLinkContext as? DeepLinkContext.PushNotification)?.websiteName

    /**
     * The organization ID for this deep link, if one has been parsed or specified. Null if an organization ID was not found or provided.
     */
    val orgId: String?
        get() = params[DeepLinkParam.OrgId] as? String ?: lazyParams["orgid"]

    /**
     * The encrypted ID for this deep link, if one has been parsed or specified. Null if an encrypted account ID was not found or provided.
     */
    val encryptedAccountId: String?
        get() = params[DeepLinkParam.EncryptedAccountId] as? String ?: lazyParams["eAccountId"]

    /**
     * The WPR ID for this deep link, if one has been parsed or specified. Null if a WPR ID was not found or provided.
     */
    val wprId: String?
        get() = params[DeepLinkParam.WprId] as? String ?: lazyParams["wprid"]

    /**
     * The API Activity identifier associated with this deeplink.
     */
    override val apiActivity: WPAPIActivityIdentifier
        get() = DeepLinkRouter.getActivityIdentifier(this)

    /**
     * Null when there is no WPR ID, no user context, or no person in the list with that
     * identifier.
     */
    override val person: IWPPerson?
        get() {
            val specifiedWprId = wprId
            if (specifiedWprId == null) return null
            val context = WPUser.getUserContext()
            val person = context?.personList?.find { it.identifier == specifiedWprId }
            return person as? IWPPerson
        }

    /**
     * The feature type for this deep link.
     */
    val featureType: BaseFeatureType
        get() = DeepLinkRouter.determineFeatureType(this)

    fun buildParams(): MutableMap<String, String?> {
        // The case-insensitive ordering makes lookups such as "orgid" or "eAccountId" match any
        // casing. On a repeated name, the later value wins but the first key spelling is kept.
        // Keys iterate in case-insensitive alphabetical order.
        val params = TreeMap<String, String?>(String.CASE_INSENSITIVE_ORDER)
        // Invalid links yield an empty map, so orgId, encryptedAccountId and wprId then depend
        // only on the params map.
        if (isValidDeepLink() == false) {
            return params
        }

        for (param in DeepLinkRouter.collectParameters(this)) {
            // Normalize the org id key to always be h2g_org_id
            if ("h2g_org_id".equals(param.name, ignoreCase = true)) {
                // The key is written with a fixed spelling because the case-insensitive map would
                // otherwise keep whichever spelling came first.
                params["h2g_org_id"] = param.value
            } else if ("remoteOrgName".equals(param.name, ignoreCase = true)) {
                // Replace + character with space character in the remote org name
                params["remoteOrgName"] =
                        param.value.replace("+", " ")
            } else {
                params[param.name] = param.value
            }
        }

        // Remote org values provided in the deep link params override the parsed ones.
        (this.params[DeepLinkParam.RemoteOrgId] as? String)?.let { specificOrgId ->
            params["h2g_org_id"] = specificOrgId
        }

        (this.params[DeepLinkParam.RemoteOrgName] as? String)?.let { remoteOrgName ->
            params["remoteOrgName"] = remoteOrgName
        }

        (this.params[DeepLinkParam.RemoteOrgImageUrl] as? String)?.let { remoteOrgImageUrl ->
            params["remoteOrgLogoUrl"] = remoteOrgImageUrl
        }

        // Special-case the "url" parameter: keep everything after "url=" as is.
        val featureNameLowercase = StringUtil.usLowerCase(this.featureName)
        val urlLowercase = StringUtil.usLowerCase(this.url)
        if (featureNameLowercase.startsWith("url") &&
            urlLowercase.contains("url=")) {
            val start = this.url.indexOf("url=", ignoreCase = true) + "url=".length
            params["url"] = this.url.substring(start)
        }
        return params
    }

    /**
     * Check to see if the URL has any one of the Universal Link domains
     * @return true if url has any one of the Universal Link domains; otherwise false
     */
    fun hasUniversalLinkDomain(): Boolean {
        // Check if the url string contains any one of the Universal Link hosts
        return universalLinkDomains.any {
            // An empty domain list makes this false.
            WebUtil.doesURLStringContainHost(this.url, it)
        }
    }

    /**
     * Converts and returns the parameter map to a corresponding WebBrowser ParameterList object
     *
     * @return The WebBrowser ParameterList object that corresponds to the contained parameter map
     */
    fun toParameterList(): ArrayList<Parameter> {
        val parametersList = ArrayList<Parameter>()
        if (!isValidDeepLink()) return parametersList

        // Builds a fresh map on each call instead of reading lazyParams, and keeps the map's
        // case-insensitive key order.
        val parameterMap = buildParams()
        parameterMap.keys.forEach { key ->
            parametersList.add(Parameter(key, parameterMap[key]))
        }
        return parametersList
    }

    /**
     * isValidDeepLink is used to determine if this deeplink object contains
     * valid information that can be used by any feature
     * @return
     * true when the url has a non-web scheme and a feature name, or when a push notification
     * can load its data from the server.
     */
    fun isValidDeepLink(): Boolean {
        // Push notifications with a blank id are never valid. With a blank url they are valid only
        // when both the server-retrieval option and a loader are present. A non-blank url falls
        // through to the url checks below.
        when (val deeplinkContext = this.params[DeepLinkParam.Context]) {
            is DeepLinkContext.PushNotification -> {
                if (StringUtil.isNullOrWhiteSpace(deeplinkContext.id)) {
                    return false
                }
                if (StringUtil.isNullOrWhiteSpace(this.url)) {
                    return launchOptions.contains(DeepLinkOption.RetrieveExtraDataFromServer) &&
                            this.params[DeepLinkParam.DataLoader] is IDeepLinkLoader
                }
            }
        }

        // If we have parameters which are not inside a set of brackets return false.
        val ampersandIndex = url.indexOf('&')
        if (ampersandIndex > -1) {
            val questionMarkIndex = url.indexOf('?')
            if (questionMarkIndex < 0 || questionMarkIndex > ampersandIndex) {
                return false
            }
        }
        // Valid only with a "://" scheme that is not an http or https prefix (case-sensitive) and
        // a non-blank feature name. Reading featureName here computes and caches it.
        return !(!url.contains("://") || url.startsWith("http://") ||
                url.startsWith("https://") || StringUtil.isNullOrWhiteSpace(featureName))
    }

    /**
     * Returns true if the deep link is of an external type or unsupported in some capacity.
     */
    val isExternalDeepLink: Boolean
        get() {
            if (guard(launchOptions.contains(DeepLinkOption.ExternalDeepLink)) != null) {
                return false
            }
            return when (DeepLinkRouter.determineFeatureType(this)) {
                BaseFeatureType.EXTERNAL_PAYMENT_WINDOW,
                BaseFeatureType.OPEN_URL -> true
                else -> false
            }
        }

    /**
     * Returns true if no feature of the app opens this deep link.
     */
    val isUnsupportedDeepLink: Boolean
        get() = DeepLinkRouter.determineFeatureType(this) == BaseFeatureType.UNSUPPORTED

    fun addQueryParam(key: String?, value: String?): WebDeepLink {
        return addQueryParam(key, value, true)
    }

    fun addQueryParam(key: String?, value: String?, withEncoding: Boolean): WebDeepLink {
        // A blank key or value leaves the url untouched. Otherwise this link's url is changed in
        // place, and the same instance is returned rather than a copy.
        return if (StringUtil.isNullOrWhiteSpace(key) ||
            StringUtil.isNullOrWhiteSpace(value)) {
            this
        } else {
            this.url  = WebUtil.addQueryParamToUrl(this.url, key, value, withEncoding)
            this
        }
    }

    override fun copyWithNewUrl(url: String): IDeepLink {
        // Unlike the String constructor, the new url is not trimmed. The result shares this link's
        // params and options.
        return WebDeepLink(url, params, launchOptions)
    }

    override fun setExternalOrgInfo(externalOrgInfo: IOrganizationInfo?) {
        // Only a non-null, external organization with a non-blank ID is recorded. A missing name
        // or logo is stored as "", and buildParams still lets that empty string override any
        // parsed value.
        externalOrgInfo.takeIf {
            it != null && !StringUtil.isNullOrWhiteSpace(it.organizationID) && it.isExternal
        }?.let {
            this.params[DeepLinkParam.RemoteOrgId] = it.organizationID
            this.params[DeepLinkParam.RemoteOrgName] = it.organizationName ?: ""
            this.params[DeepLinkParam.RemoteOrgImageUrl] = it.logoUrl ?: ""
        }
    }
    override fun setOptions(options: MutableSet<DeepLinkOption>) {
        launchOptions = options
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebDeepLink) return false
        if (url != other.url) return false
        if (params != other.params) return false
        if (launchOptions != other.launchOptions) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, so equal links hash alike.
        return (url.hashCode() * 31 + params.hashCode()) * 31 + launchOptions.hashCode()
    }

    override fun toString(): String {
        return "DeepLink(url=" + url + ", params=" + params + ", options=" + launchOptions + ")"
    }
}
