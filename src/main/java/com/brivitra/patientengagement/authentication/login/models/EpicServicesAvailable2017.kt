/*
 * Single-bit feature flags in a Long, with all constants passed to FeatureBit through the
 * companion; each bit belongs to at most one constant.
 */
package com.brivitra.patientengagement.authentication.login.models

enum class EpicServicesAvailable2017 (override val value: Long) : IFeatureBit {
    /**
     * Bit 0 (value 1) has no constant here, so the lowest flag is 2.
     */
    MESSAGE_VIEWERS(1L shl 1),
    GEOLOCATION_SIGNIN(1L shl 2),
    VISIT_GUIDE(1L shl 3),
    APPOINTMENT_FDI_LINKS(1L shl 4),
    HAPPY_TOGETHER(1L shl 5),
    PASSWORD_SERVICES(1L shl 6),
    EXTERNALBILLINGPAGE(1L shl 7),
    CARETEAM_SCHEDULING(1L shl 8),
    PATIENT_ESTIMATES(1L shl 9),
    /**
     * Bit 10 (1024) is skipped between PATIENT_ESTIMATES and this flag.
     */
    MARK_HMTOPIC_COMPLETE(1L shl 11),
    MED_LEVEL_COMMENTS(1L shl 12),
    MYC3_PERSONALIZATION(1L shl 13),
    TODO(1L shl 14),
    EVISIT(1L shl 15),
    CAMPAIGNS(1L shl 16),
    SHARE_EVERYWHERE(1L shl 17),
    GOOGLE_FIT(1L shl 18),
    TICKET_SCHEDULING(1L shl 19);

    companion object : FeatureBit<EpicServicesAvailable2017>(entries)
}
