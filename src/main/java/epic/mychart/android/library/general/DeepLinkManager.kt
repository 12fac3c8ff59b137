/*
 * Routes deep links from URLs, push notifications, feature-and-code modules and server-resolved
 * feature code links to the screen or action they name, and returns a WPAPIDeepLinkExecuteResult
 * saying whether the link ran, failed or was parked. Every entry point ends in the WebDeepLink
 * overload of executeDeepLink. It checks the thread, URL validity, login state, organization and
 * patient, then either stores the link in pendingDeepLink to resume later or builds an intent
 * through DeepLinkRouter and SpringboardIntentFactory and launches it. Companion state ties the
 * steps together: a write lock and timer mark one launch in progress, lastDeepLink and a local
 * broadcast receiver let a link wait for security to load, and job holds the outcome of
 * asynchronous server lookups. checkAccess answers, without launching anything, whether a person
 * may open a link.
 */
package epic.mychart.android.library.general

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brivitra.patientengagement.authentication.login.activities.LoginActivity
import com.brivitra.patientengagement.authentication.login.models.EpicServicesAvailable2024
import com.brivitra.patientengagement.core.compat.getParcelableArrayListExtraCompat
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.IH2GManageMyAccountComponentAPI
import com.brivitra.patientengagement.core.deeplink.DeepLinkContext
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.deeplink.IDeepLinkAlertProvider
import com.brivitra.patientengagement.core.deeplink.IDeepLinkLoader
import com.brivitra.patientengagement.core.okhttp.OkHttpClientSingleton
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPEPerson
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.utilities.AlertUtil
import com.brivitra.patientengagement.core.utilities.AuditUtil
import com.brivitra.patientengagement.core.utilities.DeviceUtil
import com.brivitra.patientengagement.core.utilities.IntentUtil
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.WebUtil
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.brivitra.patientengagement.core.utilities.guard
import com.brivitra.patientengagement.core.utilities.removeQueryParamFromUrl
import com.brivitra.patientengagement.core.webservice.UserAgentProvider
import com.brivitra.patientengagement.homepage.HomePageComponentAPI
import com.google.firebase.messaging.RemoteMessage
import epic.mychart.android.library.R
import epic.mychart.android.library.api.classes.WPAPIHomepage
import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus
import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult
import epic.mychart.android.library.api.interfaces.IWPDeepLink
import epic.mychart.android.library.api.interfaces.IWPPerson
import epic.mychart.android.library.api.interfaces.listeners.IWPDeepLinkActionListener
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.customactivities.DeepLinkLoadingActivity
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.deeplink.DeepLinkComponentImpl
import epic.mychart.android.library.deeplink.OrgMismatchLogoutAlert
import epic.mychart.android.library.deeplink.PushNotificationDeepLink
import epic.mychart.android.library.dialogs.DialogHelper
import epic.mychart.android.library.externalaccounts.shared.supportclasses.ExternalAccountLinker
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.springboard.BaseFeatureType
import epic.mychart.android.library.springboard.DeepLinkHomeActivity
import epic.mychart.android.library.springboard.SpringboardIntentFactory
import epic.mychart.android.library.timer.DeviceTimeoutConfig
import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource
import epic.mychart.android.library.utilities.AuditLogger
import epic.mychart.android.library.utilities.MyChartRefComponentAPI
import epic.mychart.android.library.utilities.StringUtil
import com.brivitra.patientengagement.core.mychartweb.Parameter
import java.util.ArrayList
import java.util.EnumMap
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.Request
import okhttp3.HttpUrl

/**
 * Holds no instance state; everything lives in the companion object, so all callers share one
 * pending link, one lock and one timer.
 */
class DeepLinkManager {

    companion object {

        /**
         * The write lock is used as an in-progress flag rather than to guard data: scheduleTimeout
         * takes it before a launch and clearPendingDeepLink releases it. Both run on the main
         * thread, so the holder check in clearPendingDeepLink matches.
         */
        private var lock = ReentrantReadWriteLock()

        /**
         * Replaced with a new Timer on every scheduleTimeout, because a Timer that has been
         * cancelled cannot schedule again.
         */
        private var timer = Timer()

        /**
         * Milliseconds the in-progress lock may stay held before TimeoutTask clears it; 20000
         * means a launch left waiting on security is abandoned after 20 seconds.
         */
        private var timeoutMillis = 20000

        /**
         * Non-null only while a link is deferred for security; set by
         * getExecutePendedDeepLinkBroadcastReceiver and reset to null by unregisterReceiver.
         */
        private var executePendedReceiver: BroadcastReceiver? = null

        /**
         * Link parked until startup finishes, login completes or full authentication is reached;
         * executePendingDeepLink and resumePendingDeepLink replay it, and most failure paths reset
         * it to null.
         */
        @JvmField
        var pendingDeepLink: WebDeepLink? = null

        /**
         * Host hook consulted twice: validateDeepLink asks it whether a link for another person
         * may run, and dispatchDeepLink lets it consume a link before any intent is built.
         */
        @JvmField
        var actionListener: IWPDeepLinkActionListener? = null

        /**
         * Link waiting for security to finish loading; finishPendingDeepLink re-executes it when
         * the executePendedDeepLink broadcast arrives.
         */
        @JvmField
        var lastDeepLink: WebDeepLink? = null

        /**
         * Latest asynchronous lookup, either the coroutine from retrieveDeepLinkData or the
         * CompletableDeferred from retrieveDataFromServer, whose eventual value is the real
         * execution result behind ExecutePendingRetrievingData.
         */
        internal var job: Deferred<*>? = null

        /**
         * Check whether there is a stored pending deep link to resume
         *
         * @return Whether there is a viable pending deep link
         */
        @JvmStatic
        fun hasPendingDeepLink(): Boolean = pendingDeepLink?.isValidDeepLink() == true

        /**
         * Check the validity of a deep link url
         *
         * @param deepLinkUrl The url to validate
         * @return Whether the url is a valid deep link url or not
         */
        @JvmStatic
        fun isValidDeepLink(deepLinkUrl: String?): Boolean = WebDeepLink(deepLinkUrl).isValidDeepLink()

        /**
         * Central pipeline. The checks run in a fixed order, and each early return decides whether
         * the link stays parked in pendingDeepLink or is dropped. Only links that pass every check
         * reach scheduleTimeout and dispatchDeepLink. A null requestCode starts the activity
         * without asking for a result; a fragment, when given, receives the result instead of the
         * activity.
         */
        @JvmStatic
        @JvmOverloads
        fun executeDeepLink(
            context: Context,
            deepLink: WebDeepLink?,
            requestCode: Int? = null,
            fragment: Fragment? = null
        ): WPAPIDeepLinkExecuteResult {
            // The lock taken in scheduleTimeout must be released on the same thread by
            // clearPendingDeepLink, which TimeoutTask and scheduleClear post to the main looper,
            // so launches from other threads are refused.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return clearAndReturn(WPAPIDeepLinkExecuteResult.ExecuteFailedNotOnUIThread)
            }

            // Feature code links are checked before URL validity because they are resolved on the
            // server into another deep link; the caller gets ExecutePendingRetrievingData and the
            // outcome lands in job.
            if (deepLink != null && deepLink.isFeatureCodeLink()) {
                return retrieveDeepLinkData(context, deepLink)
            }

            // Null or malformed links fail here and also discard any parked link through
            // clearAndReturn.
            if (deepLink == null || !deepLink.isValidDeepLink()) {
                return clearAndReturn(WPAPIDeepLinkExecuteResult.ExecuteFailedBadUrl)
            }

            // The logout, external and unsupported cases drop any parked link and report why
            // nothing was opened.
            if (deepLink.featureType === BaseFeatureType.LOGOUT) {
                pendingDeepLink = null
                return WPAPIDeepLinkExecuteResult.ExecuteFailedLogout
            }

            if (deepLink.isExternalDeepLink) {
                pendingDeepLink = null
                return WPAPIDeepLinkExecuteResult.ExecuteFailedExternalLinkUnsupported
            }

            if (deepLink.isUnsupportedDeepLink) {
                pendingDeepLink = null
                return WPAPIDeepLinkExecuteResult.ExecuteFailedUnsupported
            }

            // Before startup completes, or when nobody is logged in, the link is parked and the
            // caller is told to wait for login.
            if (handlePendingLogin(deepLink)) return WPAPIDeepLinkExecuteResult.ExecutePendingLogin

            // A null result means the organization matches and the patient check passed or
            // switched people successfully.
            val checkResult = executeWithOrgCheck(context, deepLink)
            if (checkResult != null) {
                // Under limited authentication the person list may not yet include the target
                // patient, so the link is parked for after full login instead of failing.
                if (checkResult == WPAPIDeepLinkExecuteResult.ExecuteFailedPatientNotFound &&
                    WPUser.authenticationStatus === WPAPIAuthenticationStatus.LIMITED_AUTHENTICATION) {
                    pendingDeepLink = deepLink
                    return WPAPIDeepLinkExecuteResult.ExecutePendingLogin
                }
                return clearAndReturn(checkResult)
            }

            // Links that need extra server data are handed to their loader; the loader re-enters
            // this method with the modified link once the data arrives.
            if (retrieveDataFromServer(context, deepLink)) {
                return WPAPIDeepLinkExecuteResult.ExecutePendingRetrievingData
            }

            // Past handlePendingLogin the user is logged in but may not be fully authenticated,
            // for example under limited authentication; such links wait for full authentication.
            if (WPUser.authenticationStatus != WPAPIAuthenticationStatus.FULLY_AUTHENTICATED) {
                pendingDeepLink = deepLink
                return WPAPIDeepLinkExecuteResult.ExecutePendingLogin
            }
            pendingDeepLink = null

            // Only one launch may hold the lock; a second link arriving while the first is still
            // awaiting security is refused rather than queued.
            if (!scheduleTimeout(context)) {
                return WPAPIDeepLinkExecuteResult.ExecuteFailedOtherDeepLinkInProgress
            }

            val result = dispatchDeepLink(deepLink, context, requestCode, fragment)

            // When the launch was deferred until security loads, the lock, timer, lastDeepLink and
            // receiver must stay in place so the broadcast or the timeout can finish the job.
            // Every other result releases them at once.
            if (result != WPAPIDeepLinkExecuteResult.ExecutePendingUpdatedSecurity) {
                clearPendingDeepLink(context)
            }
            return result
        }

