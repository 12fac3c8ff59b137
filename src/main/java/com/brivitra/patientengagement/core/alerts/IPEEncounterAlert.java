package com.brivitra.patientengagement.core.alerts;

/**
 * An alert that belongs to one encounter of the patient.
 */
public interface IPEEncounterAlert extends IPEAlert {

    String getEncounterIdentifier();
}
