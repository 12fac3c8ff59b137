/*
 * Opens the device list screen with two devices and reads its composed text through Compose
 * semantics. root searches the decor view tree depth-first for the first Compose root. texts lists
 * every Text semantics value under that root without merging. The test advances the main looper in
 * 100 ms steps until "Tablet" appears or five seconds pass. tearDown destroys the activity and
 * stops Koin after each test.
 */
package epic.mychart.android.library.accountsettings.accountsettings.devicelist

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import epic.mychart.android.library.accountsettings.Device
import epic.mychart.android.library.components.ComponentActivity
import org.junit.After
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
 * "My devices" in account settings: the device list screen lists the account's devices, each with
 * its forget control.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = WelmeVelApplication::class)
class AccountDeviceListScreenTest {
    /**
     * Kept so that tearDown can pause, stop and destroy the activity; it stays null when the test
     * fails before setup.
     */
    private var screen: ActivityController<ComponentActivity>? = null

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        stopKoin()
    }

    /**
     * Returns the view itself when it is a Compose root, otherwise the first root found among its
     * children in child order, and null when the tree holds none.
     */
    private fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    /**
     * The !! throws when no Compose root exists yet. Without merging, each node's Text list is
     * read on its own, and the lists are flattened into plain strings.
     */
    private fun texts(view: View) = root(view)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        .mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }.flatten().map { it.text }

    @Test
    fun myDevicesShowsADeviceWithItsForgetControl() {
        val app = RuntimeEnvironment.getApplication()
        val devices = listOf(Device("tablet-2", "Tablet", "Tab S"), Device("phone-3", "Phone", "Pixel"))
        // The intent carries both devices, so the screen has its list without any server call.
        val intent = AccountDeviceListFragment.createIntent(app, devices)

        screen = Robolectric.buildActivity(ComponentActivity::class.java, intent).setup()
        val activity = screen!!.get()
        val deadline = System.currentTimeMillis() + 5000
        // The loop rereads the semantics tree on every pass, because the list is composed only
        // after frames run.
        while ("Tablet" !in texts(activity.window.decorView) && System.currentTimeMillis() < deadline) {
            // Lets frames run, so the loaded list is composed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        val texts = texts(activity.window.decorView)
        // The first device's card, with its forget control and icon, is composed.
        assertTrue(texts.toString(), texts.containsAll(listOf("Tablet", "Tab S", "Forget device")))
    }
}
