package com.brivitra.patientengagement.core.mychartweb;

/**
 * Told that the user is active (touching the screen), so a web page can keep its session alive.
 */
public interface WebActivityListener {
    void onActivity();
}
