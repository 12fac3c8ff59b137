/*
 * Signs in and goes from home to Find Care, then through the care visit overlay's Video Visit card
 * to the virtual visit promotion. It checks the promotion's step and question texts, its video
 * player and its scheduling button. Every tap goes through tap, which climbs to the nearest
 * clickable ancestor and then idles, so each read happens after the tap has settled. The
 * scheduling button's result is read from the started intent's activity class and its featureName
 * extra.
 */
package com.health.ddmfv.ui.findcare

import android.view.View
import androidx.navigation.fragment.findNavController
import com.health.app.ui.findcare.FindCareIntermediateFragment
import com.health.ddmfv.WelmeVelApplication
import com.health.ddmfv.ui.carevisitoverlay.CareTypeDetailsViewHolder
import com.health.ddmfv.ui.carevisitoverlay.CareVisitOverlayBottomDialogFragment
import com.health.ddmfv.ui.virtualvisits.VirtualVisitPromotionFragment
import com.health.portal.ui.home.HomeFragment
import com.health.portal.ui.home.HomeFragmentDirections
import com.health.standin.server.GeocoderStandIn
import com.welmevel.mhealthfairview.enums.NavigationFeature
import com.welmevel.mhealthfairview.navigation.mockscreens.SampleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Virtual visit promotion: the care visit overlay's video visit opens it; it lists its steps and questions, plays its video and schedules a virtual visit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class, qualifiers = "w411dp-h891dp", shadows = [GeocoderStandIn::class])
class VirtualVisitPromotionTest {
    private val tab = FindCareTab()

    @After
    fun close() = tab.close()

    @Test
    fun theVideoVisitShowsItsStepsAndQuestionsPlaysItsVideoAndSchedules() {
        tab.signIn()
        // Find Care is reached through the home screen's generated direction, not through a tap.
        tab.screen<HomeFragment>().findNavController().navigate(HomeFragmentDirections.actionHomeToFindCare())
        tap(tab.screen<FindCareIntermediateFragment>().binding.tvLearnMore)
        val overlay = tab.screen<CareVisitOverlayBottomDialogFragment>()
        // Each attached child is cast to CareTypeDetailsViewHolder, and the one titled Video Visit
        // is picked; the cast throws if a child has any other holder type.
        val videoVisit = tab.waitFor("the video visit card") {
            (0 until overlay.binding.recyclerView.childCount)
                .map { overlay.binding.recyclerView.getChildViewHolder(overlay.binding.recyclerView.getChildAt(it)) as CareTypeDetailsViewHolder }
                .firstOrNull { it.cardCareTypeDetailsBinding.titleText.text.toString() == "Video Visit" }
        }
        tap(videoVisit.cardCareTypeDetailsBinding.learnMoreText)

        val promotion = tab.screen<VirtualVisitPromotionFragment>()
        val binding = promotion.viewDataBinding
        // The wait ends when listView has exactly two children; tab.calls() goes along with the
        // label.
        tab.waitFor("the visit's steps and questions", { tab.calls() }) { binding.listView.childCount.takeIf { it == 2 } }
        val shown = tab.texts(promotion.requireView())
        // Each expected text only has to appear inside some shown string, so longer lines that
        // contain it still pass.
        for (text in listOf("How a virtual visit works", "Pick a time.", "Join the video call.", "Get your care plan.", "What do I need?", "Is it covered?")) {
            assertTrue("$text in $shown", shown.any { text in it })
        }

        // The video's play button plays the visit's video.
        val player = tab.waitFor("the video player") { binding.videoView.player }
        // The !! operators fail the test if the player has no media item or no local configuration
        // loaded.
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/virtual-visit.mp4"))
        // The button must be shown with a width above zero, so the tap reaches a laid-out view.
        assertTrue("the play button shows", binding.ivCustomPlayButton.isShown && binding.ivCustomPlayButton.width > 0)
        tap(binding.ivCustomPlayButton)
        // The check is that playWhenReady turned true after the click; playback itself is not
        // checked.
        assertTrue(player.playWhenReady)

        assertEquals("Schedule a virtual visit", binding.btnBookAppointment.text.toString())
        tap(binding.btnBookAppointment)
        val scheduling = tab.opened()
        assertEquals(SampleActivity::class.java.name, scheduling?.component?.className)
        assertEquals(NavigationFeature.SCHEDULE_VIDEO_VISIT, scheduling?.getSerializableExtra("featureName"))
    }

    /** A tap lands on the nearest clickable view that holds [view]. */
    private fun tap(view: View) {
        // Climbs parents until it reaches a clickable view; if none is clickable, the cast fails
        // once a parent is not a View.
        var target = view
        while (!target.isClickable) target = target.parent as View
        target.performClick()
        // idle is given 500 after each click, so the screen settles before the next read.
        tab.idle(500)
    }
}
