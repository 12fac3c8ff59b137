/*
 * Exercises the lists on the signed-in screens. Each test gets a view model, from the Koin graph
 * that the application starts or by constructing it directly, and feeds it model objects. It then
 * passes the resulting LiveData value to the screen's binding function for a bare RecyclerView and
 * checks the adapter's item count. The view models' own rules are checked along the way: per-tab
 * search queries, and how the More menu handles a null feature list and a login code. tearDown
 * clears AppState.loginResponse and stops Koin, so neither carries into the next test.
 */
package com.health.portal.ui.home

import androidx.recyclerview.widget.RecyclerView
import com.health.app.util.AppState
import com.health.ddmfv.WelmeVelApplication
import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.model.care.CareInfo
import com.health.ddmfv.model.care.ManageMyCare
import com.health.ddmfv.model.common.QuickMenu
import com.health.ddmfv.model.health.HealthHistoryData
import com.health.ddmfv.model.menu.Feature
import com.health.ddmfv.model.mulesoft.login.MSLoginResponse
import com.health.ddmfv.ui.featurelist.FeatureListListener
import com.health.ddmfv.ui.featurelist.FeatureRecyclerViewAdapter
import com.health.ddmfv.ui.featurelist.RecyclerViewBindings
import com.health.ddmfv.ui.main.UserContextViewModel
import com.health.ddmfv.ui.more.MoreViewModel
import com.health.standin.AndroidKeyStoreStandIn
import com.health.ui.searchhome.QuickLinkRecyclerViewAdapter
import com.health.ui.searchhome.QuickMenuListener
import com.health.ui.searchhome.SearchHomeViewModel
import com.health.ui.searchhome.setQuickLinks
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The signed-in screens' lists: what the home dashboard, the search home and the More menu hand
 * their adapters, through the view models the app's Koin graph serves.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = WelmeVelApplication::class)
class HomeScreensTest {

    /**
     * The key store replacement is installed before each test, ahead of any view model that the
     * tests resolve.
     */
    @Before
    fun setUp() = AndroidKeyStoreStandIn.install()

    @After
    fun tearDown() {
        // Only the More-menu test sets loginResponse. AppState is shared, so it is cleared here
        // rather than left for later tests.
        AppState.loginResponse = null
        stopKoin()
    }

    /**
     * Resolves T from the global Koin context. This throws if Koin is not running or if the graph
     * declares no T. The reified parameter keeps T known at each call site.
     */
    private inline fun <reified T : Any> get(): T = KoinContextHandler.get().get()

    /**
     * A RecyclerView with no layout manager. It exists only so the binding functions receive a
     * view whose adapter is the one under test.
     */
    private fun list(adapter: RecyclerView.Adapter<*>) =
        RecyclerView(RuntimeEnvironment.getApplication()).also { it.adapter = adapter }

    @Test
    fun homeDashboardListsHoldTheRowsTheirAdaptersShow() {
        val viewModel = get<AppointmentsViewModel>()
        val history = listOf(HealthHistoryData("test_results", "Test results"), HealthHistoryData("health_summary", "Health summary"))
        // The feature list is set first so the check below can show that features do not leak into
        // the health-history carousel.
        viewModel.setFeatures(listOf(Feature(1, "Messages")))
        viewModel.setHealthHistory(history)
        val carousel = HealthHistoryAdapter {}
        HomeBindingAdapters.bindHealthHistory(list(carousel), viewModel.carouselItems.value)
        // carouselItems holds exactly the two history entries, and the adapter reports the same
        // two rows.
        assertEquals(history, viewModel.carouselItems.value)
        assertEquals(2, carousel.itemCount)

        val finances = ManageMyCare("finances", "Finances", listOf(CareInfo("bill_pay", "Pay a bill"), CareInfo("estimate", "Get an estimate")))
        // There are two care groups. The finances group has two entries and the to-do group has
        // one.
        viewModel.setReferralsList(listOf(finances, ManageMyCare("to_do", "To do", listOf(CareInfo("to_do", "My list")))))
        val tabs = ManageMyCareTabAdapter(object : HomeManageCareListener {
            override fun onManageMyCareSelected(item: ManageMyCare, requestCode: Int) {}
        })
        val rows = RowMyCareAdapter {}
        HomeBindingAdapters.bindManageMyCareTabs(list(tabs), viewModel.tabListItems.value)
        HomeBindingAdapters.bindManageMyCareMenu(list(rows), viewModel.menuListItems.value)
        // There is one tab per group, so 2.
        assertEquals(2, tabs.itemCount)
        // The menu shows 2 rows, the finances group's two entries, not all three entries across
        // both groups. The menu follows a single group.
        assertEquals(2, rows.itemCount)
    }

    @Test
    fun searchHomeKeepsEachTabsQueryAndShowsItsQuickLinks() {
        val viewModel = get<SearchHomeViewModel>()
        val quickLinks = listOf(QuickMenu("Primary care", "Primary Care", "primary_care"), QuickMenu("Pediatrics", "Pediatrics", "pediatrics"))
        viewModel.setQuickMenuType(QuickMenuType.PROVIDER, quickLinks)
        // "cardio" is typed while the provider tab is active.
        viewModel.getQueryLiveData().value = "cardio"

        // Switching to the location tab clears the visible query (null) and leaves provider mode.
        viewModel.setQuickMenuType(QuickMenuType.LOCATION, quickLinks.take(1))
        assertNull(viewModel.getQueryLiveData().value)
        assertFalse(viewModel.isProviderMode())
        viewModel.setQuickMenuType(QuickMenuType.PROVIDER, quickLinks)
        // Returning to the provider tab restores its own earlier query, so each tab keeps its
        // query separately.
        assertEquals("cardio", viewModel.getQueryLiveData().value)

        val adapter = QuickLinkRecyclerViewAdapter(object : QuickMenuListener {
            override fun onQuickMenuSelected(menu: QuickMenu) {}
        })
        // The suggestion list is cast to ArrayList. The cast throws if the LiveData holds another
        // List type. After the switch back, it holds the provider tab's two links.
        setQuickLinks(list(adapter), viewModel.getSuggestionListLiveData().value as ArrayList<QuickMenu>)
        assertEquals(2, adapter.itemCount)
    }

    @Test
    fun moreMenuKeepsItsFeaturesAndMarksAProxyOnlyLogin() {
        val viewModel = MoreViewModel()
        // The null assignment that follows is expected to keep the two features already set, as
        // the count of 2 below checks.
        viewModel.features = listOf(Feature(0, "My Care"), Feature(1, "Estimates"))
        viewModel.features = null
        val adapter = FeatureRecyclerViewAdapter(object : FeatureListListener {
            override fun onFeatureActionRequested(feature: Feature) {}
            override fun onFeatureSelected(feature: Feature) {}
            override fun onRefresh() {}
        })
        RecyclerViewBindings.setItems(list(adapter), viewModel.features)
        assertEquals(2, adapter.itemCount)

        val shared = get<UserContextViewModel>()
        // The test expects login code "3" to mark the proxy-only login.
        AppState.loginResponse = MSLoginResponse(code = "3")
        viewModel.setProxyLogin(shared.loginCode())
        assertTrue(viewModel.proxyLoginLiveData.value == true)
        // Login code "1" is not a proxy-only login, so the flag turns off.
        AppState.loginResponse = MSLoginResponse(code = "1")
        viewModel.setProxyLogin(shared.loginCode())
        assertFalse(viewModel.proxyLoginLiveData.value == true)
    }
}
