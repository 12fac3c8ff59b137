/*
 * A single test walks one session: a "Clinic" search, a "Northside" search, then urgent and
 * emergency care from home's care options, popping back between lists. calls() drains the server's
 * recorded requests into a list that keeps growing, so a later wait can search every path
 * requested so far.
 */
package com.health.ddmfv.ui.findcare

import androidx.navigation.fragment.findNavController
import com.health.app.ui.findcare.FindCareIntermediateFragment
import com.health.ddmfv.WelmeVelApplication
import com.health.ddmfv.ui.locationlist.LocationResultListFragment
import com.health.mychart.databinding.FragmentLocationResultListBinding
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

/** Every location list of a session searches for its own query: two Locations searches in a row, then urgent and emergency care (with its wait-times banner) from home's care options; an empty list says so. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class, qualifiers = "w411dp-h891dp", shadows = [GeocoderStandIn::class])
class LocationListSearchesTest {
    private val tab = FindCareTab()

    @After
    fun close() = tab.close()

    @Test
    fun eachLocationListSearchesItsOwnQuery() {
        tab.searchLocations(tab.open(), "Clinic")
        val clinics = tab.screen<LocationResultListFragment>()
        // The test waits for results rather than the first emission, because an empty result would
        // otherwise pass straight through.
        val found = tab.waitFor("the clinics", { clinics.state() }) { clinics.locations().takeIf { it.isNotEmpty() } }
        // Every clinic found must list "Clinic" among its types, and Riverside Clinic must be
        // among them.
        assertTrue(found.map { it.locationName }.toString(), found.all { "Clinic" in it.locationTypes.orEmpty() } && found.any { it.locationName == "Riverside Clinic" })
        // The pop returns to search home, which the next searchLocations needs resumed.
        clinics.findNavController().popBackStack()

        // A place name is no location type: the second list sends its own search, which finds nothing.
        tab.searchLocations(tab.screen(), "Northside")
        val nothing = tab.screen<LocationResultListFragment>()
        // Finding a request whose path contains "Northside" proves this list sent its own search
        // instead of reusing the clinic results.
        tab.waitFor("the search for Northside", { nothing.state() }) { tab.calls().firstOrNull { it.startsWith("/api/v1/location/search") && "Northside" in it } }
        // The test waits for a count of exactly 0, so a missing count keeps waiting instead of
        // passing.
        tab.waitFor("an empty list", { nothing.state() }) { nothing.viewModel.locationCount.value?.takeIf { it == 0 } }
        assertTrue(tab.texts(nothing.requireView()).containsAll(listOf("No results found", "Need help finding care?")))

        // Selecting the home item of the bottom navigation shows home, where the care-options grid
        // lives.
        tab.main.binding.bottomNav.selectedItemId = R.id.home_navigation_graph
        tab.tapTarget(tab.screen<HomeFragment>().binding.gridView, "View all care options")!!.performClick()
        // Each option is expected to list exactly one location, compared by name.
        for ((option, location) in listOf("Urgent care" to "Lakeside Urgent Care", "Emergency care" to "Northside Hospital")) {
            tab.tapTarget(tab.screen<FindCareIntermediateFragment>().binding.resultsList, option)!!.performClick()
            val list = tab.screen<LocationResultListFragment>()
            tab.waitFor(location, { list.state() }) { list.locations().takeIf { it.isNotEmpty() } }
            assertEquals(listOf(location), list.locations().map { it.locationName })
            // The emergency list opens with its wait-times banner, in words.
            if (option == "Emergency care") {
                // The first row of the emergency list is the banner. Its words must equal the
                // string resource and nothing more.
                val banner = tab.texts((list.viewDataBinding as FragmentLocationResultListBinding).rvSearchResults.getChildAt(0))
                assertEquals(listOf(list.getString(R.string.ed_wait_times_educational_banner_description_text)), banner)
            }
            // The pop goes back to the care options screen for the next option.
            list.findNavController().popBackStack()
        }
    }
}
