package com.brivitra.patientengagement.core.component;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * Documents component: an access check plus two fragment factories. One factory takes a patient
 * context; the other takes an inpatient encounter identified by its CSN. Call
 * hasAccessForMyDocuments before building the patient fragment.
 */
public interface IMyDocumentsComponentAPI extends IComponentAPI {

    /**
     * Returns a fragment for the inpatient my documents screen
     * @param encounterContext The current EncounterContext
     * @param applicationContext The application context
     * @param encounterCSN The encounter CSN
     * @return The inpatient my documents fragment
     */
    Fragment getInpatientMyDocumentsFragment(
            @NonNull EncounterContext encounterContext,
            @NonNull Context applicationContext,
            @NonNull String encounterCSN,
            boolean launchedFromCareplan);

    /**
     * Test access to MyDocuments for the given patient
     * @param patientContext PatientContext to test
     * @return A ComponentAccessResult indicating if the user has access to the screen and, if not,
     *         why access was denied
     */
    ComponentAccessResult hasAccessForMyDocuments(PatientContext patientContext);

    /**
     * Returns a fragment for the my documents screen
     * @param patientContext The current PatientContext, for retrieving documents
     * @param applicationContext The current application context
     * @return The my documents fragment
     */
    Fragment getMyDocumentsFragment(
            @NonNull PatientContext patientContext,
            @NonNull Context applicationContext);
}
