package com.brivitra.patientengagement.core.ui.buttons

import android.widget.TextView
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView

/**
 * One look of a [CoreButton] (standard, link, shortcut, ...); the CoreButton passes its settings
 * on to the button of its current type.
 */
interface IButton {
    val buttonTextView: TextView
    val iconView: ImageLoaderImageView

    var buttonText: String
    /** Text size in pixels. */
    var buttonTextSize: Float
    var buttonTone: ButtonTone
    var buttonPriority: ButtonPriority
    var buttonOrientation: ButtonOrientation
    var theme: IPETheme?

    /** The colour of a CUSTOM tone. */
    var toneColor: Int
    var textColor: Int
    var iconColor: Int?
    /** The icon's width and height in pixels. */
    var iconSize: Int
    var putIconAfterText: Boolean
    var shouldTintIcon: Boolean

    var cornerRadius: Float
    var cornerRadii: FloatArray

    var isDisabled: Boolean
    var isLoading: Boolean

    /** Stops the button from logging settings it does not support. */
    var logStatementLock: Boolean

    val textIsEllipsized: Boolean
    val textIsMultiline: Boolean

    /**
     * Shows or hides the icon view for the icon it holds, tinting it when asked.
     */
    fun configureIcon(shouldTintIcon: Boolean)
}
