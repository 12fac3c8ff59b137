/*
 * Opens the Bluetooth connection screen from its deep link in a full Robolectric app. Bluetooth
 * permissions are granted and the shadow adapter is turned on first. The test then polls the
 * Compose semantics tree until a horizontally scrolling node, the steps' pager, appears. It checks
 * that the local server got the external account request, that no progress indicator remains, and
 * that exactly one LE scan is filtered on the 0x1840 service. The controller is kept in a field so
 * teardown can close the activity before clearing Koin, the account manager, the server URL and
 * the server.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import android.os.ParcelUuid
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.brivitra.patientengagement.core.permissions.PermissionProminentDisclosure
import epic.mychart.android.library.LocalWebServer
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.externalaccounts.shared.supportclasses.ExternalAccountManager
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.general.DeepLinkRouter
import epic.mychart.android.library.general.WebDeepLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.stopKoin
import com.health.ddmfv.WelmeVelApplication
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The Bluetooth connection screen, opened by its deep link: it loads the account's Bluetooth link
 * from the organization, and then shows its steps' pager in place of the spinner while it scans for
 * the generic health sensor service (0x1840).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = WelmeVelApplication::class)
class BluetoothDeviceConnectionScreenTest {
    /**
     * Answers every request with status 200 and an external account whose IsSecure is true.
     */
    private val server = LocalWebServer(
        200,
        "<GetExternalAccountResponse><Status>SUCCESS</Status><ExternalAccountInfo><IsSecure>true</IsSecure></ExternalAccountInfo></GetExternalAccountResponse>"
    )

    /**
     * Nullable, so teardown also works when setup never ran or failed.
     */
    private var screen: ActivityController<ComponentActivity>? = null

    @After
    fun tearDown() {
        // Closing the screen ends its scan and its composition.
        screen?.pause()?.stop()?.destroy()
        // Resets shared state only after the screen is destroyed, so its scan and composition are
        // no longer using it.
        stopKoin()
        ExternalAccountManager.onPatientContextChanged()
        MyChartManager.setServerUrl(null)
        server.stop()
    }

    private fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    /**
     * Unmerged nodes keep each node's own properties, such as scroll range and progress info.
     */
    private fun nodes(view: View) = root(view)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = false).orEmpty()

    /** The steps' pager, which takes the spinner's place once loading ends. */
    private fun hasPager(view: View) = nodes(view).any { it.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) != null }

    @Test
    fun theLinkShowsTheStepsInPlaceOfTheSpinnerOnceTheAccountIsLoadedAndScans() {
        val app = RuntimeEnvironment.getApplication()
        // Grants every permission the disclosure lists, so the screen can go straight on to
        // scanning.
        shadowOf(app).grantPermissions(*PermissionProminentDisclosure.BLUETOOTH_DEVICE_CONNECTION.permissions)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        // A disabled shadow adapter would leave the screen with Bluetooth off.
        shadowOf(adapter).setEnabled(true)
        val url = "epichttp://connectbluetoothdevice"
        val intent = DeepLinkManager.buildIntent(app, DeepLinkRouter.determineFeatureTypeFromUrl(url), WebDeepLink(url))!!

        screen = Robolectric.buildActivity(ComponentActivity::class.java, intent).setup()
        val activity = screen!!.get()
        val deadline = System.currentTimeMillis() + 5000
        // Waits up to 5 seconds; each pass sleeps 20 ms for background threads and advances the
        // main looper by 100 ms.
        while (!hasPager(activity.window.decorView) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        // The trailing space makes the match stop at exactly this path and not at a longer one
        // that shares the prefix; the message lists every request seen.
        assertTrue(server.requests.toString(), server.requests.any { it.startsWith("/api/2014/ExternalAccounts/GetExternalAccount ") })
        val decor = activity.window.decorView
        assertTrue(hasPager(decor))
        // Once the pager is up, no node may still carry progress-bar info.
        assertFalse(nodes(decor).any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null })
        // single() fails when no scan or more than one scan is active.
        val scan = shadowOf(adapter.bluetoothLeScanner).activeScans.single()
        // The 16-bit 0x1840 is placed in the standard Bluetooth base UUID.
        assertEquals(ParcelUuid.fromString("00001840-0000-1000-8000-00805f9b34fb"), scan.scanFilters().single().serviceUuid)
    }
}
