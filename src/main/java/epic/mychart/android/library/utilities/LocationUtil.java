package epic.mychart.android.library.utilities;

import android.app.AlarmManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.brivitra.patientengagement.authentication.login.models.EpicServicesAvailable2017;
import com.brivitra.patientengagement.core.permissions.PermissionGroup;
import com.brivitra.patientengagement.core.session.IPEUser;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Services.AppointmentService;
import epic.mychart.android.library.general.WPPatient;
import epic.mychart.android.library.general.WPUser;
import epic.mychart.android.library.location.AppointmentArrivalMonitoringManager;
import epic.mychart.android.library.location.models.MonitoredForArrivalAppointment;
import epic.mychart.android.library.prelogin.WebServer;

import java.util.Date;
import java.util.List;

/**
 * Static helpers for appointment arrival monitoring. Stored flags use separate keys on Android Q
 * and above versus earlier releases, and every reader picks its key with the same version check.
 */
public class LocationUtil {

    /**
     * Requires a geolocation with an identifier. The point (0.0, 0.0) counts as no location, while
     * a single zero coordinate such as (0.0, 12.5) is accepted.
     */
    public static boolean hasValidLocation(MonitoredForArrivalAppointment appointment) {
        if (appointment.getGeoLocation() == null || appointment.getGeoLocation().getIdentifier() == null) {
            return false;
        } else {
            return appointment.getGeoLocation().getLatitude() != 0.0 || appointment.getGeoLocation().getLongitude() != 0.0;
        }
    }

