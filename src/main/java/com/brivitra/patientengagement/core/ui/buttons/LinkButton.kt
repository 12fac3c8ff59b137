package com.brivitra.patientengagement.core.ui.buttons

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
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
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView

/**
 * A universal Link button.
 *
 * This class provides a unified interface for Link buttons.
 */
open class LinkButton : LinearLayout, IButton {

    /**
     * Property initializers run before the secondary constructor body, so the spinner and padding
     * exist before the layout is inflated.
     */
    private val loadingIndicator: ProgressBar           = ProgressBar(context)
    private val innerPadding: Int                       = resources.getDimensionPixelSize(R.dimen.wp_general_padding_half)

    // region XML and Configurable
    override var buttonOrientation: ButtonOrientation   = ButtonOrientation.HORIZONTAL
        set(value) {
            field = value
            CoreButtonUtils.applyOrientation(
                containingLinearLayout,
                buttonOrientation,
                buttonTextView,
                iconView.drawable != null,
                putIconAfterText,
                innerPadding)
        }
    /**
     * Read on every textColor and iconColor lookup, but changing it doesn't repaint until a color
     * is set again.
     */
    override var buttonTone: ButtonTone                 = ButtonTone.NEUTRAL
    override var toneColor: Int                         = Color.WHITE
        /**
         * Sets the base color for the button tone. This color is used to highlight
         * various button elements (text, icon).
         *
         * @param value An integer representing a ColorResInt.
         */
        set(value) {
            field = value
            textColor = value
            iconColor = value
        }
    private var shouldTintIconValue: Boolean            = true
    /**
     * The getter prefers the theme's Link font color, so a set value only shows under CUSTOM tone
     * or when the theme has no Link style.
     */
    override var textColor: Int                         = Color.WHITE
        get() = linkThemeColor ?: field
        set(value) {
            field = value
            applyColors()
        }
    /**
     * The initializer assigns the backing field directly, so the setter and its toneColor update
     * don't run here; the constructor applies toneColor itself.
     */
    override var theme: IPETheme?                       = ContextProvider.getThemeForCurrentOrganization()
        /**
         * Sets the [IPETheme] for the button
         * @param theme The [IPETheme] to apply to the button
         */
        set(theme) {
            // A null theme is ignored and the previous theme is kept.
            theme?.let {
                field = it
                toneColor = it.getBrandedColor(context, IPETheme.BrandedColor.LINK_COLOR)
            }
        }
    override lateinit var buttonTextView: TextView
    override lateinit var iconView: ImageLoaderImageView
    lateinit var containingLinearLayout: LinearLayout
    override var iconColor: Int? = null
        get() {
            return linkThemeColor ?: field
        }
        /**
         * Sets the icon color.
         * @param value An integer representing a ColorResInt
         */
        set(value) {
            field = value
            applyColors()
        }
    override var isDisabled                             = false
        /**
         * Disables the button.
         * @param value A boolean representing whether the button is disabled.
         */
        set(value) {
            field = value
            setButtonDisabled()
        }
    override var isLoading  = false
        /**
         * Determines whether loading affordances are present instead of button content.
         * @param value A boolean representing if there will be a loading spinner.
         */
        set(value) {
            field = value
            setIsLoading()
        }
    override var logStatementLock                       = false
    override var putIconAfterText                       = false
        /**
         * Determines whether the icon will placed before/after the text.
         * @param value: A boolean, if true, the icon will be placed to the right/below the text,
         * otherwise, the icon will be placed above/left of the text
         */
        set(value) {
            field = value
            CoreButtonUtils.applyIcon(
                iconView,
                containingLinearLayout,
                buttonOrientation,
                buttonTextView,
                putIconAfterText,
                innerPadding)
        }

    override var shouldTintIcon: Boolean
        get() = shouldTintIconValue
        /**
         * Determines whether to tint the icon
         *
         * @param value A boolean indicating whether to tint the icon
         */
        set(value) {
            shouldTintIconValue = value
        }
    // endregion

    // region Inherited and Configurable
    override val textIsEllipsized get() = buttonTextView.layout != null && buttonTextView.layout.getEllipsisCount(buttonTextView.lineCount - 1) > 0

    override val textIsMultiline get() = buttonTextView.lineCount > 1
    // endregion

