/*
 * A rounded-square icon button for embedded input, built as a FrameLayout that inflates a
 * background container and an icon view, then adds a progress bar into that container. Colors flow
 * one way: the tone, priority and theme setters call applyTone, which reads branded colors from
 * the theme into toneColor and iconColor. Those two setters call applyPriority, which paints the
 * background ShapeDrawable and tints the icon and the loading indicator. While the button is
 * disabled, both methods return early and setButtonDisabled paints it gray; on re-enable it
 * replays the tone if the tone changed meanwhile.
 */
package com.brivitra.patientengagement.core.ui.buttons

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat

import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView
import com.brivitra.patientengagement.core.utilities.UiUtil

class EmbeddedInputButton: FrameLayout, IButton {

    constructor(context: Context) : super(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The last unpressed background color. The painting paths store it before painting, and
     * setPressed blends from it and restores it on release.
     */
    private var roundedSquareBackgroundColor: Int = Color.WHITE
    /**
     * Set when applyTone returns early while disabled. setButtonDisabled clears it on re-enable
     * and then runs applyTone instead of only applyPriority.
     */
    private var toneChangedWhileDisabled = false
    /**
     * When this starts as null, init falls back to the application component's default theme.
     */
    private var _theme: IPETheme? = ContextProvider.getThemeForCurrentOrganization()
    private val loadingIndicator = ProgressBar(context)

    /**
     * The initializer writes the backing field without running the setter, so init assigns this
     * again once iconView exists, which resizes the icon.
     */
    override var iconSize = resources.getDimensionPixelSize(R.dimen.wp_shortcut_button_icon_size)
        set(value) {
            field = value
            applyIconSize(value)
        }

    /**
     * A null value leaves the icon's current tint in place and makes the loading indicator white.
     */
    override var iconColor: Int? = null
        set(value) {
            field = value
            applyPriority()
        }

    override var buttonTone = ButtonTone.POSITIVE
        set(value) {
            field = value
            applyTone()
        }

    override var buttonPriority = ButtonPriority.PRIMARY
        /**
         * TERTIARY is not supported: the value is stored, but only an error is logged
         * and the tone is not applied again.
         */
        set (value) {
            field = value
            if (field == ButtonPriority.TERTIARY) {
                CoreButtonUtils.logInvalidConfig(logStatementLock, "ButtonType EMBEDDED_INPUT does not support TERTIARY priority.")
            } else {
                applyTone()
            }
        }

    /**
     * applyTone assigns this and then iconColor. Each setter calls applyPriority, and applyTone
     * calls it once more at the end, so one tone change repaints three times.
     */
    override var toneColor = Color.WHITE
        set(toneColor) {
            field = toneColor
            applyPriority()
        }

    override var isDisabled = false
        /**
         * Applies the disabled or the enabled look of the EmbeddedInputButton.
         */
        set(value) {
            field = value
            setButtonDisabled()
        }

    override var isLoading = false
        /**
         * While loading, the icon is replaced by the loading indicator.
         */
        set(value) {
            field = value
            setIsLoading()
        }

    ////////////////////////
    /// Not used for EmbeddedInputButton
    override var buttonText: String
        get() = ""
        set(value) {
            CoreButtonUtils.logInvalidConfig(logStatementLock, "ButtonType EMBEDDED_INPUT does not support buttonText.")
        }
    override val textIsMultiline = false

    override var putIconAfterText: Boolean
        get() = false
        set(value) {
            CoreButtonUtils.logInvalidConfig(logStatementLock, "ButtonType EMBEDDED_INPUT does not support putIconAfterText.")
        }

    override var buttonOrientation: ButtonOrientation
        get() = ButtonOrientation.VERTICAL
        set(value) {
            CoreButtonUtils.logInvalidConfig(logStatementLock, "ButtonType EMBEDDED_INPUT does not support ButtonOrientation")
        }
    override var logStatementLock: Boolean = false

    override var shouldTintIcon = true

    /**
     * Only the argument is read, not the shouldTintIcon property. Passing false changes nothing
     * and does not remove an existing tint.
     */
    override fun configureIcon(shouldTintIcon: Boolean) {
        if (shouldTintIcon) applyPriority()
    }

    /**
     * Assigned in init from the inflated layout. Every helper that touches it must run only after
     * that point.
     */
    override var iconView: ImageLoaderImageView

    /**
     * RoundRectShape reads eight values, as x/y radius pairs for each corner, so an assigned array
     * needs at least eight entries. The empty default never reaches the shape because the
     * initializer bypasses the setter.
     */
    override var cornerRadii = FloatArray(0)
        set(value) {
            field = value
            applyCornerRadii(value)
            invalidate()
        }

    /**
     * Copies one radius into all eight entries, so 12f becomes eight 12f values. The outline
     * provider also reads this value.
     */
    override var cornerRadius: Float = 0f
        set(value) {
            field = value
            val cornerRadius = value
            cornerRadii = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius)
            invalidate()
        }

