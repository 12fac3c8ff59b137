/*
 * Drives the Find Care tab through FindCareTab from a location search to that location's details,
 * then on to its sub-screens, and checks that each sub-screen shows the picked location's values.
 * Each test opens the tab and waits until the view model or the rendered text reaches the expected
 * state. It then navigates with the details screen's generated directions, passing the loaded
 * Location as the argument. The shared tab is closed after each test, so each test starts from its
 * own open().
 */
package com.health.ddmfv.ui.findcare

import androidx.navigation.fragment.findNavController
import com.health.ddmfv.WelmeVelApplication
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.ui.additionalservices.AdditionalServicesFragment
import com.health.ddmfv.ui.locationDetails.LocationDetailsDirections
import com.health.ddmfv.ui.locationDetails.LocationDetailsFragment
import com.health.ddmfv.ui.locationlist.LocationResultListFragment
import com.health.ddmfv.ui.locationspeclialtytopmc.LocationSpecialityToPMCFragment
import com.health.standin.server.GeocoderStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A location picked from the Locations list opens its details, whose sub-screens show that location's values. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class, qualifiers = "w411dp-h891dp", shadows = [GeocoderStandIn::class])
class LocationSubScreensTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own FindCareTab, and
     * close releases it afterwards.
     */
    private val tab = FindCareTab()

    @After
    fun close() = tab.close()

    @Test
    fun specialtyToPrimaryCareAndAdditionalServicesShowTheLocationsValues() {
        val home = tab.open()
        tab.searchLocations(home, "Clinic")
        val list = tab.screen<LocationResultListFragment>()
        // waitFor hands back the block's first non-null value, and firstOrNull gives null until
        // loc-1 is in the list; list.state() goes along with the label.
        val found = tab.waitFor("the clinic", { list.state() }) { list.locations().firstOrNull { it.id == "loc-1" } }
        // Selects position 0 together with the found item, while the second test passes the item's
        // real index from indexOf.
        list.onLocationPositionSelected(0, found)

        val details = tab.screen<LocationDetailsFragment>()
        // takeIf keeps the wait going until this clinic is loaded, not just any location; the
        // Location it returns is passed to both sub-screens.
        val location = tab.waitFor("the clinic's details") { details.viewModel.location.value?.takeIf { it.locationName == "Riverside Clinic" } }
        // This is checked only after the location has arrived, so loading must have ended by then.
        assertEquals(false, details.viewModel.loading.value)

        // The sub-screen is reached through the generated direction with the loaded location, not
        // through a tap.
        details.findNavController().navigate(LocationDetailsDirections.actionToLocationSpecialityToPMCFragment(location))
        val primaryCare = tab.screen<LocationSpecialityToPMCFragment>()
        // There is no wait on this view, so idle runs before its texts are read.
        tab.idle()
        // With hidden = true, texts of views that are not shown count too, so no text anywhere in
        // the screen may contain "null"; a missing value formatted into a string fails the test.
        val pmcTexts = tab.texts(primaryCare.requireView(), hidden = true)
        assertTrue(pmcTexts.toString(), "Primary care near 55401" in pmcTexts)
        assertTrue(pmcTexts.none { "null" in it })
        // Popping goes back to the details screen, which is looked up again through screen rather
        // than reusing the earlier reference.
        primaryCare.findNavController().popBackStack()

        val again = tab.screen<LocationDetailsFragment>()
        again.findNavController().navigate(LocationDetailsDirections.actionToAdditionalServicesFragment(location))
        val services = tab.screen<AdditionalServicesFragment>()
        // The wait ends once Pharmacy is rendered, and Imaging is then checked in the same list of
        // texts.
        val rows = tab.waitFor("the services") { tab.texts(services.requireView()).takeIf { "Pharmacy" in it } }
        assertTrue(rows.toString(), "Imaging" in rows)
    }

    /** A location found through a specialty suggestion offers that specialty's providers near the location. */
    @Test
    fun aSpecialtySuggestionOffersItsProvidersNearTheLocation() {
        val home = tab.open()
        home.binding.tabLayout.getTabAt(1)!!.select()
        tab.type(home.binding.searchInput, "Urgent")
        tab.waitFor("the specialty suggestion") { tab.tapTarget(home.binding.providerList, "Urgent Care") }.performClick()
        val list = tab.screen<LocationResultListFragment>()
        val found = tab.waitFor("the urgent care", { list.state() }) { list.locations().firstOrNull { it.id == "loc-2" } }
        list.onLocationPositionSelected(list.locations().indexOf(found), found)

        val details = tab.screen<LocationDetailsFragment>()
        val location = tab.waitFor("the urgent care's details") { details.viewModel.location.value?.takeIf { it.locationName == "Lakeside Urgent Care" } }
        details.findNavController().navigate(LocationDetailsDirections.actionToLocationSpecialityToPMCFragment(location))
        val primaryCare = tab.screen<LocationSpecialityToPMCFragment>()
        tab.idle()
        assertTrue(primaryCare.binding.btnFindProvider.isShown)
        assertEquals("View providers near 55102", primaryCare.binding.btnFindProvider.text.toString())
    }
}
