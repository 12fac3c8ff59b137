package com.brivitra.patientengagement.authentication.login.models

/**
 * Enum that maps each service's bit to the service
 */
enum class EpicServicesAvailablePrelogin(override val value: Long) : IFeatureBit {
    /**
     * A field of 0x07 decodes to all three entries; bits above 0x04 are ignored.
     */
    MYCHART_EPIC_PRELOGIN_MYCHART_CENTRAL_ON(0x01L),
    MYCHART_EPIC_PRELOGIN_MYCHART_CENTRAL(0x02L),
    MYCHART_EPIC_PRELOGIN_MYCHART_PASSKEY_LOGIN_ENABLED(0x04L);

    companion object: FeatureBit<EpicServicesAvailablePrelogin>(EpicServicesAvailablePrelogin.entries)
}
