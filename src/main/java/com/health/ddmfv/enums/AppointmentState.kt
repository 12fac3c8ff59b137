/*
 * Three appointment states with no attached values, so code tells them apart by the constant
 * alone.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class AppointmentState {
    E_CHECK_IN_ENABLED, COMPLETED, NOTHING
}
