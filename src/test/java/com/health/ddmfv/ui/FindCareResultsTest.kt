/*
 * Drives the provider and location result view models through their use cases, repositories and a
 * REST API built for each test. Every test sets a query, the current location and a radius, then
 * blocks with awaitMain until a count LiveData is set, because results arrive after those calls
 * return. Assertions then read the view model's LiveData and the query parameters of the last URL
 * captured in requests. Two tests write false to the "mockJson" preference and pass an interceptor
 * that builds its own response without calling chain.proceed, so OkHttp never hands that request
 * to MockInterceptor.
 */
package com.health.ddmfv.ui

import android.app.Application
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.model.LatLng
import com.health.app.data.repository.LocationRepository
import com.health.app.data.repository.PlacesRepository
import com.health.app.data.repository.ProviderRepository
import com.health.ddmfv.AppServices
import com.health.ddmfv.AppServices.awaitMain
import com.health.ddmfv.data.source.remote.BaseRestApi
import com.health.ddmfv.data.source.remote.util.MockInterceptor
import com.health.ddmfv.data.source.sharedpreference.Preferences
import com.health.ddmfv.domain.location.LocationRequestUseCase
import com.health.ddmfv.domain.places.PlacesUseCase
import com.health.ddmfv.domain.provider.ProviderSearchUseCase
import com.health.ddmfv.enums.FilterCategoryType
import com.health.ddmfv.model.common.AppError
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.model.places.GPSLocation
import com.health.ddmfv.model.provider.Provider
import com.health.ddmfv.ui.locationlist.LocationListViewModel
import com.health.ddmfv.ui.providerlist.ProviderListViewModel
import com.health.mychart.databinding.ProviderListBinding
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The find-care result lists: which search results each list keeps (distance, accepting new
 * patients, open 24 hours), the filters the search request carries, and the provider search's
 * error path. Searches run through the use cases and the app's mock layer (mock assets).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class FindCareResultsTest {
    /**
     * Used to build PlacesRepository and to resolve the string resources the error and subtitle
     * assertions compare against.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates a new class instance for each test, so this list starts empty every time; the
     * tests read only its last entry, the URL of the most recent search.
     */
    private val requests = mutableListOf<HttpUrl>()
    /**
     * The 44.97 latitude here is what the second test expects to find, unchanged, in the request's
     * latitude parameter.
     */
    private val here = GPSLocation("1 Elm St", "1 Elm St", LatLng(44.97, -93.26), true)

    @get:Rule
    val services = AppServices.rule(mockJson = true)

    /**
     * record calls chain.proceed with the untouched request, so it only captures URLs and leaves
     * the answer to the interceptors after it.
     */
    private fun api(vararg network: Interceptor): BaseRestApi {
        val record = Interceptor { chain -> requests.add(chain.request().url); chain.proceed(chain.request()) }
        return AppServices.restApi(record, *network, MockInterceptor())
    }

    /**
     * Each call builds a fresh stack, so view models in different tests share nothing except the
     * requests list and the rule's services.
     */
    private fun providerList(vararg network: Interceptor) =
        ProviderListViewModel(ProviderSearchUseCase(ProviderRepository(api(*network))), PlacesUseCase(PlacesRepository(app)))

    /**
     * Only sets state; the caller must wait on resultCount (or error) before reading results.
     */
    private fun ProviderListViewModel.searchWithin(radius: String) {
        setQuery("doctor", false)
        setCurrentLocation(here)
        setRadius(radius)
    }

    /**
     * Accepts the mixed lists the view models expose: a null list gives an empty list, and any
     * element that is neither Provider nor Location throws ClassCastException.
     */
    private fun ids(items: List<Any>?) = items.orEmpty().map { (it as? Provider)?.id ?: (it as Location).id }

    @Test
    fun providerListKeepsOnlyProvidersWithinTheRadiusAndPinsThem() {
        // With a 3-mile radius, only one of the two providers in the mock answer is close enough
        // to be kept.
        val viewModel = providerList()
        viewModel.searchWithin("3")
        awaitMain { viewModel.resultCount.value != null }

        // Jane Doe is 1.2 mi away, John Roe 4.8 mi.
        assertEquals(listOf("prov-1"), ids(viewModel.resultTip.value?.peekContent()))
        assertEquals(false, viewModel.noResults.value)
        // totalResults stays at 2, the count the service returned, even though the list keeps only
        // one entry.
        assertEquals(2, viewModel.totalResults.value)
        // pins is filled only by buildPins, so it must be called before pins is read; the result
        // is one pin holding the one kept provider.
        viewModel.buildPins()
        assertEquals(listOf(listOf("prov-1")), viewModel.pins.value!!.map { ids(it.providerList) })
        // The radius entered as "3" is sent as "3.0".
        assertEquals("3.0", requests.last().queryParameter("radius"))
    }

    @Test
    fun acceptingNewPatientsKeepsOnlyAYesAndTheFiltersReachTheRequest() {
        val viewModel = providerList()
        // A 10-mile radius keeps both providers, so the later drop to zero comes from the
        // accepting-new-patients filter, not distance.
        viewModel.searchWithin("10")
        awaitMain { viewModel.resultCount.value != null }
        assertEquals(listOf("prov-1", "prov-2"), ids(viewModel.resultTip.value?.peekContent()))

        viewModel.applyFilters(
            hashMapOf(
                FilterCategoryType.GENDER to arrayListOf("Female"),
                FilterCategoryType.LANGUAGE to arrayListOf("Spanish")
            ), 0, true
        )
        // applyFilters starts another search, so the test waits again before reading the new
        // request.
        awaitMain { viewModel.resultCount.value != null }

        val request = requests.last()
        assertEquals("YES", request.queryParameter("acceptingNewPatients"))
        assertEquals("Female", request.queryParameter("genderFilter"))
        // queryParameterValues is used because a filter category can carry several values, each
        // sent as a repeated parameter.
        assertEquals(listOf("Spanish"), request.queryParameterValues("languageFilter"))
        // A 0.0 delta requires the coordinate to reach the URL exactly as set in here.
        assertEquals(44.97, request.queryParameter("latitude")!!.toDouble(), 0.0)
        // The mock answers "true"/"false", and only "yes" counts as accepting.
        assertEquals(0, viewModel.resultCount.value)
        // filterCount reaches 3 even though the map holds two categories with one value each.
        assertEquals(3, viewModel.filterCount.value)
        assertEquals(true, viewModel.noResults.value)
    }

    @Test
    fun aFailedProviderSearchClearsTheResultsAndShowsTheErrorDialog() {
        Preferences.putBoolean("mockJson", false)
        // Returning a built 500 response without proceeding ends the chain here, so this request
        // never reaches the mock layer.
        val failing = Interceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(500).message("Server Error")
                .body("".toResponseBody("application/json".toMediaType())).build()
        }
        val viewModel = providerList(failing)
        viewModel.searchWithin("10")
        // The test waits on error rather than resultCount because it checks the failure path.
        awaitMain { viewModel.error.value != null }

        // peekContent reads the event without consuming it, and the cast fails if the error is any
        // AppError other than HttpError.
        assertEquals(500, (viewModel.error.value!!.peekContent() as AppError.HttpError).code)
        assertNull(viewModel.providers.value)
        assertNull(viewModel.resultTip.value)
        // isResultsLoaded is true even on failure, while providers and resultTip stay null rather
        // than becoming empty lists.
        assertTrue(viewModel.isResultsLoaded)
        assertEquals(false, viewModel.loading.value)
        assertEquals(true, viewModel.dialogVisibleLiveData.value)
        assertEquals(app.getString(org.welmevel.mychart.R.string.server_error_message), viewModel.apiErrorLiveData.value?.body)
    }

    @Test
    fun aFullPageOfNearProvidersOutOfMoreShowsAHundredPlusCount() {
        Preferences.putBoolean("mockJson", false)
        // All 100 entries share id "p" and a 1.0 distance, so each one falls inside the 10-mile
        // radius.
        val provider = """{"id": "p", "firstName": "Ann", "lastName": "Lee", "distanceFrom": "1.0"}"""
        // trimMargin removes the leading "|" from the second line; the pagination reports 250
        // results over 3 pages while this page carries 100.
        val body = """{"pagination": {"currentPage": 1, "pageSize": 100, "totalPages": 3, "totalResults": 250},
            |"providers": [${List(100) { provider }.joinToString(",")}]}""".trimMargin()
        val firstPage = Interceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }
        val viewModel = providerList(firstPage)
        viewModel.searchWithin("10")
        awaitMain { viewModel.resultCount.value != null }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The inflater is cloned with a MaterialComponents theme, so the layout inflates under
        // that theme instead of the activity's default one.
        val inflater = activity.layoutInflater.cloneInContext(ContextThemeWrapper(activity,
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar))
        val binding: ProviderListBinding =
            DataBindingUtil.inflate(inflater, org.welmevel.mychart.R.layout.fragment_provider_result_list, null, false)
        // The subtitle is read from the bound layout after executePendingBindings, so the
        // assertion covers the binding expression as well as the view model count.
        binding.setProviderViewModel(viewModel)
        binding.executePendingBindings()

        assertEquals(100, viewModel.resultCount.value)
        // resultCount is 100, one full page, while the service reports 250, and the subtitle
        // begins with the hundred-plus text.
        assertTrue(binding.subtitleText.text.startsWith(app.getString(org.welmevel.mychart.R.string.hundred_plus_result)))
    }

    @Test
    fun openNowKeepsOnlyLocationsOpenAroundTheClockAndTheFiltersReachTheRequest() {
        // The location list goes through the same recorded API, so requests also captures its
        // URLs.
        val viewModel = LocationListViewModel(LocationRequestUseCase(LocationRepository(api())), PlacesUseCase(PlacesRepository(app)))
        viewModel.setSearchQuery("Urgent Care", true)
        viewModel.setCurrentLocation(here)
        viewModel.setRadius("10")
        awaitMain { viewModel.locationCount.value != null }
        assertEquals(listOf("loc-1", "loc-2"), ids(viewModel.resultState.value?.data as List<Any>?))

        viewModel.setFilters(hashMapOf(FilterCategoryType.SPECIALTY to arrayListOf("Pediatrics")), 0, true)
        awaitMain { viewModel.locationCount.value != null }

        // The specialty filter narrows two locations to one, and isEmpty stays false.
        assertEquals(listOf("loc-2"), ids(viewModel.resultState.value?.data as List<Any>?))
        assertEquals(false, viewModel.isEmpty.value)
        val request = requests.last()
        // After the filter, the last request carries is24Hours and locationOpenSchedulingEnabled
        // as "true", together with the location type from the search query.
        assertEquals("true", request.queryParameter("is24Hours"))
        assertEquals("true", request.queryParameter("locationOpenSchedulingEnabled"))
        assertEquals(listOf("Urgent Care"), request.queryParameterValues("locationTypesFilter"))
        assertEquals(listOf("Pediatrics"), request.queryParameterValues("specialtiesFilter"))
        // mapPins is filled only by buildMapPins; its one pin matches the one remaining location.
        viewModel.buildMapPins()
        assertEquals(1, viewModel.mapPins.value!!.size)
    }
}
