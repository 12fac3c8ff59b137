package com.health.ddmfv.customview.alert

import com.health.ddmfv.enums.FeatureMenu

/**
 * Told which feature link was chosen in an alert.
 */
interface FeatureMenuListener {
    fun onFeatureSelected(feature: FeatureMenu)
}
