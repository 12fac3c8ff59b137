/*
 * Provides one button view that wraps one of several interchangeable inner button implementations,
 * picked by its type, and forwards text, icon, tone, priority, loading and accessibility settings
 * to whichever one is current. The constructor feeds XML attributes into the public setters, then
 * applyType builds the inner child view. Every later type change discards that inner view, creates
 * a new one and copies the old one's state across through setAll. Most state lives on the inner
 * button itself, while colour, corner radius, theme and control type overrides are kept here so
 * they can be reapplied to each new inner button. The colour overrides take effect only while the
 * tone is CUSTOM.
 */
package com.brivitra.patientengagement.core.ui.buttons

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.images.IImageDataSource
import com.brivitra.patientengagement.core.images.LocalImageDataSource
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil

/**
 * Touch handling and accessibility belong to the inner view. This container returns false from
 * onTouchEvent, is marked not important for accessibility, and forwards click listeners,
 * accessibility events and content descriptions to the inner button.
 */
open class CoreButton : FrameLayout {

    /**
     * Declaration order matters: the constructor maps the buttonType XML integer straight to
     * values()[it], so the XML enum values must match this order, and an integer outside 0..6
     * would throw.
     */
    enum class ButtonType {
        STANDARD, FLOATING, LINK, SHORTCUT, ACTION_STRIP, SQUARE_SHORTCUT, EMBEDDED_INPUT
    }

    //<editor-fold desc="Instance Creation and Initialization">

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @SuppressLint("ResourceType")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // This StandardButton is created but never added as a child. It only holds default state
        // until applyType at the end of the constructor builds the real child and copies this
        // button's state into it, which also happens when no attributes are given.
        button = StandardButton(context)

        if (null != attrs) {
            // The styleable attributes plus the framework textSize and text attributes
            val attrsArray = R.styleable.CoreButton.toMutableList()
                .apply {
                    // Appending after the styleable entries keeps every R.styleable.CoreButton_*
                    // index valid. The two framework attributes are then looked up by their own
                    // position through indexOf.
                    add(android.R.attr.textSize)
                    add(android.R.attr.text)
                }.toIntArray()
            val theAttrs = context.obtainStyledAttributes(attrs, attrsArray)

            // -1 marks an absent enum attribute. Setting the type first replaces the inner button
            // at once, so the setters that follow act on a button of the final type.
            theAttrs.getInt(R.styleable.CoreButton_buttonType, -1).let {
                if (it != -1) {
                    setType(ButtonType.values()[it])
                }
            }

            // Tone is set before the colour overrides below, so when it is CUSTOM those overrides
            // reach the inner button as soon as they are stored.
            theAttrs.getInt(R.styleable.CoreButton_buttonTone, -1).let {
                if (it != -1) {
                    setTone(ButtonTone.values()[it])
                }
            }

            theAttrs.getInt(R.styleable.CoreButton_buttonPriority, -1).let {
                if (it != -1) {
                    setPriority(ButtonPriority.values()[it])
                }
            }

            // Applying the text also rebuilds the content description from it.
            theAttrs.getString(attrsArray.indexOf(android.R.attr.text))?.let {
                setText(it.toString())
            }

            theAttrs.getInt(R.styleable.CoreButton_buttonOrientation, -1).let {
                if (it != -1) {
                    setOrientation(ButtonOrientation.values()[it])
                }
            }

            theAttrs.getBoolean(R.styleable.CoreButton_putIconAfterText, false).let {
                setPutIconAfterText(it)
            }

            // The framework src attribute is not in attrsArray, so it is read from the raw
            // AttributeSet instead. 0 means no resource reference was given.
            attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0)
                .let {
                    if (it != 0) {
                        setIcon(it)
                    }
                }

            val toneColorResourceId =
                theAttrs.getResourceId(R.styleable.CoreButton_toneColorOverride, 0)
            val textColorResourceId =
                theAttrs.getResourceId(R.styleable.CoreButton_textColorOverride, 0)
            val iconColorResourceId =
                theAttrs.getResourceId(R.styleable.CoreButton_iconColorOverride, 0)

            // 0 means the attribute is absent. Each resource id is resolved to a colour int here,
            // so the stored overrides hold colours rather than ids.
            if (0 != toneColorResourceId) {
                setToneColorOverride(ContextCompat.getColor(context, toneColorResourceId))
            }

