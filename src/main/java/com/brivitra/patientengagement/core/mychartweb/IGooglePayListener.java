package com.brivitra.patientengagement.core.mychartweb;

/**
 * Told whether the page may offer Google Pay.
 */
public interface IGooglePayListener {
    void onGooglePayEnabledChanged(boolean enabled);
}
