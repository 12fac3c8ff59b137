/*
 * Builds the app's Retrofit API through AppServices.restApi with MockInterceptor in front and
 * optional interceptors behind it. The API is wrapped in the real repositories and use cases, and
 * each test checks the DataResult a search returns. With mockJson on, answers come from the mock
 * assets. With it off, an interceptor behind MockInterceptor fakes the failure, so the request
 * never leaves the test.
 */
package com.health.ddmfv.domain

import android.app.Application
import com.health.app.data.repository.LocationRepository
import com.health.app.data.repository.ProviderRepository
import com.health.app.data.repository.RestApiRepository
import com.health.ddmfv.AppServices
import com.health.ddmfv.data.DataResult
import com.health.ddmfv.data.source.remote.BaseRestApi
import com.health.ddmfv.data.source.remote.util.MockInterceptor
import com.health.ddmfv.data.source.sharedpreference.Preferences
import com.health.ddmfv.domain.banner.BannerUseCase
import com.health.ddmfv.domain.location.LocationRequestUseCase
import com.health.ddmfv.domain.location.LocationSearchUseCase
import com.health.ddmfv.domain.provider.ProviderSearchUseCase
import com.health.ddmfv.model.common.AppError
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.model.location.LocationResponse
import com.health.ddmfv.model.location.LocationSearchRequest
import com.health.ddmfv.model.provider.ProviderSearchRequest
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.SocketTimeoutException

/**
 * The search use cases end to end over Retrofit: results from the mock layer's assets, and the
 * error codes safeApiCall gives each kind of failure.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class SearchUseCasesTest {
    @get:Rule
    val services = AppServices.rule()

    /**
     * The given interceptors follow MockInterceptor in the argument list; with none given, only
     * mock mode can answer.
     */
    private fun api(vararg network: Interceptor): BaseRestApi = AppServices.restApi(MockInterceptor(), *network)

    /**
     * Answers every request with the given status and an empty body without proceeding; the
     * message is Not Found whatever the code.
     */
    private fun failWith(code: Int) = Interceptor { chain ->
        Response.Builder()
            .request(chain.request())
            .protocol(Protocol.HTTP_1_1)
            .code(code)
            .message("Not Found")
            .body("".toResponseBody("application/json".toMediaType()))
            .build()
    }

    /**
     * The assertion gives a readable message when the result is a success; the cast then fails if
     * the error is not an HttpError.
     */
    private fun httpError(result: DataResult): AppError.HttpError {
        assertTrue("expected an error, got $result", result is DataResult.Error)
        return (result as DataResult.Error).error as AppError.HttpError
    }

    @Test
    fun locationSearchesReturnTheParsedMockData() = runBlocking {
        Preferences.putBoolean("mockJson", true)
        // One repository serves both use cases over an API with no network interceptor, so only
        // the mock assets can answer.
        val repository = LocationRepository(api())

        // A locationId request is expected to come back as a single Location, and a query request
        // as a LocationResponse with a list.
        val details = LocationSearchUseCase(repository).searchLocations(LocationSearchRequest(locationId = "loc-1"))
        val list = LocationRequestUseCase(repository).fetchLocationsByRequest(LocationSearchRequest(query = "clinic"))

        assertEquals("Riverside Clinic", ((details as DataResult.Success).data as Location).locationName)
        val locations = ((list as DataResult.Success).data as LocationResponse).locations
        assertEquals(listOf("loc-1", "loc-2"), locations.map { it.id })
        assertEquals("Minneapolis", locations[0].address?.city)
    }

    @Test
    fun anEmptyMockBodyIsAnIoError() = runBlocking {
        Preferences.putBoolean("mockJson", true)

        // The test expects the master-data call to get the mock layer's empty body, which cannot
        // be parsed and gives code 10104.
        val error = httpError(BannerUseCase(RestApiRepository(api())).fetchMasterData())

        assertEquals(10104, error.code)
    }

    @Test
    fun anHttpFailureKeepsItsStatusCode() = runBlocking {
        Preferences.putBoolean("mockJson", false)

        // The faked 404 is a real HTTP response, and its status code is expected to become the
        // error code.
        val error = httpError(ProviderSearchUseCase(ProviderRepository(api(failWith(404)))).searchProviders(ProviderSearchRequest(query = "jane")))

        assertEquals(404, error.code)
    }

    @Test
    fun aTimeoutHasItsOwnCode() = runBlocking {
        Preferences.putBoolean("mockJson", false)
        // Throwing from the interceptor makes the call fail with that exception; the test expects
        // code 10103 for a timeout.
        val timeout = Interceptor { throw SocketTimeoutException("timeout") }

        val error = httpError(LocationRequestUseCase(LocationRepository(api(timeout))).fetchLocationsByRequest(LocationSearchRequest()))

        assertEquals(10103, error.code)
    }
}