    override var textColor: Int
        get() = Color.WHITE
        set(value) {
            CoreButtonUtils.logInvalidConfig(logStatementLock,"ButtonType EMBEDDED_INPUT does not support textColor.")
        }

    override var buttonTextSize: Float
        get() = 0f
        set(value) {
            CoreButtonUtils.logInvalidConfig(logStatementLock, "ButtonType EMBEDDED_INPUT does not support buttonTextSize.")
        }

    /**
     * Each read returns a new TextView that is never attached to this view.
     */
    override var buttonTextView: TextView
        get() = TextView(context)
        set(value) {
            CoreButtonUtils.logInvalidConfig(logStatementLock, "ButtonType EMBEDDED_INPUT does not support buttonTextView.")
        }

    override val textIsEllipsized = false

    private val roundedSquareBackground: FrameLayout
    private var roundedSquareBackgroundImage: ShapeDrawable

    /**
     * Reruns applyTone, so a new theme recolors the button immediately unless it is disabled.
     */
    override var theme: IPETheme?
        get() = _theme
        set(theme) {
            _theme = theme
            applyTone()
        }

    /**
     * Null inset arguments give a solid rounded rectangle. Only the shape is replaced, so the
     * drawable's current color stays.
     */
    private fun applyCornerRadii(cornerRadii: FloatArray) {
        val shape = RoundRectShape(cornerRadii, null, null)
        roundedSquareBackgroundImage.shape = shape
    }

    /**
     * Mutates the existing layout params, which the icon gets from inflation, then requests a new
     * layout.
     */
    private fun applyIconSize(iconSize: Int) {
        iconView.layoutParams.width = iconSize
        iconView.layoutParams.height = iconSize
        iconView.requestLayout()
    }

    /**
     * For TERTIARY the background keeps its previous color. The icon is tinted only when both a
     * drawable and iconColor exist.
     */
    private fun applyPriority() {
        if (isDisabled) return
        when (buttonPriority) {
            ButtonPriority.PRIMARY -> roundedSquareBackgroundColor = toneColor
            ButtonPriority.SECONDARY -> roundedSquareBackgroundColor = Color.WHITE
            ButtonPriority.TERTIARY -> {} //Do nothing
        }

        UiUtil.colorifyDrawable(roundedSquareBackgroundImage, roundedSquareBackgroundColor)

        if (iconView.drawable != null && iconColor != null) {
            DrawableCompat.setTint(iconView.drawable!!, iconColor!!)
        }

        iconColor?.let { loadingIndicator.indeterminateDrawable.setTint(it) }
            ?: loadingIndicator.indeterminateDrawable.setTint(Color.WHITE)
    }

    private fun applyTone() {
        // Returning here while disabled keeps the gray look from being overwritten when the tone,
        // priority or theme changes; re-enabling then recomputes the colors.
        if (isDisabled) { toneChangedWhileDisabled = true; return }
        // POSITIVE and NEUTRAL need a non-null theme, because the !! calls throw
        // NullPointerException otherwise. NEGATIVE needs the theme only for PRIMARY, since its
        // button color falls back to white.
        when (buttonTone) {
            ButtonTone.POSITIVE -> {
                toneColor = theme?.getBrandedColor(context, IPETheme.BrandedColor.POSITIVE_BUTTON_COLOR)!!
                // For example, POSITIVE SECONDARY gives a white background from applyPriority and
                // an icon tinted with the positive button color.
                iconColor = if (buttonPriority == ButtonPriority.PRIMARY) {
                    // Positive button primary text is its text color
                    theme?.getBrandedColor(
                        context,
                        IPETheme.BrandedColor.POSITIVE_BUTTON_TEXT_COLOR
                    )!!
                } else {
                    // Positive button secondary text is its button color
                    toneColor
                }
            }
            ButtonTone.NEGATIVE -> {
                toneColor = theme?.getBrandedColor(context, IPETheme.BrandedColor.NEGATIVE_BUTTON_COLOR) ?: Color.WHITE
                iconColor = if (buttonPriority == ButtonPriority.PRIMARY) {
                    // Negative button primary text is its text color
                    theme?.getBrandedColor(
                        context,
                        IPETheme.BrandedColor.NEGATIVE_BUTTON_TEXT_COLOR
                    )!!
                } else {
                    // Negative button secondary text is its button color
                    toneColor
                }
            }
            ButtonTone.NEUTRAL -> {
                toneColor = theme?.getBrandedColor(context, IPETheme.BrandedColor.NEUTRAL_BUTTON_COLOR)!!
                iconColor = if (buttonPriority == ButtonPriority.PRIMARY) {
                    // Neutral button primary text is its text color
                    theme?.getBrandedColor(
                        context,
                        IPETheme.BrandedColor.NEUTRAL_BUTTON_TEXT_COLOR
                    )!!
                } else {
                    // Neutral button secondary text is its button color
                    toneColor
                }
            }
            // CUSTOM keeps toneColor as it is and removes the icon tint, leaving the colors to the
            // caller through toneColor and iconColor.
            ButtonTone.CUSTOM -> {
                iconColor = null
                iconView.drawable?.setTintList(null)
            }
        }
        applyPriority()
    }

