/*
 * Goal labels. Unlike the other enums, the values contain spaces and mixed case, such as "Recenter
 * Search".
 */
package com.health.ddmfv.analytic

import androidx.annotation.Keep

@Keep
@Suppress("EnumEntryName")
enum class GoalValue(val value: String) {
    SINGLE_PIN_MAP_SELECT_CTA("single pin map view"),
    PROVIDER_LOCATIONS("provider locations"),
    BIOMETRIC("biometrics"),
    RECENTER_SEARCH("Recenter Search")

}
