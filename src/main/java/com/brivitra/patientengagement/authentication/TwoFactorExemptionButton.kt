/*
 * Link-style core button labeled with the two-factor exemption string; on construction it looks up
 * the current organization's theme and, when found, recolors itself with that theme's
 * negative-text branded color.
 */
package com.brivitra.patientengagement.authentication

import android.content.Context
import android.util.AttributeSet

import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.ui.buttons.CoreButton

class TwoFactorExemptionButton(context: Context, attrs: AttributeSet?): CoreButton(context, attrs) {

    init {
        // Link-style button, tinted with the organization's theme when one is available
        setType(ButtonType.LINK)
        text = context.getString(R.string.wp_two_factor_exemption_label)

        // A null context, organization or theme skips theming, leaving CoreButton's default tone.
        val theme = ContextProvider.get().context?.organization?.theme
        theme?.let { applyTheme(it) }
    }

    private fun applyTheme(theme: IPETheme) {
        tone = ButtonTone.CUSTOM
        toneColorOverride = theme.getBrandedColor(context, IPETheme.BrandedColor.NEGATIVE_TEXT_COLOR)
    }

}
