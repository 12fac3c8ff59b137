/*
 * Gson wrapper around the theme's color entries, with lookup by key.
 */
package com.brivitra.patientengagement.core.session.theme.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ThemeColors: Serializable {
    @SerializedName("Colors")
    var colors: List<ThemeColor>? = null

    /**
     * Exact, case-sensitive match; with duplicate keys the first entry wins, and a null list
     * yields null.
     */
    fun getValue(key: String): String? {
        return colors?.firstOrNull {it.key == key} ?.value
    }
}
