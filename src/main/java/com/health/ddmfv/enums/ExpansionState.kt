/*
 * Two states whose values are capitalized words, so EXPANSION has the value Expansion, and name
 * and value differ.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class ExpansionState(val value: String) {
    EXPANSION("Expansion"), COLLAPSE("Collapse")
}