    /**
     * Constructor used when a there is no defined layout resource. The default [LinkButton] layout will be used.
     */
    @JvmOverloads
    constructor(context: Context) : this(context, null, 0, R.layout.wp_core_link_button)

    /**
     * Constructor used when a there is a defined layout resource.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0, layoutResource: Int = R.layout.wp_core_link_button) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Views must be inflated and bound before any setter below, since the setters touch
        // buttonTextView, iconView and containingLinearLayout.
        inflate(context, layoutResource, this)
        containingLinearLayout = requireViewById(R.id.containing_linear_layout)
        buttonTextView = requireViewById(R.id.button_text_view)
        iconView = requireViewById(R.id.icon_view)

        // Falls back to the application component's default theme when no organization theme is
        // available.
        if (theme == null) {
            val componentAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)

            theme = componentAPI?.defaultTheme
        }

        // Initialize loading spinner
        CoreButtonUtils.initializeLoadingIndicator(loadingIndicator)
        // The spinner is a sibling of the inflated content, so it stays visible while
        // containingLinearLayout is GONE during loading.
        addView(loadingIndicator)

        // Stays hidden until configureIcon finds a drawable.
        iconView.visibility = View.GONE
        iconSize = resources.getDimensionPixelSize(R.dimen.wp_link_button_image_size)
        buttonTextSize = resources.getDimension(R.dimen.wp_link_button_text_size)
        // Set toneColor - this also colors the text and icon properly
        toneColor = theme?.getBrandedColor(context, IPETheme.BrandedColor.LINK_COLOR) ?: Color.WHITE
        setupClickBehavior()
    }

    // Darkens and underlines on touch down, restores on release and clicks when released inside the view
    private fun setupClickBehavior() {
        setOnTouchListener { view, event ->
            val action = event?.action
            if (action == MotionEvent.ACTION_DOWN) {
                if (view!!.isInside(event)) {
                    onTouchDown()
                    invalidate()
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                onTouchUp()
                // The click fires only on a release inside the bounds, never on cancel.
                if (view != null && view.isInside(event) && event.action != MotionEvent.ACTION_CANCEL) {
                    view.performClick()
                }
                invalidate()
            }
            // Only in-bounds events are consumed. A press that starts outside the view gets no
            // further events here.
            view!!.isInside(event!!)
        }
    }

    // Applies color to text and icon
    private fun applyColors() {
        // Disabled colors take precedence. Re-enabling calls back into applyColors.
        if (isDisabled) {
            // Early exit if disabled. Disabled state already set its colors.
            return
        }
        if (isInEditMode) {
            // The layout editor preview shows a fixed color instead of the theme color.
            buttonTextView.setTextColor(Color.parseColor("#00a1db"))
        } else {
            buttonTextView.setTextColor(textColor)
        }
        // Tint icon
        iconView.drawable?.also {
            iconColor?.let { iconColor ->
                DrawableCompat.setTint(it, iconColor)
            }
        }
        // The spinner follows the icon color, or the text color when there is no icon color.
        loadingIndicator.indeterminateDrawable.setTint(iconColor ?: textColor)
    }

    private fun View.isInside(event: MotionEvent): Boolean {
        // Coordinates are view-local and the edges count as inside. For example, x equal to
        // measuredWidth is still inside.
        return !(event.x < 0 || event.y < 0 ||
                event.x > measuredWidth || event.y > measuredHeight)
    }

    // Sets or unsets the disabled state, updating view colors accordingly.
    private fun setButtonDisabled() {
        isEnabled = !isDisabled
        if (isDisabled) {
            val disabledColor = ContextCompat.getColor(context, R.color.wp_DisabledButtonTextColor)

            buttonTextView.setTextColor(disabledColor)
            iconView.drawable?.also { DrawableCompat.setTint(it, disabledColor) }
            loadingIndicator.indeterminateDrawable.setTint(disabledColor)
        } else {
            applyColors()
        }
    }

    // Sets the loading spinner visibility and disable/enable button.
    private fun setIsLoading() {
        containingLinearLayout.visibility = if (isLoading) View.GONE else View.VISIBLE
        isEnabled = !isLoading && !isDisabled

        if (isLoading) {
            // Positions the spinner over the content before it is shown.
            CoreButtonUtils.layoutLoadingIndicator(loadingIndicator, containingLinearLayout)
            invalidate()
        }
        loadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun configureIcon(shouldTintIcon: Boolean) {
        // Without a drawable, no tint or inner padding is applied.
        if (iconView.drawable == null) {
            iconView.visibility = View.GONE
            return
        }

        iconView.visibility = View.VISIBLE
        // Uses the parameter, not the shouldTintIcon property.
        if (shouldTintIcon) applyColors()
        // Set inner padding
        CoreButtonUtils.applyInnerPadding(buttonOrientation, buttonTextView, putIconAfterText, innerPadding)
    }
    // region Not Used, Not Working
    override var buttonPriority
        get() = ButtonPriority.TERTIARY
        set(value) {
            // Button priority is not supported by the Link type,
            CoreButtonUtils.logInvalidConfig(logStatementLock, "ButtonType LINK does not support changing priority.")
        }

    override var buttonText
        get() = buttonTextView.text.toString()
        set(value) {
            buttonTextView.text = value
        }

    override var buttonTextSize
        get() = buttonTextView.textSize
        set(value) {
            // A theme Link font size overrides the passed value. The value, in pixels, is used
            // only when the theme has no Link style.
            val fontStyle = theme?.getTextStyle(FontRamp.Link)

            if (fontStyle != null) {
                buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontStyle.fontSize())
            } else {
                buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
            }
        }

    override var cornerRadii
        get() = floatArrayOf()
        set(value) {
            // Corner radii are not supported by the Link type,
            CoreButtonUtils.logInvalidConfig(logStatementLock, "ButtonType LINK does not support setting corner radii.")
        }

    override var cornerRadius
        get() = 0f
        set(value) {
            // Corner radius is not supported by the Link type,
            CoreButtonUtils.logInvalidConfig(logStatementLock, "ButtonType LINK does not support setting corner radius.")
        }
    // endregion

    //region Private functions

    val linkThemeColor get(): Int? {
        // CUSTOM tone bypasses the theme so that explicitly set colors win.
        if (buttonTone != ButtonTone.CUSTOM) {
            theme?.let {
                val fontStyle = it.getTextStyle(FontRamp.Link)
                if (fontStyle != null) {
                    return fontStyle.fontColor(false)
                }
            }
        }

        // Custom tone or no link style, fall back to the set colors.
        return null
    }

    /**
     * Keeps the icon square. Width and height always receive the same size.
     */
    override var iconSize: Int
        get() = iconView.layoutParams.width
        set(imageSize) {
            iconView.layoutParams.width = imageSize
            iconView.layoutParams.height = imageSize
        }

