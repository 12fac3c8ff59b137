/*
 * Checks PushNotificationSetting.isPushEnabled against the current device's stored push status and
 * the system's notification permission. Each step changes one input from a case that reads on.
 * These inputs are passing a model built with true instead of null, setting the status to OFF, and
 * turning notifications off through the NotificationManager shadow. forget clears the stored
 * status after the test.
 */
package epic.mychart.android.library.accountsettings.accountsettings.settings

import android.app.NotificationManager
import android.content.Context
import epic.mychart.android.library.accountsettings.Device
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsModel
import epic.mychart.android.library.utilities.CurrentDeviceStore
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The push notification toggle reads on only when the system lets the app notify and this device
 * is registered with push on; a preview of the settings always reads off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PushToggleRuleTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun forget() = CurrentDeviceStore.clearPnStatus()

    @Test
    fun pushReadsOnOnlyWithTheSystemsPermissionAndThisDevicesPushOn() {
        // Gives the current device a registration id and uuid before its status is set, so the
        // device counts as registered.
        CurrentDeviceStore.getCurrentDevice().apply { registrationId = "reg-1"; uuid = "uuid-1" }
        CurrentDeviceStore.setPnStatus(Device.PnStatus.ON)
        assertTrue(PushNotificationSetting.isPushEnabled(context, null))
        // Same device and status as the true case above; only the model argument differs, and it
        // alone turns the result false.
        assertFalse(PushNotificationSetting.isPushEnabled(context, AccountSettingsModel(true, context)))

        CurrentDeviceStore.setPnStatus(Device.PnStatus.OFF)
        assertFalse(PushNotificationSetting.isPushEnabled(context, null))

        // The status is set back to ON, so in the last case only the notification permission
        // differs.
        CurrentDeviceStore.setPnStatus(Device.PnStatus.ON)
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        assertFalse(PushNotificationSetting.isPushEnabled(context, null))
    }
}
