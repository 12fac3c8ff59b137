package epic.mychart.android.library.accountsettings.accountsettings.settings

import android.content.Context
import epic.mychart.android.library.accountsettings.AccountSettingsFeatures
import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.utilities.NotificationHelper

/**
 * Callback used after updating appointment arrival through settings.
 *
 */
internal class AppointmentArrivalCallback (private val context: Context) : AccountSettingsFeatures.AccountSettingsListener {
    /**
     * The notification is refreshed on success and on error alike.
     */
    override fun onSuccess() {
        NotificationHelper.refreshNotification(context)
    }

    override fun onError(info: ErrorInfo) {
        NotificationHelper.refreshNotification(context)
    }

    /**
     * A refused update leaves the notification untouched.
     */
    override fun onFailure() {}
}
