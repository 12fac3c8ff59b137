package com.health.ddmfv.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.health.app.ui.analyticpreferences.AnalyticPreferencesFragment
import com.health.app.ui.findcare.FindCareIntermediateFragment
import com.health.app.ui.login.LoginFragment
import com.health.app.ui.login.allFragments
import com.health.app.ui.login.loginTab
import com.health.app.ui.login.submit
import com.health.app.ui.setting.SettingFragment
import com.health.app.util.AppState
import com.health.ddmfv.WelmeVelApplication
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.data.source.sharedpreference.Preferences
import com.health.ddmfv.openScreenAfterSplash
import com.health.ddmfv.ui.carevisitoverlay.CareVisitOverlayBottomDialogFragment
import com.health.ddmfv.ui.estimates.EstimateListFragment
import com.health.ddmfv.ui.license.LicenseFragment
import com.health.ddmfv.ui.more.MoreFragment
import com.health.ddmfv.ui.proxyspicker.ProxyPickerBottomDialogFragment
import com.health.ddmfv.ui.splash.SplashActivity
import com.health.mychart.databinding.AnalyticPreferencesBinding
import com.health.mychart.databinding.EstimateBinding
import com.health.mychart.databinding.FragmentHomeBinding
import com.health.mychart.databinding.FragmentLicenseBinding
import com.health.mychart.databinding.ProxysPickerBinding
import com.health.mychart.databinding.RowProfileBinding
import com.health.portal.ui.home.HomeFragment
import com.health.portal.ui.home.HomeFragmentDirections
import com.health.standin.AndroidKeyStoreStandIn
import com.welmevel.mhealthfairview.auth.UserSessionManager
import com.welmevel.mhealthfairview.navigation.mockscreens.SampleActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.welmevel.mychart.R

