/*
 * Maps two estimate types to strings, each the lowercase form of its constant name.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class EstimateType(val value: String) {
    ESTIMATE_PRICING_CARE("estimate_pricing_care"),
    PRICING_ENQUIRY("pricing_enquiry")
}
