package com.brivitra.patientengagement.core.session;

/**
 * Told whether a jump to another organization was taken care of.
 */
public interface IOrgToOrgCallback {
    void orgToOrgResult(boolean wasHandled);
}
