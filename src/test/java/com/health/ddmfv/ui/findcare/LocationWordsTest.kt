package com.health.ddmfv.ui.findcare

import com.health.app.ui.findcare.FindCareIntermediateFragment
import com.health.ddmfv.WelmeVelApplication
import com.health.ddmfv.ui.acceptedinsurance.AcceptedInsurancePlansFragment
import com.health.ddmfv.ui.locationDetails.LocationDetailsFragment
import com.health.ddmfv.ui.locationlist.LocationResultListFragment
import com.health.mychart.databinding.HomeFragmentBinding2
import com.health.portal.ui.home.HomeFragment
import com.health.standin.server.GeocoderStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.welmevel.mychart.R

/** Location details' section links carry their words and its clock a picture; the emergency care list opens with its wait-times banner in words. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class, qualifiers = "w411dp-h891dp", shadows = [GeocoderStandIn::class])
class LocationWordsTest {
    private val tab = FindCareTab()

    @After
    fun close() = tab.close()

    @Test
    fun locationDetailsLinksCarryTheirWordsAndTheClockItsPicture() {
        tab.searchLocations(tab.open(), "Clinic")
        val list = tab.screen<LocationResultListFragment>()
        val rows = (list.viewDataBinding as HomeFragmentBinding2).rvSearchResults
        tab.waitFor("Riverside Clinic", { list.state() }) { tab.tapTarget(rows, "Riverside Clinic") }.performClick()
        val details = tab.screen<LocationDetailsFragment>()
        tab.waitFor("the clinic's details") { details.viewModel.location.value?.takeIf { it.locationName == "Riverside Clinic" } }
        tab.idle()
        val links = with(details.viewDataBinding) { listOf(captionOne, captionTwo, captionThree, captionFour, captionFive, captionSix) }
        assertEquals(
            listOf("View on map", "View all awards", "View specialties", "View additional services", "Learn more about urgent care", "View accepted insurance plans"),
            links.map { it.text.toString() },
        )
        val clock = details.viewDataBinding.iconClock
        assertTrue("clock ${clock.width}x${clock.height}", clock.drawable != null && clock.width > 0 && clock.height > 0)

        tab.tapTarget(details.requireView(), "View accepted insurance plans")!!.performClick()
        tab.screen<AcceptedInsurancePlansFragment>()
    }

    @Test
    fun theEmergencyCareListOpensWithItsWaitTimesBannerInWords() {
        tab.signIn()
        tab.main.binding.bottomNav.selectedItemId = R.id.home_navigation_graph
        tab.tapTarget(tab.screen<HomeFragment>().binding.gridView, "View all care options")!!.performClick()
        tab.tapTarget(tab.screen<FindCareIntermediateFragment>().binding.resultsList, "Emergency care")!!.performClick()
        val list = tab.screen<LocationResultListFragment>()
        val rows = (list.viewDataBinding as HomeFragmentBinding2).rvSearchResults
        tab.waitFor("Northside Hospital's row", { list.state() }) { tab.texts(rows).takeIf { "Northside Hospital" in it } }
        val banner = tab.texts(rows.getChildAt(0))
        assertEquals(listOf(list.getString(R.string.ed_wait_times_educational_banner_description_text)), banner)
    }
}
