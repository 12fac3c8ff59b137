/*
 * Builds a themed button from an inflated layout: a circle holding an icon, or a progress spinner
 * while loading, placed beside or above a caption. Each public property stores its value and at
 * once calls a private apply step. Tone and theme run applyTone, which derives toneColor,
 * textColor and iconColor from the theme. Each of those colour setters then runs applyPriority to
 * repaint the circle, caption, icon tint and spinner. Disabled and loading states override or gate
 * these colours, and clicks and content descriptions are redirected to the circle view, whose
 * touch listener draws the pressed look.
 */
package com.brivitra.patientengagement.core.ui.buttons

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.widget.FrameLayout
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
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView
import com.brivitra.patientengagement.core.utilities.UiUtil

/**
 * The ShortcutButton is a button that consists of a small circle and a caption. Usually, that's an icon and a text underneath the icon,
 * but it can also be setup to be a text to the left of an icon or a text to the right of an icon.
 */
class ShortcutButton : FrameLayout, IButton {
    private val normalCircleElevation: Float = resources.getDimension(R.dimen.wp_shortcut_button_elevation)
    /**
     * Raw pixel elevation used while pressed. Unlike normalCircleElevation, which getDimension has
     * already scaled for density, it does not change with screen density.
     */
    private val pressedCircleElevation: Float = 3f

    // Views used to build the circle button
    private var circleBackgroundImage: Drawable?
    override var iconView: ImageLoaderImageView
    override var buttonTextView: TextView
    private var containingLinearLayout: LinearLayout
    private var circleBackground: FrameLayout
    /**
     * Created while fields are initialised, before any constructor body runs, so applyPriority can
     * tint it even when the theme setter fires inside the constructor. The constructor later adds
     * it into the circle.
     */
    private var loadingIndicator: ProgressBar = ProgressBar(context)

    // Padding between text and icon
    private val innerPadding: Int = resources.getDimensionPixelSize(R.dimen.wp_general_padding_half)
    // Padding between edge of image edge and circle edge.
    private val iconPadding: Int = resources.getDimensionPixelSize(R.dimen.wp_general_padding)

    // In-code properties
    override var putIconAfterText: Boolean = false
        set(value) {
            field = value
            applyPutIconAfterText()
        }
    override var shouldTintIcon = true
    override var buttonOrientation: ButtonOrientation = ButtonOrientation.VERTICAL
        set(value) {
            field = value
            applyButtonOrientation()
        }
    override var buttonTone: ButtonTone = ButtonTone.POSITIVE
        set(value) {
            field = value
            applyTone()
        }
    override var buttonPriority: ButtonPriority = ButtonPriority.PRIMARY
        set(value) {
            field = value
            // The value is stored before the TERTIARY check, so a rejected TERTIARY stays in
            // buttonPriority and applyTone is skipped. applyPriority then keeps the last circle
            // colour, and re-enabling through setButtonDisabled paints the circle transparent.
            if (value == ButtonPriority.TERTIARY) {
                CoreButtonUtils.logInvalidConfig(logStatementLock, "ButtonType SHORTCUT does not support TERTIARY priority.")
                return
            }
            applyTone()
        }
    /**
     * Null means no icon tint: applyPriority then leaves the icon untouched and colours the
     * spinner with textColor.
     */
    override var iconColor: Int? = null
        set(value) {
            field = value
            applyPriority()
        }
    override var textColor: Int = Color.WHITE
        set(value) {
            field = value
            applyPriority()
        }
    override var toneColor: Int = Color.WHITE
        set(value) {
            // Because each of these three colour setters repaints at once, applyTone's three
            // assignments repaint three times before its own final applyPriority.
            field = value
            applyPriority()
        }
    /**
     * The fill actually painted on the circle. It is kept apart from toneColor because SECONDARY,
     * TERTIARY and disabled states use other colours, and the touch listener blends the pressed
     * colour from it.
     */
    private var circleBackgroundColor = Color.WHITE
    /**
     * Set when applyTone returns early while disabled. setButtonDisabled reads and clears it on
     * re-enable to choose a full applyTone over applyPriority.
     */
    private var toneChangedWhileDisabled = false

    override var buttonText: String
        get() = buttonTextView.text.toString()
        set(value) {
            buttonTextView.text = value
        }

    /**
     * The getter returns pixels (TextView.textSize) and the setter takes pixels, so reading the
     * size and writing it back leaves it unchanged.
     */
    override var buttonTextSize: Float
        get() = buttonTextView.textSize
        set(value) {
            buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }

