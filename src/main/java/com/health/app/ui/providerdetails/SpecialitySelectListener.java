/*
 * Callback receiving one chosen Speciality.
 */
package com.health.app.ui.providerdetails;

import com.health.ddmfv.model.location.Speciality;

public interface SpecialitySelectListener {
    void onSpecialitySelected(Speciality speciality);
}
