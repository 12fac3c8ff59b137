package com.health.ddmfv.ui.findcare

import com.health.ddmfv.WelmeVelApplication
import com.health.ddmfv.ui.filterselection.FilterBottomDialogFragment
import com.health.ddmfv.ui.locationlist.LocationResultListFragment
import com.health.mychart.databinding.HomeFragmentBinding2
import com.health.standin.server.GeocoderStandIn
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The filter sheet, tapped as a user does: a category and its group open, two location types are picked, and the results take them in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class, qualifiers = "w411dp-h891dp", shadows = [GeocoderStandIn::class])
class FilterSheetTest {
    private val tab = FindCareTab()

    @After
    fun close() = tab.close()

    @Test
    fun twoFiltersPickedOnTheSheetChangeTheResults() {
        tab.searchLocations(tab.open(), "Clinic")
        val list = tab.screen<LocationResultListFragment>()
        val binding = list.viewDataBinding as HomeFragmentBinding2
        tab.waitFor("the clinic", { list.state() }) { tab.texts(binding.rvSearchResults).takeIf { "Riverside Clinic" in it } }

        binding.bookButton.performClick()
        val sheet = tab.screen<FilterBottomDialogFragment>()
        for (words in listOf("Type", "Location type", "Urgent Care", "Hospital")) {
            tab.waitFor(words) { tab.tapTarget(sheet.requireView(), words) }.performClick()
            tab.idle()
        }
        sheet.binding.btnViewResult.performClick()
        tab.waitFor("the filtered list", { list.state() }) { list.locations().map { it.locationName }.takeIf { "Lakeside Urgent Care" in it && "Northside Hospital" in it } }
    }
}