        /**
         * Convenience overload to execute a web deep link for an activity using the parameters given
         *
         * @param context - context that used to start web activity
         * @param activity - activity whose deep link url is executed
         * @param params - deep link parameters
         * @param options - deep link launch options
         * @return WPAPIDeepLinkExecuteResult - result of deep link execution
         * @see DeepLinkParam
         */
        @JvmStatic
        @JvmOverloads
        fun executeActivity(
            context: Context,
            activity: WPAPIActivityIdentifier,
            params: Map<DeepLinkParam, Any?>? = EnumMap(DeepLinkParam::class.java),
            options: Set<DeepLinkOption>? = HashSet()
        ): WPAPIDeepLinkExecuteResult {
            // Resolves the activity identifier to its deep link URL and runs it like any other
            // URL.
            return executeUrl(context, activity.deepLinkUrl(), params, options)
        }

        /**
         * Convenience overload to execute a web deep link using the parameters given
         *
         * @param context - context that used to start web activity
         * @param url - url of deep link (url should not contain parameters)
         * @param params - deep link parameters
         * @param options - deep link launch options
         * @return WPAPIDeepLinkExecuteResult - result of deep link execution
         * @see DeepLinkParam
         */
        @JvmStatic
        @JvmOverloads
        fun executeUrl(
            context: Context,
            url: String?,
            params: Map<DeepLinkParam, Any?>? = EnumMap(DeepLinkParam::class.java),
            options: Set<DeepLinkOption>? = HashSet<DeepLinkOption>()
        ): WPAPIDeepLinkExecuteResult = executeDeepLink(context, WebDeepLink.create(url, params, options), null)

        /**
         * Convenience overload to execute a web deep link with the given launch options
         *
         * @param context - context that used to start web activity
         * @param url - url of deep link (url should not contain parameters)
         * @param options - deep link launch options
         * @return WPAPIDeepLinkExecuteResult - result of deep link execution
         */
        @JvmStatic
        fun executeUrl(
            context: Context,
            url: String?,
            options: Set<DeepLinkOption>?
        ): WPAPIDeepLinkExecuteResult = executeUrl(context, url, EnumMap(DeepLinkParam::class.java), options)

        /**
         * Execute a deep link
         *
         * @param context - context that used to start web activity
         * @param deepLink - deep link data to use to execute deep link
         * @return WPAPIDeepLinkExecuteResult - result of deep link execution
         * @see DeepLinkParam
         */
        @JvmStatic
        fun executeDeepLink(context: Context, deepLink: IWPDeepLink): WPAPIDeepLinkExecuteResult = if (deepLink is IDeepLink) {
            // Internal links always wait for security to load rather than failing when it is still
            // loading, so AwaitSecurity is added to the caller's own option set before execution.
            deepLink.launchOptions.add(DeepLinkOption.AwaitSecurity)
            executeDeepLink(context, deepLink as IDeepLink)
        } else {
            // External options are mapped to the internal enum by name; DeepLinkOption.valueOf
            // throws IllegalArgumentException for any name the enum lacks.
            val options = HashSet<DeepLinkOption>()
            for (externalOption in deepLink.options) {
                options.add(DeepLinkOption.valueOf(externalOption.name))
            }
            // Marks the link as coming from a feature-and-code module and, as for internal links,
            // lets it wait for security.
            options.add(DeepLinkOption.FromFeatureAndCodeModule)
            options.add(DeepLinkOption.AwaitSecurity)
            executeUrl(context, deepLink.url, options)
        }

        /**
         * Execute a deep link
         *
         * @param context - context that used to start web activity
         * @param deepLink - deep link data to use to execute deep link
         * @return WPAPIDeepLinkExecuteResult - result of deep link execution
         * @see DeepLinkParam
         */
        fun executeDeepLink(context: Context, deepLink: IDeepLink): WPAPIDeepLinkExecuteResult =
            executeUrl(context, deepLink.url, deepLink.params, deepLink.launchOptions)

        /**
         * Execute the deep link carried by a push notification
         */
        @JvmStatic
        fun executePushNotification(context: Context, remoteMessage: RemoteMessage): WPAPIDeepLinkExecuteResult {
            val deepLink = PushNotificationDeepLink.fromRemoteMessage(remoteMessage)
                ?: return WPAPIDeepLinkExecuteResult.ExecuteFailedInvalidPushNotificationFormat
            val url = deepLink.url
            // A blank URL is passed on as null so the pipeline reports ExecuteFailedBadUrl instead
            // of treating it as a link.
            return executeUrl(context, if (url.isBlank()) null else url, deepLink.params, deepLink.launchOptions)
        }

        /**
         * Execute the pending deep link if there is one
         */
        fun executePendingDeepLink(context: Context): WPAPIDeepLinkExecuteResult? = pendingDeepLink?.let {
            // The cast selects the IDeepLink overload, which rebuilds a WebDeepLink from the
            // stored URL, params and options through executeUrl.
            executeDeepLink(context, it as IDeepLink)
        }