    /**
     * Clickability also depends on isLoading, so re-enabling while loading keeps the view
     * unclickable.
     */
    private fun setButtonDisabled() {
        roundedSquareBackground.isEnabled = !isDisabled
        isEnabled = !isDisabled && !isLoading
        if (isDisabled) {
            val grayText = ContextCompat.getColor(context, R.color.wp_DisabledButtonTextColor)
            roundedSquareBackgroundColor = ContextCompat.getColor(context, R.color.wp_DisabledButtonColor)
            UiUtil.colorifyDrawable(roundedSquareBackgroundImage, roundedSquareBackgroundColor)

            // The gray tint goes directly onto the drawable, because applyPriority is skipped
            // while disabled.
            iconView.drawable?.let { DrawableCompat.setTint(it, grayText) }

            loadingIndicator.indeterminateDrawable.setTint(grayText)
        } else {
            // This precomputes the color that applyPriority keeps for TERTIARY, where it becomes
            // transparent. For PRIMARY and SECONDARY the call below repaints with the same
            // mapping.
            roundedSquareBackgroundColor = when (buttonPriority) {
                ButtonPriority.PRIMARY -> toneColor
                ButtonPriority.SECONDARY -> Color.WHITE
                ButtonPriority.TERTIARY -> Color.TRANSPARENT
            }
            // With a null iconColor, applyPriority never touches the icon, so the gray tint has to
            // be cleared here.
            if (iconColor == null) iconView.drawable?.setTintList(null)
            if (toneChangedWhileDisabled) { toneChangedWhileDisabled = false; applyTone() } else applyPriority()
        }
    }

    /**
     * Both flags combine loading and disabled, so ending one state does not re-enable a button
     * still held by the other.
     */
    private fun setIsLoading() {
        roundedSquareBackground.isEnabled = !isLoading && !isDisabled
        isEnabled = !isLoading && !isDisabled
        iconView.visibility = if (isLoading) View.GONE else View.VISIBLE
        loadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
        invalidate()
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
    }

    /**
     * Blends 10% toward white. For example, 0xFF000000 becomes 0xFF191919, since 255 × 0.1 is
     * truncated to 25. A disabled button blends its gray.
     */
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        if (pressed) {
            val pressedColor =
                ColorUtils.blendARGB(roundedSquareBackgroundColor, Color.WHITE, .1f)
            UiUtil.colorifyDrawable(roundedSquareBackgroundImage, pressedColor)
            invalidate()
        } else {
            UiUtil.colorifyDrawable(roundedSquareBackgroundImage, roundedSquareBackgroundColor)
            invalidate()
        }
    }

    /**
     * The layout is inflated first so requireViewById, which needs API 28, finds the children. The
     * ShapeDrawable is created before any setter that paints it.
     */
    init {
        View.inflate(context, R.layout.wp_core_embedded_input_button, this)
        roundedSquareBackground = requireViewById(R.id.wp_button_background)
        iconView = requireViewById(R.id.wp_button_icon)
        roundedSquareBackgroundImage = ShapeDrawable()

        UiUtil.colorifyDrawable(roundedSquareBackgroundImage, roundedSquareBackgroundColor)
        roundedSquareBackground.background = roundedSquareBackgroundImage

        // Assigning the theme runs its setter, so applyTone runs here and again at the end of
        // init.
        if (theme == null){
            val componentAPI =
                ComponentAPIProvider.getComponentAPIProvider().get(
                    ComponentAPIKey.Application,
                    IApplicationComponentAPI::class.java
                )
            componentAPI?.let { theme = it.getDefaultTheme() }
        }
        // The indicator goes into the background container beside the icon, so setIsLoading can
        // swap the two by visibility.
        CoreButtonUtils.initializeLoadingIndicator(loadingIndicator)
        roundedSquareBackground.addView(loadingIndicator)

        iconSize = resources.getDimensionPixelSize(R.dimen.wp_shortcut_button_icon_size)

        // The outline reads cornerRadius on each query. Until cornerRadius is assigned it stays 0,
        // giving square outline corners.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0,0, view.width, view.height, cornerRadius)
            }
        }

        // The 4dp radii go straight to the shape, bypassing the cornerRadii setter, so that
        // property stays empty and cornerRadius stays 0.
        val cornerRadii = UiUtil.convertDPtoPX(context, 4.0f)
        applyCornerRadii(floatArrayOf(cornerRadii, cornerRadii, cornerRadii, cornerRadii,
            cornerRadii,cornerRadii, cornerRadii, cornerRadii))

        // Runs last so the theme, icon and loading indicator all exist. isDisabled is still false
        // here, so the colors are applied.
        applyTone()

    }
}