            if (0 != textColorResourceId) {
                setTextColorOverride(ContextCompat.getColor(context, textColorResourceId))
            }

            if (0 != iconColorResourceId) {
                setIconColorOverride(ContextCompat.getColor(context, iconColorResourceId))
            }

            // The default of -1 separates absence from an explicit 0, so a radius of 0 is still
            // applied.
            theAttrs.getDimensionPixelSize(R.styleable.CoreButton_cornerRadiusOverride, -1).let {
                if (it >= 0) {
                    setCornerRadiusOverride(it.toFloat())
                }
            }

            // Sizes count only when positive. Setting one marks it as explicitly chosen so setAll
            // carries it over to each new inner button, while unset sizes keep each button type's
            // own default.
            theAttrs.getDimensionPixelSize(R.styleable.CoreButton_iconSize, 0).let {
                if (it > 0) {
                    developerSetIconSize = true
                    setIconSize(it)
                }
            }

            val textSize =
                theAttrs.getDimensionPixelSize(attrsArray.indexOf(android.R.attr.textSize), 0)
            if (textSize > 0) {
                developerSetTextSize = true
                setTextSize(textSize.toFloat())
            }

            theAttrs.getInt(R.styleable.CoreButton_controlTypeOverride, -1).let {
                if (it != -1) {
                    setControlTypeOverride(ControlType.values()[it])
                }
            }

