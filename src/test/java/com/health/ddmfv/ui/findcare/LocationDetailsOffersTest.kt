/*
 * Most tests reach a location through details(): a Locations search, a tap on the row with the
 * location's name, and a wait until the details view model holds that location. The tests then
 * check which bound views are shown, navigate by destination id with argument bundles, and read
 * view-model values. plans() builds the AcceptedInsurance argument for the insurance screen, whose
 * list is then compared word by word.
 */
package com.health.ddmfv.ui.findcare

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.health.ddmfv.WelmeVelApplication
import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.model.acceptedinsurance.AcceptedInsurance
import com.health.ddmfv.model.provider.Insurance
import com.health.ddmfv.model.provider.InsuranceItem
import com.health.ddmfv.model.suggestion.SuggestItem
import com.health.ddmfv.ui.acceptedinsurance.AcceptedInsurancePlansFragment
import com.health.ddmfv.ui.locationDetails.LocationDetailsFragment
import com.health.ddmfv.ui.locationlist.LocationResultListFragment
import com.health.mychart.databinding.FragmentLocationResultListBinding
import com.health.providersearch.ui.specialties.SpecialtyListFragment
import com.health.providersearch.ui.specialtydetails.SpecialtyDetailsFragment
import com.health.ddmfv.ui.providerlist.ProviderResultListWebViewFragment
import com.health.standin.server.GeocoderStandIn
import com.health.ui.searchhome.SearchHomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.welmevel.mychart.R

/** A location's details show the sections and schedule buttons that location offers; its specialties open their details, and a specialty of a clinic that takes open scheduling books with that clinic's providers; its section links read their words. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class, qualifiers = "w411dp-h891dp", shadows = [GeocoderStandIn::class])
class LocationDetailsOffersTest {
    private val tab = FindCareTab()

    @After
    fun close() = tab.close()

    @Test
    fun aClinicOffersSchedulingAndSpecialtiesAndAnUrgentCareNeither() {
        tab.open()
        // This clinic is expected to show the primary button and the contact section, but neither
        // the secondary button nor amenities.
        val screen = details("Clinic", "Riverside Clinic")
        val clinic = screen.viewDataBinding
        assertTrue(clinic.primaryButton.isShown && clinic.accordionContact.isShown)
        assertFalse(clinic.secondaryButton.isShown || clinic.accordionAmenities.isShown)
        // The test navigates to another location by its suggestion id. Since screen returns the
        // last resumed details fragment, the wait also checks the name so it gets the new screen
        // with its location loaded.
        screen.findNavController().navigate(R.id.locationDetailsFragment, bundleOf("locationItem" to SuggestItem("loc-2")))
        val urgentCareScreen = tab.waitFor("the urgent care's details") { tab.screen<LocationDetailsFragment>().takeIf { it.viewModel.location.value?.locationName == "Lakeside Urgent Care" } }
        tab.idle()
        val urgentCare = urgentCareScreen.viewDataBinding
        // The urgent care is expected to show none of the three.
        assertFalse(urgentCare.primaryButton.isShown || urgentCare.secondaryButton.isShown || urgentCare.accordionContact.isShown)
    }

    @Test
    fun twoSpecialtiesOpenTheirDetailsAndSchedulingGoesOn() {
        tab.open()
        // The clinic's primary button is expected to lead to the specialty list.
        details("Clinic", "Riverside Clinic").viewDataBinding.primaryButton.performClick()
        for (name in listOf("Dermatology", "Family Medicine")) {
            // The list is looked up again on each pass, because the pop after Dermatology makes it
            // the resumed screen again.
            val list = tab.screen<SpecialtyListFragment>()
            tab.waitFor(name) { tab.tapTarget(list.binding.specialtiesList, name) }.performClick()
            val specialty = tab.screen<SpecialtyDetailsFragment>()
            assertEquals(name, specialty.viewModel.specialty.value?.name)
            // Dermatology returns to the list. Family Medicine instead schedules, which leaves the
            // loop on the provider results screen.
            if (name == "Dermatology") specialty.findNavController().popBackStack()
            else tab.waitFor("the schedule button") { tab.tapTarget(specialty.requireView(), "Schedule an appointment") }.performClick()
        }
        // The search URL carries the clinic's location id in "filter" and only the last specialty
        // picked in "unified". This shows the earlier Dermatology visit is not carried into it.
        val search = Uri.parse(tab.screen<ProviderResultListWebViewFragment>().viewModel.searchUrl.value)
        assertEquals(listOf("locations.associated_marketable_location_ids:5001", "Family Medicine"), listOf("filter", "unified").map { search.getQueryParameter(it) })
    }

    @Test
    fun theClinicsSectionLinksCarryTheirWordsAndTheClockItsPicture() {
        tab.open()
        val details = details("Clinic", "Riverside Clinic")
        // The six captions are read in binding order and compared in that order.
        val links = with(details.viewDataBinding) { listOf(captionOne, captionTwo, captionThree, captionFour, captionFive, captionSix) }
        assertEquals(
            listOf("View on map", "View all awards", "View specialties", "View additional services", "Learn more about urgent care", "View accepted insurance plans"),
            links.map { it.text.toString() },
        )
        val clock = details.viewDataBinding.iconClock
        // A drawable alone is not enough: the size check shows the clock was laid out.
        assertTrue("clock ${clock.width}x${clock.height}", clock.drawable != null && clock.width > 0 && clock.height > 0)
        tab.tapTarget(details.requireView(), "View accepted insurance plans")!!.performClick()
        // screen throws after its wait if the plans screen never resumes, so this line is itself
        // the check.
        tab.screen<AcceptedInsurancePlansFragment>()
    }

    @Test
    fun theOpenPlansScreenShowsTheInsuranceListItIsGiven() {
        val home = tab.open()
        // The screen is opened with "Plan A" as its argument, then its view model is given B and
        // C. The expected list shows that the screen draws what the view model last holds.
        home.findNavController().navigate(R.id.acceptedInsuranceFragment, bundleOf("acceptedInsurance" to plans("Plan A"), "dataCategory" to QuickMenuType.LOCATION))
        val screen = tab.screen<AcceptedInsurancePlansFragment>()
        tab.idle()
        screen.viewModel.setAcceptedInsurance(plans("Plan B", "Plan C"))
        tab.idle()
        // Each link ends in the marker that its redirect icon stands in for.
        assertEquals(listOf("Plan B [web-link]", "Plan C [web-link]"), tab.texts(screen.binding.recyclerView))
    }

    /**
     * Each plan name becomes an item whose link is built from that name. The remaining fields are
     * fixed.
     */
    private fun plans(vararg names: String) =
        AcceptedInsurance(Insurance(null, names.map { InsuranceItem("https://plans.example/$it", it) }), "Accepted insurance", null, "Riverside Clinic")

    /** Searches the Locations tab for [query] and taps the row of [name] in the list. */
    private fun details(query: String, name: String): LocationDetailsFragment {
        // This needs a resumed search home, so each test calls open() first.
        tab.searchLocations(tab.screen<SearchHomeFragment>(), query)
        val list = tab.screen<LocationResultListFragment>()
        val rows = (list.viewDataBinding as FragmentLocationResultListBinding).rvSearchResults
        // The row is found by its name, and the list's state is reported if it never appears.
        tab.waitFor(name, { list.state() }) { tab.tapTarget(rows, name) }.performClick()
        val details = tab.screen<LocationDetailsFragment>()
        // The wait ends only once the loaded location carries the tapped name.
        tab.waitFor("$name's details") { details.viewModel.location.value?.takeIf { it.locationName == name } }
        tab.idle()
        return details
    }
}
