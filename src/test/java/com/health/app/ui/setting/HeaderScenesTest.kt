/*
 * For each of three settings destinations, adds a new NavHostFragment to a bare AppCompatActivity,
 * inflates the more navigation graph with that destination as its start, runs the main looper and
 * checks that the page's root is a MotionLayout that has a transition_header transition. Each host
 * is removed before the next is added, so only one fills the content area at a time.
 */
package com.health.app.ui.setting

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.navigation.fragment.NavHostFragment
import com.health.ddmfv.WelmeVelApplication
import com.health.standin.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.welmevel.mychart.R

/**
 * The settings pages whose MotionLayout header transition the screen switches on or off
 * (getTransition(R.id.transition_header)) open from the More graph and lay out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class)
class HeaderScenesTest {

    @After
    fun stopGraph() = stopKoin()

    @Test
    fun analyticsLicencesAndPrivacyPagesOpenWithTheirHeaderTransition() {
        // Installed once, before the activity is built.
        AndroidKeyStoreStandIn.install()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        for (page in listOf(R.id.analyticPreferencesFragment, R.id.licenseFragment, R.id.privacyPolicyFragment)) {
            val host = NavHostFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
            // The start destination is set inside apply, before the graph is assigned, because
            // assigning a graph navigates to its start destination.
            host.navController.graph = host.navController.navInflater.inflate(R.navigation.more_navigation_graph).apply { setStartDestination(page) }
            shadowOf(Looper.getMainLooper()).idle()

            // The cast fails the test if the page's root view is not a MotionLayout.
            val motionLayout = host.childFragmentManager.primaryNavigationFragment!!.requireView() as MotionLayout
            assertNotNull(motionLayout.getTransition(R.id.transition_header))
            activity.supportFragmentManager.beginTransaction().remove(host).commitNow()
        }
    }
}
