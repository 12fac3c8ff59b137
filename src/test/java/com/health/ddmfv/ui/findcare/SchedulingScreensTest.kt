/*
 * Follows open scheduling from a location and from a provider to the scheduling pages each one
 * starts. The clinic from a location search goes in as locationData, and then a visit type and a
 * patient type are tapped. Jane's entry from a provider search goes in as providerData, and then a
 * category and a visit type are tapped. rowWith finds the clickable view to tap by its words, and
 * opened checks that each tap started a view intent and returns its address.
 */
package com.health.ddmfv.ui.findcare

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.health.ddmfv.WelmeVelApplication
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.ui.locationlist.LocationResultListFragment
import com.health.ddmfv.ui.locationopenscheduling.LocationSchedulingDetailsFragment
import com.health.ddmfv.ui.locationopenscheduling.LocationSchedulingPatientTypeFragment
import com.health.ddmfv.ui.provideropenscheduling.ProviderSchedulingDetailsFragment
import com.health.ddmfv.ui.providerlist.ProviderResultListFragment
import com.health.standin.server.GeocoderStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.welmevel.mychart.R

/** Open scheduling: a location's visit type leads to the patient type, which opens the scheduling page; a provider's category shows its visit types, which open the provider's scheduling page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class, qualifiers = "w411dp-h891dp", shadows = [GeocoderStandIn::class])
class SchedulingScreensTest {
    private val tab = FindCareTab()

    @After
    fun close() = tab.close()

    @Test
    fun locationAndProviderVisitTypesOpenTheirSchedulingPages() {
        val home = tab.open()
        tab.installBrowser()
        tab.searchLocations(home, "Clinic")
        val list = tab.screen<LocationResultListFragment>()
        val clinic = tab.waitFor("the clinic", { list.state() }) { list.locations().firstOrNull { it.id == "loc-1" } }

        // Passing the clinic as locationData skips the details screen and opens its scheduling
        // details directly.
        list.findNavController().navigate(R.id.locationSchedulingDetailsFragment, bundleOf("locationData" to clinic))
        val location = tab.screen<LocationSchedulingDetailsFragment>()
        tab.idle()
        // The texts are read twice: once for the failure message and once for the check itself.
        assertTrue(tab.texts(location.requireView()).toString(), "Call 555-555-0100" in tab.texts(location.requireView()))
        // Waits until the row is shown, then clicks the clickable ancestor that rowWith returns.
        tab.waitFor("the adult visit") { rowWith(location.requireView(), "Adult visit") }.performClick()
        val patientType = tab.screen<LocationSchedulingPatientTypeFragment>()
        tab.waitFor("the patient types") { rowWith(patientType.requireView(), "Adult") }.performClick()
        // The expected address holds the values that follow from the picked location, visit type
        // and patient type.
        assertEquals(
            "https://scheduling.health.example/MyChart/SignupAndSchedule/EmbeddedSchedule?vt=1001&dept=101",
            opened()
        )

        // From the patient type screen, navigates by id to a provider search for Jane.
        patientType.findNavController().navigate(R.id.providerResultListFragment, bundleOf("provider_query" to "Jane"))
        val providers = tab.screen<ProviderResultListFragment>()
        // Jane's entry is picked by the id prov-1, not by position.
        val jane = tab.waitFor("Jane Doe") { providers.viewModel.providers.value?.firstOrNull { it.id == "prov-1" } }
        providers.findNavController().navigate(R.id.providerSchedulingDetailsFragment, bundleOf("providerData" to jane))
        val provider = tab.screen<ProviderSchedulingDetailsFragment>()
        // The category has to be tapped first, because its visit types then appear on the same
        // screen, which the next wait searches.
        tab.waitFor("the primary care category") { rowWith(provider.requireView(), "Primary care") }.performClick()
        tab.waitFor("the establish care visit") { rowWith(provider.requireView(), "Establish care") }.performClick()
        assertEquals("https://portal.clinic.example/MyChart/SignupAndSchedule/EmbeddedSchedule?id=1001&vt=3002", opened())
    }

    /** The smallest shown view whose words include [text], as a tap on that row finds it. */
    private fun rowWith(root: View, text: String): View? {
        // A hidden view, or one whose texts lack the text, ends the search on this branch; texts
        // covers descendants too, so a parent matches whenever one of its children does.
        if (!root.isShown || text !in tab.texts(root)) return null
        // Children are searched in order before the parent, so the deepest matching view wins, and
        // the first child that returns a view ends the loop.
        if (root is ViewGroup) (0 until root.childCount).firstNotNullOfOrNull { rowWith(root.getChildAt(it), text) }?.let { return it }
        // From the smallest match, climbs to the nearest clickable ancestor; for example, an
        // "Adult" TextView inside a clickable row layout yields that layout, and if no ancestor is
        // clickable the topmost View is returned.
        var row: View = root
        while (!row.isClickable && row.parent is View) row = row.parent as View
        return row
    }

    /**
     * A missing intent fails the ACTION_VIEW check before any data string is returned.
     */
    private fun opened(): String? {
        val started = tab.opened()
        assertEquals(Intent.ACTION_VIEW, started?.action)
        return started?.dataString
    }
}
