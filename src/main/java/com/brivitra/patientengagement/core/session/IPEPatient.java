package com.brivitra.patientengagement.core.session;

import com.brivitra.patientengagement.core.alerts.IPEAlert;

import java.util.List;

/**
 * A patient whose record a user can see.
 */
public interface IPEPatient extends IPEPerson {

    List<? extends IPEAlert> getAlerts();

    String getNowContextId();

    void setNowContextId(String nowContextId);

    boolean isAdmitted();

    boolean isInED();
}
