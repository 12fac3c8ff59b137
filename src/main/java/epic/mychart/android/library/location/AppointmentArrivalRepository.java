package epic.mychart.android.library.location;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivitra.patientengagement.core.utilities.EncryptionUtil;
import com.brivitra.patientengagement.core.utilities.GsonUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.location.models.AppointmentArrivalEventTracker;
import epic.mychart.android.library.location.models.MonitoredForArrivalAppointment;
import epic.mychart.android.library.utilities.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Repository class for caching scheduled arrival appointments and tracker objects.
 * Appointments are stored as serialized Strings in one shared preferences file,
 * and AppointmentArrivalEventTracker objects are stored in a second file keyed by
 * the scrambled appointment CSN.
 */
public class AppointmentArrivalRepository {
    /**
     * Appointments and trackers live in two separate preference files, so clearing the appointment
     * store never touches trackers.
     */
    private final String storePrefsName = "epic.mychart.android.library.location.AppointmentArrivalStore";
    private final String trackerPrefsName = "epic.mychart.android.library.location.AppointmentArrivalTracker";
    private static final AppointmentArrivalRepository instance = new AppointmentArrivalRepository();

    /**
     * All state lives in SharedPreferences, so an instance built here reads and writes the same
     * data as getInstance().
     */
    public AppointmentArrivalRepository() {}

    public static AppointmentArrivalRepository getInstance() {
        return instance;
    }

    /**
     * Adds a {@link epic.mychart.android.library.location.models.MonitoredForArrivalAppointment} object to the repository.
     * Replaces any entry stored under the same key.
     * @param context
     * @param appt object to save
     */
    public void saveAppointment(Context context, MonitoredForArrivalAppointment appt){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(storePrefsName, Context.MODE_PRIVATE);
        String csnKey = appt.getStorageKey();
        SharedPreferences.Editor editor = prefs.edit();
        // Within one editor, removals are applied before puts at commit, so the new value is what
        // remains stored.
        if(prefs.contains(csnKey)) { editor.remove(csnKey); }
        editor.putString(csnKey, appt.serialize());
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * Saves tracker object to the repository keyed by the given appointment csn.
     * @param context
     * @param csn appointment CSN
     * @param tracker serialized tracker to save
     */
    public void saveTracker(Context context, String csn, String tracker) {
        // A null or blank CSN is ignored and nothing is written.
        if (StringUtils.isNullOrWhiteSpace(csn)) { return; }

        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(trackerPrefsName, Context.MODE_PRIVATE);
        String csnKey = EncryptionUtil.scrambleAES(csn);
        SharedPreferences.Editor editor = prefs.edit();
        if(prefs.contains(csnKey)) { editor.remove(csnKey); }
        // Stored as given; getTracker descrambles this value before parsing it, so the tracker
        // must already be in scrambled form.
        editor.putString(csnKey, tracker);
        editor.apply();
    }

    /**
     * Returns all appointments in the store and clears the store.
     * @param context
     * @return list of appointments
     */
    public List popAllAppointments(Context context) {
        return loadAppointments(context, true);
    }

    /**
     * Returns all appointments in the store and does not clear the store.
     * @param context
     * @return list of scheduled arrival appts
     */
    public List getAllAppointments(Context context) {
        return loadAppointments(context, false);
    }

    /**
     * Loads all scheduled arrival appointments from shared preferences
     * @param context
     * @param clearAfterLoad whether we should clear store after loading
     * @return all appointments in the scheduled arrival store
     */
    private List loadAppointments(Context context, boolean clearAfterLoad) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(storePrefsName, Context.MODE_PRIVATE);
        // Every key in this file is read back as an appointment, so only serialized appointments
        // may be stored here.
        Set<String> allCsnKeys = prefs.getAll().keySet();
        List appointments = new ArrayList();
        SharedPreferences.Editor editor = prefs.edit();

        for(String csnKey : allCsnKeys) {
            if(prefs.contains(csnKey)){
                String serializedAppointment = prefs.getString(csnKey,null);
                // Null or empty values are skipped but, when clearing, their keys are still
                // removed below.
                if(!StringUtil.isNullOrEmpty(serializedAppointment)){
                    appointments.add(new MonitoredForArrivalAppointment(serializedAppointment));
                }

                // Each key is removed whether or not its value produced an appointment.
                if(clearAfterLoad) {
                    editor.remove(csnKey);
                    editor.apply();
                }
            }
        }

        return appointments;
    }

    /**
     * Removes given appointment from the scheduled arrival store
     * @param context
     * @param appt object to remove
     */
    public void removeAppointment(Context context, MonitoredForArrivalAppointment appt) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(storePrefsName, Context.MODE_PRIVATE);
        String csnKey = appt.getStorageKey();
        SharedPreferences.Editor editor = prefs.edit();
        if(prefs.contains(csnKey)) { editor.remove(csnKey); }
        editor.apply();
    }

    /**
     * Returns tracker object from repo for the given CSN
     * @param context
     * @param csn appointment CSN
     * @return an AppointmentArrivalEventTracker object
     */
    public AppointmentArrivalEventTracker getTracker(Context context, String csn) {
        // A blank CSN yields null, while a missing or unreadable entry yields a fresh tracker;
        // callers see both cases.
        if (StringUtils.isNullOrWhiteSpace(csn)) { return null; }

        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(trackerPrefsName, Context.MODE_PRIVATE);
        String csnKey = EncryptionUtil.scrambleAES(csn);

        if (prefs.contains(csnKey)) {
            String tracker = prefs.getString(csnKey, "");

            try {
                String serializedTracker = EncryptionUtil.descrambleAES(tracker);
                return GsonUtil.getGson().fromJson(serializedTracker, AppointmentArrivalEventTracker.class);
            } catch (Exception e) {
                 // returns a fresh tracker if there are any decryption exceptions
                return new AppointmentArrivalEventTracker();
            }
        }

        // returns a fresh tracker
        return new AppointmentArrivalEventTracker();
    }

    public MonitoredForArrivalAppointment getAppointment(Context context, String csn, boolean isPlainText){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(storePrefsName, Context.MODE_PRIVATE);

        // When isPlainText is false the CSN is scrambled before lookup; when true it is used as
        // the key unchanged.
        if (!isPlainText) { csn = EncryptionUtil.scrambleAES(csn); }

        if (prefs.contains(csn)) {
            String data = prefs.getString(csn, null);
            if (!StringUtil.isNullOrEmpty(data)) {
                return new MonitoredForArrivalAppointment(data);
            }
        }

        // Absent or empty entries give null here, never a fresh object.
        return null;
    }
}