        /**
         * Execute the pending deep link, handing the callback to its data loader first
         */
        @JvmStatic
        fun resumePendingDeepLink(context: Context, callback: PushNotificationDeepLink.DetailsCallback?): WPAPIDeepLinkExecuteResult {
            // Without a valid parked link the result is ExecuteFailedBadUrl and the callback is
            // not attached.
            if (!hasPendingDeepLink()) {
                return WPAPIDeepLinkExecuteResult.ExecuteFailedBadUrl
            }
            // The callback goes to the data loader only when that loader is a
            // PushNotificationDeepLink; other loader types are left untouched.
            if (callback != null && pendingDeepLink?.params?.get(DeepLinkParam.DataLoader) != null) {
                (pendingDeepLink?.params?.get(DeepLinkParam.DataLoader) as? PushNotificationDeepLink)?.setCallback(callback)
            }
            return executeDeepLink(context, pendingDeepLink)
        }

        /**
         * Hands the caller a copy of the parked link and clears the slot, so the same link cannot
         * be resumed twice from here.
         */
        @JvmStatic
        fun takePendingDeepLink(): IDeepLink? {
            val retVal = pendingDeepLink?.let {
                WebDeepLink(it)
            }
            pendingDeepLink = null
            return retVal
        }

        /**
         * The organization check comes first; a patient is validated only when the link targets
         * the current organization or names none.
         */
        private fun executeWithOrgCheck(context: Context, deepLink: WebDeepLink): WPAPIDeepLinkExecuteResult? {
            return if (checkOrgMismatch(context, deepLink)) {
                WPAPIDeepLinkExecuteResult.ExecuteFailedMismatchedOrganization
            } else {
                validateDeepLink(context, deepLink)
            }
        }

        /**
         * Returns null when the link may run for the current person, or a failure result
         * otherwise. Links naming neither a person id nor an encrypted account id apply to whoever
         * is current.
         */
        private fun validateDeepLink(
            context: Context,
            deepLink: WebDeepLink
        ): WPAPIDeepLinkExecuteResult? {
            // No validation necessary for these cases
            if (StringUtil.isNullOrEmpty(deepLink.wprId) && StringUtils.isNullOrWhiteSpace(deepLink.encryptedAccountId)) {
                return null
            }

            // The person id takes priority; the encrypted account id is used only when wprId is
            // null. No matching person means the patient is not on this account.
            val person = WPUser.getPersonByIdentifier(deepLink.wprId ?: deepLink.encryptedAccountId)
                ?: return WPAPIDeepLinkExecuteResult.ExecuteFailedPatientNotFound

            // same encrypted identifier
            if (!StringUtils.isNullOrWhiteSpace(person.encryptedIdentifier)
                && (!StringUtils.isNullOrWhiteSpace(WPUser.currentPerson?.encryptedAccountId)
                        && person.encryptedIdentifier == WPUser.currentPerson?.encryptedIdentifier)
            ) {
                // Reached when both people carry the same non-blank encrypted identifier and the
                // current person also has an encrypted account id.
                return null
            }

            // wpr ids match
            if (person.identifier == WPUser.currentPerson?.identifier) {
                // The target person is already current, so no switch is needed.
                return null
            }

            // different user, but the action listener or the launch options allow switching to them
            if (actionListener?.shouldExecuteDeepLink(deepLink, person as IWPPerson) == true
                || deepLink.launchOptions.contains(DeepLinkOption.SwitchPersonContext)
            ) {
                // takeIf turns a successful switch into null, letting execution continue; for
                // example, if switchToPerson returns false the result is
                // ExecuteFailedPatientNotFound.
                return WPAPIDeepLinkExecuteResult.ExecuteFailedPatientNotFound.takeIf {
                    !MyChartRefComponentAPI.switchToPerson(context, deepLink.wprId, deepLink.encryptedAccountId)
                }
            }
            // Another person is named, and neither the listener nor SwitchPersonContext permits
            // switching to them.
            return WPAPIDeepLinkExecuteResult.ExecuteFailedPatientNotCurrent
        }

        /**
         * Get a map of all of the data which would be used to execute the current pending deep link
         *
         * @return The map of params
         */
        @JvmStatic
        fun getPendingParams(): Map<DeepLinkParam, Any?> = pendingDeepLink?.let {
            // Params are re-parsed from the stored URL, not read from the link's params map, so
            // values added only in code, such as a data loader, are not included. A missing link
            // or empty URL gives an empty map.
            when (StringUtil.isNullOrEmpty(it.url)) {
                true -> HashMap()
                false -> parseDeepLinkParams(it.url)
            }
        } ?: HashMap()

        /**
         * Encodes query values by default; the four-argument overload lets callers turn encoding
         * off.
         */
        @JvmStatic
        fun createDeepLink(
            scheme: String,
            feature: DeepLinkFeatureIdentifier,
            params: HashMap<String, String>?
        ): WebDeepLink = createDeepLink(scheme, feature, params, true)

        fun createDeepLink(
            scheme: String,
            feature: DeepLinkFeatureIdentifier,
            params: HashMap<String, String>?,
            shouldEncode: Boolean
        ): WebDeepLink {
            // The URL is the scheme followed directly by the feature string, then each map entry
            // is appended as a query parameter.
            val deepLink = WebDeepLink(scheme + feature.featureString)
            if (params != null) {
                for (entry in params.entries) {
                    deepLink.addQueryParam(entry.key, entry.value, shouldEncode)
                }
            }

            return deepLink
        }

        @JvmStatic
        fun buildDeepLinkUrl(scheme: String, feature: DeepLinkFeatureIdentifier, params: Map<String, String?>?): String =
            buildDeepLinkUrl(scheme, feature, params, true)

        /**
         * With null params the plain scheme-plus-feature string is returned without building a
         * WebDeepLink.
         */
        fun buildDeepLinkUrl(scheme: String, feature: DeepLinkFeatureIdentifier, params: Map<String, String?>?, shouldEncode: Boolean): String {
            if (params == null) {
                return scheme + feature.featureString
            }
            val deepLink = WebDeepLink(scheme + feature.featureString)
            for (entry in params.entries) {
                deepLink.addQueryParam(entry.key, entry.value, shouldEncode)
            }
            return deepLink.url
        }

        /**
         * Delegates to DeepLinkRouter.parseParams so parsing rules stay in one place.
         */
        @JvmStatic
        fun parseDeepLinkParams(deepLinkUrl: String): Map<DeepLinkParam, Any?> =
            DeepLinkRouter.parseParams(deepLinkUrl)

        /**
         * Check whether the person may open the feature behind the given deep link url
         */
        @JvmStatic
        fun checkAccess(deepLinkUrl: String, person: IPEPerson): AccessResult =
            checkAccess(WebDeepLink(deepLinkUrl), person)

