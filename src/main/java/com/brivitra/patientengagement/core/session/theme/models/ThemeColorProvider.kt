/*
 * Resolves a branded color to an Android color int from the config's color list. The component API
 * supplies the candidate keys, and the first of them found in the config wins. It returns null
 * when there are no colors, no registered API, or no matching key.
 */
package com.brivitra.patientengagement.core.session.theme.models

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.theme.IBrandedColorProvider
import com.brivitra.patientengagement.core.utilities.color.ColorUtils
import com.brivitra.patientengagement.core.utilities.color.HexColorFormat
import java.io.Serializable

/**
 * Class for the config-driven styling.
 */
class ThemeColorProvider (themeSettings: ThemeSettings): IBrandedColorProvider, Serializable {
    private val colors: ThemeColors? = themeSettings.colors

    override fun getBrandedColor(color: IPETheme.BrandedColor): Int? {
        colors?.let {
            // Walks the candidate keys in order and returns on the first one that has a configured
            // value, parsing it as RRGGBBAA hex.
            ComponentAPIProvider.get(
                ComponentAPIKey.MyChartRef,
                IMyChartRefComponentAPI::class.java
            )?.getWebCSSColorKeys(color)?.let { webCSSColorKeys ->
                for (color in webCSSColorKeys) {
                    it.getValue(color)?.let { value ->
                        return ColorUtils.hexToColor(
                            value,
                            HexColorFormat.RRGGBBAA
                        )
                    }
                }
            }
        }

        return null
    }
}
