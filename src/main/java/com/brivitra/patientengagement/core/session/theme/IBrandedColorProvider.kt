package com.brivitra.patientengagement.core.session.theme

import com.brivitra.patientengagement.core.session.IPETheme

/**
 * Gives an organization's branded colours; null when it has none for the asked colour.
 */
interface IBrandedColorProvider {
    fun getBrandedColor(color: IPETheme.BrandedColor): Int?
}
