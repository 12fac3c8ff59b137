/*
 * Signs in through a PortalSession rule backed by a local server, resolves the language-picker
 * deep link to a ComponentActivity intent, and launches it to check the screen title. It then
 * launches the app preferences intent, finds the Compose "About" row through the semantics tree,
 * clicks it, and reads the dialog it opens. Looper idling between steps lets posted UI work run
 * before each check.
 */
package epic.mychart.android.library.preferences

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.brivitra.patientengagement.core.component.util.refApi
import com.health.ddmfv.WelmeVelApplication
import epic.mychart.android.library.LocalWebServer
import epic.mychart.android.library.PortalSession
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.general.DeepLinkRouter
import epic.mychart.android.library.general.WebDeepLink
import epic.mychart.android.library.locales.LanguagePickerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The library's settings open the language picker (the link of its account settings row) and the
 * app preferences screen, whose About row tells the app's version.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = WelmeVelApplication::class)
class LibrarySettingsScreensTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Created at construction so the rule's lambda always returns this one server.
     */
    private val server = LocalWebServer(200, "{}")

    @get:Rule
    val session = PortalSession.rule(ranApp = true) { server }

    /**
     * Depth-first search of the view tree for the first view implementing RootForTest, the Compose
     * host, so its semantics can be queried without a Compose test rule. Returns null when no
     * child holds one.
     */
    private fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    @Test
    fun languagePickerAndAppPreferencesOpenTheirScreens() {
        PortalSession.signIn()
        val pickerIntent = DeepLinkRouter.resolveIntent(WebDeepLink("epichttp://languagepicker"), context)!!
        assertEquals(LanguagePickerFragment::class.java.name, pickerIntent.getStringExtra("ComponentActivity#FragmentClass"))
        val picker = Robolectric.buildActivity(ComponentActivity::class.java, pickerIntent).setup().get()
        // Runs the queued main-looper work so the fragment has set the title before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Language", picker.title.toString())

        // refApi must be non-null here: the !! turns a missing value into a test failure.
        val preferences = Robolectric.buildActivity(ComponentActivity::class.java, refApi!!.getAppPreferencesIntent(context)).setup().get()
        // Advances the looper clock by a second so that delayed posts run too, not only work that
        // is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("App preferences", preferences.title.toString())
        // With merging on, a clickable row's child texts merge into its node. The first clickable
        // node whose texts include "About" is the row.
        val about = root(preferences.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "About" }
        }
        // Calls the row's click action directly instead of dispatching a touch.
        about.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
        // Passing the message as the assertion message shows the whole text when it does not start
        // with "Version 1.0".
        assertTrue(message, message.startsWith("Version 1.0"))
    }
}
