/*
 * Drives BluetoothDeviceViewModel directly, with callbacks that record each event as a string in
 * events. The tests feed it scan results, ignored and already-linked devices, a device selection,
 * and parsed account infos. They then compare the resulting list, name and event order. Two tests
 * start a LocalWebServer and call linkFromOrganization. They wait for the first event and check
 * the request that was sent or the error that came back. Teardown clears the stored map, the
 * account manager, the server URL and any server that was started.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.os.Looper
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI.OnboardingStep
import epic.mychart.android.library.LocalWebServer
import epic.mychart.android.library.R
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models.HealthDevice
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.viewmodels.BluetoothDeviceViewModel
import epic.mychart.android.library.externalaccounts.shared.models.ExternalAccountInfo
import epic.mychart.android.library.externalaccounts.shared.models.LinkedOrganizationMap
import epic.mychart.android.library.externalaccounts.shared.supportclasses.ExternalAccountManager
import epic.mychart.android.library.externalaccounts.shared.supportclasses.LinkedOrganizationStorage
import epic.mychart.android.library.utilities.ObjectXmlParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.Assert.assertTrue
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Bluetooth onboarding's device list and its check of an existing link, through the view model.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BluetoothDeviceSelectionTest {
    private val events = mutableListOf<String>()
    /**
     * Only the loaded, scan, stop, error and existing-link callbacks record anything; an error
     * records its string resource id after "error:".
     */
    private val viewModel = BluetoothDeviceViewModel(
        arrayListOf(OnboardingStep.BLE_PERMISSIONS, OnboardingStep.BLE_SCANNING),
        didLoadData = { events += "loaded" },
        dismissWorkflow = {},
        startScan = { events += "scan" },
        stopScan = { events += "stop" },
        onDeviceLinked = {},
        showErrorAlert = { events += "error:$it" },
        showExistingLinkAlert = { events += "existing link" },
    )

    /**
     * Returns a device for the given address from the default adapter, with no scan needed.
     */
    private fun device(address: String): BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)

    /**
     * Uses a null scan record and a zero timestamp, so the result carries no advertised name.
     */
    @Suppress("DEPRECATION")
    private fun result(device: BluetoothDevice, rssi: Int) = ScanResult(device, null, rssi, 0L)

    /**
     * Wraps the elements in an ExternalAccountInfo root and parses them; the test fails if parsing
     * gives null.
     */
    private fun account(vararg elements: String): ExternalAccountInfo = ObjectXmlParser.parseObject(
        "<ExternalAccountInfo>${elements.joinToString("")}</ExternalAccountInfo>", "ExternalAccountInfo", ExternalAccountInfo::class.java
    )!!

    private var server: LocalWebServer? = null
    /**
     * Gives an empty list when no server was started.
     */
    private val requests: List<String> get() = server?.requests.orEmpty()

    /** Answers every web service request with [code] and [xml], and points the library at it. */
    private fun serve(code: Int, xml: String) {
        server = LocalWebServer(code, xml)
    }

    /**
     * Returns once at least one event exists, or after 5 seconds without failing, so the asserts
     * that follow report any timeout.
     */
    private fun awaitEvent() {
        val deadline = System.currentTimeMillis() + 5000
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @After
    fun forgetLinkedOrganization() {
        LinkedOrganizationStorage.setMap(null)
        ExternalAccountManager.onPatientContextChanged()
        MyChartManager.setServerUrl(null)
        server?.stop()
    }

    @Test
    fun scanListKeepsOneRowPerAddressAndLeavesOutIgnoredAndLinkedDevices() {
        val linked = HealthDevice("SN-9", "Cuff", address = "00:11:22:33:44:03")
        // Storing the linked device is what makes the view model leave out address 03.
        LinkedOrganizationStorage.setMap(
            LinkedOrganizationMap("1", "P1", "L1", "https://sync", 30, emptyList()).apply { healthDevices.add(linked) }
        )
        val scale = device("00:11:22:33:44:01")
        val ignored = device("00:11:22:33:44:02")
        // The device is ignored before any scan result for it arrives.
        viewModel.ignoreDevice(ignored)

        // Trace: the scale at -70 is added, 02 is dropped as ignored, 03 is dropped as linked, and
        // the scale's -40 updates its one row in place.
        viewModel.onScanResult(result(scale, -70))
        viewModel.onScanResult(result(ignored, -60))
        viewModel.onScanResult(result(device("00:11:22:33:44:03"), -50))
        viewModel.onScanResult(result(scale, -40))

        assertEquals(listOf(scale), viewModel.scanResults.map { it.device })
        assertEquals(-40, viewModel.scanResults.single().rssi)
    }

    @Test
    fun aPickedDeviceWithNoAdvertisedOrKnownNameIsNamedEmpty() {
        // Reading a device's name needs BLUETOOTH_CONNECT on this SDK level.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val sensor = device("00:11:22:33:44:04")
        viewModel.onScanResult(result(sensor, -50))
        viewModel.onDeviceSelected(sensor)

        // With no advertised name and no stored name, the name falls back to the empty string.
        assertEquals("", viewModel.getDeviceName())
    }

    @Test
    fun existingAccountMustBeSecureAndAPrimaryOptionalLinkAsksBeforeLinkingAgain() {
        // Trace: an insecure account gives the no-security error. A secure primary link that is
        // not required asks first. A secure, primary, required link goes straight to loaded.
        viewModel.handleExistingAccountInfo(account("<IsSecure>false</IsSecure>"))
        viewModel.handleExistingAccountInfo(account("<IsSecure>true</IsSecure><IsPrimary>true</IsPrimary>"))
        viewModel.handleExistingAccountInfo(account("<IsSecure>true</IsSecure><IsPrimary>true</IsPrimary><IsRequired>true</IsRequired>"))

        assertEquals(listOf("error:${R.string.wp_deeplink_nosecurity}", "existing link", "loaded"), events)
    }

    @Test
    fun linkFromOrganizationLoadsTheBluetoothLinkFromTheServerBeforeCheckingIt() {
        // A 200 answer with a secure account should end in loaded, with no alert.
        serve(200, "<GetExternalAccountResponse><Status>SUCCESS</Status><ExternalAccountInfo><IsSecure>true</IsSecure></ExternalAccountInfo></GetExternalAccountResponse>")

        viewModel.linkFromOrganization()
        awaitEvent()

        assertEquals(listOf("loaded"), events)
        val request = requests.single()
        assertTrue(request, request.startsWith("/api/2014/ExternalAccounts/GetExternalAccount "))
        // The recorded request includes its body, which names BluetoothLowEnergy as the source.
        assertTrue(request, request.contains("<Source>BluetoothLowEnergy</Source>"))
    }

    @Test
    fun linkFromOrganizationReportsAServerFailure() {
        // A 500 with an empty body must end in the generic cannot-load error and not in a parse
        // error.
        serve(500, "")

        viewModel.linkFromOrganization()
        awaitEvent()

        assertEquals(listOf("error:${R.string.wp_generic_data_cannot_be_loaded_message}"), events)
    }
}
