/*
 * Declares what callers read from an encounter: its identifiers, its now context, web service URLs
 * for each UrlType, and its alerts for a given patient.
 */
package com.brivitra.patientengagement.core.session;

import com.brivitra.patientengagement.core.webservice.annotation.UrlType;

import java.util.List;

/**
 * A hospital encounter of a patient.
 */
public interface IPEEncounter {

    String getIdentifier();

    String getUniversalIdentifier();

    String getNowContext();

    String getWebServiceUrl(UrlType urlType);

    List getAlerts(IPEPatient patient);
}
