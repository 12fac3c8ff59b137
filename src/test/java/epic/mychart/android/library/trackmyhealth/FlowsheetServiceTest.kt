/*
 * Drives FlowsheetService's two calls against a LocalWebServer built with status 200 and the given
 * XML, and checks two things: the listener callbacks, recorded as strings in events, and the
 * request lines the server logged. Each test calls serve before the service call so the server
 * exists when the request goes out, then waits with awaitEvent for the first callback. The @After
 * step clears the server URL held by MyChartManager and stops the server, so the next test starts
 * with neither.
 */
package epic.mychart.android.library.trackmyhealth

import android.os.Looper
import epic.mychart.android.library.LocalWebServer
import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.trackmyhealth.listeners.FlowsheetLoadListener
import epic.mychart.android.library.trackmyhealth.listeners.ReadingsListener
import epic.mychart.android.library.trackmyhealth.models.Flowsheet
import epic.mychart.android.library.trackmyhealth.models.GetReadingsResponse
import epic.mychart.android.library.trackmyhealth.supportclasses.FlowsheetService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

/**
 * The flowsheet web calls: the list is read from the organization's server, and a readings
 * request names its episode in the service namespace; a refused answer fails without an error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FlowsheetServiceTest {
    private val events = mutableListOf<String>()
    private var server: LocalWebServer? = null
    /**
     * A test that started no server sees an empty list here instead of a null.
     */
    private val requests: List<String> get() = server?.requests.orEmpty()

    private fun serve(xml: String) {
        server = LocalWebServer(200, xml)
    }

    /**
     * Polls every 20 ms for up to five seconds until a callback has been recorded. Idling the main
     * looper runs what the service posted there, which Robolectric's main looper would otherwise
     * hold back. At the deadline it returns even with no event, and the assertion then reports the
     * empty list.
     */
    private fun awaitEvent() {
        val deadline = System.currentTimeMillis() + 5000
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @After
    fun stopServer() {
        MyChartManager.setServerUrl(null)
        server?.stop()
    }

    @Test
    fun flowsheetListIsReadFromTheServer() {
        serve(
            "<GetFlowsheetsResponse><Status>SUCCESS</Status><Flowsheets>" +
                "<Flowsheet><Name>Weight</Name><IsActive>true</IsActive></Flowsheet>" +
                "<Flowsheet><Name>Glucose</Name><IsActive>false</IsActive></Flowsheet>" +
                "</Flowsheets></GetFlowsheetsResponse>"
        )
        FlowsheetService.getFlowsheets(object : FlowsheetLoadListener {
            override fun onFlowsheetsLoaded(flowsheets: List<Flowsheet>) {
                // Each flowsheet becomes name:isActive, so both the order of the list and each
                // entry's active flag are checked.
                events += flowsheets.map { it.name + ":" + it.isActive }
            }

            override fun onNoFlowsheets() {
                events += "none"
            }

            override fun onFlowsheetsFailed(error: ErrorInfo?) {
                events += "failed"
            }
        })
        awaitEvent()

        assertEquals(listOf("Weight:true", "Glucose:false"), events)
        // The trailing space ends the path in the logged request line, so a longer path such as
        // /api/2014/Flowsheets/GetReadings would not pass this check.
        assertTrue(requests.single(), requests.single().startsWith("/api/2014/Flowsheets "))
    }

    @Test
    fun refusedReadingsRequestFailsWithoutAnError() {
        serve("<GetReadingsResponse><Status>FAILED</Status></GetReadingsResponse>")
        // Date(0) is the epoch, so the range runs from 1970 to now; EP-7 is the id the request
        // body is checked for below.
        FlowsheetService.getReadings("EP-7", Date(0), Date(), object : ReadingsListener {
            override fun onReadingsLoaded(response: GetReadingsResponse) {
                events += "loaded"
            }

            override fun onReadingsFailed(error: ErrorInfo?) {
                // Records whether an ErrorInfo came with the failure, so failed:false means the
                // FAILED status reached the listener with a null error.
                events += "failed:" + (error != null)
            }
        })
        awaitEvent()

        assertEquals(listOf("failed:false"), events)
        val request = requests.single()
        assertTrue(request, request.startsWith("/api/2014/Flowsheets/GetReadings "))
        // The request element must carry the service namespace as its default xmlns, not just the
        // element name.
        assertTrue(request, request.contains("<GetReadingsRequest xmlns=\"urn:Epic-com:MyChartMobile.2014.Services\">"))
        assertTrue(request, request.contains("<EpisodeID>EP-7</EpisodeID>"))
    }
}
