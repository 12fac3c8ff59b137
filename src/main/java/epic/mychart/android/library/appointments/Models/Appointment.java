package epic.mychart.android.library.appointments.Models;

import com.google.android.gms.maps.model.LatLng;

import epic.mychart.android.library.sharedmodel.OrganizationInfo;

import java.util.Date;

/**
 * An appointment as the appointments web service returns it (read with Gson), holding what the
 * arrival (check in on arrival at the appointment's location) and visit-summary screens need.
 */
public class Appointment {

    /** Whether the organization lets the patient check in for this appointment on arrival. */
    public enum ArrivalAllowedStatus {
        UNKNOWN,
        YES,
        NO
    }

    /** How far the patient has come with arriving for this appointment. */
    public enum ArrivalStatus {
        DEFAULT,
        SIGNED_IN,
        CHECKED_IN,
        ERROR
    }

    /** The department (clinic) the appointment is in and its address. */
    public static class Department {
        private String name;
        private String streetAddress;
        private String city;
        private String state;
        private String beaconUuid;
        private String beaconMajor;
        private String beaconMinor;

        public String getName() {
            return name;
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

        /** The Bluetooth beacon placed at the department's entrance, if any. */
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

    private String csn;
    private Date date;
    private OrganizationInfo organization;
    private Department department;
    private LatLng coordinates;
    private boolean hideDepartmentLocation;
    private boolean hideCoordinates;
    private ArrivalAllowedStatus arrivalAllowedStatus;
    private ArrivalStatus arrivalStatus;
    private boolean notArrivable;
    private boolean arrived;
    private int arrivalAttemptCount;
    private boolean arrivalRequested;
    private boolean arrivalNotificationSent;
    private boolean arrivalPromptShown;
    private Date arrivalWindowStartDate;
    private Date arrivalWindowEndDate;
    private boolean hasVisitSummary;

    public String getCsn() {
        return csn;
    }

    /** The start of the appointment. */
    public Date getDate() {
        return date;
    }

    /** The organization the appointment is with; the signed-in one when the service names none. */
    public OrganizationInfo getOrganization() {
        return organization != null ? organization : new OrganizationInfo();
    }

    public Department getDepartment() {
        return department;
    }

    public LatLng getCoordinates() {
        return coordinates;
    }

    public boolean shouldHideDepartmentLocation() {
        return hideDepartmentLocation;
    }

    public boolean shouldHideCoordinates() {
        return hideCoordinates;
    }

    /** UNKNOWN when the service sends no value. */
    public ArrivalAllowedStatus getArrivalAllowedStatus() {
        return arrivalAllowedStatus != null ? arrivalAllowedStatus : ArrivalAllowedStatus.UNKNOWN;
    }

    /** DEFAULT when the service sends no value. */
    public ArrivalStatus getArrivalStatus() {
        return arrivalStatus != null ? arrivalStatus : ArrivalStatus.DEFAULT;
    }

    public boolean isNotArrivable() {
        return notArrivable;
    }

    public boolean isArrived() {
        return arrived;
    }

    public int getArrivalAttemptCount() {
        return arrivalAttemptCount;
    }

    public boolean isArrivalRequested() {
        return arrivalRequested;
    }

    public boolean isArrivalNotificationSent() {
        return arrivalNotificationSent;
    }

    public boolean isArrivalPromptShown() {
        return arrivalPromptShown;
    }

    public Date getArrivalWindowStartDate() {
        return arrivalWindowStartDate;
    }

    public Date getArrivalWindowEndDate() {
        return arrivalWindowEndDate;
    }

    /** Whether the organization has released a visit summary for this appointment. */
    public boolean hasVisitSummary() {
        return hasVisitSummary;
    }
}
