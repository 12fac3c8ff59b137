package com.brivitra.patientengagement.onboarding

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The pre-login onboarding opens on the welcome page, whose document rows lead to the documents'
 * own routes in the welcome NavHost.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class PreLoginOnboardingTest {

    private fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    private fun nodes(view: View): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idle()
        return root(view)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
    }

    private fun List<SemanticsNode>.texts() =
        mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }.flatten().map { it.text }

    @Test
    fun welcomePage_opensTheLicenseAgreementRoute() {
        val activity = Robolectric.buildActivity(PreLoginOnboardingActivity::class.java).setup().get()
        val decor = activity.window.decorView

        val welcome = nodes(decor)
        assertTrue(welcome.texts().toString(), welcome.texts().any { it.startsWith("I accept the License Agreement") })
        assertFalse(welcome.texts().contains("Accept"))

        val eulaLink = welcome.first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it.startsWith("View the License Agreement") }
        }
        eulaLink.config[SemanticsActions.OnClick].action!!.invoke()

        assertTrue(nodes(decor).texts().contains("Accept"))
    }
}
