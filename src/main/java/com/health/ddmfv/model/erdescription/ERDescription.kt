/*
 * Wraps one optional description string, and @Keep stops code shrinking from removing it.
 */
package com.health.ddmfv.model.erdescription

import androidx.annotation.Keep

@Keep
data class ERDescription(val description: String?)
