package epic.mychart.android.library.api.classes

import com.brivitra.patientengagement.authentication.models.GetPushNotificationDetailsResponse
import com.brivitra.patientengagement.authentication.models.PushNotificationDetails
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException
import com.google.firebase.messaging.RemoteMessage

import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus
import epic.mychart.android.library.api.interfaces.IWPDeepLink
import epic.mychart.android.library.deeplink.PushNotificationDeepLink
import epic.mychart.android.library.general.WebDeepLink
import epic.mychart.android.library.pushnotifications.CustomFcmListenerService
import epic.mychart.android.library.utilities.NotificationHelper

/**
 * This FirebaseMessagingService should be extended to create your own FCM listener service while also
 * forwarding FCM messages to us. Add this service to your manifest like so:
 * ```
 * <service android:name=".<your app>FirebaseMessagingService" android:exported="false">
 *     <intent-filter>
 *         <action android:name="com.google.firebase.MESSAGING_EVENT" />
 *     </intent-filter>
 * </service>
 * ```
 * The deepLinkIfAvailable parameter of onMessageReceived(RemoteMessage, IWPDeepLink) is null if the user is not
 * fully authenticated or if no deep link could be built from the push notification.
 */
abstract class WPAPIFirebaseMessagingService : CustomFcmListenerService() {

    /**
     * Receives every incoming message, along with the push notification's deep link if one is available.
     */
    open fun onMessageReceived(remoteMessage: RemoteMessage, deepLinkIfAvailable: IWPDeepLink?) {
        // Calls the parent's one-argument handling directly rather than the final override below,
        // so a subclass that does not override this method still gets the library's default
        // processing of the message.
        super.onMessageReceived(remoteMessage)
    }

    /**
     * Overrides the CustomFcmListenerService.onMessageReceived(RemoteMessage) in order to forward incoming messages to
     * onMessageReceived(RemoteMessage, IWPDeepLink). If the user is fully authenticated, the push notification details
     * are fetched first and onMessageReceived(RemoteMessage, IWPDeepLink) is called asynchronously; otherwise it is
     * called synchronously from within this method.
     */
    final override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // shortcut on deep recursion
        if (Thread.currentThread().stackTrace.count { it.className.contains(this.javaClass.simpleName) } > 100) {
            // Counts stack frames whose class name contains the runtime class's simple name. Past
            // 100 such frames, the message goes straight to the parent handling instead of being
            // forwarded again.
            super.onMessageReceived(remoteMessage)
            return
        }

        // Push details are fetched only for a fully authenticated user. Anyone else gets the
        // message synchronously with a null deep link.
        if (WPAPIUserManager.getAuthenticationStatus() != WPAPIAuthenticationStatus.FULLY_AUTHENTICATED) {
            forwardMessage(this, remoteMessage)
            return
        }

        try {
            // A missing "payload" entry fails the String cast, and a payload without
            // "notificationID" fails getString. Either exception is caught below.
            val payloadDict = getJsonObjectPayload(remoteMessage.data["payload"] as String)
            PushNotificationDeepLink.fetchPushDetails(
                payloadDict.getString("notificationID"), NotificationHelper.getPushLinkInfo(payloadDict),
                { result -> handleDetailsResponse(remoteMessage, this, result) },
                { e: WebServiceFailedException -> handleDetailsFailure(this, remoteMessage, e) }
            )
        } catch (e: Exception) {
            // Any exception while parsing or starting the fetch still delivers the message, just
            // without a deep link.
            forwardMessage(this, remoteMessage)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    companion object {
        private fun handleDetailsResponse(
            originalMessage: RemoteMessage, context: WPAPIFirebaseMessagingService,
            result: GetPushNotificationDetailsResponse?
        ) {
            val deepLinkInfo: PushNotificationDetails? = result?.pushDetails
            val deepLinkUrl = deepLinkInfo?.deepLinkUrl
            if (deepLinkUrl != null) {
                // get the deep link url, insert it into the default web deep link template
                (PushNotificationDeepLink.fromRemoteMessage(originalMessage))?.copyWithNewUrl(deepLinkUrl)
                    ?.let { deepLink ->
                        deepLink.launchOptions.remove(DeepLinkOption.RetrieveExtraDataFromServer)
                        // The remove() above strips RetrieveExtraDataFromServer, so the deep link
                        // opens the fetched URL without asking the server again.
                        context.onMessageReceived(originalMessage, WebDeepLink(deepLink))
                        return
                    }
            }
            // if any of the above steps failed, forward the original message
            forwardMessage(context, originalMessage)
        }

        /**
         * The error is not passed on. A failed fetch looks the same to the subclass as having no
         * deep link.
         */
        private fun handleDetailsFailure(context: WPAPIFirebaseMessagingService, originalMessage: RemoteMessage, error: WebServiceFailedException) {
            forwardMessage(context, originalMessage)
        }

        private fun forwardMessage(context: WPAPIFirebaseMessagingService, message: RemoteMessage) {
            context.onMessageReceived(message, null)
        }
    }
}
