/*
 * Maps the server's encounter kind onto three constants, each holding its server value and
 * resource ids for a short description, start and end date formats and an icon. Gson picks the
 * constant from its serialized string, and getStringFromValue turns it back. The text methods
 * build on those ids: dates go through formatDate, and the welcome header and greeting fall back
 * to the short description when no location or patient is known. None yields null from both
 * welcome methods and empty text from the rest.
 */
package com.brivitra.patientengagement.mychartnow.models;

import android.content.Context;
import android.text.format.DateUtils;

import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.mychartnow.R;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * The kind of encounter the patient is in now, as the server sends it ("NowContextID": "0", "1",
 * "2"). Parcels store the ordinal, so the order of the constants must not change.
 */
public enum NowContextID {
    /**
     * None uses 0 for every resource id; each method checks for 0 and returns empty text or 0
     * instead of looking up a resource.
     */
    @SerializedName("0")
    None("0", 0, 0, 0, 0),

    @SerializedName("1")
    Inpatient("1", R.string.wp_now_context_inpatient_short_description, R.string.wp_now_context_inpatient_start,
            R.string.wp_now_context_inpatient_end, R.drawable.wp_now_context_inpatient),

    @SerializedName("2")
    EmergencyDepartment("2", R.string.wp_now_context_ed_short_description, R.string.wp_now_context_ed_start,
            R.string.wp_now_context_ed_end, R.drawable.wp_now_icon);

    private final String _value;
    private final int _shortDescription;
    private final int _startFormat;
    private final int _endFormat;
    private final int _icon;

    NowContextID(String value, int shortDescription, int startFormat, int endFormat, int icon) {
        _value = value;
        _shortDescription = shortDescription;
        _startFormat = startFormat;
        _endFormat = endFormat;
        _icon = icon;
    }

    /**
     * The server's value for the context, or null for no context.
     */
    public static String getStringFromValue(NowContextID nowContextID) {
        return nowContextID == null ? null : nowContextID._value;
    }

    /**
     * @return 0 when the context has no icon
     */
    public int getIcon() {
        return _icon;
    }

    public CharSequence getStartDateString(Context context, Date start) {
        return formatDate(context, _startFormat, start);
    }

    public CharSequence getEndDateString(Context context, Date end) {
        return formatDate(context, _endFormat, end);
    }

    public CharSequence getShortDescription(Context context, PatientContext patientContext) {
        // A zero id, as None has, skips the lookup and gives an empty string.
        return _shortDescription == 0 ? "" : context.getString(_shortDescription);
    }

    /**
     * Names the place of the encounter, e.g. "Welcome to Main Hospital".
     */
    public CharSequence getWelcomeHeader(Context context, PatientContext patientContext, NowEncounter encounter) {
        // None has no encounter to welcome the patient to, so it returns null before reading the
        // encounter.
        if (this == None) {
            return null;
        }
        String place = encounter == null ? null : encounter.getLocationName();
        // A missing encounter or location name gives the plain short description instead of a
        // header with a blank place.
        if (place == null) {
            return getShortDescription(context, patientContext);
        }
        return context.getString(R.string.wp_now_welcome_header, place);
    }

    /**
     * Greets the patient by nickname; a proxy is told whose encounter this is.
     */
    public CharSequence getWelcomeGreeting(Context context, PatientContext patientContext, NowEncounter encounter) {
        if (this == None) {
            return null;
        }
        // A null patient context leaves patient null and returns at the next check, so
        // isPatientProxy below is only called on a non-null context.
        IPEPatient patient = patientContext == null ? null : patientContext.getPatient();
        if (patient == null) {
            return getShortDescription(context, patientContext);
        }
        // A proxy's greeting takes two arguments, the patient's nickname and the short
        // description, so it names whose encounter this is.
        if (patientContext.isPatientProxy()) {
            return context.getString(R.string.wp_now_welcome_greeting_proxy, patient.getNickname(), getShortDescription(context, patientContext));
        }
        return context.getString(R.string.wp_now_welcome_greeting, patient.getNickname());
    }

    private static CharSequence formatDate(Context context, int format, Date date) {
        // None's zero format or a missing date gives an empty string.
        if (format == 0 || date == null) {
            return "";
        }
        // Date and time become one localized string, which is then passed as the only argument of
        // the constant's start or end format.
        String when = DateUtils.formatDateTime(context, date.getTime(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_MONTH);
        return context.getString(format, when);
    }
}
