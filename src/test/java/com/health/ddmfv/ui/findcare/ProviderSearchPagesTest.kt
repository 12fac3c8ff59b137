package com.health.ddmfv.ui.findcare

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.findNavController
import com.health.app.ui.providerdetails.ProviderDetailsWebViewFragment
import com.health.ddmfv.WelmeVelApplication
import com.health.ddmfv.data.source.remote.util.ServerConfig
import com.health.ddmfv.ui.providerlist.ProviderResultListWebViewFragment
import com.health.standin.server.GeocoderStandIn
import com.health.ui.searchhome.SearchHomeFragment
import com.welmevel.mhealthfairview.enums.NavigationFeature
import com.welmevel.mhealthfairview.navigation.mockscreens.SampleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The provider search pages: a provider suggestion and a provider link on the search page open the provider's page on the one search host the environment gives; a scheduling link opens scheduling for the signed-in user, and a map link the maps app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class, qualifiers = "w411dp-h891dp", shadows = [GeocoderStandIn::class])
class ProviderSearchPagesTest {
    private val tab = FindCareTab()

    @After
    fun close() = tab.close()

    @Test
    fun suggestionAndSearchPageLinksOpenTheProviderPageOnTheSearchHost() {
        val home = tab.open()
        val host = ServerConfig.getSitecoreUrl()
        assertTrue(host.startsWith("http://localhost:"))

        tab.type(home.binding.searchInput, "Jane")
        val row = tab.waitFor("Jane Doe's row") { rowWith(home.binding.providerList, "Jane Doe, MD") }
        row.performClick()
        val details = tab.screen<ProviderDetailsWebViewFragment>()
        assertEquals(host + "provider/Jane+Doe%2C+MD/prov-1", details.requireArguments().getString("providerDetailsUrl"))
        details.findNavController().popBackStack()

        val back = tab.screen<SearchHomeFragment>()
        back.binding.searchInput.setText("Cardiology")
        back.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = tab.screen<ProviderResultListWebViewFragment>()
        val searchUrl = list.viewModel.searchUrl.value!!
        assertTrue(searchUrl, searchUrl.startsWith(host + "search?unified=Cardiology"))
        val client = shadowOf(list.binding.webView).webViewClient
        // The search page itself loads inside the web view; a provider link opens the provider's page.
        assertFalse(client.shouldOverrideUrlLoading(list.binding.webView, searchUrl))
        // Signed in, a scheduling link on the page opens the scheduling page for the signed-in user.
        assertTrue(client.shouldOverrideUrlLoading(list.binding.webView, "https://mychart.welmevel.org/MyChart/Scheduling?id=prov-2&vt=3002"))
        val scheduling = shadowOf(list.requireActivity()).nextStartedActivity
        assertEquals(SampleActivity::class.java.name, scheduling?.component?.className)
        assertEquals(NavigationFeature.SCHEDULE_VISIT_WITH_DEEP_LINK, scheduling.getSerializableExtra("featureName"))
        // A map link on the page opens it in the device's maps app.
        tab.installMaps()
        val map = "https://www.google.com/maps/dir/?api=1&destination=44.9778,-93.265"
        assertTrue(client.shouldOverrideUrlLoading(list.binding.webView, map))
        val maps = shadowOf(list.requireActivity()).nextStartedActivity
        assertEquals(FindCareTab.MAPS_APP, maps?.`package`)
        assertEquals(map, maps?.dataString)
        assertTrue(client.shouldOverrideUrlLoading(list.binding.webView, host + "provider/John+Roe%2C+MD/prov-2"))
        val page = tab.screen<ProviderDetailsWebViewFragment>()
        assertEquals(host + "provider/John+Roe%2C+MD/prov-2", page.requireArguments().getString("providerDetailsUrl"))
    }

    private fun rowWith(list: ViewGroup, text: String): View? =
        (0 until list.childCount).map(list::getChildAt).firstOrNull { text in tab.texts(it) }
}
