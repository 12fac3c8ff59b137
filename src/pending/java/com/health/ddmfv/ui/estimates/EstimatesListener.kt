/*
 * Callback through which a tapped estimate row reaches its host screen.
 */
package com.health.ddmfv.ui.estimates

import com.health.ddmfv.model.estimates.Estimate

interface EstimatesListener {
    fun onEstimateSelected(value: Estimate)
}
