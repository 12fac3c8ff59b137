/*
 * Marker display states; the constants carry no value, only their names.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class MarkerType{
    DEFAULT,
    CURRENT,
    SELECTED,
    UNSELECTED
}
