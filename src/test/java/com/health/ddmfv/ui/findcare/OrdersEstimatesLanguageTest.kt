/*
 * Walks the signed-in home screen from its orders and referrals list into a referral's detail,
 * then to the estimates list and the language assistance dialog, and checks the intents their rows
 * start. The order of steps matters: sign-in, reopen and browser install all come before the home
 * screen is read. Each stage pops back to HomeFragment before the next one starts. Outgoing
 * intents are read through tab.opened().
 */
package com.health.ddmfv.ui.findcare

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.health.app.ui.languageassistance.LanguageAssistanceBottomDialogFragment
import com.health.ddmfv.WelmeVelApplication
import com.health.ddmfv.analytic.ScreenName
import com.health.ddmfv.ui.activereferrals.ActiveReferralsDetailFragment
import com.health.ddmfv.ui.activereferrals.ActiveReferralsIntermediaryFragment
import com.health.ddmfv.ui.estimates.EstimateListFragment
import com.health.portal.ui.home.HomeFragment
import com.health.portal.ui.home.HomeFragmentDirections
import com.health.standin.server.GeocoderStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.welmevel.mychart.R

/** The home tab's orders and referrals list opens a referral; the estimates and language assistance rows open what they name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class, qualifiers = "w411dp-h891dp", shadows = [GeocoderStandIn::class])
class OrdersEstimatesLanguageTest {
    private val tab = FindCareTab()

    @After
    fun close() = tab.close()

    @Test
    fun referralsOpenTheirDetailAndEstimateAndLanguageRowsOpenWhatTheyName() {
        tab.signIn()
        tab.reopen()
        tab.installBrowser()
        val home = tab.screen<HomeFragment>()
        // An empty grouped-orders list counts as not loaded yet, so the wait lasts until at least
        // one group exists; tab.calls() goes along with the label.
        tab.waitFor("the referrals", { tab.calls() }) { home.viewModel.groupedOrders.value?.takeIf { it.isNotEmpty() } }
        // In this flow a click on specialtyPrimary opens the orders and referrals screen, although
        // the binding name suggests something else.
        home.binding.specialtyPrimary.performClick()
        val referrals = tab.screen<ActiveReferralsIntermediaryFragment>()
        assertTrue(tab.texts(referrals.requireView()).containsAll(listOf("Your orders and referrals", "All", "Scheduling ticket only")))
        val list = referrals.binding.referralList
        // Takes the first attached child that has any text, which skips blank children; the range
        // covers only children currently attached to the list.
        tab.waitFor("a referral row") { (0 until list.childCount).map(list::getChildAt).firstOrNull { tab.texts(it).isNotEmpty() } }.performClick()
        // Pops with inclusive = false down to homeFragment, which leaves home on top for the next
        // navigate.
        tab.screen<ActiveReferralsDetailFragment>().findNavController().popBackStack(R.id.homeFragment, false)

        tab.screen<HomeFragment>().findNavController().navigate(HomeFragmentDirections.actionHomeToEstimates(ScreenName.HOME_ESTIMATES.value))
        val estimates = tab.screen<EstimateListFragment>()
        // tapTarget gives null until the row is there, so waitFor keeps trying; the list's texts
        // go along with the label.
        tab.waitFor("the pricing question row", { tab.texts(estimates.binding.estimatesList) }) { tab.tapTarget(estimates.binding.estimatesList, "Ask a pricing question") }.performClick()
        // The pricing row starts an intent for the inquiry page instead of navigating inside the
        // app.
        assertEquals("https://inquiry.example/PricingInquiry", tab.opened()?.dataString)
        estimates.findNavController().popBackStack()

        // A click on emptyStateLayout opens the language assistance dialog here.
        tab.screen<HomeFragment>().binding.emptyStateLayout.performClick()
        val language = tab.screen<LanguageAssistanceBottomDialogFragment>()
        tab.idle()
        assertTrue(tab.texts(language.binding.rvLanguages).isNotEmpty())
        // The helpline button starts an ACTION_DIAL intent, which fills in the dialer without
        // placing the call.
        language.binding.btnHelplineCall.performClick()
        val dial = tab.opened()
        assertEquals(Intent.ACTION_DIAL, dial?.action)
        assertEquals("tel:1-855-555-0100", dial?.dataString)
    }

}
