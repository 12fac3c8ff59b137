package com.health.ddmfv.ui.findcare

import com.health.ddmfv.WelmeVelApplication
import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.ui.locationDetails.LocationDetailsFragment
import com.health.standin.server.GeocoderStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Search home of the Find Care tab: its Providers and Locations tabs each search and list their answers with no
 * blank rows (a name row is just its name); a query nothing matches says so; a place name on the Locations tab
 * lists that location, and a tap opens it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class, qualifiers = "w411dp-h891dp", shadows = [GeocoderStandIn::class])
class SearchHomeTabsTest {
    private val tab = FindCareTab()

    @After
    fun close() = tab.close()

    @Test
    fun providerAndLocationTabsListTheirSuggestionsAndANoMatchSaysSo() {
        val home = tab.open()
        val tabs = home.binding.tabLayout
        val list = home.binding.providerList
        assertEquals(listOf("Providers", "Locations"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        tab.type(home.binding.searchInput, "Jane")
        assertEquals(listOf("Jane Doe, MD"), tab.waitFor("Jane's row") { tab.texts(list).takeIf { it.isNotEmpty() } })

        tab.type(home.binding.searchInput, "zzqq")
        val words = tab.waitFor("the no-results words") { tab.texts(home.binding.noResultsContainer).takeIf { it.isNotEmpty() } }
        assertEquals(listOf("No matches found. Check the spelling or try another search."), words)
        assertEquals(emptyList<String>(), tab.texts(list))

        tabs.getTabAt(1)!!.select()
        assertEquals(QuickMenuType.LOCATION, home.viewModel.getQuickMenuTypeLiveData().value)
        tab.type(home.binding.searchInput, "Lakeside")
        assertEquals(listOf("Lakeside Urgent Care"), tab.waitFor("Lakeside's row") { tab.texts(list).takeIf { it.isNotEmpty() } })
        assertEquals(emptyList<String>(), tab.texts(home.binding.noResultsContainer))
        tab.tapTarget(list, "Lakeside Urgent Care")!!.performClick()
        tab.waitFor("Lakeside's details") { tab.screen<LocationDetailsFragment>().takeIf { it.viewModel.location.value?.locationName == "Lakeside Urgent Care" } }
    }

    /** A provider lookup that answers after the user switched to Locations keeps its answer for the Providers tab. */
    @Test
    fun aProviderLookupThatAnswersAfterASwitchToLocationsKeepsItsAnswerForProviders() {
        val home = tab.open()
        val tabs = home.binding.tabLayout
        home.binding.searchInput.setText("Jane")
        home.viewModel.fetchSuggestions("Jane")
        tabs.getTabAt(1)!!.select()
        tab.waitFor("the provider lookup's answer") { home.viewModel.getShowNoResultsLiveData().value?.takeIf { it } }
        tabs.getTabAt(0)!!.select()
        val names = home.viewModel.getActiveSuggestions().orEmpty().map { it.name }
        assertTrue(names.toString(), "Jane Doe, MD" in names)
    }
}
