/*
 * Maps the 2023 service flags to bits of a Long mask. For example, the companion decodes 0x12 into
 * DETAILED_PUSH_NOTIFICATIONS and MO_APPOINTMENT_TICKET_DECLINE.
 */
package com.brivitra.patientengagement.authentication.login.models

/**
 * Enum that maps each service's bit to the service
 */
enum class EpicServicesAvailable2023(override val value: Long) : IFeatureBit {
    DETAILED_PUSH_NOTIFICATIONS(0x02L),
    MO_APPOINTMENT_TICKET_DECLINE(0x10L),
    BDSD_MO_TEST_RESULTS(0x40L),
    PERSONAL_NOTES(0x100L),
    MO_PROVIDER_FINDER(0x200L),
    NPP_FDI_LINK(0x10000L);
    companion object: FeatureBit<EpicServicesAvailable2023>(EpicServicesAvailable2023.entries)
}