    /**
     * Writes only the key for the running OS level, so a value stored before the device crosses
     * the Q boundary is not read afterwards.
     */
    public static void setArrivalEnabled(boolean isEnabled){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            AppSettings.putBoolean(AuditLogger.getArrivalEnabledKey(), isEnabled);
        } else {
            AppSettings.putBoolean(AuditLogger.getArrivalEnabledLegacyKey(), isEnabled);
        }
    }

    /**
     * This method only ever stores true.
     */
    public static void setArrivalFlag(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            AppSettings.putBoolean(AuditLogger.getArrivalFlagKey(), true);
        } else {
            AppSettings.putBoolean(AuditLogger.getArrivalFlagLegacyKey(), true);
        }
    }

    /**
     * Returns true as soon as any patient passes isArrivalAllowed for the current user; no
     * appointment data is inspected. An empty patient list gives false.
     */
    public static boolean hasMonitoredAppointment(){
        for (WPPatient patient : (List<WPPatient>) WPPatient.getPatients()){
            if (isArrivalAllowed(patient)){
                return true;
            }
        }
            return false;
    }

    /**
     * Each value must equal its declaration index, because isArrivalFlagSet and
     * isBackgroundLocationFlagSet index values() with getValue(). Reordering or renumbering breaks
     * those lookups.
     */
    public enum ArrivalFeatureStatus{
        FEATURE_UNKNOWN(0),
        FEATURE_NOT_SETUP(1),
        FEATURE_DECLINED(2),
        FEATURE_USER_DISABLED(3),
        FEATURE_ENABLED(4);

        private int _value;

        ArrivalFeatureStatus(int value){
            this._value = value;
        }

        public int getValue(){
            return this._value;
        }
    }

    /**
     * An enabled key of true gives FEATURE_ENABLED. Otherwise, with the arrival flag set, a stored
     * enabled key (which must then be false) gives FEATURE_USER_DISABLED, and no stored key gives
     * FEATURE_DECLINED. Without the flag the result is FEATURE_NOT_SETUP. FEATURE_UNKNOWN is never
     * returned.
     */
    public static ArrivalFeatureStatus getArrivalFeatureStatus() {
        if (isBackgroundLocationFlagSet()) {
            return ArrivalFeatureStatus.FEATURE_ENABLED;
        }
        if (isArrivalFlagSet()) {
            // A stored enabled flag means the user turned the feature off later
            return AppSettings.contains(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? AuditLogger.getArrivalEnabledKey()
                    : AuditLogger.getArrivalEnabledLegacyKey())
                    ? ArrivalFeatureStatus.FEATURE_USER_DISABLED
                    : ArrivalFeatureStatus.FEATURE_DECLINED;
        }
        return ArrivalFeatureStatus.FEATURE_NOT_SETUP;
    }

    public static boolean isArrivalAllowed(WPPatient patient) {
        return isArrivalAllowedForUser(patient, WPUser.getCurrentUser());
    }

    /**
     * A null patient or user gives false. Proxy-restricted users are refused before the security
     * points are checked, and both points must be present.
     */
    public static boolean isArrivalAllowedForUser(WPPatient patient, IPEUser user) {
        boolean result = false;
        if (patient != null && user != null) {
            //Disallow for proxy access users
            if (user.isRestrictedToProxySubjectAccess()) {
                return false;
            }

            if (WPUser.patientHasSecurityPoint("GEOLOCATIONSELFARRIVAL", patient)
                    && WPUser.patientHasSecurityPoint("APPTREVIEW", patient)){
                    result = true;
            }
        }
        return result;
    }

    /**
     * Check if we have all the required data to monitor for this appointment.
     *
     * @param appointment The appointment.
     * @return Whether we should monitor for the appointment or not.
     */
    public static boolean isArrivalMonitoringEligible(@NonNull Appointment appointment) {
        // Every rule must pass: a CSN, no exclusion by the external-organization rule, arrival not
        // NO, UNKNOWN only with no arrival activity at all, inside the arrival window, and either
        // coordinates or a location name.
        if (StringUtils.isNullOrWhiteSpace(appointment.getCsn())) {
            return false;
        }
        //Not eligible if Happy Together is available and the appointment is external
        if (WPUser.isFeatureAvailable(EpicServicesAvailable2017.HAPPY_TOGETHER) && appointment.getOrganization().isExternal()) {
            return false;
        }

        //Not eligible if arrival is explicitly disallowed
        if (appointment.getArrivalAllowedStatus() == Appointment.ArrivalAllowedStatus.NO) {
            return false;
        }

        //Not eligible if arrival is unknown and there has been arrival activity
        if (appointment.getArrivalAllowedStatus() == Appointment.ArrivalAllowedStatus.UNKNOWN && !hasNoArrivalActivity(appointment))
            return false;

        //Not eligible if outside arrival window
        if (!isWithinArrivalWindow(appointment)) {
            return false;
        }

        boolean hasCoordinates;
        boolean hasLocationName;

        hasCoordinates = hasAppointmentCoordinates(appointment);
        hasLocationName = hasLocationName(appointment);

        // Either coordinates or a department name is enough to monitor.
        if (hasCoordinates || hasLocationName) {
            return true;
        }

        return false;
    }

    public static boolean hasLocationName(Appointment appointment) {
        //Location name is needed
        if (appointment.shouldHideDepartmentLocation()) {
            return false;
        }
        if (appointment.getDepartment() == null ||
                StringUtil.isNullOrEmpty(appointment.getDepartment().getName())) {
            return false;
        }
        return true;
    }

    public static boolean hasAppointmentCoordinates(Appointment appointment) {
        //Coordinates are needed
        if (appointment.shouldHideCoordinates()) {
            return false;
        }

        // As in hasValidLocation, coordinates count as missing only when both are exactly zero.
        if (appointment.getCoordinates() == null || (
                appointment.getCoordinates().longitude == 0 && appointment.getCoordinates().latitude == 0)) {
            return false;
        }
        return true;
    }

    /**
     * Determine if the appointment has no arrival activity.
     *
     * @param appointment The appointment.
     * @return Whether or not the appointment has no arrival activity.
     */
    private static boolean hasNoArrivalActivity(Appointment appointment) {
        // Any single trace of activity makes this false, for example an arrival attempt count of 1
        // or a prompt already shown.
        return !(appointment.isNotArrivable()
                    || appointment.isArrived()
                    || appointment.getArrivalStatus() != Appointment.ArrivalStatus.DEFAULT
                    || appointment.getArrivalAttemptCount() != 0
                    || appointment.isArrivalRequested()
                    || appointment.isArrivalNotificationSent()
                    || appointment.isArrivalPromptShown());
    }


    /**
     * Returns true if the appointment has an address.
     *
     * @param appointment The appointment.
     * @return whether the appointment has an address.
     */
    public static boolean hasAddress(MonitoredForArrivalAppointment appointment) {
        // Only the street line is checked; city and state may be empty.
        return !(StringUtil.isNullOrEmpty(appointment.getStreetAddress()));
    }

    /**
     * Returns true if arrival is enabled and the location, alarm and beacon prerequisites are met.
     *
     * @param context A context used to check the permissions and settings of the device.
     * @return Whether arrival is ready.
     */
    public static boolean isArrivalReady(Context context){
        if (context == null){
            return false;
        }

        // This short-circuits in order, so permission and Bluetooth checks run only when the
        // enabled flag is stored as true.
        boolean isReady = isBackgroundLocationFlagSet()
                && hasPrerequisitesMet(context)
                && isBeaconArrivalAvailable(context);

        return isReady;
    }

    public static boolean isArrivalFlagSet(){
        ArrivalFeatureStatus flagStatus;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            // The stored boolean maps to value 4 or 1, which then indexes values(). The result is
            // simply the stored flag, and false when the key is missing.
            flagStatus = ArrivalFeatureStatus.values()
                    [AppSettings.getBoolean(AuditLogger.getArrivalFlagKey(), false)
                    ? ArrivalFeatureStatus.FEATURE_ENABLED.getValue()
                    : ArrivalFeatureStatus.FEATURE_NOT_SETUP.getValue()];
        } else {
            flagStatus = ArrivalFeatureStatus.values()
                    [AppSettings.getBoolean(AuditLogger.getArrivalFlagLegacyKey(), false)
                    ? ArrivalFeatureStatus.FEATURE_ENABLED.getValue()
                    : ArrivalFeatureStatus.FEATURE_NOT_SETUP.getValue()];
        }
        if(flagStatus.getValue() == ArrivalFeatureStatus.FEATURE_ENABLED.getValue()){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the same enabled key that setArrivalEnabled writes, again chosen by OS level.
     */
    public static boolean isBackgroundLocationFlagSet(){
        ArrivalFeatureStatus flagStatus;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            flagStatus = ArrivalFeatureStatus.values()
                    [AppSettings.getBoolean(AuditLogger.getArrivalEnabledKey(), false)
                    ? ArrivalFeatureStatus.FEATURE_ENABLED.getValue()
                    : ArrivalFeatureStatus.FEATURE_NOT_SETUP.getValue()];
        } else {
            flagStatus = ArrivalFeatureStatus.values()
                    [AppSettings.getBoolean(AuditLogger.getArrivalEnabledLegacyKey(), false)
                    ? ArrivalFeatureStatus.FEATURE_ENABLED.getValue()
                    : ArrivalFeatureStatus.FEATURE_NOT_SETUP.getValue()];
        }
        if(flagStatus.getValue() == ArrivalFeatureStatus.FEATURE_ENABLED.getValue()){
            return true;
        } else {
            return false;
        }
    }


    /**
     * Checks if prerequisites have been met in order for arrival alarms to be received.
     * <p>
     * Validates the Background Location Permission, Location Permission, ensures the Locations
     * settings are turned on and that exact alarms can be scheduled.
     * @param context A context used to check the permissions and settings of the device.
     * @return A boolean to determine if prerequisites have been met.
     */
    public static boolean hasPrerequisitesMet(@NonNull Context context) {
        LocationPermissionStatus locationPermissionStatus = getLocationPermissionStatus(context);
        // Requires both location permissions and location services, plus exact alarm scheduling
        // from Android S on.
        return locationPermissionStatus == LocationPermissionStatus.ALL_PREREQUISITE_MET && canScheduleAlarms(context);
    }

    public static boolean matchesMonitoredAppointment(Appointment appointment, Context context) {
        // Non-arrivable appointments are never monitored, so they never match.
        if (appointment.isNotArrivable()) {
            //Never matches if its not arrivable. We dont monitor these.
            return false;
        }

        MonitoredForArrivalAppointment monitoredAppointment = AppointmentArrivalMonitoringManager.getMonitoredAppointment(context);

        if (monitoredAppointment == null){
            return false;
        }

        // Built for the current patient so its CSN, time and location fields can be compared with
        // the stored appointment in the same form.
        MonitoredForArrivalAppointment todaysAppointment = new MonitoredForArrivalAppointment(appointment, WPUser.getCurrentPatientIndex());

        // Both the csn and the start time have to match
        if (!monitoredAppointment.getCsn().equals(todaysAppointment.getCsn())) {
            return false;
        }

        // A matching CSN is not enough; a changed start time also breaks the match.
        if (!monitoredAppointment.getAppointmentStartTime().equals(todaysAppointment.getAppointmentStartTime())) {
            return false;
        }

        //we only have address or geo to match against
        if (hasValidLocation(monitoredAppointment)) {
            //See if geo matches
            if (todaysAppointment.getGeoLocation() == null || monitoredAppointment.getGeoLocation() == null) {
                //No locations to match against
                return false;
            }

            // Geo is used because the stored location is valid, so an address match is never tried
            // in this branch.
            double monitoredLatitude = monitoredAppointment.getGeoLocation().getLatitude();
            double monitoredLongitude = monitoredAppointment.getGeoLocation().getLongitude();
            double todaysLatitude = todaysAppointment.getGeoLocation().getLatitude();
            double todaysLongitude = todaysAppointment.getGeoLocation().getLongitude();

            // Exact double equality with no tolerance; any change in either coordinate ends the
            // match.
            if (monitoredLatitude == todaysLatitude &&
                    monitoredLongitude == todaysLongitude) {
                //Match using geo coordinates
                return true;
            } else {
                return false;
            }
        } else if (hasAddress(monitoredAppointment)) {
            //See if address matches
            String monitoredAddress = monitoredAppointment.getStreetAddress();
            // The street comparison ignores case. City and state are compared only after the
            // street matches.
            String todaysAddress = todaysAppointment.getStreetAddress();

            if (StringUtil.isNullOrEmpty(monitoredAddress)) {
                //No address  to match against, we only have geo, so don't match
                return false;
            }

            if (StringUtil.isNullOrEmpty(todaysAddress)) {
                //No address  to match against, we only have geo, so don't match
                return false;
            }

            if (!monitoredAddress.equalsIgnoreCase(todaysAddress)) {
                return false;
            }

            String monitoredCity = monitoredAppointment.getCity();
            String todaysCity = todaysAppointment.getCity();

            // Both cities empty is a match. A stored city with none today is not a match. No
            // stored city with one today is a match. The state check below follows the same
            // pattern.
            if (StringUtil.isNullOrEmpty(monitoredCity) && StringUtil.isNullOrEmpty(todaysCity)) {
                return true;
            } else if (!StringUtil.isNullOrEmpty(monitoredCity) && StringUtil.isNullOrEmpty(todaysCity)) {
                //No city  to match against, but we have street, the address did not match so don't match
                return false;
            } else if (StringUtil.isNullOrEmpty(monitoredCity) && !StringUtil.isNullOrEmpty(todaysCity)) {
                //No city  to match against, but we have street, the address matched so match
                return true;
            }

            if (!monitoredCity.equalsIgnoreCase(todaysCity)) {
                //City or street could have changed, so match is bad
                return false;
            }

            String monitoredState = monitoredAppointment.getState();
            String todaysState = todaysAppointment.getState();

            if (StringUtil.isNullOrEmpty(monitoredState) && StringUtil.isNullOrEmpty(todaysState)) {
                return true;
            } else if (!StringUtil.isNullOrEmpty(monitoredState) && StringUtil.isNullOrEmpty(todaysState)) {
                //No state to match against, but we have street,city, the address did not match so don't match
                return false;
            } else if (StringUtil.isNullOrEmpty(monitoredState) && !StringUtil.isNullOrEmpty(todaysState)) {
                //No state to match against, but we have street and city, the address matched so match
                return true;
            } else if (!monitoredState.equalsIgnoreCase(todaysState)) {
                //State or city or street could have changed, so match is bad
                return false;
            }

            //All fields match
            return true;
        }

        // Without a valid location or a street address on the stored appointment there is nothing
        // to compare, so nothing matches.
        return false;
    }

    /**
     * The exact alarm permission exists only from Android S (API 31), so earlier releases always
     * return true.
     */
    public static boolean canScheduleAlarms(Context context) {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            result = alarmManager.canScheduleExactAlarms();
        }
        return result;
    }

    public static boolean isBeaconArrivalAvailable(@NonNull Context context){
        // Returns true so that a server with beacon arrival off does not block isArrivalReady.
        if (!WebServer.getCurrentServer().isBeaconArrivalEnabled()) {
            //Beacon arrival is turned off on the server, so there is nothing to check
            return true;
        }

        // Needs the beacon permission, Bluetooth turned on and exact alarm scheduling.
        if(com.brivitra.patientengagement.core.permissions.PermissionUtil.checkPermission(context, PermissionGroup.BLUETOOTH_BEACONS)) {
            if(isBluetoothEnabled(context) && canScheduleAlarms(context)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether Bluetooth beacon scanning still needs a runtime permission: from Android S (API 31)
     * scanning has its own permission, which must not yet be granted.
     */
    public static boolean isBluetoothPermissionRequired(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && !com.brivitra.patientengagement.core.permissions.PermissionUtil.checkPermission(context, PermissionGroup.BLUETOOTH_BEACONS);
    }

    public static boolean isBluetoothAvailable(Context context) {
        // With no Bluetooth permission declared in the manifest the adapter is never touched.
        // getDefaultAdapter returns null on hardware without Bluetooth.
        if (!com.brivitra.patientengagement.core.permissions.PermissionUtil.hasAnyPermissionsDeclaredInManifest(context, PermissionGroup.BLUETOOTH_ALL)) {
            return false;
        } else {
            return BluetoothAdapter.getDefaultAdapter() != null;
        }
    }

    public static boolean isBluetoothEnabled(Context context) {
        if (!com.brivitra.patientengagement.core.permissions.PermissionUtil.hasAnyPermissionsDeclaredInManifest(context, PermissionGroup.BLUETOOTH_ALL)) {
            return false;
        } else {
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            return defaultAdapter != null && defaultAdapter.isEnabled();
        }
    }

    /**
     * Checked in precedence order: both permissions missing, then background, then foreground,
     * then location services. A missing foreground permission with background granted is reported
     * as precise on Android S and later, and as general before that.
     */
    public static LocationPermissionStatus getLocationPermissionStatus(@NonNull Context context) {
        final boolean isBackgroundLocationPermissionGranted = com.brivitra.patientengagement.core.permissions.PermissionUtil.checkPermission(context, PermissionGroup.BACKGROUND_LOCATION);
        final boolean isLocationPermissionGranted = com.brivitra.patientengagement.core.permissions.PermissionUtil.checkPermission(context, PermissionGroup.LOCATION);

        if (!isBackgroundLocationPermissionGranted && !isLocationPermissionGranted){
            return LocationPermissionStatus.MISSING_MULTIPLE_LOCATION_PERMISSIONS;
        } else if (!isBackgroundLocationPermissionGranted){
            return LocationPermissionStatus.MISSING_BACKGROUND_LOCATION_PERMISSION;
        } else if (!isLocationPermissionGranted){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                return LocationPermissionStatus.MISSING_PRECISE_LOCATION_PERMISSION;
            } else {
                return LocationPermissionStatus.MISSING_GENERAL_LOCATION_PERMISSION;
            }
        } else if (!com.brivitra.patientengagement.core.utilities.LocationUtil.isLocationEnabled(context)){
            return LocationPermissionStatus.MISSING_LOCATION_SERVICE;
        } else{
            return LocationPermissionStatus.ALL_PREREQUISITE_MET;
        }
    }

    private static boolean isWithinArrivalWindow(Appointment appointment) {
        // A null window start is never eligible. A start after now (an upcoming window) counts as
        // eligible; otherwise isInArrivalWindow decides.
        if (appointment.getArrivalWindowStartDate() == null) {
            return false;
        }

        Date currentDate = AppointmentService.getCurrentDate();

        // Patient index 0 is used only to build the object for the window check.
        MonitoredForArrivalAppointment monitoredForArrivalAppointment = new MonitoredForArrivalAppointment(appointment, 0);
        if (appointment.getArrivalWindowStartDate().after(currentDate) || monitoredForArrivalAppointment.isInArrivalWindow()) {
            return true;
        }
        return false;
    }

    public enum LocationPermissionStatus {
        ALL_PREREQUISITE_MET,
        MISSING_MULTIPLE_LOCATION_PERMISSIONS,
        MISSING_BACKGROUND_LOCATION_PERMISSION,
        MISSING_PRECISE_LOCATION_PERMISSION,
        MISSING_GENERAL_LOCATION_PERMISSION,
        MISSING_LOCATION_SERVICE
    }
}
