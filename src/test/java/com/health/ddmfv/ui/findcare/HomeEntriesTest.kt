/*
 * Each test signs in, relaunches the main screen on its home tab, and waits for home's
 * appointments before it taps entries found by their words. Taps that start another activity are
 * read back through opened(). Each read takes the next started intent off Robolectric's queue, so
 * every assertion sees only the launch just before it.
 */
package com.health.ddmfv.ui.findcare

import androidx.navigation.fragment.findNavController
import com.health.app.ui.languageassistance.LanguageAssistanceBottomDialogFragment
import com.health.ddmfv.WelmeVelApplication
import com.health.ddmfv.ui.activereferrals.ActiveReferralsIntermediaryFragment
import com.health.ddmfv.ui.activereferrals.ActiveReferralsIntermediaryFragmentDirections
import com.health.ddmfv.ui.activereferrals.OrdersSortCriteriaFragment
import com.health.portal.ui.home.HomeFragment
import com.health.standin.server.GeocoderStandIn
import com.welmevel.mhealthfairview.navigation.mockscreens.SampleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home's entries, tapped on their words: Past visits and the appointment card open what they name; the help entry opens its sheet; referrals' Sort shows its choices. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class, qualifiers = "w411dp-h891dp", shadows = [GeocoderStandIn::class])
class HomeEntriesTest {
    private val tab = FindCareTab()

    @After
    fun close() = tab.close()

    /**
     * signIn leaves the login flow behind, and reopen builds a fresh MainActivity for the
     * signed-in user. Waiting for a non-empty appointment list makes sure the appointment card
     * exists. The idle lets the lists lay out before anything is tapped.
     */
    private fun home(): HomeFragment {
        tab.signIn()
        tab.reopen()
        val home = tab.screen<HomeFragment>()
        // If the wait times out, the message lists the server paths called so far.
        tab.waitFor("the visits", { tab.calls() }) { home.viewModel.appointments.value?.takeIf { it.isNotEmpty() } }
        tab.idle()
        return home
    }

    @Test
    fun pastVisitsAndTheAppointmentCardOpenWhatTheyName() {
        val home = home()
        // The card is found by words that start with "Follow-up". Both taps here are expected to
        // start SampleActivity.
        tab.waitFor("the appointment card") { tab.tapTarget(home.binding.filterListView, "Follow-up") }.performClick()
        assertEquals(SampleActivity::class.java.name, tab.opened()?.component?.className)
        tab.waitFor("Past visits") { tab.tapTarget(home.binding.carouselView, "Past visits") }.performClick()
        assertEquals(SampleActivity::class.java.name, tab.opened()?.component?.className)
    }

    @Test
    fun theHelpEntryOpensASheetThatNamesEachCallAndCloses() {
        val home = home()
        // A width above zero shows the inbox icon was actually laid out, not just bound.
        assertEquals("Inbox", home.binding.closeImage.contentDescription)
        assertTrue(home.binding.closeImage.width > 0)
        // The !! fails the test at once if the help entry is not shown.
        tab.tapTarget(home.requireView(), "Help and language assistance")!!.performClick()
        val sheet = tab.screen<LanguageAssistanceBottomDialogFragment>()
        tab.idle()
        val words = tab.texts(sheet.requireView())
        // The whole word list is the failure message, so a mismatch shows what the sheet held.
        assertTrue(words.toString(), words.any { it.startsWith("Help line") } && words.any { it.startsWith("Language assistance") })
        assertTrue(sheet.binding.ivClose.width > 0)
        sheet.binding.ivClose.performClick()
        tab.idle()
        // The dismissal runs on the main looper, so the idle above must come before isAdded is
        // checked.
        assertFalse(sheet.isAdded)
    }

    @Test
    fun sortShowsItsChoices() {
        val home = home()
        // Referrals must be loaded before specialtyPrimary is tapped, which leads to the
        // intermediary screen.
        tab.waitFor("the referrals") { home.viewModel.groupedOrders.value?.takeIf { it.isNotEmpty() } }
        home.binding.specialtyPrimary.performClick()
        // The sort screen is reached through its generated navigation action instead of a tap.
        tab.screen<ActiveReferralsIntermediaryFragment>().findNavController().navigate(ActiveReferralsIntermediaryFragmentDirections.actionToSortCriteria())
        val sort = tab.screen<OrdersSortCriteriaFragment>()
        tab.idle()
        // The exact list and order are checked. Hidden views are left out by texts.
        assertEquals(listOf("Sort", "Provider", "Scheduling tickets only"), tab.texts(sort.requireView()))
    }
}