    /**
     * Read back from the icon's layout width, which applyIconSize keeps equal to its height.
     */
    override var iconSize: Int
        get() = iconView.layoutParams.width
        set(value) {
            applyIconSize(value)
        }

    /**
     * Before the first layout pass the TextView has no Layout, so this reports false; afterwards
     * it checks only the last line for an ellipsis.
     */
    override val textIsEllipsized: Boolean
        get() = if (buttonTextView.layout == null) false else buttonTextView.layout.getEllipsisCount(buttonTextView.lineCount - 1) > 0

    /**
     * lineCount is 0 until the text has been laid out, so this is false before the first layout.
     */
    override val textIsMultiline: Boolean
        get() = buttonTextView.lineCount > 1

    /**
     * The initializer does not run the setter, so no colours are computed here. The constructors
     * either assign a fallback theme through the setter or call applyTone themselves.
     */
    override var theme: IPETheme? = ContextProvider.getThemeForCurrentOrganization()
        set(value) {
            field = value
            applyTone()
        }

    /**
     * The getters report fixed values and the setters only log, so corner settings made through
     * IButton have no effect on this circle.
     */
    override var cornerRadius: Float
        get() = 0f
        /**
         * Corner radius is currently not supported in this button
         */
        set(value) {
            CoreButtonUtils.logInvalidConfig(logStatementLock, "ButtonType SHORTCUT does not support setting corner radius.")
        }
    override var cornerRadii: FloatArray
        get() = floatArrayOf()
        /**
         * Corner radii are currently not supported in this button
         */
        set(value) {
            CoreButtonUtils.logInvalidConfig(logStatementLock, "ButtonType SHORTCUT does not support setting corner radii.")
        }

    // State properties
    override var isDisabled = false
        set(value) {
            field = value
            setButtonDisabled()
        }

    override var isLoading = false
        set(value) {
            field = value
            setIsLoading()
        }

    override var logStatementLock = false


    // Public Methods
    constructor(context: Context) : super(context){
        // The views must be looked up before anything that triggers applyTone or applyPriority,
        // because those methods touch iconView, buttonTextView and the circle.
        inflate(context, R.layout.wp_core_shortcut_button, this)
        this.circleBackground = requireViewById(R.id.wp_shortcut_circle)
        this.iconView = requireViewById(R.id.wp_shortcut_icon)
        this.buttonTextView = requireViewById(R.id.wp_shortcut_text)
        this.containingLinearLayout = requireViewById(R.id.containing_linear_layout)
        this.circleBackgroundImage = ContextCompat.getDrawable(context, R.drawable.wp_core_circle_background)
        // Paints the initial white fill so the circle is visible before any theme colour is
        // applied.
        UiUtil.colorifyDrawable(this.circleBackgroundImage, this.circleBackgroundColor)
        this.circleBackground.background = this.circleBackgroundImage

        // Fallback when the organisation lookup gave no theme; assigning through the setter runs
        // applyTone. If both sources give null, the applyTone call below reaches a !! on the theme
        // for the default POSITIVE tone.
        if(theme == null){
            ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)?.let { theme = it.getDefaultTheme() }
        }

        CoreButtonUtils.initializeLoadingIndicator(this.loadingIndicator)
        // The spinner lives inside the circle, so setIsLoading can swap it with the icon in the
        // same spot.
        circleBackground.addView(loadingIndicator)

        // Runs applyIconSize, which sizes the icon, the circle and the caption constraint. For
        // example, a 40 px icon with 16 px padding gives a 56 px circle and a 48 px-wide vertical
        // caption.
        iconSize = resources.getDimensionPixelSize(R.dimen.wp_shortcut_button_icon_size)
        buttonTextSize = resources.getDimension(R.dimen.wp_shortcut_button_text_size)

