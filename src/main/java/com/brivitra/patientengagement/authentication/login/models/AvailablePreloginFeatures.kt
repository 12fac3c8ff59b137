/*
 * Wraps a Long mask of prelogin features and answers whether a supported feature is on. The mask
 * is decoded once into an EnumSet, and each SupportedPreloginFeatures constant is mapped to its
 * matching EpicServicesAvailablePrelogin constant.
 */
package com.brivitra.patientengagement.authentication.login.models

import java.util.EnumSet

class AvailablePreloginFeatures(val preloginFeatures: Long) {

    /**
     * Transient keeps the lazy delegate out of Java serialization and Gson, so the set is rebuilt
     * from preloginFeatures on first access.
     */
    @delegate:Transient
    val availablePreloginFeatures: EnumSet<EpicServicesAvailablePrelogin> by lazy {
        EpicServicesAvailablePrelogin.toEnumSet(preloginFeatures)
    }

    fun isPreloginFeatureAvailable(feature: SupportedPreloginFeatures)
            : Boolean {
        // The when is exhaustive, so a new SupportedPreloginFeatures constant needs its own branch
        // here; UNKNOWN is always false, whatever the mask holds.
        return when (feature) {
            SupportedPreloginFeatures.UNKNOWN -> false
            SupportedPreloginFeatures.MYCHART_EPIC_PRELOGIN_MYCHART_CENTRAL_ON ->
                availablePreloginFeatures.contains(EpicServicesAvailablePrelogin.MYCHART_EPIC_PRELOGIN_MYCHART_CENTRAL_ON)
            SupportedPreloginFeatures.MYCHART_EPIC_PRELOGIN_MYCHART_CENTRAL ->
                availablePreloginFeatures.contains(EpicServicesAvailablePrelogin.MYCHART_EPIC_PRELOGIN_MYCHART_CENTRAL)
            SupportedPreloginFeatures.MYCHART_EPIC_PRELOGIN_MYCHART_PASSKEY_LOGIN_ENABLED ->
                availablePreloginFeatures.contains(EpicServicesAvailablePrelogin.MYCHART_EPIC_PRELOGIN_MYCHART_PASSKEY_LOGIN_ENABLED)
        }
    }
}
