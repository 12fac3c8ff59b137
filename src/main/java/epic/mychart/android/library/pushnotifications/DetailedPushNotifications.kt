package epic.mychart.android.library.pushnotifications

import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.pushnotifications.IEnableDetailedPushCallback
import com.brivitra.patientengagement.core.session.SupportedFeature
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.utilities.AlertUtil
import com.brivitra.patientengagement.core.utilities.guard
import com.google.firebase.messaging.RemoteMessage
import epic.mychart.android.library.accountsettings.AccountSettingsFeatures
import epic.mychart.android.library.accountsettings.Device
import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.utilities.CurrentDeviceStore
import epic.mychart.android.library.utilities.KeyStoreUtil
import epic.mychart.android.library.utilities.NotificationHelper
import org.json.JSONObject
import java.util.HashMap

/** Helpers for detailed push notifications.
 */
object DetailedPushNotifications {
    /**
     * Sends a failure notification for all associated organizations.
     *
     * @param context Position in apps lifecycle.
     */
    @JvmStatic
    fun sendFailureNotificationAllOrgs(context: Context, orgId: String) {
        // Both failure notifications use the same title. Only the body string differs between the
        // all-orgs and one-org variants.
        val title = context.getString(R.string.wp_detailed_push_notification_failed_notification_title)
        val body = context.getString(R.string.wp_detailed_push_notification_failed_notification_body_all_orgs)

        showNotification(context, orgId, title, body)
    }

    /**
     * Sends a failure notification for one associated organization.
     *
     * @param context Position in apps lifecycle.
     */
    @JvmStatic
    fun sendFailureNotificationOneOrg(context: Context, orgId: String) {
        val title = context.getString(R.string.wp_detailed_push_notification_failed_notification_title)

        val body = context.getString(R.string.wp_detailed_push_notification_failed_notification_body_one_org)

        showNotification(context, orgId, title, body)
    }

    /** Returns whether the given organization has feature support for detailed push notifications.
     *
     * @param userContext Currently active [UserContext].
     */

    @JvmStatic
    fun isDetailedPushAvailable(userContext: UserContext?): Boolean {
        val org = userContext?.organization
        val user = userContext?.user
        if (guard(org != null && user != null) != null) {
            return false
        }
        return org!!.isFeatureAvailable(SupportedFeature.DETAILED_PUSH_NOTIFICATIONS)
    }

    /**
     * Changed detailed push setting for user.
     *
     * @param context Position in apps lifecycle.
     * @param userContext Currently active [UserContext].
     * @param enable Enable or disable detailed push notifications.
     * @param callback Listener to report success or failure.
     */
    @JvmStatic
    fun setDetailedPushEnabled(
        context: Context?,
        userContext: UserContext?,
        enable: Boolean,
        callback: IEnableDetailedPushCallback?
    ) {
        val org = userContext?.organization
        // Feature availability is compared with true, so a missing organization counts as
        // unavailable and the callback fails without touching the device.
        val valid = guard(userContext != null && org?.isFeatureAvailable(SupportedFeature.DETAILED_PUSH_NOTIFICATIONS) == true)
        if (valid != null) {
            callback?.onFailure()
            return
        }

        // Modifies the detailed push status of the current device.
        val currentDevice = CurrentDeviceStore.getCurrentDevice()
        if (enable) {
            // Enabling fails if the encryption key cannot be obtained.
            try {
                // The key check runs before the status change, so a failed key lookup leaves the
                // current device's detailed push status unchanged.
                KeyStoreUtil.getOrCreateKey("MyChart_ServerEncryptedKey")
            } catch (e: Exception) {
                callback?.onFailure()
                return
            }
        }
        // The device status is set locally before the server update. A later update failure does
        // not reset it here.
        currentDevice.setDetailedPnStatus(if (enable) Device.DetailedPnStatus.ON else Device.DetailedPnStatus.OFF)
        AccountSettingsFeatures.updateDevice(
            currentDevice,
            true,
            object : AccountSettingsFeatures.AccountSettingsListener {
                override fun onSuccess() {
                    if (context != null) {
                        val homepageApi = ComponentAPIProvider.getComponentAPIProvider()
                            .get(ComponentAPIKey.HomePage, IHomePageComponentAPI::class.java)
                        // The home page feed is refreshed only when a context exists and the home
                        // page component is registered. Success is reported either way.
                        homepageApi?.notifyFeedInvalidated(context)
                    }
                    callback?.onSuccess()
                }

                override fun onFailure() {
                    callback?.onFailure()
                }

                override fun onError(ci: ErrorInfo) {
                    // Errors are reported as plain failures, and the ErrorInfo is not passed to
                    // the callback.
                    callback?.onFailure()
                }
            }
        )
    }

