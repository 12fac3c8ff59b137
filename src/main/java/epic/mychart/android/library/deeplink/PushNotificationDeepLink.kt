package epic.mychart.android.library.deeplink

import android.os.Handler
import android.os.Looper
import com.brivitra.patientengagement.authentication.login.models.EpicServicesAvailable2019
import com.brivitra.patientengagement.authentication.models.GetPushNotificationDetailsResponse
import com.brivitra.patientengagement.authentication.models.PushNotificationDetails
import com.brivitra.patientengagement.core.deeplink.DeepLinkContext
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.deeplink.IDeepLinkLoader
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.webservice.WebServiceExceptionType
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException
import com.google.firebase.messaging.RemoteMessage
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.general.WebDeepLink
import epic.mychart.android.library.pushnotifications.NotificationActivity
import epic.mychart.android.library.pushnotifications.PushNotificationApi
import epic.mychart.android.library.utilities.NotificationHelper
import epic.mychart.android.library.utilities.StringUtil
import java.io.Serializable
import org.json.JSONObject

/**
 * Push notification deep links need to retrieve the deep link URL or the focused account id, or both.
 *
 * This class can make the call to the NotificationDetails endpoint.
 * It is serializable; the callback is transient.
 */
class PushNotificationDeepLink(private val pushNotificationId: String, private val linkInfo: PushLinkInfo?, @Transient private var callback: DetailsCallback?) :
    IDeepLinkLoader, Serializable {
    //region Members

    // set when the details are retrieved; applied in `modify`
    private var pushDetails: PushNotificationDetails? = null

    // this value is evaluated once
    /** Indicates whether the push notification deep link service is available */
    private val isPushEnabled: Boolean by lazy {
        // Evaluated on first access only, so this instance keeps its first answer even if feature
        // availability changes later.
        WPUser.isFeatureAvailable(EpicServicesAvailable2019.PushNotificationDeepLink)
    }

    //endregion

    //region API

    /**
     * Override the default callback which will be called when the server response is available
     * @param callback An object that can handle the update for [pushDetails]
     */
    fun setCallback(callback: DetailsCallback?) {
        // The callback is transient, so it is null after deserialization and must be set again
        // here before getData can report through it.
        this.callback = callback
    }

    //endregion

    //region IDeepLinkLoader implementation

    /** Retrieves the additional info needed for the deep link */
    override fun getData(deepLink: IDeepLink, callBack: Function1<Boolean, Unit>) {
        // Be sure the service endpoint can accept the request and return a valid response.
        if (StringUtil.isEmpty(pushNotificationId) || !isPushEnabled) {
            // Without an id or the feature, the callback receives the unmodified link with null
            // details.
            callback?.onDetailsReady(null, deepLink)
            // Cleared so the callback fires at most once.
            callback = null
            callBack(false)
            return
        }

        // Call the push details endpoint.
        fetchPushDetails(pushNotificationId, linkInfo,
            onSuccess = { response ->
                run {
                    // Stored before modify runs so modify can apply it. A null response leaves
                    // pushDetails null, and modify then returns the link unchanged.
                    pushDetails = response?.pushDetails

                    // If there's a callback, pass it the modified deep link immediately.
                    val callback = callback

                    // The local copy lets the mutable property be smart-cast. The property is
                    // cleared after delivery so a later result cannot notify twice.
                    if (callback != null) {
                        val finalLink = modify(deepLink)

                        callback.onDetailsReady(pushDetails, WebDeepLink.fromIDeepLink(finalLink))
                        this.callback = null
                    } else {
                        callBack(true)
                    }
                }
            },
            onFailure = { error ->
                run {
                    // If there's a callback, let it handle failure...otherwise cancel.
                    val callback = callback

                    // On failure the callback gets the original link and no details. Without a
                    // callback the loader reports false instead.
                    if (callback != null) {
                        callback.onDetailsReady(null, deepLink)
                        this.callback = null
                    } else {
                        callBack(false)
                    }
                }
            }
        )
    }

    /** Apply any returned message settings to the deep link */
    override fun modify(deepLink: IDeepLink): IDeepLink {
        // Copied to a local val so the mutable property can be smart-cast.
        val details = pushDetails
        val result = if (details == null) deepLink else applyPushDetails(deepLink, details)
        return result
    }

    //endregion

    //region Companion

    companion object {
        /** Creates a push notification deep link using push notification details received from a remote message */
        fun fromRemoteMessage(message: RemoteMessage): WebDeepLink? {
            return try {
                // A missing payload becomes "", which JSONObject rejects by throwing, so the catch
                // returns null.
                val payloadData = message.data["payload"] ?: ""
                val json = JSONObject(payloadData)

                // Throw if the values are missing so that null is returned.
                val customerId = json.getString("customerID") ?: throw Exception()
                val pushId = json.getString("notificationID") ?: throw Exception()
                val pushOrgId = NotificationActivity.getOrgId(NotificationHelper.parseCustomerId(customerId))
                // siteID is optional and is null when absent.
                val pushSiteId = if (json.has("siteID")) json.getString("siteID") else null

                val context = DeepLinkContext.PushNotification(pushId, pushSiteId)
                val linkInfo = NotificationHelper.getPushLinkInfo(json)

                // No callback yet; the caller can attach one with setCallback.
                val loader = PushNotificationDeepLink(pushId, linkInfo, null)
                val params: MutableMap<DeepLinkParam, Any> = mutableMapOf(
                    DeepLinkParam.Context to context,
                    DeepLinkParam.DataLoader to loader,
                    DeepLinkParam.AlertProvider to OrgMismatchAlert(pushOrgId),
                    DeepLinkParam.OrgId to pushOrgId
                )
                // A mutable copy, because options are added and removed below.
                val options = setOf<DeepLinkOption>(
                    DeepLinkOption.RetrieveExtraDataFromServer,
                    DeepLinkOption.ShowAlertForMismatchedOrg,
                    DeepLinkOption.ExternalDeepLink,
                    DeepLinkOption.AwaitSecurity
                ).toMutableSet()

                // Switch the person context unless the user is fully authenticated.
                if (WPUser.authenticationStatus != WPAPIAuthenticationStatus.FULLY_AUTHENTICATED) {
                    options.add(DeepLinkOption.SwitchPersonContext)
                }

                // use the deep link if present; otherwise, let the loader retrieve the details remotely
                val destinationUrl = json.optString("deeplink")

                // optString gives "" for a missing key. A non-blank URL makes the server fetch
                // unnecessary, so the loader and its option are dropped.
                if (!destinationUrl.isNullOrBlank()) {
                    options.remove(DeepLinkOption.RetrieveExtraDataFromServer)
                    params.remove(DeepLinkParam.DataLoader)
                }
                // destinationUrl may be "" here; the loader then supplies the URL through modify.
                WebDeepLink(destinationUrl, params, options)
            } catch (ex: java.lang.Exception) {
                null
            }
        }

        /**
         * Attempts to retrieve a server-reported link for the given push notification.
         * @param pushNotificationId the id of the push notification
         * @param linkInfo link details available locally, if any
         * @param onSuccess the callback that receives the result
         * @param onFailure the callback that receives details for failures
         */
        fun fetchPushDetails(
            pushNotificationId: String?,
            linkInfo: PushLinkInfo?,
            onSuccess: (response: GetPushNotificationDetailsResponse?) -> Unit,
            onFailure: (ex: WebServiceFailedException) -> Unit
        ) {
            // The server is called whenever no local URL exists, even if linkInfo carries a
            // focusWPR or the flag.
            if (linkInfo == null || StringUtil.isEmpty(linkInfo.deepLinkUrl)) {
                PushNotificationApi.getInstance().getPushNotificationDetails(WPUser.getUserContext(), pushNotificationId)
                    .setCompleteListener { response -> deliverResponse(onSuccess, response) }
                    .setErrorListener { ex -> deliverError(onFailure, ex) }
                    .run()
            } else {
                // Build the details locally, posted to the main looper after a short delay.
                Handler(Looper.getMainLooper()).postDelayed({
                    // Posting keeps this path asynchronous like the network path, so callbacks
                    // never run before fetchPushDetails returns.
                    resolvePushDetails(linkInfo, onFailure, onSuccess, pushNotificationId)
                }, 100)
            }
        }

        private fun resolvePushDetails(
            linkInfo: PushLinkInfo,
            onFailure: (ex: WebServiceFailedException) -> Unit,
            onSuccess: (response: GetPushNotificationDetailsResponse?) -> Unit,
            pushNotificationId: String?,
        ) {
            // Use the flag to preempt any other logic
            if (linkInfo.flagged) {
                // A flagged link is reported as a generic web failure, bypassing any URL or
                // account id.
                val ex = WebServiceFailedException(
                    WebServiceExceptionType.WebUnknownError,
                    this::class.simpleName
                )
                onFailure(ex)
            } else {
                // Check for a default full-access FocusWPR
                var wpr = StringUtils.unwrap(linkInfo.focusWPR)

                // Falls back when unwrap yields null for the supplied focusWPR.
                if (wpr == null) {
                    // If there is no default FocusWPR provided, fall back to the current user's account id.
                    // Note: This will be null if there's no current user.
                    val person = WPUser.getCurrentUser()
                    wpr = person?.accountId
                }

                // The URL here is non-empty, because only that case reaches this method.
                val typedDetails =
                    PushNotificationDetails(pushNotificationId, wpr, linkInfo.deepLinkUrl)

                onSuccess(GetPushNotificationDetailsResponse(typedDetails))
            }
        }

        private fun deliverResponse(
            onSuccess: (response: GetPushNotificationDetailsResponse?) -> Unit,
            response: GetPushNotificationDetailsResponse?
        ) {
            onSuccess(response)
        }

        private fun deliverError(
            onFailure: (ex: WebServiceFailedException) -> Unit,
            ex: WebServiceFailedException
        ) {
            onFailure(ex)
        }

        /** Applies the given push notification details to a deep link */
        @JvmStatic
        fun applyPushDetails(
            deepLink: IDeepLink,
            pushDetails: PushNotificationDetails
        ): WebDeepLink {
            // apply the push details' URL, if need be
            val url = pushDetails.deepLinkUrl ?: ""
            // A missing URL is passed on as "".
            val processed = WebDeepLink(deepLink.copyWithNewUrl(url))

            // Check if a default full access (FocusWPR) is provided.
            val wpr = StringUtils.unwrap(pushDetails.focusWpr)

            if (wpr != null) {
                // WprId is set only when a focus account id is present; otherwise the params stay
                // as copied.
                processed.params[DeepLinkParam.WprId] = wpr
            }

            // remove the data loader & option
            processed.launchOptions.remove(DeepLinkOption.RetrieveExtraDataFromServer)
            // Removing the loader and its option keeps the processed link from triggering another
            // details fetch.
            processed.params.remove(DeepLinkParam.DataLoader)

            return processed
        }
    }

    //endregion

    //region Nested

    /** Interface for a handler that is called when the endpoint call returns */
    interface DetailsCallback : Serializable {
        /**
         * deepLink is the original link when pushDetails is null, otherwise the link with the
         * details applied.
         */
        fun onDetailsReady(pushDetails: PushNotificationDetails?, deepLink: IDeepLink)
    }

    /** Holds the link information optionally used for building the details of a push notification deep link */
    class PushLinkInfo(val deepLinkUrl: String, val focusWPR: String, val flagged: Boolean) : Serializable
    //endregion
}
