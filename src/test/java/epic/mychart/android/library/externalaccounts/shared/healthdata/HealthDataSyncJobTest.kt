/*
 * Exercises HealthDataJobScheduler and HealthDataSyncService through Robolectric's JobScheduler.
 * Jobs are scheduled with PersistableBundle extras under fixed keys, and the pending job is read
 * back to check network type, org matching, server URL updates and the enabled and disabled row
 * arrays. The sync tests swap the Health Connect client factory for a FakeHealthConnectClient and
 * poll the main looper against a LocalWebServer. Between syncs the stored change token limits what
 * is sent. tearDown restores the static client factory, account info and server URL that the tests
 * change.
 */
package epic.mychart.android.library.externalaccounts.shared.healthdata

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import android.os.Looper
import android.os.PersistableBundle
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.testing.FakeHealthConnectClient
import androidx.health.connect.client.units.Mass
import epic.mychart.android.library.LocalWebServer
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.externalaccounts.healthconnect.ChangeTokenStore
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.time.Instant
import java.time.ZoneOffset
import org.robolectric.RuntimeEnvironment
import epic.mychart.android.library.externalaccounts.shared.models.ExternalAccountInfo
import epic.mychart.android.library.externalaccounts.shared.supportclasses.ExternalAccountManager
import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource
import epic.mychart.android.library.utilities.ObjectXmlParser
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The periodic health data sync job: what its extras say about the sync (source, org, network,
 * server), and how rows the organization newly supports are sorted by the granted Health Connect
 * permissions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HealthDataSyncJobTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val scheduler = HealthDataJobScheduler(context)

    /**
     * Kept so tearDown can put the factory back after a test swaps in a fake client.
     */
    private val deviceClient = HealthConnectDataReader.clientFactory

    @After
    fun tearDown() {
        ExternalAccountManager.setAccountInfo(FlowsheetReadingExternalSource.HEALTH_CONNECT, null)
        HealthConnectDataReader.clientFactory = deviceClient
        MyChartManager.setServerUrl(null)
    }

    /**
     * The bundle shape the scheduler reads; wifiOnly 0 means any network and 1 means unmetered
     * only.
     */
    private fun extrasFor(wifiOnly: Int) = PersistableBundle().apply {
        putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#orgid", "ORG-1")
        putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#serverurl", "https://old.example/")
        putInt("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#wifionly", wifiOnly)
        putInt("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#externalsource", FlowsheetReadingExternalSource.HEALTH_CONNECT.value)
    }

    /**
     * single() fails if no job, or more than one job, has the scheduler's id.
     */
    private fun pendingJob(): JobInfo =
        context.getSystemService(JobScheduler::class.java)!!.allPendingJobs.single { it.id == HealthDataJobScheduler.JOB_ID }

    @Test
    fun theScheduledJobCarriesItsSourceOrgNetworkAndServer() {
        assertEquals(FlowsheetReadingExternalSource.UNKNOWN, scheduler.getExternalSource())

        scheduler.scheduleJob(extrasFor(wifiOnly = 0))
        // wifiOnly 0 gives any network type.
        assertEquals(JobInfo.NETWORK_TYPE_ANY, pendingJob().networkType)
        assertEquals(FlowsheetReadingExternalSource.HEALTH_CONNECT, scheduler.getExternalSource())
        // Org ids match up to their '-'.
        assertTrue(scheduler.isScheduledForOrg("ORG-2"))
        assertFalse(scheduler.isScheduledForOrg("OTHER"))

        // Rescheduling replaces the single job; a bundle without the key means Wi-Fi only.
        scheduler.scheduleJob(PersistableBundle(extrasFor(0)).apply {
            remove("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#wifionly")
        })
        assertEquals(JobInfo.NETWORK_TYPE_UNMETERED, pendingJob().networkType)

        // The server URL moves only for the exact org id.
        HealthDataJobScheduler.updateServerUrl(context, "ORG", "https://new.example/")
        // "ORG" is not the exact org id "ORG-1", so the URL stays, unlike isScheduledForOrg above,
        // which matches up to the '-'.
        assertEquals("https://old.example/", pendingJob().extras.getString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#serverurl"))
        HealthDataJobScheduler.updateServerUrl(context, "ORG-1", "https://new.example/")
        assertEquals("https://new.example/", pendingJob().extras.getString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#serverurl"))

        scheduler.cancelSyncJob()
        // Cancelling removes the job, so isScheduled reports false.
        assertFalse(scheduler.isScheduled())
    }

    @Test
    fun newRowsAreSortedByTheGrantedPermissionsAndRowsWithoutARecordTypeStayOut() {
        // Three rows: weight (32001), a second type (32005) and 31999, which the test name says
        // has no record type.
        val info = ObjectXmlParser.parseObject(
            "<ExternalAccountInfo><Source>HealthConnect</Source>" +
                "<Row><RowType>32001</RowType><RowValue>kg</RowValue></Row>" +
                "<Row><RowType>32005</RowType><RowValue>bpm</RowValue></Row>" +
                "<Row><RowType>31999</RowType><RowValue>x</RowValue></Row>" +
                "</ExternalAccountInfo>",
            "ExternalAccountInfo", ExternalAccountInfo::class.java
        )
        ExternalAccountManager.setAccountInfo(FlowsheetReadingExternalSource.HEALTH_CONNECT, info)
        scheduler.scheduleJob(extrasFor(wifiOnly = 1))

        // With only READ_WEIGHT granted, 32001 goes to the enabled rows and 32005 to the disabled
        // rows, while 31999 lands in neither array.
        scheduler.syncPermissions(setOf(HealthPermission.READ_WEIGHT))

        val extras = pendingJob().extras
        assertArrayEquals(intArrayOf(32001), extras.getIntArray("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#enabledrows"))
        assertArrayEquals(intArrayOf(32005), extras.getIntArray("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#disabledrows"))
    }

    @Test
    fun theRowMapReadsIdNamePairsAndSkipsBadIds() {
        val units = HashMap<Int, String>()
        // Tokens are read in pairs: (32001, kg) is kept, (x, lb) is skipped because x is no
        // number, (32005, bpm) is kept, and the lone 7 has no name and is dropped.
        HealthDataJobScheduler.parseRowMap("32001:kg:x:lb:32005:bpm:7", units)
        assertEquals(mapOf(32001 to "kg", 32005 to "bpm"), units)
    }

    /**
     * Stamped a minute before now, so the record already lies in the past when the sync reads it.
     */
    private fun weight(kilograms: Double) =
        WeightRecord(Instant.now().minusSeconds(60), ZoneOffset.UTC, Mass.kilograms(kilograms), Metadata.manualEntry())

    /** Schedules a job that sends linked account L1's weights, in kg, to the local server. */
    private fun scheduleWeightSync() {
        scheduler.scheduleJob(PersistableBundle(extrasFor(wifiOnly = 0)).apply {
            putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#linkedid", "L1")
            // Points the job at the web services URL the local server answers on, replacing the
            // URL from extrasFor.
            putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#serverurl", MyChartManager.getUrlForWebServices())
            putIntArray("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#enabledrows", intArrayOf(32001))
            putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#unit", "32001:kg")
        })
    }

    /** Runs the scheduled job's sync, then waits until [done] holds. */
    private fun sync(done: () -> Boolean) {
        scheduler.syncHealthConnectData(context, null)
        val deadline = System.currentTimeMillis() + 5000
        // Waits at most 5 s of real time, sleeping 20 ms and draining the main looper each round
        // so posted results are handled.
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun recordsInHealthConnectAreUploadedAndOnlyChangesAfterTheKeptTokenFollow() {
        val server = LocalWebServer(200, """{"Results":{"32001":"SUCCESS"}}""")
        scheduleWeightSync()
        // This host has no Health Connect of its own: the sync reads nothing and sends nothing.
        scheduler.syncHealthConnectData(context, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(server.requests.isEmpty())

        val healthConnect = FakeHealthConnectClient()
        HealthConnectDataReader.clientFactory = { healthConnect }
        runBlocking { healthConnect.insertRecords(listOf(weight(70.5))) }
        // A stored change token for L1 and row 32001 marks the end of the first sync.
        sync { ChangeTokenStore.getChangesTokens("L1", intArrayOf(32001)).isNotEmpty() }
        // single() also checks that exactly one upload was made.
        assertTrue(server.requests.single().startsWith("/ExternalAccounts/SyncReadings"))
        assertTrue(server.requests.single().contains("70.5"))

        // The next sync sends only the record written after the kept token.
        runBlocking { healthConnect.insertRecords(listOf(weight(71.25))) }
        // Waits for a second request rather than for a token, since a token is already stored.
        sync { server.requests.size == 2 }
        assertTrue(server.requests[1].contains("71.25"))
        assertFalse(server.requests[1].contains("70.5"))
        server.stop()
    }

    /** The parameters JobScheduler hands the service when it starts the job. */
    private fun jobParameters(): JobParameters {
        // Builds JobParameters through reflection from its largest declared constructor, made
        // accessible. Int arguments get 0, Boolean arguments false and every other type null.
        val constructor = JobParameters::class.java.declaredConstructors.maxBy { it.parameterCount }.apply { isAccessible = true }
        val args = constructor.parameterTypes.map {
            when (it) {
                Int::class.javaPrimitiveType -> 0
                Boolean::class.javaPrimitiveType -> false
                else -> null
            }
        }
        return constructor.newInstance(*args.toTypedArray()) as JobParameters
    }

    @Test
    fun theStartedJobRunsUntilTheSyncHasSentItsReadings() {
        val server = LocalWebServer(200, """{"Results":{"32001":"SUCCESS"}}""")
        scheduleWeightSync()
        val healthConnect = FakeHealthConnectClient()
        HealthConnectDataReader.clientFactory = { healthConnect }
        runBlocking { healthConnect.insertRecords(listOf(weight(70.5))) }
        val service = Robolectric.setupService(HealthDataSyncService::class.java)

        // true means the work goes on in the background, so the job must not be finished yet.
        assertTrue(service.onStartJob(jobParameters()))
        assertFalse(shadowOf(service).getIsJobFinished())
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to 5 s until the service reports the job finished, which should only happen
        // once the readings are sent.
        while (!shadowOf(service).getIsJobFinished() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(shadowOf(service).getIsJobFinished())
        assertTrue(server.requests.single().contains("70.5"))
        server.stop()
    }
}
