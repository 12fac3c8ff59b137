/*
 * Calls AccountDeviceListFragment.startDeviceRemoval against a local server that answers with one
 * XML body. The success and failure callbacks are recorded in events. remove polls every 20 ms,
 * running main-thread work, until a callback fires or five seconds pass. The tests check the
 * request the server received and whether this device's stored push status was cleared or kept.
 * stopServer resets the server URL and the stored status after each test.
 */
package epic.mychart.android.library.accountsettings.accountsettings.devicelist

import android.content.Context
import android.os.Looper
import epic.mychart.android.library.LocalWebServer
import epic.mychart.android.library.accountsettings.Device
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.utilities.CurrentDeviceStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Forgetting a device from the account's device list, through the organization's web service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AccountDeviceRemovalTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Each callback appends one word, and the tests compare the whole list, so a second callback
     * would also fail them.
     */
    private val events = mutableListOf<String>()
    private var server: LocalWebServer? = null
    /**
     * An empty list when no server was started.
     */
    private val requests: List<String> get() = server?.requests.orEmpty()

    private fun serve(xml: String) {
        server = LocalWebServer(200, xml)
    }

    private fun remove(device: Device) {
        // The first lambda is the success callback and the second is the failure callback.
        AccountDeviceListFragment.startDeviceRemoval(context, device, { events += "removed" }, { events += "failed" })
        val deadline = System.currentTimeMillis() + 5000
        // The wait ends at the first event; a callback that never arrives leaves the list empty
        // and the assertions fail.
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @After
    fun stopServer() {
        MyChartManager.setServerUrl(null)
        CurrentDeviceStore.clearPnStatus()
        server?.stop()
    }

    @Test
    fun forgettingThisDeviceRemovesItOnTheServerAndClearsItsPushSetting() {
        serve("<RemoveDeviceResponse><Status>SUCCESS</Status></RemoveDeviceResponse>")
        CurrentDeviceStore.setPnStatus(Device.PnStatus.ON)
        // The device the app itself runs on, whose push status was just set to ON.
        val thisDevice = CurrentDeviceStore.getCurrentDevice()

        remove(thisDevice)

        assertEquals(listOf("removed"), events)
        // single() also requires that exactly one request was made.
        val request = requests.single()
        // The recorded request line holds the path and then a space, so the prefix pins the exact
        // path.
        assertTrue(request, request.startsWith("/api/2014/Devices/RemoveDevice "))
        assertTrue(request, request.contains("<DeviceId>${thisDevice.deviceId}</DeviceId>"))
        // Removing this device clears its stored push status.
        assertEquals(null, CurrentDeviceStore.getPnStatus())
    }

    @Test
    fun refusedRemovalReportsFailureAndKeepsThisDevicesSetting() {
        serve("<RemoveDeviceResponse><Status>FAILED</Status></RemoveDeviceResponse>")
        CurrentDeviceStore.setPnStatus(Device.PnStatus.ON)

        // A different device id, answered with FAILED: the failure callback runs and this device's
        // ON status stays.
        remove(Device("tablet-2", "Tablet", "Tab S"))

        assertEquals(listOf("failed"), events)
        assertEquals(Device.PnStatus.ON, CurrentDeviceStore.getPnStatus())
    }
}
