package epic.mychart.android.library.location.models;

import com.brivitra.patientengagement.core.utilities.EncryptionUtil;
import com.brivitra.patientengagement.core.utilities.GsonUtil;

import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Services.AppointmentService;

import java.util.Date;

/**
 * What the device keeps about an appointment it watches for the patient's arrival: its CSN and
 * times, the patient it belongs to, and where it is (a region around its coordinates, its
 * street address, its entrance beacon). Stored as a JSON string ({@link #serialize()}).
 */
public class MonitoredForArrivalAppointment {

    /** Radius, in meters, of the region around the appointment's coordinates. */
    private static final float GEOFENCE_RADIUS_METERS = 150f;

    /** A circular region around the appointment's location, named by the appointment. */
    public static class GeoLocation {
        private final String identifier;
        private final double latitude;
        private final double longitude;
        private final float radius;

        GeoLocation(String identifier, double latitude, double longitude, float radius) {
            this.identifier = identifier;
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
        }

        public String getIdentifier() {
            return identifier;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public float getRadius() {
            return radius;
        }
    }

    private String csn;
    private int patientIndex;
    private String organizationId;
    private Date appointmentStartTime;
    private Date arrivalWindowStartTime;
    private Date arrivalWindowEndTime;
    private GeoLocation geoLocation;
    private String streetAddress;
    private String city;
    private String state;
    private String beaconUuid;
    private String beaconMajor;
    private String beaconMinor;

    /**
     * What is watched for this appointment of the patient at patientIndex. Coordinates the
     * organization hides, or leaves out, give no region; a hidden department location gives no
     * address.
     */
    public MonitoredForArrivalAppointment(Appointment appointment, int patientIndex) {
        this.csn = appointment.getCsn();
        this.patientIndex = patientIndex;
        this.organizationId = appointment.getOrganization().getOrganizationID();
        this.appointmentStartTime = appointment.getDate();
        this.arrivalWindowStartTime = appointment.getArrivalWindowStartDate();
        this.arrivalWindowEndTime = appointment.getArrivalWindowEndDate();
        if (!appointment.shouldHideCoordinates() && appointment.getCoordinates() != null) {
            this.geoLocation = new GeoLocation(csn, appointment.getCoordinates().latitude,
                    appointment.getCoordinates().longitude, GEOFENCE_RADIUS_METERS);
        }
        Appointment.Department department = appointment.getDepartment();
        if (department != null) {
            if (!appointment.shouldHideDepartmentLocation()) {
                this.streetAddress = department.getStreetAddress();
                this.city = department.getCity();
                this.state = department.getState();
            }
            this.beaconUuid = department.getBeaconUuid();
            this.beaconMajor = department.getBeaconMajor();
            this.beaconMinor = department.getBeaconMinor();
        }
    }

    /** Reads back an appointment stored with {@link #serialize()}. */
    public MonitoredForArrivalAppointment(String serialized) {
        MonitoredForArrivalAppointment stored = GsonUtil.getGson().fromJson(serialized, MonitoredForArrivalAppointment.class);
        this.csn = stored.csn;
        this.patientIndex = stored.patientIndex;
        this.organizationId = stored.organizationId;
        this.appointmentStartTime = stored.appointmentStartTime;
        this.arrivalWindowStartTime = stored.arrivalWindowStartTime;
        this.arrivalWindowEndTime = stored.arrivalWindowEndTime;
        this.geoLocation = stored.geoLocation;
        this.streetAddress = stored.streetAddress;
        this.city = stored.city;
        this.state = stored.state;
        this.beaconUuid = stored.beaconUuid;
        this.beaconMajor = stored.beaconMajor;
        this.beaconMinor = stored.beaconMinor;
    }

    public String serialize() {
        return GsonUtil.getGson().toJson(this);
    }

    /** The key the appointment is stored under: its CSN, scrambled. */
    public String getStorageKey() {
        return EncryptionUtil.scrambleAES(csn);
    }

    /** Whether now lies between the start and the end of the arrival window. */
    public boolean isInArrivalWindow() {
        if (arrivalWindowStartTime == null || arrivalWindowEndTime == null) {
            return false;
        }
        Date now = AppointmentService.getCurrentDate();
        return !now.before(arrivalWindowStartTime) && !now.after(arrivalWindowEndTime);
    }

    public String getCsn() {
        return csn;
    }

    public int getPatientIndex() {
        return patientIndex;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public Date getAppointmentStartTime() {
        return appointmentStartTime;
    }

    public Date getArrivalWindowStartTime() {
        return arrivalWindowStartTime;
    }

    public Date getArrivalWindowEndTime() {
        return arrivalWindowEndTime;
    }

    public GeoLocation getGeoLocation() {
        return geoLocation;
    }

    /** The region watched around the appointment's location (the same one as its geolocation). */
    public GeoLocation getGeofence() {
        return geoLocation;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getBeaconUuid() {
        return beaconUuid;
    }

    public String getBeaconMajor() {
        return beaconMajor;
    }

    public String getBeaconMinor() {
        return beaconMinor;
    }
}
