package com.health.ddmfv.ui.findcare

import android.view.View
import com.health.ddmfv.WelmeVelApplication
import com.health.ddmfv.enums.QuickMenuType
import com.health.standin.server.GeocoderStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Search home of the Find Care tab: its Providers and Locations tabs each search and list their answers; a query nothing matches shows the no-results state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class, qualifiers = "w411dp-h891dp", shadows = [GeocoderStandIn::class])
class SearchHomeTabsTest {
    private val tab = FindCareTab()

    @After
    fun close() = tab.close()

    @Test
    fun providerAndLocationTabsListTheirSuggestionsAndANoMatchShowsNoResults() {
        val home = tab.open()
        val tabs = home.binding.tabLayout
        assertEquals(listOf("Providers", "Locations"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        tab.type(home.binding.searchInput, "Jane")
        tab.waitFor("provider rows") { tab.texts(home.binding.providerList).takeIf { "Jane Doe, MD" in it } }

        tab.type(home.binding.searchInput, "zzzz")
        tab.waitFor("the no-results state") { home.viewModel.getNoResultsLiveData().value?.takeIf { it } }
        tab.idle()
        assertEquals(emptyList<String>(), tab.texts(home.binding.providerList))
        assertEquals(View.VISIBLE, home.binding.noResultsContainer.visibility)

        tabs.getTabAt(1)!!.select()
        assertEquals(QuickMenuType.LOCATION, home.viewModel.getQuickMenuTypeLiveData().value)
        tab.type(home.binding.searchInput, "Northside")
        val rows = tab.waitFor("location rows") { tab.texts(home.binding.providerList).takeIf { "Northside Hospital" in it } }
        assertTrue(rows.none { it.startsWith("Jane") })
    }
}
