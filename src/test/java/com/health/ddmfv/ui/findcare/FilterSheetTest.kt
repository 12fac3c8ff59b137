/*
 * Drives the filter sheet the way a user reaches it: sign in, search the Locations tab for
 * "Clinic", wait for the result rows, then open the sheet from the list's book button. Each word
 * is tapped through FindCareTab, which waits until a shown view starting with that word exists,
 * clicks it, and runs the main looper so the sheet redraws before the next word.
 */
package com.health.ddmfv.ui.findcare

import com.health.ddmfv.WelmeVelApplication
import com.health.ddmfv.ui.filterselection.FilterBottomDialogFragment
import com.health.ddmfv.ui.locationlist.LocationResultListFragment
import com.health.mychart.databinding.FragmentLocationResultListBinding
import com.health.standin.server.GeocoderStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The filter sheet, tapped by its words as a user does: a category and its group open, "Deselect all (2)" clears two picked location types, and "View results" applies two picks to the results. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class, qualifiers = "w411dp-h891dp", shadows = [GeocoderStandIn::class])
class FilterSheetTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own tab and server.
     */
    private val tab = FindCareTab()

    @After
    fun close() = tab.close()

    @Test
    fun deselectAllClearsThePicksAndViewResultsAppliesThem() {
        tab.searchLocations(tab.open(), "Clinic")
        val list = tab.screen<LocationResultListFragment>()
        val binding = list.viewDataBinding as FragmentLocationResultListBinding
        // The test waits on the row texts rather than the view model, so the sheet is opened only
        // after the list has drawn its results. The view model's state is printed if the wait
        // times out.
        tab.waitFor("the clinic", { list.state() }) { tab.texts(binding.rvSearchResults).takeIf { "Riverside Clinic" in it } }
        binding.bookButton.performClick()
        val sheet = tab.screen<FilterBottomDialogFragment>()
        // tapTarget returns null for views that are not shown. The wait therefore also covers
        // groups that are still opening.
        fun tap(vararg words: String) = words.forEach { tab.waitFor(it) { tab.tapTarget(sheet.requireView(), it) }.performClick(); tab.idle() }

        // The order matters: "Type" and "Location type" must open before their options are shown.
        // After two picks the button's words start with "Deselect all (2)".
        tap("Type", "Location type", "Urgent Care", "Hospital", "Deselect all (2)")
        // Once nothing is picked, both actions are expected to be disabled.
        assertEquals(listOf(false, false), listOf("Deselect all", "View results").map { tab.tapTarget(sheet.requireView(), it)!!.isEnabled })
        tap("Urgent Care", "Hospital", "View results")
        // This only checks that both picked locations are present, not that other locations are
        // gone.
        tab.waitFor("the filtered list", { list.state() }) { list.locations().map { it.locationName }.takeIf { "Lakeside Urgent Care" in it && "Northside Hospital" in it } }
    }
}
