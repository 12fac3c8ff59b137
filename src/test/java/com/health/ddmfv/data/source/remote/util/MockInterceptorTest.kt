/*
 * Runs MockInterceptor inside real OkHttp clients and checks, for each value of the mockJson
 * preference, what answer comes back and what request goes on. call builds a fresh client for each
 * request with MockInterceptor first and, when asked, the recording network interceptor after it,
 * so whatever reaches network was let through by MockInterceptor. Each test sets the mockJson flag
 * itself before making its calls. Mock answers are compared with the asset text read straight from
 * the app's assets.
 */
package com.health.ddmfv.data.source.remote.util

import android.app.Application
import com.health.ddmfv.AppServices
import com.health.ddmfv.data.source.sharedpreference.Preferences
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The mock layer: which asset answers which request in mock mode, and what reaches the network
 * otherwise. Hosts under ".invalid" never resolve, so a request that left the interceptor in mock
 * mode would fail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class MockInterceptorTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Filled by the network interceptor in arrival order; it starts empty in every test because
     * JUnit builds a new instance for each one.
     */
    private val forwarded = mutableListOf<Request>()

    /** Stands in for the network behind the interceptor and records what it was sent. */
    private val network = Interceptor { chain ->
        forwarded += chain.request()
        // Answers every request itself with a fixed 200 and an {} body instead of calling proceed,
        // so nothing goes out on the wire.
        Response.Builder()
            .request(chain.request())
            .protocol(Protocol.HTTP_1_1)
            .code(200)
            .message("OK")
            .body("{}".toResponseBody("application/json".toMediaType()))
            .build()
    }

    @get:Rule
    val services = AppServices.rule()

    /**
     * Reads the whole asset as text and closes the reader, for an exact comparison with the mock
     * body.
     */
    private fun asset(name: String) = app.assets.open(name).bufferedReader().use { it.readText() }

    private fun call(request: Request, withNetwork: Boolean = false): Response {
        // Application interceptors run in the order they are added, so MockInterceptor sees the
        // request before the recorder does.
        val client = OkHttpClient.Builder().addInterceptor(MockInterceptor()).apply {
            if (withNetwork) addInterceptor(network)
        }.build()
        return client.newCall(request).execute()
    }

    @Test
    fun mockModeAnswersEachPathFromItsAssetWithoutNetwork() {
        Preferences.putBoolean("mockJson", true)
        // Each URL maps to the asset its path should select. The host never resolves, so a 200 can
        // only come from a mock answer.
        val cases = mapOf(
            "https://offline.invalid/api/v1/location/search?query=clinic" to "mock_location_search.json",
            "https://offline.invalid/api/v1/provider/suggest?query=ja" to "mock_provider_suggest.json",
            "https://offline.invalid/api/v1/applocation/detail?locationId=loc-1" to "mock_location_details.json",
            "https://offline.invalid/gphr-experience-api-dev/global/gphr/exp/v1.0/patient/care" to "mulesoft/mock_ms_appointments.json",
            "https://offline.invalid/api/v1/filters/GetAllFilterValues" to "mock_all_filter.json"
        )
        for ((url, file) in cases) {
            call(Request.Builder().url(url).build()).use { response ->
                assertEquals(url, 200, response.code)
                assertEquals(url, asset(file), response.body!!.string())
                // The test expects the request attached to the mock response to carry
                // dev-server.example, not the host the call asked for.
                assertEquals("dev-server.example", response.request.url.host)
            }
        }
    }

    @Test
    fun mockModeMatchesTheVersionedOAuthPath() {
        Preferences.putBoolean("mockJson", true)
        // A POST with an empty body to the access-token path with a query string; in mock mode it
        // must still get the OAuth asset.
        val request = Request.Builder()
            .url("https://offline.invalid/fv-oauth-dev/access-token?grant_type=CLIENT_CREDENTIALS")
            .post("".toRequestBody(null))
            .build()

        call(request).use { response ->
            assertEquals(asset("mulesoft/mock_ms_oauth.json"), response.body!!.string())
        }
    }

    @Test
    fun mockModeGivesAnEmptyBodyForAnUnknownPath() {
        Preferences.putBoolean("mockJson", true)

        // The recorder is added here so the final check can show that the request stopped at the
        // mock layer.
        call(Request.Builder().url("https://offline.invalid/api/v1/app/loginbanner").build(), withNetwork = true).use { response ->
            assertEquals(200, response.code)
            assertEquals("", response.body!!.string())
        }
        // Nothing reached the recorder: in mock mode an unknown path still ends at
        // MockInterceptor, with an empty 200.
        assertEquals(0, forwarded.size)
    }

    @Test
    fun mockableApiGetsAStrippedRequest() {
        Preferences.putBoolean("mockJson", false)
        // With mock mode off, the test expects requests to this host and these paths to be
        // rewritten before they go on.
        val withBody = Request.Builder()
            .url("https://mock-api.example/gphr/patient/referrals/?mrn=1")
            .header("Authorization", "Bearer t")
            .put("""{"a":1}""".toRequestBody("application/json".toMediaType()))
            .build()
        val withoutBody = Request.Builder().url("https://mock-api.example/gphr/patient/care?mrn=2").build()

        call(withBody, withNetwork = true).close()
        call(withoutBody, withNetwork = true).close()

        // The destructuring follows the order of the two calls above, because forwarded holds one
        // request per call.
        val (sentWithBody, sentWithoutBody) = forwarded
        // Expected rewrite for a request with a body: the trailing slash and query are dropped,
        // Authorization is removed, and the PUT goes out as a POST with an {} body.
        assertEquals("https://mock-api.example/gphr/patient/referrals", sentWithBody.url.toString())
        assertNull(sentWithBody.header("Authorization"))
        assertEquals("POST", sentWithBody.method)
        assertEquals("{}", Buffer().also { sentWithBody.body!!.writeTo(it) }.readUtf8())
        // A request without a body stays a GET and loses only its query.
        assertEquals("https://mock-api.example/gphr/patient/care", sentWithoutBody.url.toString())
        assertEquals("GET", sentWithoutBody.method)
    }

    @Test
    fun otherRequestsGoOutUnchanged() {
        Preferences.putBoolean("mockJson", false)
        val request = Request.Builder()
            .url("https://dev-server.example/api/v1/location/search?query=clinic")
            .header("request-agent", "app")
            .build()

        call(request, withNetwork = true).close()

        // single() also checks that exactly one request went out.
        val sent = forwarded.single()
        assertEquals(request.url, sent.url)
        assertEquals("app", sent.header("request-agent"))
    }

    /** The app's one client serves calls side by side: a call going out leaves the answer another call is still to read readable. */
    @Test
    fun aCallBesideAnotherLeavesItsAnswerReadable() {
        Preferences.putBoolean("mockJson", false)
        // The two answers are queued in order: the first call gets the locations body and the
        // second gets the suggestions body.
        val server = MockWebServer().apply {
            enqueue(MockResponse().setBody("""{"locations":[]}"""))
            enqueue(MockResponse().setBody("""{"suggestions":[]}"""))
            start()
        }
        // Built without the recorder, so both calls reach MockWebServer.
        val client = OkHttpClient.Builder().addInterceptor(MockInterceptor()).build()
        try {
            // This response is left unread and open while the second call runs.
            val search = client.newCall(Request.Builder().url(server.url("/api/v1/location/search?query=clinic")).build()).execute()
            client.newCall(Request.Builder().url(server.url("/api/v1/location/suggest?query=clinic")).build()).execute().use {
                assertEquals("""{"suggestions":[]}""", it.body!!.string())
            }
            // Read only after the second call has finished; it must still hold its own body.
            assertEquals("""{"locations":[]}""", search.body!!.string())
        } finally {
            server.shutdown()
        }
    }
}
