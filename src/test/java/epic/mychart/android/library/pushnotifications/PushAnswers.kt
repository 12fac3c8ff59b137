/*
 * Records what the push settings API reports through its two callbacks, so a test can call the API
 * and then assert on the fields. Each callback overwrites its field with the latest value, null
 * included, and both fields stay null until their callback runs.
 */
package epic.mychart.android.library.pushnotifications

import epic.mychart.android.library.api.enums.WPAPIPushNotificationsStatus
import epic.mychart.android.library.api.enums.WPAPISetPushNotificationsStatusResult
import epic.mychart.android.library.api.interfaces.listeners.IWPPushNotificationsListener

/** Keeps the last answers of the push settings API. */
internal class PushAnswers : IWPPushNotificationsListener {
    var status: WPAPIPushNotificationsStatus? = null
    var result: WPAPISetPushNotificationsStatusResult? = null

    override fun onPushNotificationsStatusReturned(pushNotificationsStatus: WPAPIPushNotificationsStatus?) {
        status = pushNotificationsStatus
    }

    override fun onSetPushNotificationsStatusResultReturned(setPushNotificationsStatusResult: WPAPISetPushNotificationsStatusResult?) {
        result = setPushNotificationsStatusResult
    }
}
