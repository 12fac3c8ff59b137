package epic.mychart.android.library.location.models;

import java.util.Date;

/**
 * What has happened with one appointment's arrival prompt on this device. Kept per appointment
 * by AppointmentArrivalRepository (as JSON).
 */
public class AppointmentArrivalEventTracker {
    /** Until when the patient put the arrival prompt off; null when it is not put off. */
    private Date snoozedUntil;

    public Date getSnoozedUntil() {
        return snoozedUntil;
    }

    public void setSnoozedUntil(Date snoozedUntil) {
        this.snoozedUntil = snoozedUntil;
    }
}
