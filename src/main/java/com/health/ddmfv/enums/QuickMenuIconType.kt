/*
 * Icon keys for quick menu entries, each in snake_case; a key need not match its constant name, so
 * look entries up by value.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class QuickMenuIconType(val value: String) {
    FAMILY_MEDICINE("family_medicine"),
    /**
     * MENTAL_HEALTH maps to the key counseling, so searching by constant name will not find this
     * entry.
     */
    MENTAL_HEALTH("counseling"),
    ORTHOPEDICS("orthopedics"),
    PAIN_MANAGEMENT("pain_management"),
    WEIGHT_MANAGEMENT("weight_management"),
    GERIATRICS("geriatrics"),
    PROSTHETICS("prosthetics"),
    DERMATOLOGY("dermatology"),
    NEUROLOGY("neurology"),
    PEDIATRICS("pediatrics"),
    OBSTETRICS_AND_GYNECOLOGY("obsetrics_and_gynecology"),
    EAR_NOSE_THROAT("ear_nose_throat"),
    /**
     * The key urgent_care is also used by FindCareIntermediateType.URGENT_CARE.
     */
    URGENT_CARE("urgent_care"),
    PRIMARY_CARE("primary_care"),
    EMERGENCY_SERVICES("emergency_services"),
    PHARMACY("pharmacy"),
    IMAGING("imaging"),
    CLINIC("clinic"),
    HOSPITAL("hospital"),
    LAB("lab"),
    PODIATRY("podiatry")
}