        /**
         * Check whether the person may open the feature behind the given deep link
         */
        fun checkAccess(deepLink: IWPDeepLink, person: IPEPerson): AccessResult {
            // A blank URL or a person that is not an IWPPerson cannot be checked, so the result is
            // UNKNOWN_ERROR.
            if (StringUtils.isNullOrWhiteSpace(deepLink.url) || person !is IWPPerson) {
                return AccessResult.UNKNOWN_ERROR
            }
            // Authentication is checked before any feature lookup, so a user who is not fully
            // authenticated gets NOT_AUTHENTICATED even for unsupported links.
            if (WPUser.authenticationStatus != WPAPIAuthenticationStatus.FULLY_AUTHENTICATED) {
                return AccessResult.NOT_AUTHENTICATED
            }
            val featureType = DeepLinkRouter.determineFeatureTypeFromDeepLink(deepLink)
            // A link the router does not recognise is treated as needing a newer server.
            if (featureType == BaseFeatureType.UNSUPPORTED) {
                return AccessResult.MISSING_SERVER_UPDATE
            }
            // Generic jump links outside the excluded list are judged only by whether they appear
            // in the homepage menus, skipping the server and security checks below.
            if (requiresHomepageMenuCheck(featureType, deepLink.apiActivity)) {
                return checkHomepageMenuAccess(deepLink, person)
            }
            if (!featureType.isServerSupported()) {
                return AccessResult.MISSING_SERVER_UPDATE
            }
            // When the feature's security is off for this person, the result depends on the
            // feature load status. While it is LOADING or PARTIALLY_LOADED the answer is
            // SECURITY_NOT_LOADED, since security may still arrive; any other status means it is
            // missing.
            if (!featureType.isSecurityEnabled(person)) {
                val featureStatus = WPUser.getFeatureStatusFor(person.accountId)
                if (featureStatus != IAuthenticationComponentAPI.FeatureLoadStatus.LOADING
                    && featureStatus != IAuthenticationComponentAPI.FeatureLoadStatus.PARTIALLY_LOADED
                ) {
                    return AccessResult.MISSING_SECURITY
                }
                return AccessResult.SECURITY_NOT_LOADED
            }
            // The last check is per link, so a feature can be secured and server-supported yet
            // still refused for this particular link.
            return if (!featureType.isFeatureEnabled(person, deepLink)) AccessResult.UNKNOWN_ERROR else AccessResult.ACCESS_ALLOWED
        }

        /**
         * Generic links to features without their own access rules are checked against the homepage menus
         */
        private fun requiresHomepageMenuCheck(featureType: BaseFeatureType, activity: WPAPIActivityIdentifier): Boolean {
            // Only GENERIC_MO_JUMP links can need the menu check.
            if (featureType != BaseFeatureType.GENERIC_MO_JUMP) {
                return false
            }
            val feature = activity.feature
            // The listed activities are compared by their feature value alone, so the placeholder
            // arguments used to build them do not affect the result.
            return feature != WPAPIActivityIdentifier.VideoVisitParticipants().feature
                    && feature != WPAPIActivityIdentifier.ReportViewer("").feature
                    && feature != WPAPIActivityIdentifier.LearnMore().feature
                    && feature != WPAPIActivityIdentifier.BedsideSelfServiceTabletCode().feature
                    && feature != WPAPIActivityIdentifier.Goals().feature
                    && feature != WPAPIActivityIdentifier.OrganDonor().feature
                    && feature != WPAPIActivityIdentifier.PharmacySearch().feature
                    && feature != WPAPIActivityIdentifier.RefillPreferences().feature
                    && feature != WPAPIActivityIdentifier.PatientFacingInterops().feature
        }

        private fun checkHomepageMenuAccess(link: IWPDeepLink, person: IWPPerson): AccessResult {
            val deepLink = WebDeepLink.fromWP(link)
            // The homepage result is converted by enum name, so both enums must share constant
            // names or valueOf throws.
            val homepageAccess = AccessResult.valueOf(WPAPIHomepage.accessResultForHomepage().name)
            if (homepageAccess != AccessResult.ACCESS_ALLOWED) {
                return homepageAccess
            }
            // An empty menu cache means menus have not loaded yet, which is reported separately
            // from a denial.
            val staticMenus = HomePageComponentAPI.getStaticMenus()
            if (staticMenus.isNullOrEmpty()) {
                return AccessResult.MENUS_NOT_LOADED
            }
            // Menus are keyed by account id; a person with no menu groups cannot be granted
            // access.
            val groups = staticMenus[person.accountId]
            if (groups.isNullOrEmpty()) {
                return AccessResult.UNKNOWN_ERROR
            }
            for (group in groups) {
                for (item in group.menuItems) {
                    // Access is granted on the first menu item whose launch URI matches the link
                    // apart from its scheme; no match in any group denies it.
                    if (deepLink.equalsIgnoringScheme(item.launchUri, true)) {
                        return AccessResult.ACCESS_ALLOWED
                    }
                }
            }
            return AccessResult.UNKNOWN_ERROR
        }

        private fun finishPendingDeepLink(context: Context) {
            // Captured before clearPendingDeepLink, which sets lastDeepLink to null.
            val savedDeepLink = lastDeepLink
            clearPendingDeepLink(context)
            lastDeepLink = null

            // The deferred link is re-executed through DeepLinkComponentImpl unless the current
            // context is DeepLinkHomeActivity.
            if (savedDeepLink != null && context !is DeepLinkHomeActivity) {
                DeepLinkComponentImpl().execute(
                    context,
                    savedDeepLink
                )
            }
        }

        /**
         * Follows a feature code link on the server and executes the deep link it resolves to
         */
        private fun retrieveDeepLinkData(context: Context, deepLink: WebDeepLink): WPAPIDeepLinkExecuteResult {
            // Runs in the process-wide lifecycle scope so the lookup survives the calling screen;
            // that scope dispatches on the main thread, which lets the nested executeDeepLink call
            // pass its main-thread check.
            val scope = ProcessLifecycleOwner.get().lifecycleScope
            // Replaces any options with ExternalDeepLink alone; copyWithNewUrl later carries the
            // link's options into the resolved link.
            deepLink.setOptions(mutableSetOf(DeepLinkOption.ExternalDeepLink))
            job = scope.async {
                // The network call runs on the IO dispatcher; any exception, including a bad URL
                // or no connection, yields a null response.
                val response = async(Dispatchers.IO) {
                    try {
                        val client = OkHttpClientSingleton.getClient()
                        val userAgent = UserAgentProvider.getInstance().getUserAgentString()
                        val request = Request.Builder()
                            .url(deepLink.url)
                            .addHeader("User-Agent", userAgent)
                            .build()
                        // The body is never read, so the response is closed at once; only its
                        // final request URL is used afterwards.
                        client.newCall(request).execute().also { it.close() }
                    } catch (e: Exception) {
                        null
                    }
                }.await()

                if (response != null) {
                    // response.request is the request that produced the response, so when the
                    // client follows redirects this is the last hop, where the server puts its
                    // routing parameters.
                    val actualUrl = response.request.url

                    // postloginurl wins over postloginmode, and only the part after the last slash
                    // is kept; for example "a/b/Page?x=1" becomes "Page?x=1". With neither
                    // present, the link only selects an organization when orgId is given, and the
                    // result is success either way.
                    val postLoginUrl = (actualUrl.queryParameter("postloginurl")
                        ?: actualUrl.queryParameter("postloginmode"))?.substringAfterLast('/')
                        ?: return@async run {
                            (actualUrl.queryParameter("orgId")?.let { orgId ->
                                ComponentAPIProvider.get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI::class.java)
                                    ?.executeOrgSelectDeeplink(
                                        context,
                                        orgId
                                    )
                            })

                            WPAPIDeepLinkExecuteResult.ExecuteSuccess
                        }

                    // The extracted path is given a custom scheme so Uri can parse its query
                    // parameters and the deep link router can later read it.
                    val serverUri = Uri.parse("epichttp://$postLoginUrl")

                    // orgId may sit on the redirected URL or inside the post-login path; without
                    // either the lookup fails with ExecuteFailedUnknown.
                    val orgId = (actualUrl.queryParameter("orgId")
                        ?: serverUri.getQueryParameter("orgId"))
                        ?: return@async WPAPIDeepLinkExecuteResult.ExecuteFailedUnknown
                    // Tagging the link with the organization makes checkOrgMismatch compare it
                    // against the current one, and the option makes a mismatch show an alert.
                    deepLink.params[DeepLinkParam.OrgId] = orgId
                    deepLink.launchOptions.add(DeepLinkOption.ShowAlertForMismatchedOrg)
                    // A caller-supplied IDeepLinkAlertProvider is kept; anything else in that
                    // slot, or an empty slot, is replaced with an OrgMismatchLogoutAlert for this
                    // organization.
                    deepLink.params[DeepLinkParam.AlertProvider]
                        ?.takeIf { it is IDeepLinkAlertProvider }
                        ?: deepLink.params.put(DeepLinkParam.AlertProvider, OrgMismatchLogoutAlert(orgId))

                    // The redirect target may appear on either URL; the redirected URL is checked
                    // first.
                    val redirectUrl =
                        (actualUrl.queryParameter("redirecturl")
                            ?: serverUri.getQueryParameter("redirecturl"))

                    // The redirect target replaces the generic placeholder page name, matched
                    // case-insensitively, and is then removed as a parameter so it does not travel
                    // into the final link.
                    var finalUri = if (redirectUrl != null) {
                        Uri.parse(
                            serverUri.toString()
                                .replace("inside.asp", redirectUrl, true)
                                .replace("InsideAsp/Mode", redirectUrl, true)
                                .removeQueryParamFromUrl("redirecturl")
                        )
                    } else {
                        serverUri
                    }

                    (actualUrl.queryParameter("eAccountId")
                        ?: finalUri.getQueryParameter("eAccountId"))?.let { eaid ->
                        deepLink.params[DeepLinkParam.EncryptedAccountId] = eaid
                        // An encrypted account id makes the link switch to that person, and the
                        // eid, action and mode parameters are stripped from the link.
                        deepLink.launchOptions.add(DeepLinkOption.SwitchPersonContext)
                        finalUri = Uri.parse(
                            finalUri.toString()
                                .removeQueryParamFromUrl("eid")
                                .removeQueryParamFromUrl("action")
                                .removeQueryParamFromUrl("mode")
                        )
                    }

                    // Server parameters are merged in first and numbered pairs are expanded
                    // afterwards, so pairs that arrived on the server URL are expanded as well.
                    val updatedUrl = expandParamPairs(stripLoginParams(finalUri, actualUrl)).toString()

                    val newDeepLink = deepLink.copyWithNewUrl(updatedUrl)

                    // The resolved link runs through the full pipeline again; it is no longer a
                    // feature code link, so it cannot loop back here.
                    executeDeepLink(context, newDeepLink)

                    // When nobody is logged in the resolved link will have been parked, so the
                    // login screen is opened to let the user get to it, except in self-submitted
                    // apps.
                    if (WPUser.authenticationStatus == WPAPIAuthenticationStatus.NOT_AUTHENTICATED && !MyChartManager.isSelfSubmittedApp()) {
                        val loginActivity = Intent(context, LoginActivity::class.java)
                        context.startActivity(loginActivity)
                    }
                    return@async WPAPIDeepLinkExecuteResult.ExecuteSuccess
                } else {
                    return@async WPAPIDeepLinkExecuteResult.ExecuteFailedUnknown
                }
            }

