/*
 * Checks that PETutorialController keeps only one tutorial popup open at a time. A fragment is
 * hosted in a real activity, and two tutorials are registered against it in turn. After each
 * registration the main looper is idled so the controller's queued work runs, and the activity's
 * fragment manager is then searched using the tutorial id as the tag. The controller holds global
 * state, so it is initialised with a stub host before the first registration and reset with null
 * after each test.
 */
package com.brivitra.patientengagement.core.ui.tutorials

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.utilities.GsonUtil
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Tutorials a screen registers open as popups, one at a time. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PETutorialControllerTest {

    /**
     * Never reports a tutorial as completed and asks for tutorials to be shown automatically;
     * these are the conditions under which the test expects registration to open a popup.
     */
    private val host = object : IPETutorialHost {
        override fun didCompleteTutorial(tutorialId: String?) {}
        override fun isTutorialCompleted(tutorialId: String?) = false
        override fun tutorialIsAvailable(isAvailable: Boolean) {}
        override fun getShowTutorialsAutomatically() = true
        override fun getGlobalReplacementMap(): HashMap<String, CharSequence>? = null
    }

    /**
     * A minimal fragment whose view is an empty FrameLayout, giving registerTutorial a screen that
     * is attached to an activity.
     */
    class Screen : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)
    }

    /**
     * Resets the shared controller so the stub host and any open popup do not carry into other
     * tests.
     */
    @After
    fun release() = PETutorialController.init(null)

    /**
     * Parses a one-step model through the app's GsonUtil; the id appears in both tutorialId and
     * the step text.
     */
    private fun tutorial(id: String): PETutorialUIModel = GsonUtil.getGson().fromJson(
        """{"tutorialId":"$id","tutorialSteps":[{"text":"Welcome to $id"}]}""", PETutorialUIModel::class.java
    )

    @Test
    fun aTutorialRegisteredWhileAnotherIsOpenReplacesItsPopup() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = Screen()
        // commitNow adds the fragment synchronously, so it is attached before any tutorial is
        // registered against it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        PETutorialController.init(host)

        PETutorialController.registerTutorial(tutorial("messages"), screen)
        // Runs the queued main-thread work, after which the popup fragment is expected under the
        // tag "messages".
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("messages"))

        PETutorialController.registerTutorial(tutorial("results"), screen)
        shadowOf(Looper.getMainLooper()).idle()

        // Registering "results" has removed the "messages" popup and added its own.
        assertNull(activity.supportFragmentManager.findFragmentByTag("messages"))
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("results"))
    }
}
