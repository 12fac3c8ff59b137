package epic.mychart.android.library.appointments.Services;

import java.util.Date;

/**
 * Time reference for the appointment features.
 */
public class AppointmentService {

    /** The device's current date and time, the reference for appointment and arrival windows. */
    public static Date getCurrentDate() {
        return new Date();
    }
}
