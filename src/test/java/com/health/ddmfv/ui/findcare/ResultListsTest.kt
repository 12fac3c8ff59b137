/*
 * Checks the native location and provider result lists. Each list hosts a SupportMapFragment under
 * map_view and loads results from its query, and the filter sheet narrows the locations. The flow
 * runs in order: a location search, the filter sheet over that list, a pop back to search home,
 * then a navigation by id to the provider list with a provider_query argument. viewDataBinding is
 * cast to each fragment's own binding type to reach its views.
 */
package com.health.ddmfv.ui.findcare

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.SupportMapFragment
import com.health.ddmfv.WelmeVelApplication
import com.health.mychart.databinding.FragmentLocationResultListBinding
import com.health.mychart.databinding.MainScreenBinding
import com.health.ddmfv.enums.FilterCategoryType
import com.health.ddmfv.model.filter.FilterItemSelection
import com.health.ddmfv.ui.filterselection.FilterBottomDialogFragment
import com.health.ddmfv.ui.locationlist.LocationResultListFragment
import com.health.ddmfv.ui.providerlist.ProviderResultListFragment
import com.health.standin.server.GeocoderStandIn
import com.health.ui.searchhome.SearchHomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.welmevel.mychart.R

/** The native result lists: each loads from its search, with its map; the filter sheet narrows the location list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class, qualifiers = "w411dp-h891dp", shadows = [GeocoderStandIn::class])
class ResultListsTest {
    private val tab = FindCareTab()

    @After
    fun close() = tab.close()

    @Test
    fun locationAndProviderListsLoadTheirSearchWithAMapAndAFilterNarrowsTheLocations() {
        val home = tab.open()
        tab.searchLocations(home, "Clinic")
        val locations = tab.screen<LocationResultListFragment>()
        // This is checked right after the screen appears, before any results arrive, so the map
        // fragment must exist from the start.
        assertTrue(locations.childFragmentManager.findFragmentById(R.id.map_view) is SupportMapFragment)
        // There are two waits: first the view model's data, then the rendered rows, because rows
        // bind only after the data has arrived.
        tab.waitFor("the clinics", { locations.state() }) { locations.locations().takeIf { it.isNotEmpty() } }
        tab.waitFor("clinic rows") { tab.texts((locations.viewDataBinding as FragmentLocationResultListBinding).rvSearchResults).takeIf { "Riverside Clinic" in it } }

        // Specialty: Pediatrics leaves no clinic near by.
        (locations.viewDataBinding as FragmentLocationResultListBinding).bookButton.performClick()
        // The filter sheet opens from the bookButton click above, despite that button's name.
        val sheet = tab.screen<FilterBottomDialogFragment>()
        // The Pediatrics selection in the SPECIALTY category is passed straight to onFilterChanged
        // rather than picked by a tap in the sheet.
        sheet.onFilterChanged(FilterItemSelection(FilterCategoryType.SPECIALTY, 0, arrayListOf("Pediatrics")), true)
        sheet.binding.btnViewResult.performClick()
        // The wait ends once Riverside Clinic is gone from the rows; the active filter count and
        // the list state go along with the label.
        tab.waitFor("the filtered list", { "filters ${locations.viewModel.totalActiveFilterCount.value}, " + locations.state() }) { tab.texts((locations.viewDataBinding as FragmentLocationResultListBinding).rvSearchResults).takeIf { "Riverside Clinic" !in it } }

        locations.findNavController().popBackStack()
        val back = tab.screen<SearchHomeFragment>()
        // Navigating by id with provider_query skips the search home UI and starts the provider
        // search directly.
        back.findNavController().navigate(R.id.providerResultListFragment, bundleOf("provider_query" to "Cardiology"))
        val providers = tab.screen<ProviderResultListFragment>()
        assertTrue(providers.childFragmentManager.findFragmentById(R.id.map_view) is SupportMapFragment)
        val found = tab.waitFor("the cardiologists") { providers.viewModel.providers.value?.takeIf { it.isNotEmpty() } }
        // Only ids are compared, and they are sorted, so the order of results does not matter;
        // mapNotNull drops providers that have no id.
        assertEquals(listOf("prov-2", "prov-3"), found.mapNotNull { it.id }.sorted())
        val rows = (providers.viewDataBinding as MainScreenBinding).gridView
        // itemCount counts adapter items whether or not they are attached; the next wait checks
        // the children that are actually laid out.
        assertEquals(2, rows.adapter?.itemCount)
        // Exactly two children must be laid out, each with a height above zero, so rows that bind
        // but lay out empty fail.
        tab.waitFor("provider rows with a height") {
            (0 until rows.childCount).map { rows.getChildAt(it).height }.takeIf { it.size == 2 && it.all { height -> height > 0 } }
        }
    }
}
