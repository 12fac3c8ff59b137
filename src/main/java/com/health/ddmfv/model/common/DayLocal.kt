/*
 * Pairs a name with an Int res value; @Keep stops shrinkers from removing or renaming it.
 */
package com.health.ddmfv.model.common

import androidx.annotation.Keep

@Keep
data class DayLocal(
    val name:String,
    val res:Int
) {
}
