package com.brivitra.patientengagement.core.session;

/**
 * A person that has a position in the signed-in user's list of patients.
 */
public interface IPEPatientIndex {

    int getPatientIndex();
}