/** The app shell's jobs, from the launcher through MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class)
class AppShellJobsTest {

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        AppState.isSignedIn = false
        UserSessionManager.clearSession()
        AppState.callbackUri = null
        Preferences.putBoolean("app_first_launch", true)
    }

    @After
    fun tearDown() {
        Preferences.putBoolean("app_first_launch", false)
        AnalyticsTracker.setAnalyticsEnabled(false)
        stopKoin()
    }

    private fun signedIn(user: String): MainActivity = signIn(openScreenAfterSplash() as MainActivity, user)

    private fun signIn(main: MainActivity, user: String): MainActivity {
        main.loginTab().submit(user)
        waitFor { main.supportFragmentManager.allFragments().any { it is HomeFragment && it.isResumed } }
        // The home screen is laid out on the next frame.
        idle()
        return main
    }

    /** Job 1: a sign-in on the login tab shows the signed-in tabs and that user's home, in the same activity. */
    @Test
    fun signInOnTheLoginTabShowsTheUsersHome() {
        val main = signedIn("DemoUser2")
        val home = main.home()
        assertTrue(home.isResumed && home.requireView().width > 0 && home.requireView().height > 0)
        assertEquals("Lee", home.binding.userContext?.firstName)
        assertEquals(R.id.home_navigation_graph, main.binding.bottomNav.selectedItemId)
    }

    /** Job 2: More lists its features, a tapped one opens, and log out asks, then signs out to the login tab. */
    @Test
    fun moreListsItsFeaturesOpensOneAndLogsOut() {
        val main = signedIn("DemoUser1")
        main.binding.bottomNav.selectedItemId = R.id.more_navigation_graph
        idle()
        val more = main.fragment<MoreFragment>()
        val list = more.binding.recyclerView
        assertTrue(list.childCount > 0 && list.height > 0)
        idle()
        tap(list.viewWithText("Estimates"))
        // The signed-in user's estimate row opens the app's Estimates feature.
        val estimate = main.fragment<EstimateListFragment>().binding.estimatesList.getChildAt(0)
        tap(DataBindingUtil.getBinding<EstimateBinding>(estimate)!!.wlInternalRedirectTitle)
        assertEquals(SampleActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        main.onBackPressedDispatcher.onBackPressed()
        idle()
        main.fragment<MoreFragment>().binding.tvLogout.performClick()
        idle()
        tap(ShadowDialog.getLatestDialog().window!!.decorView.viewWithText(main.getString(R.string.action_logout)))
        assertTrue(main.isFinishing)
        val restarted = Robolectric.buildActivity(MainActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(restarted.fragment<LoginFragment>().isResumed)
    }

    /** Job 3: Settings lists its items; the analytics opt-in toggles and is kept; licences open with their list. */
    @Test
    fun settingsListsItsItemsAndKeepsTheAnalyticsChoice() {
        val main = signedIn("DemoUser1")
        main.binding.bottomNav.selectedItemId = R.id.more_navigation_graph
        idle()
        val gear = main.fragment<MoreFragment>().binding.imgSettings
        // The gear shows a picture a finger can find.
        assertTrue(gear.isShown && gear.width > 0 && gear.height > 0)
        gear.performClick()
        idle()
        tap(main.fragment<SettingFragment>().binding.rvMenu.viewWithText("Analytics sharing"))
        val analytics = DataBindingUtil.getBinding<AnalyticPreferencesBinding>(main.fragment<AnalyticPreferencesFragment>().requireView())!!
        assertFalse(analytics.switchAnalytics.isChecked)
        tap(analytics.switchAnalytics)
        assertTrue(AnalyticsTracker.isAnalyticsEnabled())

        main.onBackPressedDispatcher.onBackPressed()
        idle()
        tap(main.fragment<SettingFragment>().binding.rvMenu.viewWithText("Licenses"))
        val licenses = DataBindingUtil.getBinding<FragmentLicenseBinding>(main.fragment<LicenseFragment>().requireView())!!
        assertTrue(licenses.recyclerView.childCount > 0)
    }

    /** Job 4: the home badges show the counts the notification service computes for the signed-in user. */
    @Test
    fun homeBadgesShowTheUsersNotificationCounts() {
        val home = signedIn("DemoUser2").home()
        // notification102.json: 3 messages, 5 notifications, 1 result, 1 bill, 2 visits.
        assertEquals("12", (home.binding as FragmentHomeBinding).badgeCountText.text.toString())
        assertEquals(5, home.viewModel.summaryBadgeStatus.value?.count)
        assertEquals(3, home.viewModel.indicatorCount.value)
        // A user without a nickname still gets the home screen, with no initial.
        val binding = home.binding as FragmentHomeBinding
        binding.setUserContext(binding.userContext!!.copy(nickName = ""))
        binding.executePendingBindings()
        assertEquals("", binding.captionText.text.toString())
    }

    /** Job 5: the profile picker lists the user's proxies (after its retry) and choosing one switches home to that person. */
    @Test
    fun proxyPickerListsProxiesAndSwitchesHome() {
        val main = signedIn("DemoUser1")
        tap(main.home().binding.bannerLayout)
        val picker = DataBindingUtil.getBinding<ProxysPickerBinding>(main.fragment<ProxyPickerBottomDialogFragment>().requireView())!!
        // The mock answers user 101's first proxy request with an error: the error view offers a retry.
        tap(picker.headerBinding.button)
        val rows = (0 until picker.secondListRecycler.childCount).map { DataBindingUtil.getBinding<RowProfileBinding>(picker.secondListRecycler.getChildAt(it))!! }
        assertEquals(listOf("Dana", "Casey", "Lee"), rows.map { it.user?.firstName })
        tap(rows.last().clMainContainer)
        val restarted = Robolectric.buildActivity(MainActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitFor { restarted.supportFragmentManager.allFragments().any { it is HomeFragment && it.isResumed } }
        assertEquals("Lee", restarted.home().binding.userContext?.firstName)
    }

    /** Job 6: an mhfvhttp link opens the launcher, and once signed in, the feature it names (the inbox). */
    @Test
    fun deepLinkOpensTheAppAndAfterSignInItsFeature() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("mhfvhttp://inbox"))
        val app = RuntimeEnvironment.getApplication()
        assertEquals(SplashActivity::class.java.name, app.packageManager.resolveActivity(Intent(link).setPackage(app.packageName), 0)?.activityInfo?.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val main = signIn(Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get(), "demouser1")
        idle()
        assertEquals(SampleActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    /** Job 8: the find-care screen from home shows its learn-more text, which opens the care visit overlay. */
    @Test
    fun findCareLearnMoreOpensTheOverlay() {
        val main = signedIn("DemoUser1")
        NavHostFragment.findNavController(main.home()).navigate(HomeFragmentDirections.actionHomeToFindCare())
        idle()
        val learnMore = main.fragment<FindCareIntermediateFragment>().binding.tvLearnMore
        assertEquals(main.getString(R.string.learn_more), learnMore.text.toString())
        tap(learnMore)
        assertTrue(main.fragment<CareVisitOverlayBottomDialogFragment>().isResumed)
    }

    private fun MainActivity.home() = supportFragmentManager.allFragments().filterIsInstance<HomeFragment>().single()

    private inline fun <reified T : Fragment> MainActivity.fragment(): T = supportFragmentManager.allFragments().filterIsInstance<T>().single()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** The view with exactly this text, under this one. */
    private fun View.viewWithText(text: String): View =
        if (this is TextView && this.text.toString() == text) this
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { runCatching { group.getChildAt(it).viewWithText(text) }.getOrNull() } }
            ?: throw AssertionError("no view shows \"$text\"")

    /** A tap lands on the nearest clickable view that holds [view]. */
    private fun tap(view: View) {
        var target: View = view
        while (!target.isClickable) target = target.parent as View
        target.performClick()
        idle()
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
