/*
 * Whether a quick menu targets providers or locations; no value is attached.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class QuickMenuType {
    PROVIDER, LOCATION
}
