package com.health.ddmfv.ui.findcare

import com.health.ddmfv.WelmeVelApplication
import com.health.ddmfv.ui.locationDetails.LocationDetailsFragment
import com.health.standin.server.GeocoderStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Search home's suggestion list draws no blank rows: a name row is just its name, a query nothing matches says so, and a place name on the Locations tab lists that location. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class, qualifiers = "w411dp-h891dp", shadows = [GeocoderStandIn::class])
class SearchHomeNoMatchTest {
    private val tab = FindCareTab()

    @After
    fun close() = tab.close()

    @Test
    fun noMatchSaysSoAndALocationNameListsTheLocation() {
        val home = tab.open()
        val list = home.binding.providerList
        tab.type(home.binding.searchInput, "Jane")
        assertEquals(listOf("Jane Doe, MD"), tab.waitFor("Jane's row") { tab.texts(list).takeIf { it.isNotEmpty() } })

        tab.type(home.binding.searchInput, "zzqq")
        val words = tab.waitFor("the no-results words") { tab.texts(home.binding.noResultsContainer).takeIf { it.isNotEmpty() } }
        assertEquals(listOf("No matches found. Check the spelling or try another search."), words)
        assertEquals(emptyList<String>(), tab.texts(list))

        home.binding.tabLayout.getTabAt(1)!!.select()
        tab.type(home.binding.searchInput, "Lakeside")
        assertEquals(listOf("Lakeside Urgent Care"), tab.waitFor("Lakeside's row") { tab.texts(list).takeIf { it.isNotEmpty() } })
        assertEquals(emptyList<String>(), tab.texts(home.binding.noResultsContainer))
        tab.tapTarget(list, "Lakeside Urgent Care")!!.performClick()
        tab.waitFor("Lakeside's details") { tab.screen<LocationDetailsFragment>().takeIf { it.viewModel.location.value?.locationName == "Lakeside Urgent Care" } }
    }
}