            // Returned before the network call finishes; the eventual result is only available
            // through job.
            return WPAPIDeepLinkExecuteResult.ExecutePendingRetrievingData
        }

        private fun stripLoginParams(webCallUri: Uri, actualUrl: HttpUrl): Uri {
            // Login-flow parameters are removed so they do not leak into the launched feature.
            val updatedServer = actualUrl.toString()
                .removeQueryParamFromUrl("postloginmode")
                .removeQueryParamFromUrl("postloginurl")
                .removeQueryParamFromUrl("demogAuthToken")
                .removeQueryParamFromUrl("demogAuthType")
                .removeQueryParamFromUrl("redirecturl")

            val serverUri: Uri = Uri.parse(updatedServer)

            val uriBuilder = webCallUri.buildUpon()

            // Every remaining server parameter is appended once; a name repeated on the server URL
            // contributes only its first value.
            serverUri.queryParameterNames.forEach { paramName ->
                uriBuilder.appendQueryParameter(paramName, serverUri.getQueryParameter(paramName))
            }
            return uriBuilder.build()
        }

        /**
         * Turns numbered pairs into real parameters. For example
         * "?paramName1=a&paramVal1=b&paramName2=c&paramVal2=d" becomes "?a=b&c=d". Numbering
         * starts at 1 and stops at the first index missing a name or a value, so pairs after a gap
         * stay as they are.
         */
        private fun expandParamPairs(uri: Uri): Uri {
            // Names and values are always read from the original uri, so rewriting nextUri inside
            // the loop cannot affect which pairs are found.
            var index = 1
            var name = uri.getQueryParameter("paramName$index")
            var value = uri.getQueryParameter("paramVal$index")

            var nextUri = uri.toString()

            // A name without its value, or the reverse, ends the loop; with only paramName1
            // present the URI is returned unchanged.
            while (name != null && value != null) {
                nextUri = WebUtil.addQueryParamToUrl(nextUri, name, value)
                    .removeQueryParamFromUrl("paramName$index")
                    .removeQueryParamFromUrl("paramVal$index")
                index++
                name = uri.getQueryParameter("paramName$index")
                value = uri.getQueryParameter("paramVal$index")
            }

            return Uri.parse(nextUri)
        }

        @JvmStatic
        fun createIntent(url: String?, context: Context?): Intent? {
            // Either argument being null yields no intent rather than an exception.
            return if (url != null && context != null) {
                DeepLinkRouter.resolveIntent(WebDeepLink(url), context)
            } else {
                null
            }
        }

        @JvmStatic
        fun createIntent(url: String?, context: Context?, params: Map<DeepLinkParam, Any?>?, options: Set<DeepLinkOption>?): Intent? {
            return if (url != null && context != null) {
                DeepLinkRouter.resolveIntent(WebDeepLink.create(url, params, options), context)
            } else {
                null
            }
        }

        @JvmStatic
        fun buildIntent(context: Context?, type: BaseFeatureType?, deepLink: WebDeepLink): Intent? {
            // No feature type means the router could not classify the link, so there is nothing to
            // build.
            if (type == null) {
                return null
            }
            val intent = SpringboardIntentFactory.createIntent(context, type, deepLink)
            // Extras are only added to an intent the factory actually produced; a null intent is
            // passed back as is.
            return if (intent != null) addDeepLinkExtras(deepLink, intent, type, deepLink.toParameterList()) else intent
        }

        private fun addDeepLinkExtras(
            deepLink: WebDeepLink,
            intent: Intent,
            type: BaseFeatureType,
            parameters: ArrayList<Parameter>
        ): Intent {
            var result = intent
            // The scheme is removed and the rest lowercased so the community-management prefix
            // test ignores scheme and case.
            val baseUrl = deepLink.withoutScheme().url.lowercase(Locale.US)
            // Community management links open in link-organization mode with the manage-my-account
            // update context.
            if (baseUrl.startsWith(DeepLinkFeatureIdentifier.COMMUNITY_MANAGE_LINKED.featureString)) {
                result.putExtra("linkOrg", true)
                result.putExtra(
                    "communityUpdateContextURL",
                    IH2GManageMyAccountComponentAPI.CommunityUpdateContext.MANAGEMYACCOUNT.value
                )
            }
            if (type == BaseFeatureType.GENERIC_MO_JUMP) {
                // ComponentActivity.addExtra may return a different intent object, which is why
                // result is a var.
                result = ComponentActivity.addExtra(result, "KEY_GENERIC_LINK", deepLink.url)
            }
            if (type == BaseFeatureType.DRIVING_DIRECTIONS) {
                // launchIntent reads this flag to allow community organization parameters on
                // driving directions links only.
                result.putExtra("hasH2GSupported", true)
            }
            // The parsed query parameters travel with every intent; executeExternalPayment reads
            // its payment URL back from this extra.
            result.putParcelableArrayListExtra("queryparameters", parameters)
            return result
        }

        /**
         * Convenience overload to execute a web deep link using the parameters given
         *
         * @param context - context that used to start web activity
         * @param url - url of deep link (url should not contain parameters)
         * @param params - deep link parameters
         * @param options - deep link launch options
         * @param requestCode - request code to start the activity for a result with
         * @param fragment - fragment that receives the result
         * @return WPAPIDeepLinkExecuteResult - result of deep link execution
         * @see DeepLinkParam
         */
        fun executeUrl(
            context: Context,
            url: String?,
            params: Map<DeepLinkParam, Any?>?,
            options: Set<DeepLinkOption>?,
            requestCode: Int?,
            fragment: Fragment?
        ): WPAPIDeepLinkExecuteResult = executeDeepLink(context, WebDeepLink.create(url, params, options), requestCode, fragment)

        private fun clearPendingDeepLink(context: Context) {
            // Unlocking a write lock this thread does not hold would throw, so the timer is
            // cancelled only together with a successful release.
            if (lock.writeLock().isHeldByCurrentThread) {
                lock.writeLock().unlock()
                timer.cancel()
            }
            lastDeepLink = null
            // Dropping the receiver ends any wait for the security broadcast.
            if (executePendedReceiver != null) {
                unregisterReceiver(context)
            }
        }

        private fun dispatchDeepLink(
            deepLink: WebDeepLink,
            context: Context,
            requestCode: Int?,
            fragment: Fragment?
        ): WPAPIDeepLinkExecuteResult {
            // A listener that returns true has handled the link itself; no intent is built and the
            // result is success.
            if (actionListener?.onDeepLinkInvoked(deepLink, deepLink.buildParams()) == true) {
                return WPAPIDeepLinkExecuteResult.ExecuteSuccess
            }

            val featureType = DeepLinkRouter.determineFeatureType(deepLink)
            val intent = buildIntent(context, featureType, deepLink)
            return launchIntent(context, deepLink, intent, requestCode, fragment)
        }

        private fun launchIntent(
            context: Context,
            intent: WebDeepLink,
            builtIntent: Intent?,
            requestCode: Int?,
            fragment: Fragment?
        ): WPAPIDeepLinkExecuteResult {
            // The parameter named intent is the deep link; builtIntent is the Android intent
            // prepared from it.
            val baseFeatureType: BaseFeatureType = intent.featureType
            // Only features whose security is not enabled reach the checks below; enabled features
            // go straight on to launch.
            baseFeatureType
                .takeUnless { it.isSecurityEnabled() }?.let {
                    // A missing person id is looked up as an empty string. While features are
                    // still loading the link can wait for them; if deferral is refused the
                    // security is reported out of date.
                    when (WPUser.getFeatureStatusFor(intent.wprId ?: "")) {
                        IAuthenticationComponentAPI.FeatureLoadStatus.LOADING,
                        IAuthenticationComponentAPI.FeatureLoadStatus.PARTIALLY_LOADED -> {
                            return (if (deferUntilSecurityLoaded(
                                    context,
                                    intent
                                )
                            ) WPAPIDeepLinkExecuteResult.ExecutePendingUpdatedSecurity else WPAPIDeepLinkExecuteResult.ExecuteFailedSecurityOutOfDate)
                        }
                        else -> {}
                    }
                    // When loading has finished, a person identified by a REL_ID still lacks the
                    // security, so the link fails instead of launching.
                    WPUser.getPersonByIdentifier(intent.wprId)
                        ?.takeIf { it.accountIdType == IAuthenticationComponentAPI.IDType.REL_ID }
                        ?.let {
                            return WPAPIDeepLinkExecuteResult.ExecuteFailedSecurityOutOfDate
                        }
                }

            // Some feature types map to a fixed result and end here without launching anything.
            WPAPIDeepLinkExecuteResult.getResult(baseFeatureType)?.let {
                return it
            }

            builtIntent ?: return WPAPIDeepLinkExecuteResult.ExecuteFailedUnknown

            // Activities cannot be started for a result, or safely at all, from a non-activity
            // context, so such callers get a distinct failure.
            if (context !is Activity) return WPAPIDeepLinkExecuteResult.ExecuteFailedNotInActivityContext

            val params = intent.toParameterList()
            // A link carrying a non-blank h2g_org_id targets another community organization, which
            // only intents flagged hasH2GSupported can open.
            val hasH2GParams = params.any { it.name.equals("h2g_org_id", ignoreCase = true) && !StringUtils.isNullOrWhiteSpace(it.value) }
            val isH2GSupported = builtIntent.getBooleanExtra("hasH2GSupported", false)

            // Unsupported community links show an explanatory alert, unless suppressed by launch
            // option, and report ExecuteFailedH2GUnsupported.
            if (hasH2GParams && !isH2GSupported) {
                showH2GUnsupportedError(context, intent, null)
                return WPAPIDeepLinkExecuteResult.ExecuteFailedH2GUnsupported
            }

            // Payment, directions and Bluetooth links bypass the normal activity start and use
            // their own handlers.
            if (baseFeatureType === BaseFeatureType.EXTERNAL_PAYMENT_WINDOW) {
                return executeExternalPayment(context, builtIntent)
            }

            if (baseFeatureType === BaseFeatureType.DRIVING_DIRECTIONS) {
                return executeDrivingDirections(context, builtIntent)
            }

            if (baseFeatureType === BaseFeatureType.BLUETOOTH_DEVICE_DISCONNECTION) {
                return executeBluetoothDevice(context, intent)
            }

            // Each feature type may adjust the intent just before it is started.
            baseFeatureType.modifyIntent(builtIntent, context)

            // With a request code the result goes to the fragment when given, otherwise to the
            // activity; without one the activity is simply started.
            if (requestCode != null) {
                if (fragment != null) {
                    fragment.startActivityForResult(builtIntent, requestCode)
                } else {
                    if (context is Activity) {
                        context.startActivityForResult(builtIntent, requestCode)
                    } else {
                        context.startActivity(builtIntent)
                    }
                }
            } else {
                context.startActivity(builtIntent)
            }
            return WPAPIDeepLinkExecuteResult.ExecuteSuccess
        }

        /**
         * Shows the alert for a community deep link that this app cannot open
         */
        @JvmStatic
        fun showH2GUnsupportedError(context: Context, deepLink: WebDeepLink, listener: DialogHelper.DialogListener?) {
            guard(!deepLink.launchOptions.contains(DeepLinkOption.SuppressH2GUnsupportedAlert))?.let { return }

            // If several parameters are named remoteOrgName, in any case, the last one wins.
            var remoteOrgName: String? = null
            for (parameter in deepLink.toParameterList()) {
                if ("remoteOrgName".equals(parameter.name, true)) {
                    remoteOrgName = parameter.value
                }
            }

            // A blank organization name selects the message variant that mentions only the brand
            // name.
            val message = if (StringUtils.isNullOrWhiteSpace(remoteOrgName)) {
                context.getString(
                    R.string.wp_community_deeplink_error_message_no_org_name,
                    WebServer.currentServer?.myChartBrandName
                )
            } else {
                context.getString(
                    R.string.wp_community_deeplink_error_message,
                    WebServer.currentServer?.myChartBrandName,
                    remoteOrgName
                )
            }
            // The listener, when given, is handed to the dialog helper along with the message.
            DialogHelper.showAlert(context, null, message, null, listener)
        }

        private fun executeExternalPayment(context: Context, intent: Intent?): WPAPIDeepLinkExecuteResult {
            // Only the first eppurl parameter, matched case-insensitively, is acted on; the method
            // returns as soon as it is handled.
            intent?.getParcelableArrayListExtraCompat("queryparameters", Parameter::class.java)?.forEach {

                if ("eppurl".equals(it.name, true)) {
                    // The value must start with "http", which also admits "https"; anything else
                    // fails as a bad URL.
                    val isValidUrl = !StringUtils.isNullOrWhiteSpace(it.value) && it.value.startsWith("http", true)
                    guard(isValidUrl)?.let { return WPAPIDeepLinkExecuteResult.ExecuteFailedBadUrl }

                    guard(WebServer.currentServer != null)?.let { return WPAPIDeepLinkExecuteResult.ExecuteFailedUnknown }

                    val currentOrg = WebServer.currentServer!!
                    // URLs on the organization's allowed hosts get a confirmation prompt before
                    // the external browser opens; any other URL opens in a custom tab.
                    if (WebUtil.applicationShouldHandleUrlWithAllowedHosts(
                            it.value,
                            currentOrg.organizationAllowedHosts
                        )
                    ) {
                        // The alert fragment needs a fragment manager, so only FragmentActivity
                        // contexts can show the prompt.
                        if (context !is FragmentActivity) return WPAPIDeepLinkExecuteResult.ExecuteFailedUnknown
                        val title = ""
                        val alertFragment = AlertUtil.makeAlertFragment(
                            context,
                            currentOrg.theme,
                            title,
                            context.getString(R.string.wp_web_gotobrowser,
                                it.value, context.getString(R.string.app_name)), true
                        )

                        //build the yes/no dialog
                        val positiveListener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, _ ->
                            WebUtil.launchBrowser(context as Activity?, it.value)
                            dialog.dismiss()
                        }

                        val negativeListener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }

                        // Yes launches the browser and closes the dialog; No only closes it.
                        alertFragment.addPositiveButton(context.getString(R.string.wp_web_yes), positiveListener)
                        alertFragment.addNegativeButton(context.getString(R.string.wp_web_no), negativeListener)
                        alertFragment.show(context.supportFragmentManager, null)
                    } else {
                        // The toolbar takes the current organization's bar tint when a theme is
                        // available; otherwise the default colors are used.
                        val customTabsIntentBuilder = CustomTabsIntent.Builder()
                        val currentTheme = ContextProvider.getThemeForCurrentOrganization()
                        if (currentTheme != null) {
                            customTabsIntentBuilder.setDefaultColorSchemeParams(
                                CustomTabColorSchemeParams.Builder()
                                    .setToolbarColor(
                                        currentTheme.getBrandedColor(
                                            context,
                                            IPETheme.BrandedColor.BAR_TINT_COLOR
                                        )
                                    )
                                    .build()
                            )
                        }
                        customTabsIntentBuilder.setBookmarksButtonEnabled(false)
                        customTabsIntentBuilder.setDownloadButtonEnabled(false)
                        customTabsIntentBuilder.setShowTitle(true)
                        val customTabsIntent = customTabsIntentBuilder.build()

                        // The custom tab state is flagged and the device timeout is disabled
                        // before the tab opens, so the app is not timed out while the user is in
                        // the tab.
                        DeviceUtil.setCustomtabsOpened(true)
                        DeviceTimeoutConfig.disable()
                        val parsedUrl = Uri.parse(it.value)
                        // Assigning flags discards any set by the builder; the tab is kept out of
                        // history and clears activities above it.
                        customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        // Hide the star and download buttons of the custom tab
                        customTabsIntent.intent
                            .putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON", true)
                        customTabsIntent.intent
                            .putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_DOWNLOAD_BUTTON",
                                true)
                        customTabsIntent.launchUrl(context, parsedUrl)
                    }

                    return WPAPIDeepLinkExecuteResult.ExecuteSuccess
                }
            }

            return WPAPIDeepLinkExecuteResult.ExecuteFailedUnknown
        }

        private fun executeDrivingDirections(context: Context, intent: Intent): WPAPIDeepLinkExecuteResult {
            // The request is audited before the map is opened, so it is logged even if the consent
            // prompt is declined.
            try {
                AuditLogger.log(
                        AuditEntry(
                                AuditUtil.LogType.DrivingDirections,
                                AuditUtil.CommandActionType.Get,
                                "getting driving directions"
                        )
                )
                // When needExtraGeoIntentHandling is true, the intent is restricted to one
                // specific maps package.
                if (IntentUtil.needExtraGeoIntentHandling()) {
                    intent.setPackage("com.google.android.apps.maps")
                }

                // Consent is only asked for when the server enables it; a stored true skips the
                // prompt on later links.
                if (WPUser.isFeatureAvailable(EpicServicesAvailable2024.DRIVING_DIRECTIONS_CONSENT_ENABLED)) {
                    val sharedPreferences = context.getSharedPreferences(
                        "DRIVING_DIRECTIONS_CONSENT",
                        Context.MODE_PRIVATE
                    )
                    val hasConsented = sharedPreferences.getBoolean("DRIVING_DIRECTIONS_CONSENT", false)

                    if (hasConsented) {
                        context.startActivity(intent)
                    } else {
                        showDrivingConsentDialog(context, intent)
                    }
                } else {
                    context.startActivity(intent)
                }

                return WPAPIDeepLinkExecuteResult.ExecuteSuccess
            } catch (e: ActivityNotFoundException) {
                // No app could handle the directions intent, so an alert explains it and the link
                // counts as unsupported.
                val directionsErrorAlert = AlertDialog.Builder(context)
                directionsErrorAlert.setMessage(R.string.wp_futureappointment_directionsalert).setPositiveButton(R.string.wp_generic_ok, null).setTitle("")
                directionsErrorAlert.create().show()
                return WPAPIDeepLinkExecuteResult.ExecuteFailedUnsupported
            }
        }

        private fun showDrivingConsentDialog(context: Context, intent: Intent) {
            // The application component supplies the app name shown in the second sentence of the
            // prompt; it may be null.
            val applicationComponentAPI = ComponentAPIProvider.get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
            val drivingDialog = AlertDialog.Builder(context)
            val message = "${context.getString(R.string.wp_driving_directions_consent_popup_text_unknown_sentenceone)}\n\n${context.getString(R.string.wp_driving_directions_consent_popup_text_unknown_sentencetwo, applicationComponentAPI?.getAppDisplayName(context))}"
            // Allow once starts the intent without saving anything; allow always saves consent to
            // the same preference that executeDrivingDirections reads, then starts it; the third
            // button just closes the dialog.
            drivingDialog
                .setTitle(R.string.wp_driving_directions_consent_popup_title)
                .setMessage(message)
                .setPositiveButton(R.string.wp_generic_allow_once) { _, _ ->
                    context.startActivity(intent)
                }
                .setNegativeButton(R.string.wp_generic_allow_always) { _, _ ->
                    val sharedPreferences = context.getSharedPreferences("DRIVING_DIRECTIONS_CONSENT", Context.MODE_PRIVATE)
                    with(sharedPreferences.edit()) {
                        putBoolean("DRIVING_DIRECTIONS_CONSENT", true)
                        apply()
                    }
                    context.startActivity(intent)
                }
                .setNeutralButton(R.string.wp_generic_dont_allow) { dialog, _ -> dialog.dismiss() }
            val dialog = drivingDialog.create()
            dialog.show()
        }

        private fun executeBluetoothDevice(context: Context, intent: WebDeepLink): WPAPIDeepLinkExecuteResult {
            // The device id comes from the link's params and is unwrapped first; a missing id
            // fails as a bad URL.
            val encryptedDeviceId = StringUtils.unwrap(intent.buildParams()["encryptedDeviceId"] as String?)
                    ?: return WPAPIDeepLinkExecuteResult.ExecuteFailedBadUrl
            // Links the device as a Bluetooth Low Energy reading source; success is reported
            // without waiting for the linking to finish.
            ExternalAccountLinker.link(context, encryptedDeviceId, true, FlowsheetReadingExternalSource.BLUETOOTH_LOW_ENERGY)
            return WPAPIDeepLinkExecuteResult.ExecuteSuccess
        }

        /**
         * Return true if this is a pending deep link and execution should return pending
         */
        private fun handlePendingLogin(deepLink: WebDeepLink): Boolean {
            // Links that arrive before startup completes are always parked, whatever the login
            // state.
            if (!MyChartManager.isStartupComplete()) {
                pendingDeepLink = deepLink
                return true

            } else if (WPUser.authenticationStatus == WPAPIAuthenticationStatus.NOT_AUTHENTICATED) {

                // The alert provider is dropped from the parked link before it is stored.
                deepLink.params.remove(DeepLinkParam.AlertProvider)
                pendingDeepLink = deepLink

                val deepLinkContext = deepLink.params[DeepLinkParam.Context]
                // Login is started only for links that name an organization and were not raised
                // internally before login; other links just wait.
                if (deepLinkContext as? DeepLinkContext != DeepLinkContext.PreLoginInternalDeeplink && !deepLink.orgId.isNullOrBlank()) {
                    // Self-submitted apps restart through their launch intent; otherwise the
                    // authentication component runs its login flow for the link's organization.
                    if (MyChartManager.isSelfSubmittedApp()) {
                        val launchIntent = MyChartManager.getLaunchIntent(MyChartManager.applicationContext)
                        MyChartManager.applicationContext.startActivity(launchIntent)
                    } else {
                        ComponentAPIProvider.componentAPIProvider.get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI::class.java)
                            ?.launchLoginWorkflow(MyChartManager.applicationContext, deepLink.orgId!!, deepLink.pushWebsiteName)
                    }
                }
                return true
            }
            return false
        }

        private fun checkOrgMismatch(context: Context, deepLink: WebDeepLink): Boolean {
            // A link naming no organization, or the current one, never counts as a mismatch.
            if (StringUtil.isNullOrEmpty(deepLink.orgId) || WebServer.isCurrentOrganization(deepLink.orgId)) {
                return false
            }

            // The alert appears only when the link asked for it and carries an
            // IDeepLinkAlertProvider; the push loader's callback is cleared either way.
            if (deepLink.launchOptions.contains(DeepLinkOption.ShowAlertForMismatchedOrg)) {
                (deepLink.params[DeepLinkParam.AlertProvider] as? IDeepLinkAlertProvider)?.showMismatchedOrgAlertDialog(context, deepLink)
            }
            (deepLink.params[DeepLinkParam.DataLoader] as? PushNotificationDeepLink)?.setCallback(null)

            // True makes executeWithOrgCheck return ExecuteFailedMismatchedOrganization.
            return true
        }

        /**
         * Clears the pending deep link once the timeout elapses
         */
        private class TimeoutTask(private val handler: Handler, private val context: Context) : TimerTask() {
            /**
             * Runs on the timer thread, so the clear is posted to the main looper, where the write
             * lock was taken.
             */
            override fun run() {
                handler.post {
                    clearPendingDeepLink(context)
                }
            }
        }

        /**
         * Synchronized with the receiver getter so creation and removal cannot interleave.
         */
        @Synchronized
        private fun unregisterReceiver(context: Context) {
            if (executePendedReceiver != null) {
                BroadcastManager.unregisterReceiver(context, executePendedReceiver)
                executePendedReceiver = null
            }
        }

        /**
         * Returns `true` if security needs to be loaded and the deferral is successful
         */
        private fun deferUntilSecurityLoaded(context: Context?, deepLink: IDeepLink): Boolean {
            // Deferral happens only once per link: AwaitSecurity is removed here, so when the link
            // is re-executed after the broadcast it will not defer again.
            if (deepLink.launchOptions.contains(DeepLinkOption.AwaitSecurity)) {
                // A destroyed or finishing activity cannot start the loading screen; a
                // non-activity context is accepted.
                if (context != null && (context !is Activity || (!context.isDestroyed && !context.isFinishing))) {
                    deepLink.launchOptions.remove(DeepLinkOption.AwaitSecurity)
                    // Saved for finishPendingDeepLink, which re-runs it when the
                    // executePendedDeepLink broadcast arrives.
                    lastDeepLink = deepLink as WebDeepLink
                    // The receiver is registered only when none exists yet, so repeated deferrals
                    // do not register it twice.
                    if (executePendedReceiver == null) {
                        BroadcastManager.registerLocalReceiver(
                            context,
                            getExecutePendedDeepLinkBroadcastReceiver(),
                            "executePendedDeepLink"
                        )
                    }
                    // The loading screen gets the link's person id, falling back to the current
                    // user's account id, then to an empty string.
                    val patEncId = deepLink.wprId ?: WPUser.getCurrentUser()?.accountId ?: ""
                    context.startActivity(DeepLinkLoadingActivity.createIntent(context, patEncId, 15000))

                    return true
                }
            }
            return false
        }

        /**
         * Lazily creates a single receiver whose only job is to schedule finishPendingDeepLink.
         */
        @Synchronized
        private fun getExecutePendedDeepLinkBroadcastReceiver(): BroadcastReceiver {
            if (executePendedReceiver == null) {
                executePendedReceiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        scheduleClear(context)
                    }
                }
            }
            return executePendedReceiver!!
        }

        private fun scheduleClear(context: Context) {
            // The broadcast may not arrive on the main thread, and finishPendingDeepLink must run
            // there to release the lock.
            Handler(Looper.getMainLooper()).post {
                finishPendingDeepLink(context)
            }
        }

        private fun scheduleTimeout(context: Context): Boolean {
            // isWriteLocked is true whichever thread holds the lock, so this refuses a second
            // launch even from the main thread, despite the lock being reentrant.
            if (lock.isWriteLocked) {
                return false
            }
            lock.writeLock().lock()
            val handler =
                Handler(Looper.getMainLooper())
            val timerTask: TimerTask = TimeoutTask(handler, context)
            // A new Timer replaces the old one, which clearPendingDeepLink may already have
            // cancelled; the task then fires once after timeoutMillis.
            timer = Timer()
            timer.schedule(timerTask, timeoutMillis.toLong())
            return true
        }

        /**
         * Failures that should forget the parked link go through here.
         */
        private fun clearAndReturn(result: WPAPIDeepLinkExecuteResult): WPAPIDeepLinkExecuteResult {
            pendingDeepLink = null
            return result
        }

        /**
         * Retrieves extra data for a deep link before it is executed.
         *
         * @param context A context scoping the call
         * @param deepLink The deep link this retrieval is for
         * @return true iff extra data is being loaded before execution
         */
        private fun retrieveDataFromServer(context: Context?, deepLink: WebDeepLink): Boolean {
            // Without RetrieveExtraDataFromServer the link runs immediately.
            if (!deepLink.launchOptions.contains(DeepLinkOption.RetrieveExtraDataFromServer)) {
                return false
            }
            // A missing loader, or a null context, also falls back to immediate execution,
            // returning false.
            val loader = deepLink.params[DeepLinkParam.DataLoader] as? IDeepLinkLoader
            return if (loader != null && context != null) {
                // A CompletableDeferred stands in for a coroutine here, so job can expose the
                // loader's result once the callback completes it.
                val deferred = CompletableDeferred<WPAPIDeepLinkExecuteResult>()
                job = deferred

                loader.getData(deepLink) { didLoad ->
                    if (didLoad) {
                        // The loader's modified link has the retrieve option removed before
                        // re-execution; otherwise it would be handed back to the loader again.
                        val newLink = loader.modify(deepLink)
                        newLink.launchOptions.remove(DeepLinkOption.RetrieveExtraDataFromServer)
                        deferred.complete(executeDeepLink(context, newLink))
                    } else {
                        // A failed load forgets the parked link and completes the result as
                        // ExecuteFailedUnknown.
                        pendingDeepLink = null
                        deferred.complete(WPAPIDeepLinkExecuteResult.ExecuteFailedUnknown)
                    }
                }

                // True means the caller reports ExecutePendingRetrievingData while the loader
                // works.
                true
            } else {
                false
            }
        }
    }
}
