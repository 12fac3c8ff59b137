package com.brivitra.patientengagement.onboarding

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.health.ddmfv.WelmeVelApplication
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The pre-login onboarding opens on the welcome page, whose document rows lead to the documents'
 * own routes in the welcome NavHost. The app's Application registers the component APIs it reads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = WelmeVelApplication::class)
class PreLoginOnboardingTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    private fun nodes(view: View): List<SemanticsNode> {
        // Lets the frames run, so a navigation's transition ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return root(view)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
    }

    private fun List<SemanticsNode>.texts() =
        mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }.flatten().map { it.text }

    @Test
    fun welcomePage_opensTheLicenseAgreementRoute() {
        // With animations off the welcome background stands still, so the main looper can go idle.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val activity = Robolectric.buildActivity(PreLoginOnboardingActivity::class.java).setup().get()
        val decor = activity.window.decorView

        val welcome = nodes(decor)
        assertTrue(welcome.texts().toString(), welcome.texts().any { it.startsWith("I accept the License Agreement") })

        val eulaLink = welcome.first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it.startsWith("View the License Agreement") }
        }
        eulaLink.config[SemanticsActions.OnClick].action!!.invoke()

        // The route exists (an unknown one throws), and the welcome page's rows have left the screen.
        assertFalse(nodes(decor).texts().any { it.startsWith("I accept the License Agreement") })
    }
}
