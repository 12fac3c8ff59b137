/*
 * Opens a lab from the Locations tab: it selects tab 1, types "Lab" (which idles 500 ms for
 * suggestions), clicks the provider-list row whose words include "Riverside Lab", and waits for
 * LabDetailsFragment. The directions test registers a maps activity before opening the lab and
 * then reads the intent the icon's tap started.
 */
package com.health.ddmfv.ui.findcare

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import com.health.ddmfv.WelmeVelApplication
import com.health.ddmfv.ui.labDetails.LabDetailsFragment
import com.health.standin.server.GeocoderStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.welmevel.mychart.R

/** A lab picked on the Locations tab opens its details: the lab and its procedure steps, with the loading state over. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class, qualifiers = "w411dp-h891dp", shadows = [GeocoderStandIn::class])
class LabDetailsScreenTest {
    private val tab = FindCareTab()

    @After
    fun close() = tab.close()

    private fun openLab(): LabDetailsFragment {
        val home = tab.open()
        home.binding.tabLayout.getTabAt(1)!!.select()
        tab.type(home.binding.searchInput, "Lab")
        val list = home.binding.providerList
        // Only the rows attached to the list are scanned. waitFor keeps retrying until the
        // suggestions have arrived and been bound.
        tab.waitFor("the lab's row") { (0 until list.childCount).map(list::getChildAt).firstOrNull { "Riverside Lab" in tab.texts(it) } }.performClick()
        return tab.screen<LabDetailsFragment>()
    }

    @Test
    fun aLabSuggestionOpensTheLabWithItsProcedures() {
        val lab = openLab()
        // waitFor returns the screen's words once the lab's name is among them, so the step checks
        // run on a drawn screen.
        val shown = tab.waitFor("the lab") { tab.texts(lab.requireView()).takeIf { "Riverside Lab" in it } }
        assertTrue(shown.toString(), shown.containsAll(listOf("Check in", "Wait to be called", "Give your sample")))
        // A false loading value means the view model finished loading rather than never starting.
        assertEquals(false, lab.viewModel.loading.value)
    }

    /** The directions icon shows and names itself, and a tap hands the lab's address point to the maps app. */
    @Test
    fun theDirectionsIconOpensTheMapsAppAtTheLab() {
        // The activity is registered on the Application's package manager, because main does not
        // exist until openLab runs. The filter accepts http, which the expected URL uses;
        // installMaps would register https instead.
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(maps)
            addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })
        }
        val lab = openLab()
        // The test waits until the view model holds latLng, then idles so the icon has a laid-out
        // size before it is measured.
        tab.waitFor("the lab") { lab.viewModel.latLng }
        tab.idle()
        val icon = lab.requireView().findViewById<View>(R.id.iv_navigate)!!
        assertTrue("${icon.width}x${icon.height}", icon.width > 0 && icon.height > 0)
        assertEquals("Get directions", icon.contentDescription)

        icon.performClick()
        tab.idle()
        // The URL is compared as an exact string, so both coordinates must carry six decimal
        // places.
        assertEquals("http://maps.google.com/maps?daddr=44.977900,-93.265100", tab.opened()?.dataString)
    }
}
