/*
 * Holds one key and value string pair, kept intact under shrinking.
 */
package com.health.ddmfv.model.parameter

import androidx.annotation.Keep

@Keep
data class ParamModel(
    val key: String,
    val value: String,
)
