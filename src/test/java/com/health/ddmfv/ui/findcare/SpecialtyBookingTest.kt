package com.health.ddmfv.ui.findcare

import android.net.Uri
import com.health.ddmfv.WelmeVelApplication
import com.health.ddmfv.ui.locationDetails.LocationDetailsFragment
import com.health.ddmfv.ui.locationlist.LocationResultListFragment
import com.health.ddmfv.ui.providerlist.ProviderResultListWebViewFragment
import com.health.mychart.databinding.HomeFragmentBinding2
import com.health.providersearch.ui.specialties.SpecialtyListFragment
import com.health.providersearch.ui.specialtydetails.SpecialtyDetailsFragment
import com.health.standin.server.GeocoderStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A specialty of a clinic that takes open scheduling shows its schedule button, and a tap on it opens provider results for that specialty at that clinic. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class, qualifiers = "w411dp-h891dp", shadows = [GeocoderStandIn::class])
class SpecialtyBookingTest {
    private val tab = FindCareTab()

    @After
    fun close() = tab.close()

    @Test
    fun theClinicsSpecialtyBooksWithItsProviders() {
        tab.searchLocations(tab.open(), "Clinic")
        val list = tab.screen<LocationResultListFragment>()
        val rows = (list.viewDataBinding as HomeFragmentBinding2).rvSearchResults
        tab.waitFor("the clinic", { list.state() }) { tab.tapTarget(rows, "Riverside Clinic") }.performClick()
        val details = tab.screen<LocationDetailsFragment>()
        tab.waitFor("the clinic's details") { details.viewModel.location.value?.takeIf { it.locationName == "Riverside Clinic" } }
        tab.idle()
        details.viewDataBinding.primaryButton.performClick()
        val specialties = tab.screen<SpecialtyListFragment>()
        tab.waitFor("Dermatology") { tab.tapTarget(specialties.binding.specialtiesList, "Dermatology") }.performClick()

        val specialty = tab.screen<SpecialtyDetailsFragment>()
        tab.idle()
        tab.waitFor("the schedule button") { tab.tapTarget(specialty.requireView(), "Schedule an appointment") }.performClick()
        val search = Uri.parse(tab.screen<ProviderResultListWebViewFragment>().viewModel.searchUrl.value)
        assertEquals(listOf("locations.associated_marketable_location_ids:5001", "Dermatology"), listOf("filter", "unified").map { search.getQueryParameter(it) })
    }
}
