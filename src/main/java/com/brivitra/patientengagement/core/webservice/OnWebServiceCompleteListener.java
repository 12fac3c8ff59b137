package com.brivitra.patientengagement.core.webservice;

/**
 * Gets the parsed response of a web service request that succeeded.
 */
public interface OnWebServiceCompleteListener<T> {
    void onWebServiceComplete(T response);
}
