package epic.mychart.android.library.general

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.brivitra.patientengagement.authentication.login.models.EpicServicesAvailable2019
import com.brivitra.patientengagement.authentication.login.models.EpicServicesAvailable2024
import com.brivitra.patientengagement.authentication.login.models.MyChartPerson
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam
import com.brivitra.patientengagement.core.utilities.StringUtils
import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier
import epic.mychart.android.library.api.interfaces.IWPDeepLink
import epic.mychart.android.library.healthsummary.HealthSummaryType
import epic.mychart.android.library.springboard.BaseFeatureType
import epic.mychart.android.library.utilities.StringUtil
import com.brivitra.patientengagement.core.mychartweb.Parameter
import epic.mychart.android.library.webapp.WebAppHelper
import java.util.EnumMap
import java.util.Locale

/**
 * Deep link router:
 * - Resolve feature type from a deep link or URL
 * - Build an Intent for navigation
 * - Produce a flat map of the deep link's parameters, URL and feature
 * - Extract standardized parameters
 */
class DeepLinkRouter {

    companion object DeepLinkResolver {

        /**
         * Determine the BaseFeatureType for a WebDeepLink object.
         * Applies feature-specific security-point checks and special mappings (health summary, billing, etc.).
         */
        fun determineFeatureType(deepLink: WebDeepLink): BaseFeatureType {
            // An invalid link stops here, before the identifier lookup, so it can never fall
            // through to the GENERIC_MO_JUMP fallback.
            if (!deepLink.isValidDeepLink()) {
                return BaseFeatureType.UNSUPPORTED
            }
            val identifiers = findActivityIdentifiers(deepLink)
            // A null identifier is treated as UNSUPPORTED, which getBaseFeatureType may still turn
            // into GENERIC_MO_JUMP.
            val type = getBaseFeatureType(identifiers ?: MyChartActivityIdentifiers.UNSUPPORTED)
            return when (type) {
                BaseFeatureType.WEB_SCHEDULE_APPOINTMENT -> {
                    // Look for a "workflow" parameter with the value "ticket", a "tktId" parameter
                    // and a "csn" parameter in the query
                    val uri = Uri.parse(deepLink.url)
                    var hasTicketWorkflow = false
                    var hasTicketId = false
                    var hasCsnParameter = false
                    val queryParameterNames = uri?.queryParameterNames
                    if (uri != null && queryParameterNames != null) {
                        for (name in queryParameterNames) {
                            val value = uri.getQueryParameter(name)
                            // The workflow value must be exactly "ticket" (case-sensitive). A
                            // missing value becomes "", so it never matches.
                            if (name == "workflow" && (value ?: "") == "ticket") {
                                hasTicketWorkflow = true
                            } else if (name == "tktId") {
                                hasTicketId = true
                            } else if (name == "csn") {
                                hasCsnParameter = true
                            }
                        }
                    }
                    // The order sets precedence: tktId beats workflow=ticket, which beats csn. For
                    // example, "?csn=1&tktId=2" gives APPOINTMENT_TICKET_SCHEDULING. Names are
                    // matched case-sensitively here, and tktId counts even when its value is
                    // empty.
                    if (hasTicketId) {
                        return BaseFeatureType.APPOINTMENT_TICKET_SCHEDULING
                    }
                    if (hasTicketWorkflow) {
                        return BaseFeatureType.SCHEDULING_TICKETS
                    }
                    if (hasCsnParameter) {
                        BaseFeatureType.RESCHEDULING
                    } else {
                        BaseFeatureType.WEB_SCHEDULE_APPOINTMENT
                    }
                }
                BaseFeatureType.GET_CUSTOMER_SERVICE -> {
                    // An account, or a message coming from billing, makes this a billing question;
                    // anything else goes to general customer service
                    val uri = Uri.parse(deepLink.url)
                    var hasAccount = false
                    var hasMessageInfo = false
                    var isFromBilling = false
                    val queryParameterNames = uri?.queryParameterNames
                    if (uri != null && queryParameterNames != null) {
                        for (param in queryParameterNames) {
                            val value = uri.getQueryParameter(param)
                            // Names are compared lowercased, so "Account" also counts. A blank or
                            // whitespace-only value does not.
                            if (param.lowercase() == "account" && !StringUtils.isNullOrWhiteSpace(value)
                            ) {
                                hasAccount = true
                                continue
                            }
                            if (param.lowercase() == "messageinfo" && !StringUtils.isNullOrWhiteSpace(
                                    value
                                )
                            ) {
                                hasMessageInfo = true
                                continue
                            }
                            if (param.lowercase() == "from") {
                                if ("billing".equals(value, ignoreCase = true)) {
                                    isFromBilling = true
                                    continue
                                }
                            }
                        }
                    }
                    // Billing needs a non-blank account, or a non-blank messageinfo together with
                    // from=billing (any case). For example, "?messageInfo=x" alone stays general,
                    // while "?messageInfo=x&from=Billing" goes to billing.
                    if (!hasAccount && (!hasMessageInfo || !isFromBilling)) {
                        BaseFeatureType.GET_CUSTOMER_SERVICE
                    } else {
                        BaseFeatureType.GET_BILLING_CUSTOMER_SERVICE
                    }
                }
                // HEALTH_SUMMARY is the fallback unless both the service and the security point
                // are present. collectParameters then adds a "tab" parameter, so the link still
                // lands on the matching section.
                BaseFeatureType.ALLERGIES, BaseFeatureType.IMMUNIZATIONS, BaseFeatureType.HEALTH_ISSUES -> {
                    // Check if user supports MO_HEALTH_SUMMARY and has HEALTHSUMMARY
                    // If not, route to HEALTH_SUMMARY feature
                    if (WPUser.isFeatureAvailable(EpicServicesAvailable2024.MO_HEALTH_SUMMARY) &&
                        MyChartPerson.hasSecurityPoint("HEALTHSUMMARY", WPUser.currentPerson)
                    ) type else BaseFeatureType.HEALTH_SUMMARY
                }
                BaseFeatureType.TRACK_MY_HEALTH -> {
                    // Health connections is a special case here - it uses the track my health deep link
                    val uri = Uri.parse(deepLink.url) ?: return type
                    val query = uri.query
                    // Only an exact workflow=connection-list switches to HEALTH_CONNECTIONS. A
                    // link with no query stays TRACK_MY_HEALTH.
                    if ((query != null && !query.isEmpty()) && (uri.getQueryParameter("workflow") == "connection-list")) {
                        BaseFeatureType.HEALTH_CONNECTIONS
                    } else type
                }
                BaseFeatureType.DOCUMENT_HUB, BaseFeatureType.MY_DOCUMENTS -> {
                    // Route to the generic jump if MYCHART_CENTRAL is available
                    if (WPUser.isFeatureAvailable(EpicServicesAvailable2024.MYCHART_CENTRAL)) {
                        BaseFeatureType.GENERIC_MO_JUMP
                    } else {
                        type
                    }
                }
                else -> type
            }
        }

        /** Helper to determine a BaseFeatureType directly from a URL string. */
        @JvmStatic
        fun determineFeatureTypeFromUrl(deepLinkUrl: String): BaseFeatureType =
            determineFeatureType(WebDeepLink(deepLinkUrl))

        /** Determine BaseFeatureType directly from an `IWPDeepLink`. */
        fun determineFeatureTypeFromDeepLink(deepLink: IWPDeepLink): BaseFeatureType =
            determineFeatureType(WebDeepLink.fromWP(deepLink))

        /** Get the API activity identifier, or `Undefined` if there is none. */
        fun getActivityIdentifier(deepLink: WebDeepLink): WPAPIActivityIdentifier {
            // This never returns null. A missing identifier or a missing API activity both give
            // Undefined.
            val id = findActivityIdentifiers(deepLink)?.getApiActivity(deepLink)
            return id ?: WPAPIActivityIdentifier.Undefined()
        }

        /** `GENERIC_MO_JUMP` if `UNSUPPORTED` was returned but we should be using generic mo jump. */
        private fun getBaseFeatureType(id: MyChartActivityIdentifiers): BaseFeatureType {
            // The generic jump needs both the service flag and an available web app. If either is
            // missing, the result is UNSUPPORTED.
            return if (id != MyChartActivityIdentifiers.UNSUPPORTED) {
                id.getBaseFeature()
            } else if (WPUser.isFeatureAvailable(EpicServicesAvailable2019.GENERIC_MO_JUMP)
                && WebAppHelper.isWebAppAvailable()
            ) {
                BaseFeatureType.GENERIC_MO_JUMP
            } else {
                BaseFeatureType.UNSUPPORTED
            }
        }

        /**
         * Resolve an Intent (activity) for the given deep link.
         * Performs security checks via DeepLinkManager.
         */
        fun resolveIntent(deepLink: WebDeepLink, context: Context): Intent? {
            // Must be a valid deep link first
            if (!deepLink.isValidDeepLink()) {
                return null
            }
            // Unsupported for external
            if (deepLink.isExternalDeepLink || deepLink.isFeatureCodeLink()) {
                return null
            }
            // With no current person there is nothing to check access against, so no Intent is
            // built.
            val currentPerson = WPUser.currentPerson ?: return null

            // Check access using the DeepLinkManager
            val accessResult = DeepLinkManager.checkAccess(deepLink, currentPerson)
            // Any result other than ACCESS_ALLOWED returns null before the feature type is even
            // determined.
            if (accessResult != AccessResult.ACCESS_ALLOWED) {
                return null
            }
            val type = determineFeatureType(deepLink)
            val intent = DeepLinkManager.buildIntent(context, type, deepLink)
            // modifyIntent runs only when buildIntent produced an Intent, and it changes that same
            // object, which is then returned.
            intent?.let { type.modifyIntent(it, context) }
            return intent
        }

        /** Compare feature string with a single identifier (case-insensitive). */
        private fun featureMatches(deepLink: WebDeepLink, identifier: String): Boolean {
            return featureMatchesAny(deepLink, arrayOf(identifier))
        }

        /** Compare feature string with any of a list of identifiers (case-insensitive). */
        private fun featureMatchesAny(deepLink: WebDeepLink, identifiers: Array<String>): Boolean {
            for (id in identifiers) {
                if (deepLink.featureName.equals(id, ignoreCase = true)) {
                    return true
                }
            }
            return false
        }

        /**
         * Build a flattened map representation for the deep link.
         * Keys: "url" (WebDeepLink), "feature" (String), plus the deep link's parameter keys
         */
        fun toDeepLinkMap(deepLinkUrl: String): Map<String, Any?> {
            val dl = WebDeepLink(deepLinkUrl)
            val params = dl.buildParams()
            // "url" and "feature" are added last, so they replace query parameters with exactly
            // those keys. Keys differing only in case, such as "URL", remain alongside them.
            return params + ("url" to dl) + ("feature" to dl.featureName)
        }

        /**
         * Find activity identifier from a `WebDeepLink`.
         * Handles the "standardreport" special case.
         */
        fun findActivityIdentifiers(deepLink: WebDeepLink): MyChartActivityIdentifiers? {
            // For standardreport, the whole URL minus its scheme is matched, not just the feature
            // name. This lets the lookup see the path and query.
            return if ("standardreport".equals(deepLink.featureName, ignoreCase = true)) {
                // Standard Reports: Parse differently
                MyChartActivityIdentifiers.fromString(deepLink.withoutScheme().url)
            } else {
                MyChartActivityIdentifiers.fromString(deepLink.featureName)
            }
        }

        /**
         * Reads the deep link metadata a url carries in its query: organization, encrypted account
         * and WPR ids, and the remote organization's id, name and logo. Names match ignoring case;
         * absent ones are left out.
         */
        fun parseParams(deepLinkUrl: String): Map<DeepLinkParam, Any?> {
            val params = EnumMap<DeepLinkParam, Any?>(DeepLinkParam::class.java)
            val uri = Uri.parse(deepLinkUrl) ?: return params
            val names = mapOf(
                "orgid" to DeepLinkParam.OrgId,
                "eaccountid" to DeepLinkParam.EncryptedAccountId,
                "wprid" to DeepLinkParam.WprId,
                "h2g_org_id" to DeepLinkParam.RemoteOrgId,
                "remoteorgname" to DeepLinkParam.RemoteOrgName,
                "remoteorglogourl" to DeepLinkParam.RemoteOrgImageUrl
            )
            val query = uri.encodedQuery ?: return params
            for (pair in query.split('&')) {
                val name = Uri.decode(pair.substringBefore('=')).lowercase(Locale.US)
                val param = names[name] ?: continue
                params[param] = Uri.decode(pair.substringAfter('=', ""))
            }
            return params
        }

        /** Add parameter to list overwriting existing param with same name (case-insensitive). */
        private fun addParameter(list: ArrayList<Parameter>, parameter: Parameter) {
            // The match is case-insensitive. The first entry keeps its name and position and only
            // its value is replaced. For example, adding "Tab" after "tab" leaves one "tab"
            // holding the new value.
            for ((index, existing) in list.withIndex()) {
                if (existing.name.equals(parameter.name, ignoreCase = true)) {
                    list[index] = Parameter(existing.name, parameter.value)
                    return
                }
            }
            list.add(parameter)
        }

        fun collectParameters(
            deepLink: WebDeepLink
        ): ArrayList<Parameter> {
            val uri = Uri.parse(deepLink.url)
            val params = ArrayList<Parameter>()

            // The type is re-derived from the URL string, so the same availability and
            // security-point checks as determineFeatureType apply here.
            val baseFeatureType = determineFeatureTypeFromUrl(deepLink.url)
            val featureName = StringUtil.getFeatureFromUrl(deepLink.url)

            //region Setup parameters from the DeepLink that map directly 1-1 from the query parameters
            uri?.queryParameterNames?.forEach { parameter ->
                val parameterValue = uri.getQueryParameter(parameter)
                addParameter(params, Parameter(parameter, parameterValue))
            }
            //endregion

            //region Some features require that we parse the feature name to find additional parameters
            when (baseFeatureType) {
                BaseFeatureType.HEALTH_SUMMARY -> {
                    // Add tab parameter corresponding to the additional deep link
                    if (featureName!!.contains(MyChartActivityIdentifiers.IMMUNIZATIONS.getFeatureString()!!)) {
                        addParameter(
                            params,
                            Parameter("tab", HealthSummaryType.Immunizations.getURLQueryParameter())
                        )
                    } else if (featureName.contains(MyChartActivityIdentifiers.ALLERGIES.getFeatureString()!!)) {
                        addParameter(
                            params,
                            Parameter("tab", HealthSummaryType.Allergies.getURLQueryParameter())
                        )
                    } else if (featureName.contains(MyChartActivityIdentifiers.HEALTH_ISSUES.getFeatureString()!!)) {
                        addParameter(
                            params,
                            Parameter("tab", HealthSummaryType.HealthIssues.getURLQueryParameter())
                        )
                    }
                }

                BaseFeatureType.PAST_APPOINTMENT -> {
                    // Handles two identifiers
                    if (featureMatchesAny(
                            deepLink, arrayOf(
                                DeepLinkFeatureIdentifier.PAST_APPOINTMENT_NOTES.featureString,
                                DeepLinkFeatureIdentifier.PAST_ADMISSION_NOTES.featureString
                            )
                        )
                    ) {
                        // Only the two notes identifiers get submode=notes. Plain past
                        // appointments get no extra parameter.
                        addParameter(params, Parameter("submode", "notes"))
                    }
                }

                BaseFeatureType.FUTURE_APPOINTMENT -> {
                    // A "csn" query param whose value is not a number is also passed as "ecsn"
                    uri.queryParameterNames.forEach { queryParam ->
                        if ("csn".equals(queryParam, ignoreCase = true)) {
                            val queryParamValue = uri.getQueryParameter(queryParam)
                            // A csn that is not a number, including an empty one, is also passed
                            // as "ecsn" and the original csn is kept. For example, csn=123 adds
                            // nothing, while csn=abc adds ecsn=abc.
                            if (queryParamValue?.toLongOrNull() == null) {
                                // Add param for "ecsn"
                                addParameter(params, Parameter("ecsn", uri.getQueryParameter(queryParam)))
                            }
                        }
                    }
                    // Add 'startVideoVisit' param if feature matches
                    if (featureMatches(deepLink, DeepLinkFeatureIdentifier.START_VIDEO_VISIT.featureString)) {
                        addParameter(
                            params, Parameter("startVideoVisit", "true")
                        )
                    }
                }

                else -> {}
            }
            //endregion

            return params
        }
    }
}
