/*
 * Three update types, FORCE, FLEXIBLE and NONE, with no attached values.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class AppUpdateType {
    FORCE, FLEXIBLE, NONE
}
