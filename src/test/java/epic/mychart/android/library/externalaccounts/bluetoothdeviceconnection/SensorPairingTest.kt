/*
 * Drives the Bluetooth sensor pairing screen end to end under Robolectric with native graphics.
 * openPairing signs in, stores one linked device, grants permissions and opens the deep link;
 * advertise then feeds scan results to whatever scan callbacks the screen has registered. The
 * Compose screen is read and clicked through its semantics tree (root, texts), and the classic
 * CoreButton views are found with buttons. idle pumps the paused main looper and saves a
 * screenshot after each step. The pairing test then plays the sensor over the shadow GATT
 * connection, answering discovery, MTU and characteristic reads in that order, and checks the
 * LinkDevice request the local server records.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.content.DialogInterface
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.brivitra.patientengagement.core.permissions.PermissionProminentDisclosure
import com.brivitra.patientengagement.core.ui.buttons.CoreButton
import com.health.ddmfv.WelmeVelApplication
import epic.mychart.android.library.LocalWebServer
import epic.mychart.android.library.PortalSession
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions.BluetoothCharacteristicType
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions.BluetoothServiceType
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models.HealthDevice
import epic.mychart.android.library.externalaccounts.shared.models.LinkedOrganizationMap
import epic.mychart.android.library.externalaccounts.shared.supportclasses.ExternalAccountManager
import epic.mychart.android.library.externalaccounts.shared.supportclasses.LinkedOrganizationStorage
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.general.DeepLinkRouter
import epic.mychart.android.library.general.WebDeepLink
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * Pairing a sensor from the Bluetooth connection link: the scan lists two new sensors and leaves
 * out the one already linked; one is picked, confirmed, bonded and linked. Cancel leaves the pairing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = WelmeVelApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SensorPairingTest {
    /**
     * Built with a status code and a reply body carrying a LinkId; the pairing test finds the
     * LinkDevice call among the requests this server records.
     */
    private val server = LocalWebServer(
        200,
        "<Reply><Status>SUCCESS</Status><LinkId>D-1</LinkId><ExternalAccountInfo><IsSecure>true</IsSecure></ExternalAccountInfo></Reply>"
    )
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The adapter of Robolectric's Bluetooth service; the !! fails the test at construction if the
     * service is missing.
     */
    private val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter

    /**
     * Session, storage, account manager and Koin are static state shared by every test in the JVM,
     * so each is reset here; the server is stopped before Koin is torn down.
     */
    @After
    fun tearDown() {
        LinkedOrganizationStorage.setMap(null)
        ExternalAccountManager.onPatientContextChanged()
        PortalSession.signOut()
        PortalSession.releaseComponentApis()
        server.stop()
        stopKoin()
    }

    /**
     * Depth-first search for the first view that is a Compose root; returns null when the tree
     * holds none, which makes texts an empty map.
     */
    private fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    /**
     * Keys each merged semantics node by its joined text, and nodes without text share the key "".
     * With duplicate texts only the last node is kept, and getValue on a missing text throws
     * NoSuchElementException.
     */
    private fun texts(view: View) = root(view)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true).orEmpty()
        .associateBy { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") ?: "" }

    /**
     * Collects CoreButton views in tree order; it does not look inside a CoreButton for further
     * ones.
     */
    private fun buttons(view: View): List<CoreButton> = (view as? CoreButton)?.let { listOf(it) }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { buttons(group.getChildAt(it)) } }.orEmpty()

    /**
     * Runs the main looper for a second, a frame at a time, then draws the screen into
     * target/screens/[name].png. The choreographer is paused (see [openPairing]),
     * so the spinners' endless animations draw one frame per step instead of keeping the looper busy.
     */
    private fun idle(decor: View, name: String = "pairing") {
        // 60 frames of 16 ms advance the looper clock by 960 ms. The 20 ms real sleep on every
        // tenth frame (six sleeps, 120 ms) gives work on other threads wall-clock time to post
        // back between frames.
        repeat(60) {
            if (it % 10 == 0) Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        // createBitmap throws if the decor view has not been laid out to a nonzero size, so this
        // needs the activity set up first.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // The path is relative to the working directory, and a later call with the same name
        // overwrites the earlier picture.
        File("target/screens").apply { mkdirs() }.resolve("$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** One device object an address, as the scan hands it on: Robolectric keeps a device's GATT connections on the object. */
    private val sensors = mutableMapOf<String, BluetoothDevice>()

    /**
     * getOrPut returns the stored object for a known address, so the name is set only the first
     * time and a later name for that address is ignored.
     */
    private fun sensor(address: String, name: String) = sensors.getOrPut(address) { adapter.getRemoteDevice(address).also { shadowOf(it).setName(name) } }

    /** Reports an advertisement of the generic health sensor service (0x1840) and the name to the running scan. */
    @Suppress("DEPRECATION")
    private fun advertise(address: String, name: String) {
        // (name.length + 1) is the length of the name structure, counting its type byte.
        val advertisement = byteArrayOf(3, 0x03, 0x40, 0x18, (name.length + 1).toByte(), 0x09) + name.toByteArray()
        // parseFromBytes is called through reflection; the null receiver works because the method
        // is static.
        val record = ScanRecord::class.java.getMethod("parseFromBytes", ByteArray::class.java).invoke(null, advertisement) as ScanRecord
        // Signal strength -50 and timestamp 0.
        val result = ScanResult(sensor(address, name), record, -50, 0L)
        // Reaches only callbacks registered at this moment, so an advertisement sent before the
        // screen starts its scan is lost.
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
    }

    /** Signs in with one linked cuff stored and opens the Bluetooth connection link at its scanning step. */
    private fun openPairing(): ComponentActivity {
        // Must run before the activity is built, so that the first idle already steps the paused
        // choreographer.
        ShadowChoreographer.setPaused(true)
        PortalSession.signIn()
        // The stored device has address 00:11:22:33:44:09, the same one the pairing test later
        // advertises as "Linked cuff"; that shared address is what should keep it off the list.
        LinkedOrganizationStorage.setMap(LinkedOrganizationMap("7", "p1", "L1", "https://sync", 30, emptyList()).apply {
            healthDevices.add(HealthDevice("SN-9", "Linked cuff", address = "00:11:22:33:44:09"))
        })
        // Grants up front every permission the disclosure lists.
        shadowOf(app).grantPermissions(*PermissionProminentDisclosure.BLUETOOTH_DEVICE_CONNECTION.permissions)
        shadowOf(adapter).setEnabled(true)
        val url = "epichttp://connectbluetoothdevice"
        // The !! fails the test if the URL does not route to an intent.
        val intent = DeepLinkManager.buildIntent(app, DeepLinkRouter.determineFeatureTypeFromUrl(url), WebDeepLink(url))!!
        // setup() drives the activity through create, start and resume before the first idle draws
        // it.
        val screen = Robolectric.buildActivity(ComponentActivity::class.java, intent).setup().get()
        idle(screen.window.decorView)
        return screen
    }

    @Test
    fun cancelLeavesThePairing() {
        val screen = openPairing()
        val decor = screen.window.decorView
        advertise("00:11:22:33:44:01", "Scale")
        idle(decor)
        // Clicks through the node's semantics action, not a touch, so no coordinates are needed.
        texts(decor).getValue("Cancel").config[SemanticsActions.OnClick].action!!.invoke()
        idle(decor)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun twoScannedSensorsAreListedAndThePickedOneIsLinked() {
        val decor = openPairing().window.decorView

        advertise("00:11:22:33:44:01", "Scale")
        advertise("00:11:22:33:44:02", "Thermometer")
        // Same address as the device already stored by openPairing.
        advertise("00:11:22:33:44:09", "Linked cuff")
        idle(decor, "pairing-list")
        // The first argument prints the actual texts when the check fails.
        assertTrue(texts(decor).keys.toString(), texts(decor).keys.containsAll(listOf("Scale", "Thermometer")))
        // Checked with contains because a merged node's text can hold more than the name alone.
        assertTrue(texts(decor).keys.none { it.contains("Linked cuff") })

        texts(decor).getValue("Scale").config[SemanticsActions.OnClick].action!!.invoke()
        idle(decor, "pairing-picked")
        // The click goes to the button view inside the CoreButton.
        buttons(decor).first { it.getText() == "Continue" }.apply { assertTrue(!isDisabled()) }.getChildAt(0).performClick()
        idle(decor)

        // Returns the same object the scan handed on, so its shadow holds the GATT connection the
        // app opened; single() fails unless exactly one was opened.
        val scale = sensor("00:11:22:33:44:01", "Scale")
        val gatt = shadowOf(scale).bluetoothGatts.single()
        val securityLevels = BluetoothGattCharacteristic(BluetoothCharacteristicType.SECURITY_LEVELS.getUUID(), BluetoothGattCharacteristic.PROPERTY_READ, 0)
        val serialNumber = BluetoothGattCharacteristic(BluetoothCharacteristicType.SERIAL_NUMBER.getUUID(), BluetoothGattCharacteristic.PROPERTY_READ, 0)
        // Only these three services become discoverable; the security levels characteristic sits
        // under the health sensor service and the serial number under device information.
        listOf(BluetoothServiceType.GENERIC_HEALTH_SENSOR, BluetoothServiceType.DEVICE_INFORMATION, BluetoothServiceType.ELAPSED_TIME).forEach {
            val service = BluetoothGattService(it.getUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY)
            if (it == BluetoothServiceType.GENERIC_HEALTH_SENSOR) service.addCharacteristic(securityLevels)
            if (it == BluetoothServiceType.DEVICE_INFORMATION) service.addCharacteristic(serialNumber)
            shadowOf(gatt).addDiscoverableService(service)
        }
        // Reports the connection to the app's GATT callback, which starts the service discovery
        // the screen waits on.
        shadowOf(gatt).notifyConnection(scale.address)
        idle(decor)
        val callback = shadowOf(gatt).gattCallback
        // Status 0 is BluetoothGatt.GATT_SUCCESS, here for an MTU of 517.
        callback.onMtuChanged(gatt, 517, 0)
        callback.onCharacteristicRead(gatt, securityLevels, byteArrayOf(1, 4), 0)
        idle(decor)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The serial number read back becomes the DeviceId of the link request checked below.
        callback.onCharacteristicRead(gatt, serialNumber, "SN-1".toByteArray(), 0)
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to 5 s of real time because the request is sent off the main thread; the
        // trailing space keeps a longer path with the same start from matching.
        while (server.requests.none { it.startsWith("/api/2014/ExternalAccounts/LinkDevice ") } && System.currentTimeMillis() < deadline) idle(decor)
        // One more step lets the screen handle the server's reply before storage is checked.
        idle(decor)

        // single() also fails if LinkDevice was sent more than once.
        val link = server.requests.single { it.startsWith("/api/2014/ExternalAccounts/LinkDevice ") }
        assertTrue(link, link.contains("<DeviceId>SN-1</DeviceId>"))
        // The stored map keeps the device from openPairing (SN-9) and gains the newly linked one
        // (SN-1).
        assertEquals(setOf("SN-9", "SN-1"), LinkedOrganizationStorage.getMap()!!.healthDevices.map { it.id }.toSet())
    }

}
