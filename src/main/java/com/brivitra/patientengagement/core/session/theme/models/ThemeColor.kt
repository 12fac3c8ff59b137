/*
 * One key/value entry of the theme's color list, deserialized by Gson; both default to empty
 * strings.
 */
package com.brivitra.patientengagement.core.session.theme.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ThemeColor: Serializable {
    @SerializedName("Key")
    var key: String = ""

    @SerializedName("Value")
    var value: String = ""
}
