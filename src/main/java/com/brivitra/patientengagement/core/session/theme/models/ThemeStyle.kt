/*
 * A named style and its attribute list, with lookup of an attribute value by key.
 */
package com.brivitra.patientengagement.core.session.theme.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ThemeStyle: Serializable {
    @SerializedName("Name")
    var name: String = ""

    @SerializedName("Attributes")
    var attributes: List<ThemeStyleAttribute> = emptyList()

    /**
     * Unlike ThemeColors.getValue, this key match ignores case; the first matching attribute wins.
     */
    fun getAttributeValue(key: String): String? {
        return attributes.firstOrNull {it.key.equals(key, true)} ?.value
    }
}
