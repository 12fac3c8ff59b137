/*
 * Maps the 2025 service flags to single bits of a Long mask, decoded by the companion's toEnumSet.
 */
package com.brivitra.patientengagement.authentication.login.models

/**
 * Enum that maps each service's bit to the service
 */
enum class EpicServicesAvailable2025(override val value: Long) : IFeatureBit {
    MYCHART_EPIC_FUN_FACTS(0x01L),
    MO_LOCATION_FINDER(0x02L),
    BLUETOOTH_LOW_ENERGY(0x04L),
    MYCHART_PREVIEW_FEATURES(0x08L),
    MYCHART_CENTRAL_SYNC(0x10L),
    MO_SCHEDULING_PREFERENCES(0x100L),
    MO_WAITING_LISTS(0x200L),
    APP_HIBERNATION_ONBOARDING(0x800L),
    ORGAN_DONOR(0x2000L),
    /**
     * Decoding 0x6000 yields ORGAN_DONOR and this constant, since each flag is tested on its own
     * bit.
     */
    PATIENT_VISIT_GUIDE_2025_SERVICE(0x4000L)
    ;
    companion object: FeatureBit<EpicServicesAvailable2025>(EpicServicesAvailable2025.entries)
}