            theAttrs.recycle()
        }

        // The container itself is left out of the accessibility tree; the inner button carries the
        // combined description.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

        // This always runs, even when the type attribute already triggered a rebuild, because this
        // is where the inner button first becomes a child view.
        applyType()
    }
    //</editor-fold>

    //<editor-fold desc="Instance Variables">
    private var themeOverride: IPETheme? = null

    /**
     * The JVM names keep these accessors from clashing with getToneColorOverride and
     * setToneColorOverride below. Assigning reapplies the custom tone, which only has an effect
     * while the tone is CUSTOM.
     */
    var toneColorOverride: Int? = null
        @JvmName("toneColorOverrideValue") get
        @JvmName("toneColorOverrideValue") set(value) {
            field = value
            applyCustomTone()
        }

    private var textColorOverride: Int? = null

    /**
     * Same pattern as toneColorOverride, with JVM names that avoid clashing with the explicit icon
     * colour getter and setter.
     */
    var iconColorOverride: Int? = null
        @JvmName("iconColorOverrideValue") get
        @JvmName("iconColorOverrideValue") set(value) {
            field = value
            applyCustomTone()
        }

    private var cornerRadiiOverride: FloatArray? = null

    /**
     * Reapplied by setAll whenever the inner button is rebuilt.
     */
    private var cornerRadiusOverride: Float? = null

    /**
     * Null means the control type is derived from the button type when the content description is
     * built.
     */
    private var controlTypeOverride: ControlType? = null

    /**
     * Set once a size is chosen explicitly and never cleared; setAll copies only the sizes whose
     * flag is set.
     */
    private var developerSetTextSize = false

    private var developerSetIconSize = false

    /**
     * Replaced by applyType on every type change. Most getters and setters read and write it
     * directly, so their state belongs to whichever instance is current.
     */
    private lateinit var button: IButton

    /**
     * Assigning always rebuilds the inner button, even when the value equals the current type.
     */
    var type: ButtonType = ButtonType.STANDARD
        @JvmName("typeValue") get
        @JvmName("typeValue") set(value) {
            field = value
            applyType()
        }
    //</editor-fold>

    //<editor-fold desc="Convenience">
    private fun applyPriority(priority: ButtonPriority) {
        // A floating button never takes the TERTIARY priority; the call is ignored and the
        // previous priority stays.
        if ((ButtonType.FLOATING == type) && (ButtonPriority.TERTIARY == priority)) return
        button.buttonPriority = priority
        applyCustomTone()
    }

    private fun applyTone(tone: ButtonTone) {
        button.buttonTone = tone
        applyCustomTone()
    }

    /**
     * Only a CUSTOM tone uses the stored colours, and a null override leaves that colour as the
     * inner button already has it. The tone is read from the inner button, so this must run after
     * the tone has been set there.
     */
    private fun applyCustomTone() {
        if (ButtonTone.CUSTOM == getTone()) {
            toneColorOverride?.let {
                button.toneColor = it
            }
            textColorOverride?.let {
                button.textColor = it
            }
            iconColorOverride?.let {
                button.iconColor = it
            }
        }
    }

    private fun applyType() {
        // The old child is cleared before the new one is added, so the container holds exactly one
        // inner view.
        removeAllViews()

        // The outgoing button stays the source of state for setAll after it is detached.
        val previousButton = button

        when (type) {
            ButtonType.FLOATING -> {
                button = StandardButton(context)
                elevation =
                    context.resources.getDimension(R.dimen.wp_floating_button_elevation)
            }
            ButtonType.LINK -> {
                button = LinkButton(context)
            }
            ButtonType.SHORTCUT -> {
                button = ShortcutButton(context)
            }
            ButtonType.ACTION_STRIP -> {
                button = ActionStripButton(context)
            }
            ButtonType.STANDARD -> {
                button = StandardButton(context)
            }
            ButtonType.SQUARE_SHORTCUT -> {
                button = SquareShortcutButton(context)
                // These types may draw outside this container's bounds and padding.
                clipChildren = false
                clipToPadding = false
            }
            ButtonType.EMBEDDED_INPUT -> {
                button = EmbeddedInputButton(context)
                clipChildren = false
                clipToPadding = false
            }
        }

        addView(button as View)

        // The lock is held only while setAll copies state into the new button.
        button.logStatementLock = true
        setAll(previousButton)
        button.logStatementLock = false
    }

    private fun setThemeOverride() {
        themeOverride?.let {
            button.theme = it
        }
    }

    private fun setCornerRadiusOverride() {
        cornerRadiusOverride?.let {
            button.cornerRadius = it
        }
    }

    /**
     * Order matters here. This applyCustomTone runs before the copied tone is set, so the custom
     * colours reliably land when setTone below reapplies them. Orientation and priority go through
     * the same floating guards, so switching a VERTICAL, TERTIARY button to FLOATING drops both
     * values.
     */
    private fun setAll(previousButton: IButton) {
        setThemeOverride()
        applyCustomTone()
        setCornerRadiusOverride()
        setOrientation(previousButton.buttonOrientation)
        setText(previousButton.buttonText)
        // The same Drawable instance moves from the old icon view to the new one.
        setIcon(previousButton.iconView.drawable)
        setTone(previousButton.buttonTone)
        setPriority(previousButton.buttonPriority)
        setPutIconAfterText(previousButton.putIconAfterText)
        setLoading(previousButton.isLoading)
        setDisabled(previousButton.isDisabled)
        // Only explicitly chosen sizes are copied; otherwise the new button type keeps its own
        // default size.
        if (developerSetIconSize) setIconSize(previousButton.iconSize)
        if (developerSetTextSize) setTextSize(previousButton.buttonTextSize)
    }

    /**
     * Only a floating StandardButton or a SquareShortcutButton takes the list, and any other type
     * ignores the call. setAll does not copy it, so it belongs after the final type is set.
     */
    fun setRecyclerView(view: RecyclerView?) {
        val stdButton = button
        if (stdButton is StandardButton && type == ButtonType.FLOATING) {
            stdButton.setRecyclerView(view)
        } else if (button is SquareShortcutButton) {
            (button as SquareShortcutButton).setRecyclerView(view)
        }
    }

    /**
     * Scroll views are passed only to a floating StandardButton; other types ignore them.
     */
    fun setScrollView(view: ScrollView) {
        val stdButton = button
        if (stdButton is StandardButton && type == ButtonType.FLOATING) {
            stdButton.setScrollView(view)
        }
    }

    fun setScrollView(view: NestedScrollView) {
        val stdButton = button
        if (stdButton is StandardButton && type == ButtonType.FLOATING) {
            stdButton.setScrollView(view)
        }
    }

    private fun setButtonOrientation(buttonOrientation: ButtonOrientation) {
        // A floating button never takes VERTICAL orientation; the call is ignored.
        if ((buttonOrientation == ButtonOrientation.VERTICAL) && (type == ButtonType.FLOATING)) {
            return
        }
        button.buttonOrientation = buttonOrientation
    }

    private fun isLoading(): Boolean {
        return button.isLoading
    }

    private fun setLoading(value: Boolean) {
        button.isLoading = value
    }

    fun setIcon(@DrawableRes resId: Int) {
        // A null drawable clears the icon through setIcon(null).
        val drawable = ContextCompat.getDrawable(context, resId)
        drawable?.let {
            setIcon(it.mutate())
        } ?: setIcon(null)
    }

    fun setIcon(drawable: Drawable?) {
        // mutate gives this view its own drawable state, so tinting it does not alter other
        // drawables loaded from the same resource.
        button.iconView.setImage(drawable?.mutate())

        button.configureIcon(true)
        startIconAnimationIfPossible()
    }

    fun setIcon(
        source: IImageDataSource,
        shouldTintIcon: Boolean,
        imageProcessor: ImageLoaderImageView.IImageProcessor?
    ) {
        // The caller's processor runs first on the drawable. The same drawable is then tinted with
        // the inner button's current icon colour when shouldTintIcon is true and that colour is
        // not null.
        val tmpImageProcessor = ImageLoaderImageView.IImageProcessor { drawable ->
            imageProcessor?.processImage(drawable)
            if (shouldTintIcon) button.iconColor?.let { DrawableCompat.setTint(drawable, it) }
            drawable
        }

        button.iconView.setImage(
            source,
            null,
            null,
            null,
            tmpImageProcessor,
            true
        )
        (source !is LocalImageDataSource).let {
            // For a non-local source the icon view is made visible right away. A
            // LocalImageDataSource instead goes through configureIcon with the caller's tint
            // choice.
            if (it) {
                button.iconView.visibility = View.VISIBLE
            } else {
                button.configureIcon(shouldTintIcon)
            }
        }
        startIconAnimationIfPossible()
    }

    fun setText(@StringRes resId: Int) {
        setText(context.getString(resId))
    }

    fun setText(value: String?) {
        applyText(value)
    }

    private fun applyText(text: String?) {
        // Null text becomes an empty string, so getText never returns null.
        button.buttonText = text ?: ""

        setAXContentDescriptionString()
    }

    private fun setAXContentDescriptionString() {
        // An explicit content description on the container takes precedence over the visible text.
        // The suffix comes from the control type override when set, otherwise from the button
        // type. For example, a LINK button with text Details and no override gets Details followed
        // by the link description string, while every other type gets the button string.
        val descriptionString = contentDescription?.toString() ?: getText()


        val controlTypeString = when (controlTypeOverride) {
            ControlType.BUTTON -> resources.getString(R.string.wp_core_button_content_description)
            ControlType.LINK -> resources.getString(R.string.wp_core_link_content_description)
            null -> resources.getString(
                if (type == ButtonType.LINK) {
                    R.string.wp_core_link_content_description
                } else {
                    R.string.wp_core_button_content_description
                }
            )
        }

        (button as View).contentDescription = "$descriptionString$controlTypeString"
    }

    private fun startIconAnimationIfPossible() {
        (button.iconView.drawable is Animatable).let {
            if (it) {
                // An icon that is already running is left alone, so repeated calls do not start it
                // again.
                val animatedDrawable = button.iconView.drawable as Animatable
                if (animatedDrawable.isRunning) {
                    return
                }
                animatedDrawable.start()
            }
        }
    }

    fun textIsEllipsized(): Boolean {
        return button.textIsEllipsized
    }

    fun textIsMultiline(): Boolean {
        return button.textIsMultiline
    }

    override fun sendAccessibilityEvent(eventType: Int) {
        (button as View).sendAccessibilityEvent(eventType)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        (button as View).setOnClickListener(l)
    }

    override fun setContentDescription(contentDescription: CharSequence?) {
        // super stores the value first so setAXContentDescriptionString reads the new description.
        // The View constructor calls this before the inner button exists; applyType describes it
        // once it does.
        super.setContentDescription(contentDescription)
        if (::button.isInitialized) setAXContentDescriptionString()
    }

    // This container never consumes touch events itself; the wrapped button view handles them.
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    fun startLoading(accessibilityMessage: String) {
        setLoading(true)

        // The announcement goes out only when TalkBack is on; the loading state is set either way.
        if (AccessibilityUtil.isTalkBackEnabled(context)) {
            AccessibilityUtil.announceWithTalkBack(context, accessibilityMessage)
        }
    }

    fun stopLoading() {
        setLoading(false)
    }
    //</editor-fold>

    //<editor-fold desc="Public API">
    fun getControlTypeOverride(): ControlType? {
        return controlTypeOverride
    }

    fun getIcon(): Drawable? {
        return button.iconView.drawable
    }

    fun getIconColorOverride(): Int? {
        return iconColorOverride
    }

    fun getIconSize(): Int {
        return button.iconSize
    }

    fun getOrientation(): ButtonOrientation {
        return button.buttonOrientation
    }

    fun getPriority(): ButtonPriority {
        return button.buttonPriority
    }

    fun getPutIconAfterText(): Boolean {
        return button.putIconAfterText
    }

    fun getShouldTintIcon(): Boolean {
        return button.shouldTintIcon
    }

    fun getText(): String {
        return button.buttonText
    }

    fun getTextColorOverride(): Int? {
        return textColorOverride
    }

    fun getTextSize(): Float {
        return button.buttonTextSize
    }

    fun getTextViewVisibility(): Int {
        return button.buttonTextView.visibility
    }

    fun getThemeOverride(): IPETheme? {
        return themeOverride
    }

    fun getTone(): ButtonTone {
        return button.buttonTone
    }

    fun getToneColorOverride(): Int? {
        return toneColorOverride
    }

    fun getType(): ButtonType {
        return type
    }

    fun isDisabled(): Boolean {
        return button.isDisabled
    }

    fun getCornerRadiusOverride(): Float? {
        return cornerRadiusOverride
    }

    fun getCornerRadiiOverride(): FloatArray? {
        return cornerRadiiOverride
    }

    /**
     * Override the control type for this [CoreButton].
     * By default this is determined based on this CoreButton's type.
     * @see ButtonType
     */
    fun setControlTypeOverride(value: ControlType?) {
        controlTypeOverride = value

        // Update accessibility content description with the new control type
        setAXContentDescriptionString()
    }

    fun setCornerRadiiOverride(value: FloatArray?) {
        // Null is ignored, so this cannot clear a value set earlier.
        if (null != value) {
            cornerRadiiOverride = value
            button.cornerRadii = value
        }
    }

    fun setCornerRadiusOverride(value: Float?) {
        // Null is ignored. The stored value lets setAll reapply the radius after a type change.
        if (null != value) {
            cornerRadiusOverride = value
            setCornerRadiusOverride()
        }
    }

    fun setIconColorOverride(value: Int?) {
        // The property setter already reapplies the custom tone before the second call here.
        iconColorOverride = value
        applyCustomTone()
    }

    fun setIconSize(value: Int) {
        // Marks the size as explicit so it survives later type changes; setTextSize does the same
        // for text.
        developerSetIconSize = true
        button.iconSize = value
    }

    fun setOrientation(value: ButtonOrientation) {
        setButtonOrientation(value)
    }

    fun setPriority(value: ButtonPriority) {
        applyPriority(value)
    }

    fun setPutIconAfterText(value: Boolean) {
        button.putIconAfterText = value
    }

    fun setShouldTintIcon(value: Boolean) {
        button.shouldTintIcon = value
    }

    /*
     * Kotlin callers also reach these as properties; the accessors' JVM names differ only so they
     * do not clash with the getter and setter functions above and below.
     */
    var text: String
        @JvmName("textValue") get() = getText()
        @JvmName("textValue") set(value) = setText(value)

    var isDisabled: Boolean
        @JvmName("disabledValue") get() = isDisabled()
        @JvmName("disabledValue") set(value) = setDisabled(value)

    var tone: ButtonTone
        @JvmName("toneValue") get() = getTone()
        @JvmName("toneValue") set(value) = setTone(value)

    /**
     * Lives only on the current inner text view and is not part of the state setAll copies.
     */
    var textAlpha: Float
        get() = button.buttonTextView.alpha
        set(value) {
            button.buttonTextView.alpha = value
        }

    fun setTextColorOverride(value: Int?) {
        textColorOverride = value
        applyCustomTone()
    }

    fun setTextSize(value: Float) {
        developerSetTextSize = true
        button.buttonTextSize = value
    }

    fun setTextViewVisibility(value: Int) {
        button.buttonTextView.visibility = value
    }

    fun setThemeOverride(value: IPETheme?) {
        // Null is ignored. A stored theme is reapplied to each new inner button by setAll.
        if (null != value) {
            themeOverride = value
            setThemeOverride()
        }
    }

    fun setTone(value: ButtonTone) {
        applyTone(value)
    }

    fun setToneColorOverride(value: Int?) {
        toneColorOverride = value
        applyCustomTone()
    }

    fun setType(value: ButtonType) {
        // Assigning the property runs its setter, which rebuilds the inner button through
        // applyType.
        type = value
    }

    fun setDisabled(value: Boolean) {
        button.isDisabled = value
    }

    //</editor-fold>
}
