/*
 * Root of the Gson-deserialized theme config, holding the name, assets, colors and named styles.
 * ThemeAssetProvider and ThemeColorProvider each read their own section from it.
 */
package com.brivitra.patientengagement.core.session.theme.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Class for the config-driven styling.
 */
class ThemeSettings: Serializable {
    @SerializedName("Name")
    var name: String = ""

    @SerializedName("Assets")
    var assets: ThemeAssets? = null

    @SerializedName("Colors")
    var colors: ThemeColors? = null

    @SerializedName("Styles")
    var styles: List<ThemeStyle> = emptyList()

    /**
     * Case-insensitive name match returning the first hit, so "Header" finds a style named
     * "header"; no match gives null.
     */
    fun getStyle(styleName: String): ThemeStyle? {
        return styles.firstOrNull{it.name.equals(styleName, true)}
    }
}