    /**
     * On touch down, darken icon and text
     */
    open fun onTouchDown() {
        // A ratio of 0.2 keeps 80% of the original color. For example, white 0xFFFFFFFF becomes
        // 0xFFCCCCCC.
        val darkenedTextColor = ColorUtils.blendARGB(textColor, Color.BLACK, 0.2f)

        val darkenedIconColor = if (iconColor != null) {
            ColorUtils.blendARGB(iconColor!!, Color.BLACK, 0.2f) // Darken using some factor (20% here)
        } else {
            // With no icon color, the pressed icon uses darkened white, 0xFFCCCCCC.
            ColorUtils.blendARGB(Color.WHITE, Color.BLACK, 0.2f)
        }

        buttonTextView.setTextColor(darkenedTextColor)
        iconView.drawable?.let { DrawableCompat.setTint(it, darkenedIconColor) }

        // Add underline to text
        buttonTextView.paintFlags = buttonTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * On touch release, restore the original text and color and remove underline
     */
    open fun onTouchUp() {
        // Restore original text color
        buttonTextView.setTextColor(textColor)

        // With no icon color, the tint list is cleared so the drawable shows its own colors again.
        iconColor?.let { color ->
            iconView.drawable?.let { DrawableCompat.setTint(it, color) }
        } ?: run {
            iconView.drawable?.let { DrawableCompat.setTintList(it, null) }
        }

        // Clears only the underline bit and leaves the other paint flags as they were.
        buttonTextView.paintFlags = buttonTextView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }
    //endregion
}
