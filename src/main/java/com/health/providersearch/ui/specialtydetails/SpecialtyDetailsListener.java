/*
 * Callback passing a chosen specialty as a title and subtitle pair.
 */
package com.health.providersearch.ui.specialtydetails;

public interface SpecialtyDetailsListener {
    void onSpecialtySelected(String title, String subtitle);
}
