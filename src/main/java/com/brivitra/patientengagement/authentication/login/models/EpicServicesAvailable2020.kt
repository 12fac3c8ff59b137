/*
 * Maps the 2020 service flags to single bits of a Long mask, so the companion decodes 0x09 into
 * MO_MESSAGES and COVID_STATUS.
 */
package com.brivitra.patientengagement.authentication.login.models

enum class EpicServicesAvailable2020(override val value: Long) : IFeatureBit {
    MO_MESSAGES(0x01L),
    MO_SHORTCUT_PERSONALIZATION(0x02L),
    EXPLORE_MORE_AUDITING(0x04L),
    COVID_STATUS(0x08L),
    MO_CONTACT_VERIFICATION(0x10L),
    MO_TO_DO_CHANGE_DETAILS(0x20),
    BRANDING_PATHS_LOOKUP(0x80L),
    TO_DO_PERSISTENT_QUESTIONNAIRES(0x200L),
    ;

    companion object: FeatureBit<EpicServicesAvailable2020>(EpicServicesAvailable2020.entries)
}
