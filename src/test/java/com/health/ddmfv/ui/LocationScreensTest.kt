/*
 * Tests the location result map and the lab details view model against a REST API whose test
 * interceptors answer ahead of MockInterceptor. The pin test runs a mock-backed search, builds the
 * pins, then selects pins and moves the visible map bounds. The lab tests load a fixed JSON
 * answer, or a 500 with the mock preference off, and check the flags the view model derives from
 * it. Like the other screen tests, each one waits with awaitMain for a LiveData to be set before
 * asserting.
 */
package com.health.ddmfv.ui

import android.app.Application
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.health.app.data.repository.LocationRepository
import com.health.app.data.repository.PlacesRepository
import com.health.app.util.StringResolver
import com.health.ddmfv.AppServices
import com.health.ddmfv.AppServices.awaitMain
import com.health.ddmfv.data.source.remote.BaseRestApi
import com.health.ddmfv.data.source.remote.util.MockInterceptor
import com.health.ddmfv.data.source.sharedpreference.Preferences
import com.health.ddmfv.domain.location.LocationRequestUseCase
import com.health.ddmfv.domain.location.LocationSearchUseCase
import com.health.ddmfv.domain.places.PlacesUseCase
import com.health.ddmfv.model.places.GPSLocation
import com.health.ddmfv.model.suggestion.SuggestItem
import com.health.ddmfv.ui.labDetails.LabDetailsViewModel
import com.health.ddmfv.ui.locationlist.LocationListViewModel
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The location screens' view models: the result map's pin carousel and recenter card, and the lab
 * details screen loading a lab location (and failing to).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class LocationScreensTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val here = GPSLocation("1 Elm St", "1 Elm St", LatLng(44.97, -93.26), true)

    @get:Rule
    val services = AppServices.rule(mockJson = true)

    /**
     * Unlike the result tests, this API captures no URLs; the only interceptors are the test's
     * own, followed by MockInterceptor.
     */
    private fun api(vararg network: Interceptor): BaseRestApi = AppServices.restApi(*network, MockInterceptor())

    /**
     * Builds the response directly and never calls chain.proceed, so a request answered here never
     * reaches MockInterceptor.
     */
    private fun answer(code: Int, body: String) = Interceptor { chain ->
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
            .body(body.toResponseBody("application/json".toMediaType())).build()
    }

    /**
     * The query item and current location must be set before loadLocation, which the tests call
     * next.
     */
    private fun labDetails(vararg network: Interceptor) =
        LabDetailsViewModel(LocationSearchUseCase(LocationRepository(api(*network))), StringResolver(app)).apply {
            setQueryItem(SuggestItem("lab-1"))
            updateCurrentLocation(here)
        }

    @Test
    fun aSelectedPinFillsTheCarouselAndAMapMovedPastTheRadiusOffersRecenter() {
        val viewModel = LocationListViewModel(LocationRequestUseCase(LocationRepository(api())), PlacesUseCase(PlacesRepository(app)))
        viewModel.setSearchQuery("Urgent Care", false)
        viewModel.setCurrentLocation(here)
        viewModel.setRadius("10")
        awaitMain { viewModel.locationCount.value != null }
        viewModel.buildMapPins()

        // Selecting the second pin (list index 1) gives pinLocations only loc-2, and getPinIndex
        // reports 2 for it.
        val pin = viewModel.mapPins.value!![1]
        viewModel.selectLocationPin(pin.pinLocationId)
        assertEquals(listOf("loc-2"), viewModel.pinLocations.value!!.map { it.id })
        assertEquals(2, viewModel.getPinIndex())
        // An id that matches no pin empties pinLocations instead of keeping the earlier selection.
        viewModel.selectLocationPin("unknown")
        assertEquals(emptyList<Any>(), viewModel.pinLocations.value)

        // The visible map's centre is about 35 miles from the search point, beyond the 10-mile radius.
        viewModel.checkOutOfBounds(LatLngBounds(LatLng(45.4, -93.3), LatLng(45.5, -93.2)))
        assertEquals(true, viewModel.isOutOfBounds.value)
        // These bounds center on 44.95, -93.25, about 1.5 miles from here, inside the radius, so
        // the recenter offer goes away.
        viewModel.checkOutOfBounds(LatLngBounds(LatLng(44.9, -93.3), LatLng(45.0, -93.2)))
        assertEquals(false, viewModel.isOutOfBounds.value)
    }

    @Test
    fun aLabLocationShowsItsLabSchedulingAndLinkedHospital() {
        // The JSON has no image field, which matches hasImage being false below; a 24-hour flag,
        // emergency text, scheduling info and a linked hospital each drive one of the true flags.
        val lab = """{"id":"lab-1","locationName":"North Lab","templateName":"Lab","distance":"2.5",
            "latitude":44.98,"longitude":-93.27,"hours":{"isOpen24Hours":true},
            "twentyFourHourEmergencyText":"Open for walk-ins",
            "labAdditionalInfo":{"appointmentText":"Book a lab visit","isScheduleLabVisit":true,"schedulingUrl":"https://lab.invalid/book"},
            "relatedLocation":{"linkedHospital":{"id":"hosp-9","name":"North Hospital"}}}"""
        val viewModel = labDetails(answer(200, lab))
        viewModel.loadLocation()
        awaitMain { viewModel.location.value != null }

        // distance stays the string "2.5" as given in the JSON.
        assertEquals("2.5", viewModel.location.value!!.distance)
        assertEquals(true, viewModel.scheduleLabVisit.value)
        assertEquals(true, viewModel.appointmentVisible.value)
        assertEquals(true, viewModel.hasLinkedHospital.value)
        assertEquals(true, viewModel.isOpen24Hours.value)
        assertEquals(true, viewModel.hasEmergencyText.value)
        assertEquals(false, viewModel.hasImage.value)
    }

    @Test
    fun aFailedLabLoadShowsTheErrorDialogAndNoHeaderImage() {
        // The preference is turned off before the API is built, and the 500 answer is the only
        // response this test supplies.
        Preferences.putBoolean("mockJson", false)
        val viewModel = labDetails(answer(500, ""))
        viewModel.loadLocation()
        // The test waits on the dialog flag because location never gets set on this path.
        awaitMain { viewModel.dialogVisibleLiveData.value != null }

        assertEquals(true, viewModel.dialogVisibleLiveData.value)
        assertEquals(false, viewModel.loading.value)
        assertEquals(false, viewModel.hasImage.value)
        // After the failure, location stays null and loading is false.
        assertEquals(null, viewModel.location.value)
    }
}