        // Called explicitly because a theme that came from the initializer never went through the
        // setter.
        applyTone()
        setupClickBehavior()
    }

    /**
     * Same setup as the one-argument constructor. attrs reach only FrameLayout, and no attributes
     * specific to this button are read.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0){
        inflate(context, R.layout.wp_core_shortcut_button, this)
        this.circleBackground = requireViewById(R.id.wp_shortcut_circle)
        this.iconView = requireViewById(R.id.wp_shortcut_icon)
        this.buttonTextView = requireViewById(R.id.wp_shortcut_text)
        this.containingLinearLayout = requireViewById(R.id.containing_linear_layout)
        this.circleBackgroundImage = ContextCompat.getDrawable(context, R.drawable.wp_core_circle_background)
        UiUtil.colorifyDrawable(this.circleBackgroundImage, this.circleBackgroundColor)
        this.circleBackground.background = this.circleBackgroundImage

        if(theme == null){
            ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)?.let { theme = it.getDefaultTheme() }
        }

        CoreButtonUtils.initializeLoadingIndicator(this.loadingIndicator)
        circleBackground.addView(loadingIndicator)

        iconSize = resources.getDimensionPixelSize(R.dimen.wp_shortcut_button_icon_size)
        buttonTextSize = resources.getDimension(R.dimen.wp_shortcut_button_text_size)

        applyTone()
        setupClickBehavior()
    }

    /**
     * Same setup again, with defStyle also handed to FrameLayout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle){
        inflate(context, R.layout.wp_core_shortcut_button, this)
        this.circleBackground = requireViewById(R.id.wp_shortcut_circle)
        this.iconView = requireViewById(R.id.wp_shortcut_icon)
        this.buttonTextView = requireViewById(R.id.wp_shortcut_text)
        this.containingLinearLayout = requireViewById(R.id.containing_linear_layout)
        this.circleBackgroundImage = ContextCompat.getDrawable(context, R.drawable.wp_core_circle_background)
        UiUtil.colorifyDrawable(this.circleBackgroundImage, this.circleBackgroundColor)
        this.circleBackground.background = this.circleBackgroundImage

        if(theme == null){
            ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)?.let { theme = it.getDefaultTheme() }
        }

        CoreButtonUtils.initializeLoadingIndicator(this.loadingIndicator)
        circleBackground.addView(loadingIndicator)

        iconSize = resources.getDimensionPixelSize(R.dimen.wp_shortcut_button_icon_size)
        buttonTextSize = resources.getDimension(R.dimen.wp_shortcut_button_text_size)

        applyTone()
        setupClickBehavior()
    }

    @SuppressLint("GetContentDescriptionOverride")
    override fun getContentDescription(): CharSequence {
        // Prefers the circle's description, where setContentDescription stores it, then falls back
        // to the frame's own, and never returns null.
        return this.circleBackground.contentDescription ?: super.getContentDescription() ?: ""
    }

    @Suppress("SENSELESS_COMPARISON")
    override fun setContentDescription(contentDescription: CharSequence?) {
        // This can run from the View superclass constructor, before circleBackground is assigned,
        // while the non-null field still holds null. The description then goes to the frame
        // itself, where getContentDescription finds it as a fallback.
        if (this.circleBackground == null) { super.setContentDescription(contentDescription); return }
        this.circleBackground.contentDescription = contentDescription
    }

    /**
     * Override for setOnClickListener because we're setting it specifically on circleBackground
     */
    override fun setOnClickListener(l: OnClickListener?) {
        // The frame itself never stores this listener; performClick on the circle, called from the
        // touch listener, reaches it.
        circleBackground.setOnClickListener(l)
    }

    override fun configureIcon(shouldTintIcon: Boolean) {
        // false leaves any existing tint in place. The argument shadows the shouldTintIcon
        // property, which this method does not change.
        if(shouldTintIcon) {
            applyPriority()
        }
    }

    // Private Methods to update button when parameters are set
    private fun applyButtonOrientation() {
        // Whether an icon is present is judged from iconView.drawable at the moment of this call.
        CoreButtonUtils.applyOrientation(this.containingLinearLayout, this.buttonOrientation, this.buttonTextView,
            (this.iconView.drawable != null), this.putIconAfterText, this.innerPadding)
        // The caption constraint switches between width and height with the orientation, so it
        // must be recomputed here.
        setTextViewConstraint()
    }

    private fun applyIconSize(iconSize: Int) {
        this.iconView.layoutParams.width = iconSize
        this.iconView.layoutParams.height = iconSize
        // The circle is the icon plus iconPadding in each dimension, added once rather than per
        // side; for example, 40 + 16 = 56 px.
        this.circleBackground.layoutParams.width = this.iconPadding + iconSize
        this.circleBackground.layoutParams.height = this.iconPadding + iconSize
        // Must follow the width change, because setTextViewConstraint reads iconSize back from
        // iconView.layoutParams.
        setTextViewConstraint()
    }

    private fun applyPriority() {
        when(this.buttonPriority){
            // TERTIARY leaves circleBackgroundColor as it was; setButtonDisabled sets it to
            // transparent for that case.
            ButtonPriority.PRIMARY -> this.circleBackgroundColor = this.toneColor
            ButtonPriority.SECONDARY -> this.circleBackgroundColor = Color.WHITE
            ButtonPriority.TERTIARY -> {}
        }

        UiUtil.colorifyDrawable(this.circleBackgroundImage, this.circleBackgroundColor)
        this.buttonTextView.setTextColor(this.textColor)
        // The icon tint is skipped while no drawable is loaded or iconColor is null, as with the
        // CUSTOM tone.
        if(this.iconView.drawable != null && this.iconColor != null) {
            DrawableCompat.setTint(this.iconView.drawable!!, this.iconColor!!)
        }
        // The spinner takes the icon colour because it replaces the icon while loading, and falls
        // back to the caption colour.
        val loadingIndicatorColor = if (this.iconColor != null) this.iconColor!! else this.textColor
        this.loadingIndicator.indeterminateDrawable.setTint(loadingIndicatorColor)
    }

    private fun applyPutIconAfterText() {
        // Clearing and re-adding the children fixes their order; any other children of this layout
        // would be removed as well.
        this.containingLinearLayout.removeAllViews()
        if(putIconAfterText){
            this.containingLinearLayout.addView(this.buttonTextView)
            this.containingLinearLayout.addView(this.circleBackground)
        }
        else{
            this.containingLinearLayout.addView(this.circleBackground)
            this.containingLinearLayout.addView(this.buttonTextView)
        }

        // Padding depends on which side the icon ended up on, so it is reapplied after every
        // reorder.
        CoreButtonUtils.applyInnerPadding(buttonOrientation, buttonTextView, putIconAfterText, innerPadding)

        this.invalidate()
    }

    private fun applyTone() {
        // While disabled, tone, theme and priority changes store their fields but recompute no
        // colours. Re-enabling then runs applyTone to recompute them.
        if(this.isDisabled){ toneChangedWhileDisabled = true; return }
        when(this.buttonTone){
            ButtonTone.POSITIVE -> {
                // POSITIVE and NEUTRAL require a non-null theme. NEGATIVE falls back to white for
                // the circle but still needs the theme for a PRIMARY icon colour.
                this.toneColor = this.theme?.getBrandedColor(context, IPETheme.BrandedColor.POSITIVE_BUTTON_COLOR)!!
                this.textColor = Color.BLACK
                // PRIMARY draws the icon in the branded text colour over the tone-filled circle.
                // SECONDARY has a white circle, so the icon takes the tone colour itself.
                this.iconColor = if(this.buttonPriority == ButtonPriority.PRIMARY) this.theme?.getBrandedColor(context, IPETheme.BrandedColor.POSITIVE_BUTTON_TEXT_COLOR)!! else this.toneColor
            }
            ButtonTone.NEGATIVE -> {
                this.toneColor = this.theme?.getBrandedColor(context, IPETheme.BrandedColor.NEGATIVE_BUTTON_COLOR) ?: Color.WHITE
                this.textColor = Color.BLACK
                this.iconColor = if(this.buttonPriority == ButtonPriority.PRIMARY) this.theme?.getBrandedColor(context, IPETheme.BrandedColor.NEGATIVE_BUTTON_TEXT_COLOR)!! else this.toneColor
            }
            ButtonTone.NEUTRAL -> {
                this.toneColor = this.theme?.getBrandedColor(context, IPETheme.BrandedColor.NEUTRAL_BUTTON_COLOR)!!
                this.textColor = Color.BLACK
                this.iconColor = if(this.buttonPriority == ButtonPriority.PRIMARY) this.theme?.getBrandedColor(context, IPETheme.BrandedColor.NEUTRAL_BUTTON_TEXT_COLOR)!! else this.toneColor
            }
            ButtonTone.CUSTOM -> {
                // CUSTOM keeps whatever toneColor and textColor the caller set. It only drops the
                // icon tint, clearing both the stored colour and the drawable's tint list.
                this.iconColor = null
                this.iconView.drawable?.setTintList(null)
            }
        }

        // Final repaint once all fields are settled, after the intermediate repaints triggered by
        // each colour setter.
        applyPriority()
    }

    private fun setButtonDisabled() {
        this.circleBackground.isEnabled = !this.isDisabled
        // The outer view's enabled state follows isLoading here, and only the circle follows
        // isDisabled. Both setters write circleBackground.isEnabled; setIsLoading keeps it off
        // while isDisabled is set.
        this.isEnabled = !this.isLoading
        if(this.isDisabled){
            // Disabled colours change only the views: toneColor, textColor and iconColor keep
            // their values for re-enabling.
            val tintColor = ContextCompat.getColor(this.context, R.color.wp_DisabledButtonTextColor)
            val backgroundColor = ContextCompat.getColor(this.context, R.color.wp_DisabledButtonColor)
            circleBackgroundColor = backgroundColor
            UiUtil.colorifyDrawable(circleBackgroundImage, circleBackgroundColor)
            buttonTextView.setTextColor(tintColor)
            if (iconView.drawable != null){
                DrawableCompat.setTint(iconView.drawable, tintColor)
            }
            loadingIndicator.indeterminateDrawable.setTint(tintColor)
        }
        else {
            // Precomputed so that TERTIARY ends up transparent, since applyPriority leaves that
            // case alone. For PRIMARY and SECONDARY, applyPriority sets the same value again.
            circleBackgroundColor = when(this.buttonPriority){
                ButtonPriority.PRIMARY -> this.toneColor
                ButtonPriority.SECONDARY -> Color.WHITE
                ButtonPriority.TERTIARY -> Color.TRANSPARENT
            }
            // A tone, theme or priority change made while disabled needs a full applyTone;
            // otherwise the stored colours only need repainting.
            if (toneChangedWhileDisabled) { toneChangedWhileDisabled = false; applyTone() } else applyPriority()
        }
    }

    private fun setIsLoading() {
        // The circle stays disabled while either flag is set. A disabled View does not pass events
        // to its OnTouchListener, so no press effect or click occurs.
        this.circleBackground.isEnabled = !this.isLoading && !this.isDisabled
        this.isEnabled = !this.isLoading
        // The spinner sits inside the circle, so it takes the icon's place without moving the
        // caption.
        this.iconView.visibility = if (this.isLoading) GONE else VISIBLE
        this.loadingIndicator.visibility = if (this.isLoading) VISIBLE else GONE
        this.invalidate()
    }

    /**
     * Sets the constraints for the text view based on the icon size. Needs to be called whenever the size of the image is changed.
     */
    private fun setTextViewConstraint() {
        // The caption gets 1.2 times the icon size: as its width in a vertical layout, as its
        // height in a horizontal one. For example, a 40 px icon gives 48 px.
        val constraint = (this.iconSize * 1.2).toInt()
        this.buttonTextView.layoutParams.width = if (this.buttonOrientation == ButtonOrientation.VERTICAL) constraint else LayoutParams.WRAP_CONTENT
        this.buttonTextView.layoutParams.height = if (this.buttonOrientation == ButtonOrientation.HORIZONTAL) constraint else LayoutParams.WRAP_CONTENT
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupClickBehavior() {
        val button = this
        this.circleBackground.setOnTouchListener { v, event ->
            val src = Rect(button.circleBackground.left, button.circleBackground.top, button.circleBackground.right, button.circleBackground.bottom)

            // This overwrites the rectangle built above with the circle's hit rectangle in its
            // parent's coordinates.
            button.circleBackground.getHitRect(src)
            // event.x and event.y are relative to the circle, so adding its left and top moves
            // them into parent coordinates. For example, left 10 and x 20 gives 30, inside a hit
            // rectangle spanning 10 to 66.
            val touchedWithinCircleButton = src.contains(event.x.toInt() + button.circleBackground.left, event.y.toInt() + button.circleBackground.top)

            when(event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Pressed look: the fill is blended 10% toward white, the elevation is lowered
                    // and the caption is underlined.
                    if (touchedWithinCircleButton){
                        UiUtil.colorifyDrawable(button.circleBackgroundImage, ColorUtils.blendARGB(button.circleBackgroundColor, Color.WHITE, .1f).toInt())
                        button.circleBackground.elevation = button.pressedCircleElevation
                        button.buttonTextView.paintFlags = button.buttonTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        button.invalidate()
                    }
                }
                MotionEvent.ACTION_UP,  MotionEvent.ACTION_CANCEL -> {
                    // Every release or cancel restores the normal look wherever it happens, so a
                    // press that ends outside the circle does not stay highlighted.
                    if (v != null){
                        UiUtil.colorifyDrawable(button.circleBackgroundImage, button.circleBackgroundColor)
                        button.circleBackground.elevation = button.normalCircleElevation
                        button.buttonTextView.paintFlags = button.buttonTextView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                        // performClick on the circle runs the listener given to
                        // setOnClickListener; callOnClick on the frame runs only a listener stored
                        // on the frame itself.
                        if(touchedWithinCircleButton){
                            v.performClick()
                            button.callOnClick()
                        }
                    }
                    button.invalidate()
                }
            }
            // Returning false for touches outside the circle passes them on to the circle's own
            // touch handling.
            touchedWithinCircleButton
        }
    }
}
