package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.os.Looper
import com.brivitra.patientengagement.core.permissions.PermissionGroup
import com.welmevel.myfairviewchart.general.MyChartLibrary
import epic.mychart.android.library.LocalWebServer
import epic.mychart.android.library.PortalSession
import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions.BluetoothCharacteristicType
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions.BluetoothServiceType
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models.HealthDevice
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.supportclasses.BluetoothDeviceManager
import epic.mychart.android.library.externalaccounts.shared.models.AllowedRowInformation
import epic.mychart.android.library.externalaccounts.shared.models.LinkedOrganizationMap
import epic.mychart.android.library.externalaccounts.shared.supportclasses.LinkedOrganizationStorage
import epic.mychart.android.library.general.DeepLinkManager
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A linked weight scale, stored with the linked organization: when the library starts it waits to
 * reconnect, and once it connects its reading posts to the organization's flowsheet sync without
 * pairing again; the organization's disconnection link then removes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LinkedSensorSessionTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = LocalWebServer(200, """{"Results":{"32001":"SUCCESS"}}""")
    private val address = "00:11:22:33:44:05"
    private val liveObservations = BluetoothGattCharacteristic(
        BluetoothCharacteristicType.LIVE_HEALTH_OBSERVATIONS.getUUID(), BluetoothGattCharacteristic.PROPERTY_INDICATE, 0
    )

    @After
    fun tearDown() {
        LinkedOrganizationStorage.setMap(null)
        PortalSession.signOut()
        PortalSession.releaseComponentApis()
        MyChartManager.setServerUrl(null)
        server.stop()
    }

    /** A numeric weight observation of 72.3 kg for user index 3, taken now, in one packet. */
    private fun weightPacket(): ByteArray {
        val seconds = (System.currentTimeMillis() - 946684800000L) / 1000
        val counter = IntArray(6) { ((seconds shr (8 * it)) and 0xFF).toInt() }
        val observation = intArrayOf(0x01, 25, 0, 0x23, 0x00, 0x40, 0xE1, 0x02, 0x00, 0x22) + counter +
            intArrayOf(0, 0, 3, 0xC3, 0x06, 0xD3, 0x02, 0x00, 0xFF)
        return (intArrayOf(0x03) + observation).map { it.toByte() }.toByteArray()
    }

    /**
     * The scale is stored as linked, the library starts, and the scale comes in range: its pending
     * connection connects, finds the scale's services, and the scale sends a weight, whose readings
     * are sent together 5 seconds later. Answers the request that sent them.
     */
    private fun reconnectAndMeasure(duringSession: (BluetoothDevice) -> Unit = {}): String {
        val map = LinkedOrganizationMap("7", "p1", "L1", MyChartManager.getUrlForWebServices() + "sync", 30, listOf(AllowedRowInformation(32001, "32001")))
        map.healthDevices.add(HealthDevice("SN-1", "Scale", encryptedId = "E-1", address = address))
        LinkedOrganizationStorage.setMap(map)
        shadowOf(app).grantPermissions(*PermissionGroup.BLUETOOTH_ALL.permissions)

        MyChartLibrary().initGeneralFlow(app)

        val device = app.getSystemService(BluetoothManager::class.java)!!.adapter.getRemoteDevice(address)
        val gatt = shadowOf(device).bluetoothGatts.single()
        listOf(BluetoothServiceType.GENERIC_HEALTH_SENSOR, BluetoothServiceType.DEVICE_INFORMATION, BluetoothServiceType.ELAPSED_TIME).forEach {
            val service = BluetoothGattService(it.getUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY)
            if (it == BluetoothServiceType.GENERIC_HEALTH_SENSOR) service.addCharacteristic(liveObservations)
            shadowOf(gatt).addDiscoverableService(service)
        }
        shadowOf(gatt).notifyConnection(address)
        shadowOf(Looper.getMainLooper()).idle()
        duringSession(device)
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, liveObservations, weightPacket())

        val deadline = System.currentTimeMillis() + 15000
        while (server.requests.none { it.startsWith("/sync ") } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // The answer is handled on the main thread, which ends the scale's session.
        repeat(10) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return server.requests.single { it.startsWith("/sync ") }
    }

    @Test
    fun aLinkedScaleReconnectsWhenTheLibraryStartsAndItsReadingPosts() {
        val sync = reconnectAndMeasure()

        assertTrue(sync, sync.contains("\"DeviceId\":\"SN-1\"") && sync.contains("72.3") && sync.contains("32001"))
    }

    @Test
    fun aScaleWhoseReadingPostedIsDisconnected() {
        var scale: BluetoothDevice? = null
        reconnectAndMeasure { scale = it }

        assertTrue(shadowOf(shadowOf(scale!!).bluetoothGatts.single()).isClosed)
    }

    @Test
    fun theDisconnectionLinkRemovesAScaleThatHadASession() {
        // The pairing screen names the device when it finds its services.
        reconnectAndMeasure { device -> BluetoothDeviceManager.setDeviceName(device, "Scale 2") }
        // The weight gave the scale its user index.
        assertEquals(3, LinkedOrganizationStorage.getMap()!!.getDeviceIndex("SN-1"))
        PortalSession.signIn()

        // Links run from the screen the user is on.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val result = DeepLinkManager.executeUrl(screen, "epichttp://disconnectbluetoothdevice?encryptedDeviceId=E-1")

        assertEquals(WPAPIDeepLinkExecuteResult.ExecuteSuccess, result)
        assertTrue(LinkedOrganizationStorage.getMap()!!.healthDevices.isEmpty())
    }
}
