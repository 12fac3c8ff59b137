package com.brivitra.patientengagement.core.mychartweb;

/**
 * Told when the web session queue has finished setting up the session.
 */
public interface IWebSessionEventListener {
    void onWebSessionReady(boolean isReady);
}
