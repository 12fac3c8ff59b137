/*
 * Icon keys for health info, each a section name ending in _icon.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class HealthInfoIcon(val value: String){
    VISITS("visits_icon"),
    TEST_RESULTS("test_results_icon"),
    MEDICATIONS("medications_icon"),
    HEALTH_SUMMARY("health_summary_icon")
}
