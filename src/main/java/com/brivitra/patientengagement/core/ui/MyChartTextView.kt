package com.brivitra.patientengagement.core.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.session.PEThemeProvider
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp
import com.brivitra.patientengagement.core.session.theme.styles.ITextStyle

/**
 * Custom text view whose font follows the text style of the current theme for its [FontRamp].
 *
 * The [FontRamp] can be given in XML through the `fontRamp` attribute.
 */
open class MyChartTextView : AppCompatTextView {
    /**
     * The [FontRamp] which determines the font of this text view
     */
    private var fontRamp: FontRamp = FontRamp.Body

    /**
     * @see View.View
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            // The super must always be called
            super(context, attrs, defStyleAttr) {
        // parseAttributes may change fontRamp, so the style is applied only after it runs.
        parseAttributes(attrs)
        applyTextStyle()

    }

    /**
     * @see View.View
     */
    constructor(context: Context, attrs: AttributeSet?) :
            super(context, attrs) {
        parseAttributes(attrs)
        applyTextStyle()
    }

    /**
     * @see View.View
     */
    constructor(context: Context) :
            super(context) {
        // Without attrs the ramp stays Body.
        applyTextStyle()
    }

    /**
     * Sets the [FontRamp] which determines the font of this text view and applies its style
     */
    fun setFontRamp(fontRamp: FontRamp) {
        this.fontRamp = fontRamp
        applyTextStyle()
    }

    private fun applyTextStyle() {
        // getTextStyle falls back to the ramp's default style when no theme is set yet. The style
        // is read only when applied, so a later theme change does not restyle this view.
        applyTextStyle(this, getTextStyle(fontRamp))
    }

    private fun parseAttributes(attrs: AttributeSet?) {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.MyChartTextView).apply {
                // A missing fontRamp attribute falls back to Body.
                val fontRampAttr = getInt(R.styleable.MyChartTextView_fontRamp, FontRamp.Body.attrValue)
                setFontRamp(FontRamp.getFontRamp(fontRampAttr))
                // The TypedArray must be recycled once it has been read.
                recycle()
            }
        }
    }

    companion object {
        /**
         * Applies the color, size and typeface of [textStyle] to [textView]
         */
        private fun applyTextStyle(textView: TextView, textStyle: ITextStyle) {
            textView.setTextColor(textStyle.fontColor(false))
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textStyle.fontSize())
            textView.setTypeface(textStyle.fontWeight().getTypeface())
        }

        /**
         * Returns the currently set [ITextStyle] for the [fontRamp] in the current theme
         * falling back to the default [ITextStyle] if none exists at this stage.
         * @return [ITextStyle]
         */
        @JvmStatic
        fun getTextStyle(fontRamp: FontRamp): ITextStyle =
                PEThemeProvider.currentPETheme?.getTextStyle(fontRamp) ?: fontRamp.getDefaultStyle(null)
    }
}
