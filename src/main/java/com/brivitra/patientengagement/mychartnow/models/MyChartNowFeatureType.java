/*
 * Enumerates the activities an encounter feature can open, each bound to a default name string
 * resource, a regular and a classic icon drawable, and a fixed set of alert types. The constructor
 * turns the trailing alert-type arguments into a read-only set, so getEncounterSpecificAlertTypes
 * gives every constant a non-null collection, empty when no types were passed. getDefaultName
 * looks up the name string through the given Context.
 */
package com.brivitra.patientengagement.mychartnow.models;

import android.content.Context;

import com.brivitra.patientengagement.core.alerts.IPEAlert.PEAlertType;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.mychartnow.R;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;

/**
 * The activity a feature of the encounter opens ("Activity" in the server's feature entry), with
 * its default name, icons and the alert types its badge counts. Parcels store the ordinal, so the
 * order of the constants must not change.
 */
public enum MyChartNowFeatureType {
    /**
     * Constants that pass no trailing alert types, such as Checklist, get an empty set, so no
     * alerts count toward their badge.
     */
    Checklist(R.string.wp_now_feature_checklist, R.drawable.wp_now_icon_checklist, R.drawable.wp_now_icon_checklist),
    ContinuingCare(R.string.wp_now_feature_continuing_care, R.drawable.wp_now_icon_continuingcare, R.drawable.wp_now_icon_continuingcare_classic),
    Custom(R.string.wp_now_feature_custom, R.drawable.wp_now_icon_custom_fdi, R.drawable.wp_now_icon_custom_fdi_classic),
    /**
     * The single trailing alert type becomes the only member of this constant's alert set.
     */
    Education(R.string.wp_now_feature_education, R.drawable.wp_now_icon_education, R.drawable.wp_now_icon_education_classic,
            PEAlertType.EDUCATION),
    FriendsAndFamilyUpdates(R.string.wp_now_feature_friends_and_family_updates, R.drawable.wp_now_icon_friends_and_family_updates,
            R.drawable.wp_now_icon_friends_and_family_updates),
    Medications(R.string.wp_now_feature_medications, R.drawable.wp_now_icon_medications, R.drawable.wp_now_icon_medications_classic,
            PEAlertType.MEDICATIONS),
    Messages(R.string.wp_now_feature_messages, R.drawable.wp_now_icon_messages, R.drawable.wp_now_icon_messages_classic,
            PEAlertType.MESSAGES),
    MyDocuments(R.string.wp_now_feature_my_documents, R.drawable.wp_now_icon_mydocuments, R.drawable.wp_now_icon_mydocuments_classic,
            PEAlertType.AFTER_VISIT_SUMMARY),
    Notes(R.string.wp_now_feature_notes, R.drawable.wp_now_icon_notes, R.drawable.wp_now_icon_notes, PEAlertType.VISIT_NOTES),
    Questionnaires(R.string.wp_now_feature_questionnaires, R.drawable.wp_now_icon_questionnaires, R.drawable.wp_now_icon_questionnaires_classic),
    Requests(R.string.wp_now_feature_requests, R.drawable.wp_now_icon_requests, R.drawable.wp_now_icon_requests_classic),
    TestResults(R.string.wp_now_feature_test_results, R.drawable.wp_now_icon_testresults, R.drawable.wp_now_icon_testresults_classic,
            PEAlertType.TEST_RESULTS),
    ToDo(R.string.wp_now_feature_to_do, R.drawable.wp_now_icon_todo, R.drawable.wp_now_icon_todo, PEAlertType.TO_DO);

    private final int _defaultName;
    private final int _icon;
    private final int _classicIcon;
    private final Collection<PEAlertType> _alertTypes;

    MyChartNowFeatureType(int defaultName, int icon, int classicIcon, PEAlertType... alertTypes) {
        _defaultName = defaultName;
        _icon = icon;
        _classicIcon = classicIcon;
        // EnumSet.of needs a first element, so an empty argument list takes the emptySet branch;
        // otherwise alertTypes[0] would throw. alertTypes[0] is passed both as the first element
        // and inside the rest array, and the set drops the duplicate: Education gives {EDUCATION}.
        _alertTypes = alertTypes.length == 0
                ? Collections.<PEAlertType>emptySet()
                : Collections.unmodifiableSet(EnumSet.of(alertTypes[0], alertTypes));
    }

    /**
     * The string is resolved from the given context's resources, so it follows that context's
     * locale.
     */
    public String getDefaultName(Context context, PatientContext patientContext) {
        return context.getString(_defaultName);
    }

    public int getIcon() {
        return _icon;
    }

    public int getClassicIcon() {
        return _classicIcon;
    }

    /**
     * The alert types of the encounter that count toward this activity's badge.
     */
    public Collection<PEAlertType> getEncounterSpecificAlertTypes() {
        // The set cannot be changed by callers, and it is shared by every caller of this constant.
        return _alertTypes;
    }
}