    /** Show prompt dialog to user to enable or not enable detailed push notifications.
     *
     * @param context Position in apps lifecycle.
     * @param fragmentManager Active main FragmentManager.
     * @param userContext Currently active UserContext.
     * @param callback Action to execute when the user selects to enabled detailed push notifications.
     */
    @JvmStatic
    fun showEnableDialog(
        context: Context,
        fragmentManager: FragmentManager,
        userContext: UserContext,
        callback: () -> Unit
    ) {

        // Strings needed to construct the alert
        val title: CharSequence = context.getString(R.string.wp_account_settings_detailed_push_notifications_prompt_title)
        val message: CharSequence = context.getString(R.string.wp_account_settings_detailed_push_notifications_prompt_message)
        val positiveActionText: String =
            context.getString(R.string.wp_account_settings_detailed_push_notifications_prompt_positive_action)

        // Click listeners for the user's action
        val positiveClickListener =
            DialogInterface.OnClickListener { _, _ -> onPositiveClick(callback) }

        // Construct the alert
        val org = userContext.organization
        val alertFragment = AlertUtil.makeAlertFragment(
            context,
            org?.theme,
            title,
            message,
            true
        )
        alertFragment.addPositiveButton(positiveActionText, positiveClickListener)

        // The negative button dismisses the alert
        val negativeActionText: String = context.getString(
            R.string.wp_account_settings_detailed_push_notifications_prompt_decline_action
        )
        // Declining only dismisses the alert, and the callback is never invoked.
        val negativeClickListener = DialogInterface.OnClickListener { _, _ -> onNegativeClick(alertFragment) }
        alertFragment.addNegativeButton(negativeActionText, negativeClickListener)

        // Show the alert
        alertFragment.show(fragmentManager, null)
    }

    /**
     * Without a deep link component no notification is shown, and the caller gets no indication of
     * this.
     */
    private fun showNotification(context: Context, orgId: String, title: String, body: String) {
        // Create the deeplink
        val deepLinkComponentAPI = ComponentAPIProvider.get(
            ComponentAPIKey.DeepLinkManager,
            IDeepLinkComponentAPI::class.java

        ) ?:
            // If there is no deeplink component API, return since we won't be able to
            // construct the deep link.
            return

        val message =
            buildRemoteMessage(orgId, deepLinkComponentAPI.constructEpicHttpDeepLink(
                DeepLinkFeatureIdentifier.ACCOUNT_SETTINGS,
                HashMap<String?, String?>()
            ).url)

        // Notification ID used for the local notification
        val notificationID = 50010

        // Put the notification into the system notification bar
        NotificationHelper.showNotification(context, NotificationHelper.getChannel(context), notificationID, PendingIntent.FLAG_ONE_SHOT, title, body, message)
    }

    private fun buildRemoteMessage(orgId: String, deepLinkUrl: String): RemoteMessage {
        // Builds a local message; the fields that are not needed are filled with "placeholder".
        val messageBuilder = RemoteMessage.Builder("placeholder")

        val payloadObject = JSONObject()
        // With orgId "123" the customerID becomes "1-1-123". The payload notificationID of 1 is
        // separate from the local notification ID used when posting.
        payloadObject.put("customerID", "1-1-$orgId")
        payloadObject.put("notificationID", 1)
        payloadObject.put("deeplink", deepLinkUrl)

        // Jam the JSON payload into a "payload" data value
        val data: MutableMap<String?, String?> = HashMap()
        // RemoteMessage data values are strings, so the JSON object is serialized into a single
        // "payload" entry.
        data["payload"] = payloadObject.toString()

        val message = messageBuilder.setData(data).build()
        return message
    }

    private fun onPositiveClick(callback: () -> Unit) {
        callback()
    }

    private fun onNegativeClick(fragment: AlertUtil.AlertDialogFragment) {
        fragment.dismiss()
    }
}
