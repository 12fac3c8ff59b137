/*
 * Exercises two view models with plain calls and reads their LiveData values straight after.
 * LocationViewModel hands back the shared AppState.currentLocation until manual mode is turned on,
 * after which received fixes stay in the view model. ErrorViewModel turns an HTTP error code into
 * a popup model, marks the dialog visible and emits a one-shot navigation event. Both tests leave
 * global state behind, so tearDown clears the shared location and stops Koin.
 */
package com.health.ddmfv.ui.main

import com.google.android.gms.maps.model.LatLng
import com.health.app.base.ErrorViewModel
import com.health.app.util.AppState
import com.health.app.util.StringResolver
import com.health.ddmfv.enums.ErrorNavigateAction
import com.health.ddmfv.model.common.AppError
import com.health.ddmfv.model.places.GPSLocation
import com.health.ddmfv.util.gpslocation.LocationHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.welmevel.mychart.R

/**
 * The shell's view models: which location the search starts from, and which message the error
 * popup shows for an HTTP failure.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ShellViewModelsTest {
    /**
     * Compared with assertSame, so the checks prove the very object stored in AppState is handed
     * back, not an equal copy.
     */
    private val shared = GPSLocation("1 Elm St, Edina", "1 Elm St, Edina", LatLng(44.9, -93.3), true)

    @After
    fun tearDown() {
        AppState.currentLocation = null
        stopKoin()
    }

    @Test
    fun manualModeStartsFromTheDefaultAndKeepsItsFixesLocal() {
        AppState.currentLocation = shared
        val viewModel = LocationViewModel()
        assertSame(shared, viewModel.resolveLocation().data)

        // Turning manual mode on replaces the location with LocationHelper.DEFAULT_LOCATION at
        // once, whatever AppState holds.
        viewModel.manualLocation = true
        assertSame(LocationHelper.DEFAULT_LOCATION, viewModel.location.value?.data)

        val fix = GPSLocation("2 Oak Ave", "2 Oak Ave", LatLng(45.0, -93.0), true)
        viewModel.onLocationReceived(fix)
        assertSame(fix, viewModel.location.value?.data)
        // The fix updates only the view model's LiveData; the shared AppState value is still the
        // original object.
        assertSame(shared, AppState.currentLocation)

        // After a fix, leaving manual mode keeps the received location.
        viewModel.manualLocation = false
        assertSame(fix, viewModel.location.value?.data)
    }

    @Test
    fun httpErrorsMapToTheirMessageAndBackToSearch() {
        val context = RuntimeEnvironment.getApplication()
        // Koin is started with a StringResolver on the test application before the ErrorViewModel
        // is created, and the expected texts are read from that same application's resources.
        startKoin { modules(module { single { StringResolver(context) } }) }
        val viewModel = ErrorViewModel()

        // Example cases: 500 and 409 both give the server error text, 504 the timeout text, 400
        // the bad request text and 404 an empty body; the title and action are the same for every
        // code.
        val expected = mapOf(
            400 to context.getString(R.string.bad_request_message),
            504 to context.getString(R.string.timeout_message),
            500 to context.getString(R.string.server_error_message),
            409 to context.getString(R.string.server_error_message),
            404 to ""
        )
        for ((code, body) in expected) {
            viewModel.handleHttpError(AppError.HttpError(code, "failed"))
            // Each call replaces the popup model, so the value read here is the one for this code.
            val error = viewModel.apiErrorLiveData.value!!
            assertEquals("code $code", body, error.body)
            assertEquals(context.getString(R.string.generic_error), error.title)
            assertEquals(ErrorNavigateAction.BACK_TO_SEARCH, error.primaryCtaAction)
            assertEquals(context.getString(R.string.back_to_search), error.primaryCtaValue)
            assertTrue(viewModel.dialogVisibleLiveData.value == true)
        }

        viewModel.navigate(ErrorNavigateAction.BACK_TO_SEARCH)
        val event = viewModel.navigateLiveData.value!!
        // The event hands out its content once: the first getResponse gives the action, the second
        // gives null, so a second read does not repeat the navigation.
        assertEquals(ErrorNavigateAction.BACK_TO_SEARCH, event.getResponse())
        assertEquals(null, event.getResponse())
    }
}
