package com.health.ddmfv.ui.findcare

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
import org.robolectric.annotation.Config

/** A lab picked on the Locations tab opens its details: the lab and its procedure steps, with the loading state over. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class, qualifiers = "w411dp-h891dp", shadows = [GeocoderStandIn::class])
class LabDetailsScreenTest {
    private val tab = FindCareTab()

    @After
    fun close() = tab.close()

    @Test
    fun aLabSuggestionOpensTheLabWithItsProcedures() {
        val home = tab.open()
        home.binding.tabLayout.getTabAt(1)!!.select()
        tab.type(home.binding.searchInput, "Lab")
        val list = home.binding.providerList
        tab.waitFor("the lab's row") { (0 until list.childCount).map(list::getChildAt).firstOrNull { "Riverside Lab" in tab.texts(it) } }.performClick()

        val lab = tab.screen<LabDetailsFragment>()
        val shown = tab.waitFor("the lab") { tab.texts(lab.requireView()).takeIf { "Riverside Lab" in it } }
        assertTrue(shown.toString(), shown.containsAll(listOf("Check in", "Wait to be called", "Give your sample")))
        assertEquals(false, lab.viewModel.loading.value)
    }
}
