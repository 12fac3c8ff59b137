/*
 * One key/value attribute of a ThemeStyle, deserialized by Gson with empty-string defaults.
 */
package com.brivitra.patientengagement.core.session.theme.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ThemeStyleAttribute: Serializable {
    @SerializedName("Key")
    var key: String = ""

    @SerializedName("Value")
    var value: String = ""
}
