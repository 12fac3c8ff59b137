package com.brivitra.patientengagement.onboarding

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import com.health.ddmfv.WelmeVelApplication
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import epic.mychart.android.library.prelogin.organizationSelection.OrgSelectionActivity
import epic.mychart.android.library.utilities.AppContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The pre-login onboarding opens on the welcome page, whose document rows lead to the documents'
 * own routes in the welcome NavHost. The app's Application registers the component APIs it reads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = WelmeVelApplication::class)
class PreLoginOnboardingTest {
    private var controller: ActivityController<PreLoginOnboardingActivity>? = null

    @Before
    fun setUp() {
        // Library settings are read through the saved context; an earlier class may have left its own application there.
        AppContextHolder.saveContext(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        // Frames still pending are run, so Compose's frame dispatch is free for the next test class.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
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
        val activity = Robolectric.buildActivity(PreLoginOnboardingActivity::class.java).also { controller = it }.setup().get()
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

    /** The view that takes the button's clicks: the label itself or the nearest parent with a click listener. */
    private fun View.clickTarget(): View = generateSequence(this) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: this

    private fun textViews(view: View): List<TextView> = listOfNotNull(view as? TextView) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { textViews(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun startUsing_followsWithTheNextStepAndTheLastStepFinishes() {
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val refApi = ComponentAPIProvider.get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)!!
        // The device steps were seen before, so the welcome page and organization selection remain.
        refApi.setNotificationsOnboardingViewed()
        refApi.setAppHibernationOnboardingViewed()
        refApi.setLocationOnboardingViewed()
        val activity = Robolectric.buildActivity(PreLoginOnboardingActivity::class.java).also { controller = it }.setup().get()
        val decor = activity.window.decorView

        nodes(decor).filter { it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.Off }
            .forEach { it.config[SemanticsActions.OnClick].action!!.invoke() }
        // The buttons are the core button views inside the composition.
        nodes(decor)
        textViews(decor).first { it.text.startsWith("Start using") }.clickTarget().performClick()

        val next = nodes(decor).texts() + textViews(decor).map { it.text.toString() }
        assertTrue(next.toString(), next.contains(activity.getString(R.string.wp_onboarding_org_select_title)))
        textViews(decor).first { it.text == activity.getString(R.string.wp_onboarding_org_select_positive_button_text) }.clickTarget().performClick()

        assertTrue(activity.isFinishing)
        assertTrue(refApi.hasUserViewedPreLoginOnboarding(activity))
        assertEquals(OrgSelectionActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
