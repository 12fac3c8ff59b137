/*
 * Opens two setup screens in a Robolectric app with native graphics and a fixed 411x891 dp, xxhdpi
 * screen. Each screen is opened from an intent, either built from a deep link or supplied by the
 * app's MyChartRef component API. open() then polls the Compose semantics tree until the expected
 * string appears. It draws the window into a PNG and only then asserts, so a screen that fails
 * still leaves its image behind. A local server answers requests with status 200 and a secure
 * external account, and teardown clears the shared state each test leaves.
 */
package epic.mychart.android.library.externalaccounts

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.health.ddmfv.WelmeVelApplication
import epic.mychart.android.library.LocalWebServer
import epic.mychart.android.library.R
import epic.mychart.android.library.externalaccounts.shared.supportclasses.LinkedOrganizationStorage
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.general.DeepLinkRouter
import epic.mychart.android.library.general.WebDeepLink
import java.io.File
import java.time.Duration
import org.junit.After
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

/**
 * The setup screens whose header and field images are drawn by Compose open: Health Connect
 * onboarding from its link and passcode setup as the app asks for it (BluetoothDeviceConnectionScreenTest
 * opens the pairing screen). Each screen is written to target/screens/<name>.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = WelmeVelApplication::class, qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SetupScreensWithHeaderImagesTest {
    /**
     * Every request the screens make gets this same 200 answer, whatever its path.
     */
    private val server = LocalWebServer(
        200,
        "<GetExternalAccountResponse><Status>SUCCESS</Status><ExternalAccountInfo><IsSecure>true</IsSecure></ExternalAccountInfo></GetExternalAccountResponse>"
    )
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Clears process-wide state that outlives the test: the Koin context, the stored
        // linked-organization map, and the server.
        stopKoin()
        LinkedOrganizationStorage.setMap(null)
        server.stop()
    }

    /**
     * Searches depth-first in child order and returns the first Compose root found; a leaf view
     * that is not a root gives null.
     */
    private fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    /**
     * Reads unmerged nodes so each node's own Text is seen; with no Compose root the list is
     * empty, so the waiting loop keeps polling.
     */
    private fun texts(activity: Activity): List<String> = root(activity.window.decorView)?.semanticsOwner
        ?.getAllSemanticsNodes(mergingEnabled = false).orEmpty()
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Opens [intent]'s screen, waits until it shows [text], and writes it to target/screens/[name].png. */
    private fun open(intent: Intent, text: String, name: String): Activity {
        // The class comes from the intent's explicit component; an intent without one fails here
        // on the null assertion.
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        // Polls for up to 5 seconds of wall time. Each pass sleeps 20 ms so other threads can run,
        // then advances the paused main looper by 100 ms so delayed main-thread work runs too.
        val deadline = System.currentTimeMillis() + 5000
        while (texts(activity).none { it.contains(text) } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        val decor = activity.window.decorView
        // The bitmap matches the decor view's size; a full-window 411x891 dp view at xxhdpi's 3x
        // scale is 1233 by 2673 pixels.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // The path is relative to the working directory; mkdirs also succeeds when the folder
        // already exists.
        File("target/screens").apply { mkdirs() }.resolve("$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The message lists every text found, so a failure shows what the screen actually
        // displayed.
        assertTrue("$name: ${texts(activity)}", texts(activity).any { it.contains(text) })
        return activity
    }

    /**
     * The link is routed the same way the app routes it; the test fails here if no intent is built
     * for the URL.
     */
    private fun linkIntent(url: String): Intent = DeepLinkManager.buildIntent(app, DeepLinkRouter.determineFeatureTypeFromUrl(url), WebDeepLink(url))!!

    @Test
    fun healthConnectOnboardingAndPasscodeSetupOpenWithTheirImages() {
        open(linkIntent("epichttp://healthconnectonboarding"), app.getString(R.string.wp_health_connect_onboarding_title), "health-connect-onboarding")

        // Both the component API and its intent must be present, or the non-null assertions fail
        // the test.
        val passcode = ComponentAPIProvider.get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)!!.getSetPasscodeIntent(app)!!
        open(passcode, app.getString(R.string.wp_account_settings_setup_passcode), "passcode-setup")
    }
}
