/*
 * Searches for urgent care and checks the current-wait line both in a row of the result list and
 * on the details screen, saving a snapshot at each stage. GraphicsMode NATIVE makes the views draw
 * real pixels for those snapshots.
 */
package com.health.ddmfv.ui.findcare

import com.health.ddmfv.WelmeVelApplication
import com.health.ddmfv.ui.locationDetails.LocationDetailsFragment
import com.health.ddmfv.ui.locationlist.LocationResultListFragment
import com.health.mychart.databinding.FragmentLocationResultListBinding
import com.health.standin.server.GeocoderStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** An urgent care location shows its current wait in its row of the urgent care list and on its details. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class, qualifiers = "w411dp-h891dp", shadows = [GeocoderStandIn::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UrgentCareWaitTimeTest {
    private val tab = FindCareTab()

    @After
    fun close() = tab.close()

    @Test
    fun anUrgentCareLocationShowsItsWaitInItsRowAndDetails() {
        tab.searchLocations(tab.open(), "Urgent Care")
        val list = tab.screen<LocationResultListFragment>()
        val rows = (list.viewDataBinding as FragmentLocationResultListBinding).rvSearchResults
        // The wait ends when the rows contain that exact wait line; the list's state goes along
        // with the label.
        tab.waitFor("the wait in Lakeside's row", { list.state() }) { tab.texts(rows).takeIf { "Current average wait: 15 minutes" in it } }
        tab.snapshot("urgent-care-list")

        // The first "View details" target in the rows is tapped, and the next wait confirms that
        // Lakeside is the location that opened.
        tab.tapTarget(rows, "View details")!!.performClick()
        val details = tab.screen<LocationDetailsFragment>()
        tab.waitFor("Lakeside's details") { details.viewModel.location.value?.takeIf { it.locationName == "Lakeside Urgent Care" } }
        // idle runs before the snapshot and the text check, since nothing here waits on the
        // rendered details.
        tab.idle()
        tab.snapshot("urgent-care-details")
        assertTrue(tab.texts(details.requireView()).toString(), "Current average wait: 15 minutes" in tab.texts(details.requireView()))
    }
}
