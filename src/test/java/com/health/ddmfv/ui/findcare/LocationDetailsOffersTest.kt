package com.health.ddmfv.ui.findcare

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.health.ddmfv.WelmeVelApplication
import com.health.ddmfv.model.suggestion.SuggestItem
import com.health.ddmfv.ui.locationDetails.LocationDetailsFragment
import com.health.ddmfv.ui.locationlist.LocationResultListFragment
import com.health.mychart.databinding.HomeFragmentBinding2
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

/** A location's details show the sections and schedule buttons that location offers; its specialties open their details, and scheduling goes on from there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class, qualifiers = "w411dp-h891dp", shadows = [GeocoderStandIn::class])
class LocationDetailsOffersTest {
    private val tab = FindCareTab()

    @After
    fun close() = tab.close()

    @Test
    fun aClinicOffersSchedulingAndSpecialtiesAndAnUrgentCareNeither() {
        tab.open()
        val screen = details("Clinic", "Riverside Clinic")
        val clinic = screen.viewDataBinding
        assertTrue(clinic.primaryButton.isShown && clinic.accordionContact.isShown)
        assertFalse(clinic.secondaryButton.isShown || clinic.accordionAmenities.isShown)
        screen.findNavController().navigate(R.id.locationDetailsFragment, bundleOf("locationItem" to SuggestItem("loc-2")))
        val urgentCareScreen = tab.waitFor("the urgent care's details") { tab.screen<LocationDetailsFragment>().takeIf { it.viewModel.location.value?.locationName == "Lakeside Urgent Care" } }
        tab.idle()
        val urgentCare = urgentCareScreen.viewDataBinding
        assertFalse(urgentCare.primaryButton.isShown || urgentCare.secondaryButton.isShown || urgentCare.accordionContact.isShown)
    }

    @Test
    fun twoSpecialtiesOpenTheirDetailsAndSchedulingGoesOn() {
        tab.open()
        details("Clinic", "Riverside Clinic").viewDataBinding.primaryButton.performClick()
        for (name in listOf("Dermatology", "Family Medicine")) {
            val list = tab.screen<SpecialtyListFragment>()
            tab.waitFor(name) { tab.tapTarget(list.binding.specialtiesList, name) }.performClick()
            val specialty = tab.screen<SpecialtyDetailsFragment>()
            assertEquals(name, specialty.viewModel.specialty.value?.name)
            if (name == "Dermatology") specialty.findNavController().popBackStack() else specialty.binding.btnBookSchedule.performClick()
        }
        val scheduling = tab.screen<ProviderResultListWebViewFragment>()
        assertTrue(scheduling.viewModel.searchUrl.value.orEmpty(), "unified=Family" in scheduling.viewModel.searchUrl.value.orEmpty())
    }

    /** Searches the Locations tab for [query] and taps the row of [name] in the list. */
    private fun details(query: String, name: String): LocationDetailsFragment {
        tab.searchLocations(tab.screen<SearchHomeFragment>(), query)
        val list = tab.screen<LocationResultListFragment>()
        val rows = (list.viewDataBinding as HomeFragmentBinding2).rvSearchResults
        tab.waitFor(name, { list.state() }) { tab.tapTarget(rows, name) }.performClick()
        val details = tab.screen<LocationDetailsFragment>()
        tab.waitFor("$name's details") { details.viewModel.location.value?.takeIf { it.locationName == name } }
        tab.idle()
        return details
    }
}
