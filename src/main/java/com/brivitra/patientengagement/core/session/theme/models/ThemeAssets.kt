/*
 * Gson-mapped asset section of the theme config; each property binds to the PascalCase JSON key
 * named in its annotation and stays null when that key is absent.
 */
package com.brivitra.patientengagement.core.session.theme.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ThemeAssets: Serializable {
    @SerializedName("WebsiteUrl")
    var websiteUrl: String? = null

    @SerializedName("BaseImageDirectory")
    var baseImageDirectory: String? = null

    @SerializedName("HeaderBackgroundImage")
    var headerBackgroundImage: String? = null

    @SerializedName("IconLibrary")
    var iconLibrary: String? = null

    @SerializedName("HasAcordexLicense")
    var hasAcordexLicense: Boolean? = null
}
