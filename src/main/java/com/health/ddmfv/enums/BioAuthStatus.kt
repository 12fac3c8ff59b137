/*
 * Two statuses with integer values, SKIP 0 and REGISTERED 1, which equal their ordinals.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class BioAuthStatus(val value: Int) { SKIP(value = 0), REGISTERED(value = 1) }
