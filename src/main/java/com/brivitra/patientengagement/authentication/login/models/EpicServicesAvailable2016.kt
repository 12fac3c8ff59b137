/*
 * Single-bit feature flags that the companion hands to FeatureBit as entries; each value is one
 * power of two.
 */
package com.brivitra.patientengagement.authentication.login.models

enum class EpicServicesAvailable2016 (override val value: Long) : IFeatureBit {
    PUSH_NOTIFICATIONS(1),
    CLINICAL_INFO(1L shl 1),
    PREFERENCES_EDIT(1L shl 2),
    ALERTS(1L shl 3),
    SPLIT_MESSAGES(1L shl 4),
    TEST_RESULTS_LIST(1L shl 5),
    /**
     * Bits 6 and 7 have no constant, so the values jump from 32 to 256 here.
     */
    PROVIDER_PHOTOS(1L shl 8),
    GET_PREFERENCES(1L shl 9),
    PATIENT_FRIENDLY_NAME(1L shl 10);
    companion object : FeatureBit<EpicServicesAvailable2016>(entries)
}
