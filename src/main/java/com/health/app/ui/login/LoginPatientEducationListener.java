/*
 * Callback interface with one method that receives the chosen PatientEducationData item.
 */
package com.health.app.ui.login;

import com.health.ddmfv.model.patienteducation.PatientEducationData;

public interface LoginPatientEducationListener
{
    void onPatientEducationSelected(PatientEducationData item);
}
