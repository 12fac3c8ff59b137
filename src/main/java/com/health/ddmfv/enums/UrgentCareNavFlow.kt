/*
 * Two urgent care navigation flows, each value equal to its constant name.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class UrgentCareNavFlow(val value: String) {

    UrgentCareFlow("UrgentCareFlow"),
    SymptomCheckerUrgentCareFlow("SymptomCheckerUrgentCareFlow")

}
