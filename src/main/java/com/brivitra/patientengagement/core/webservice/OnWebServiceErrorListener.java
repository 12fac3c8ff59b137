package com.brivitra.patientengagement.core.webservice;

/**
 * Gets the failure of a web service request.
 */
public interface OnWebServiceErrorListener {
    void onWebServiceError(WebServiceFailedException exception);
}
