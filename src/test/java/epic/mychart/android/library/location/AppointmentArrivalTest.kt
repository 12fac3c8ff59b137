/*
 * Checks appointment arrival through LocationUtil, AppointmentArrivalRepository and
 * AppointmentArrivalMonitoringManager, all reading the library settings through the context saved
 * before each test. Appointments are built from JSON whose times are relative to the current
 * clock, and an optional extra fragment overrides single fields. The tests cover eligibility,
 * saving and re-matching a watched appointment, dropping it when arrival is off, the stepwise
 * arrival setting, and the location permissions still missing.
 */
package epic.mychart.android.library.location

import android.Manifest
import android.app.Application
import android.content.Context
import com.brivitra.patientengagement.core.utilities.GsonUtil
import epic.mychart.android.library.appointments.Models.Appointment
import epic.mychart.android.library.location.models.MonitoredForArrivalAppointment
import epic.mychart.android.library.utilities.AppContextHolder
import epic.mychart.android.library.utilities.LocationUtil
import epic.mychart.android.library.utilities.LocationUtil.ArrivalFeatureStatus
import epic.mychart.android.library.utilities.LocationUtil.LocationPermissionStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Appointment arrival: which appointments are watched for the patient's arrival, how a watched
 * appointment is recognised again, and the setting and permission states arrival rests on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AppointmentArrivalTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /** The library's settings are read through the saved context, which an earlier test class may have left. */
    @Before
    fun useThisTestsContext() = AppContextHolder.saveContext(context)

    /** An appointment as the web service sends it; its arrival window opened ten minutes ago. */
    private fun appointment(extra: String = "", latitude: Double = 44.97): Appointment {
        // One timestamp feeds all three dates, so their spacing is exact.
        val now = System.currentTimeMillis()
        // extra is appended after every default field, so a key repeated in it is read last and
        // its value is the one kept. The eligibility cases use this to override csn, the window
        // start or department.
        val json = """{"csn":"1001","date":"/Date(${now + 1_800_000})/",
            "arrivalWindowStartDate":"/Date(${now - 600_000})/","arrivalWindowEndDate":"/Date(${now + 3_600_000})/",
            "coordinates":{"latitude":$latitude,"longitude":-93.26},"department":{"name":"Clinic"}$extra}"""
        return GsonUtil.getGson().fromJson(json, Appointment::class.java)
    }

    @Test
    fun eligibleAppointmentIsWatchedAndRecognisedUntilArrivalIsOff() {
        val appointment = appointment()
        assertTrue(LocationUtil.isArrivalMonitoringEligible(appointment))

        // Saved for patient index 0. This is what the monitoring manager and the matcher read
        // back.
        AppointmentArrivalRepository.getInstance().saveAppointment(context, MonitoredForArrivalAppointment(appointment, 0))

        assertEquals("1001", AppointmentArrivalMonitoringManager.getMonitoredAppointment(context)?.csn)
        assertTrue(LocationUtil.matchesMonitoredAppointment(appointment, context))
        // Only the latitude differs and the csn is still "1001", so matching checks the location
        // as well as the appointment id.
        assertFalse(LocationUtil.matchesMonitoredAppointment(appointment(latitude = 45.0), context))

        // Arrival is not turned on, so refreshing the monitoring drops the appointment.
        AppointmentArrivalMonitoringManager.updateMonitoring(context)
        assertNull(AppointmentArrivalMonitoringManager.getMonitoredAppointment(context))
    }

    @Test
    fun eligibilityRules() {
        // Two hours ahead (7_200_000 ms). Used as the window start, it still leaves the
        // appointment eligible.
        val later = System.currentTimeMillis() + 7_200_000
        // A blank csn (a single space) is enough to make the appointment ineligible.
        assertFalse(LocationUtil.isArrivalMonitoringEligible(appointment(""","csn":" """")))
        assertFalse(LocationUtil.isArrivalMonitoringEligible(appointment(""","arrivalAllowedStatus":"NO"""")))
        // One earlier arrival attempt rules the appointment out, unless arrivalAllowedStatus is
        // "YES", as the next line shows.
        assertFalse(LocationUtil.isArrivalMonitoringEligible(appointment(""","arrivalAttemptCount":1""")))
        assertTrue(LocationUtil.isArrivalMonitoringEligible(appointment(""","arrivalAllowedStatus":"YES","arrivalAttemptCount":1""")))
        assertTrue(LocationUtil.isArrivalMonitoringEligible(appointment(""","arrivalWindowStartDate":"/Date($later)/"""")))
        // Hiding the coordinates while also dropping the department leaves nothing to locate, and
        // the appointment is not eligible.
        assertFalse(LocationUtil.isArrivalMonitoringEligible(appointment(""","hideCoordinates":true,"department":null""")))
    }

    @Test
    fun appointmentWhoseArrivalWindowHasEndedIsNotWatched() {
        val now = System.currentTimeMillis()
        // The window ran from two hours ago to one hour ago, so it is entirely past.
        val ended = ""","arrivalWindowStartDate":"/Date(${now - 7_200_000})/","arrivalWindowEndDate":"/Date(${now - 3_600_000})/""""
        assertFalse(LocationUtil.isArrivalMonitoringEligible(appointment(ended)))
    }

    @Test
    fun arrivalSettingMovesFromNotSetUpThroughDeclinedToEnabledAndDisabled() {
        // Expects clean settings. setArrivalFlag alone reads as declined, and only
        // setArrivalEnabled separates enabled from user-disabled.
        assertEquals(ArrivalFeatureStatus.FEATURE_NOT_SETUP, LocationUtil.getArrivalFeatureStatus())
        LocationUtil.setArrivalFlag()
        assertEquals(ArrivalFeatureStatus.FEATURE_DECLINED, LocationUtil.getArrivalFeatureStatus())
        LocationUtil.setArrivalEnabled(true)
        assertEquals(ArrivalFeatureStatus.FEATURE_ENABLED, LocationUtil.getArrivalFeatureStatus())
        LocationUtil.setArrivalEnabled(false)
        assertEquals(ArrivalFeatureStatus.FEATURE_USER_DISABLED, LocationUtil.getArrivalFeatureStatus())
    }

    @Test
    fun locationPermissionStatusNamesWhatIsStillMissing() {
        val app = shadowOf(context as Application)
        // With neither fine nor coarse granted, the status is the multiple-missing one. Granting
        // both leaves only the background permission missing, and granting that meets every
        // prerequisite.
        assertEquals(LocationPermissionStatus.MISSING_MULTIPLE_LOCATION_PERMISSIONS, LocationUtil.getLocationPermissionStatus(context))
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        assertEquals(LocationPermissionStatus.MISSING_BACKGROUND_LOCATION_PERMISSION, LocationUtil.getLocationPermissionStatus(context))
        app.grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        assertEquals(LocationPermissionStatus.ALL_PREREQUISITE_MET, LocationUtil.getLocationPermissionStatus(context))
    }
}
