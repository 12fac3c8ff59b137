/*
 * Taps result rows on their words and checks that each tap opens that row's details. A location
 * row leads to LocationDetailsFragment, whose map icon starts a directions intent. A provider row
 * leads to ProviderDetailsFragment, which receives that provider as its argument. A maps activity
 * is registered with the shadow package manager before the icon is tapped, so an activity exists
 * that can take the view intent.
 */
package com.health.ddmfv.ui.findcare

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.health.app.ui.providerdetails.ProviderDetailsFragment
import com.health.ddmfv.WelmeVelApplication
import com.health.ddmfv.model.provider.Provider
import com.health.ddmfv.ui.locationDetails.LocationDetailsFragment
import com.health.ddmfv.ui.locationlist.LocationResultListFragment
import com.health.ddmfv.ui.providerlist.ProviderResultListFragment
import com.health.mychart.databinding.FragmentLocationResultListBinding
import com.health.mychart.databinding.MainScreenBinding
import com.health.standin.server.GeocoderStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.welmevel.mychart.R

/** A tap on a location row or a provider row, on its words, opens that row's details; the location's map icon opens directions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class, qualifiers = "w411dp-h891dp", shadows = [GeocoderStandIn::class])
class ResultRowTapsTest {
    private val tab = FindCareTab()

    @After
    fun close() = tab.close()

    @Test
    fun aTapOnALocationRowOrAProviderRowOpensItsDetails() {
        val home = tab.open()
        tab.installBrowser()
        tab.searchLocations(home, "Clinic")
        val locations = tab.screen<LocationResultListFragment>()
        val rows = (locations.viewDataBinding as FragmentLocationResultListBinding).rvSearchResults
        // tapTarget finds the view to tap by its text, and waitFor keeps trying until it is
        // non-null; the list's state goes along with the label.
        tab.waitFor("the clinic's row", { locations.state() }) { tab.tapTarget(rows, "Riverside Clinic") }.performClick()
        val details = tab.screen<LocationDetailsFragment>()
        tab.waitFor("the clinic's details") { details.viewModel.location.value?.takeIf { it.locationName == "Riverside Clinic" } }
        tab.idle()
        val map = details.viewDataBinding.iconMap
        // The icon must be laid out and shown, so the click lands on a real, visible view.
        assertTrue(map.width > 0 && map.isShown)
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.apps.maps.Main")
        // Registers an activity for ACTION_VIEW with the DEFAULT category and the http scheme;
        // without it, nothing would resolve the icon's intent.
        shadowOf(details.requireActivity().packageManager).addActivityIfNotPresent(maps)
        shadowOf(details.requireActivity().packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })
        map.performClick()
        // orEmpty turns a missing intent into a failed startsWith check rather than a null error.
        assertTrue(tab.opened()?.dataString.orEmpty().startsWith("http://maps.google.com/maps?daddr="))

        // Goes from the details screen straight to the provider list by id, with provider_query
        // set, skipping the search screen.
        details.findNavController().navigate(R.id.providerResultListFragment, bundleOf("provider_query" to "Cardiology"))
        val providers = tab.screen<ProviderResultListFragment>()
        val list = (providers.viewDataBinding as MainScreenBinding).gridView
        // Waits until the first provider's name has loaded and can also be tapped in the grid; the
        // name is kept for comparison after the tap.
        val name = tab.waitFor("a provider row") { providers.viewModel.providers.value?.firstOrNull()?.fullName?.takeIf { tab.tapTarget(list, it) != null } }
        tab.tapTarget(list, name)!!.performClick()
        // The details screen must receive the tapped provider as its providerData parcelable.
        assertEquals(name, tab.screen<ProviderDetailsFragment>().requireArguments().getParcelable<Provider>("providerData")?.fullName)
    }
}
