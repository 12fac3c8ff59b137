/*
 * Draws a button whose content comes from an inflated layout and which can animate between full
 * width and a circle around its icon as a watched scroll container moves. A single progress value
 * from 0 (circle) to 1 (full width) drives updateButtonSize, which sets buttonBounds and
 * buttonRounding. Those bounds are then used as the drawn area in onDraw, the clip outline, and
 * the hit area in the touch listener. Colors flow from theme and tone through applyTone into
 * toneColor, textColor and iconColor, whose setters each call applyPriority to paint the
 * background, outline, shadow, text, icon and spinner, while the disabled and loading flags
 * override colors and interaction.
 */
package com.brivitra.patientengagement.core.ui.buttons

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.IPETheme.BrandedColor.NEGATIVE_BUTTON_COLOR
import com.brivitra.patientengagement.core.session.IPETheme.BrandedColor.NEGATIVE_BUTTON_TEXT_COLOR
import com.brivitra.patientengagement.core.session.IPETheme.BrandedColor.NEUTRAL_BUTTON_COLOR
import com.brivitra.patientengagement.core.session.IPETheme.BrandedColor.NEUTRAL_BUTTON_TEXT_COLOR
import com.brivitra.patientengagement.core.session.IPETheme.BrandedColor.POSITIVE_BUTTON_COLOR
import com.brivitra.patientengagement.core.session.IPETheme.BrandedColor.POSITIVE_BUTTON_TEXT_COLOR
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil
import com.brivitra.patientengagement.core.utilities.UiUtil

/**
 * Button with an optional icon next to the text. When scrolled down, the button
 * animates into a circle. Supports loading and disabled state.
 */
@SuppressLint("ViewConstructor")
internal class StandardButton @JvmOverloads constructor(context:Context, attributeSet:AttributeSet? = null, defStyleAttr:Int = 0) : LinearLayout(context, attributeSet, defStyleAttr), IButton {
    /**
     * Pressed offset for primary buttons, applied to translationY as a raw pixel value with no dp
     * conversion, unlike the outline widths below.
     */
    private val CLICK_TRANSLATION_Y = 2.0f
    /**
     * Stroke width of the secondary outline at rest; the touch listener swaps it with
     * PRESSED_OUTLINE_WIDTH on press and release.
     */
    private val NORMAL_OUTLINE_WIDTH = UiUtil.convertDPtoPX(context, 2.0f)
    private val PRESSED_OUTLINE_WIDTH = UiUtil.convertDPtoPX(context, 3.0f)
    /**
     * Timing for each expand or shrink run started by doAnimation: it waits 50 ms, then runs for
     * 300 ms.
     */
    private val animationDurationMilliseconds = 300L
    private val animationDelayMilliseconds = 50L

    /**
     * Corner radius used for both the clip outline and the stroked outline. It is only recomputed
     * in updateButtonSize, so it follows animationProgress rather than cornerRadius directly.
     */
    private var buttonRounding:Float = 0f
    /**
     * Color painted over the whole canvas in onDraw. applyPriority, setButtonDisabled and the
     * touch listener all write it.
     */
    private var buttonBackgroundColor:Int = Color.WHITE
    /**
     * Set when applyTone is skipped because the button is disabled, so re-enabling runs the full
     * applyTone instead of only applyPriority.
     */
    private var toneChangedWhileDisabled = false
    /**
     * Visible button rectangle in view coordinates. It is the drawing area, the clip outline and
     * the touch hit area, so a shrunk button ignores touches outside its circle.
     */
    private val buttonBounds = Rect()

    private val loadingIndicator = ProgressBar(context)
    private val innerPadding =  resources.getDimensionPixelSize(R.dimen.wp_general_padding_half)
    private val padding = resources.getDimensionPixelSize(R.dimen.wp_general_padding_double)
    private val shadowPaint = Paint()
    private val outlinePaint = Paint()
    /**
     * Chooses the anchored edge while shrinking: the button keeps its left edge in RTL and its
     * right edge otherwise.
     */
    private var isRtl:Boolean = false

    /**
     * Runs from 0 (fully shrunk, a circle h pixels wide) to 1 (full measured width).
     */
    private var animationProgress:Float = 0f
    private var currentAnimator:ObjectAnimator? = null
    /**
     * Target state rather than visual state: it flips as soon as an animation starts, so guards
     * read the direction being animated toward.
     */
    private var expanded:Boolean = true
    /**
     * Kept so a later setScrollView call can detach the previous listener before adding a new one;
     * both setScrollView overloads share it.
     */
    private var onScrollChangedListener:ViewTreeObserver.OnScrollChangedListener? = null


    private val containingLinearLayout:LinearLayout
    override val buttonTextView:TextView
    override val iconView:ImageLoaderImageView

    /**
     * Controls the animation of shrinking or expanding.
     */
    @SuppressLint("Unused")
    private fun setAnimation(animate: Float) {
        // The one-argument form matches the setter shape that doAnimation's ObjectAnimator targets
        // through the property name "animation", and it always redraws.
        setAnimation(animate, true)
    }

    /**
     * Controls the animation of shrinking or expanding.
     */
    private fun setAnimation(animate: Float, invalidate:Boolean) {
        // Stores the progress first, because updateButtonSize reads it to compute the new bounds
        // and rounding.
        animationProgress = animate

        // Resize the button.
        updateButtonSize()

        // The init block passes false, because it runs before the view has a size or is attached,
        // and there is nothing to redraw yet.
        if(invalidate) {
            invalidate()
            // Needed because the clip outline comes from buttonBounds and buttonRounding, which
            // just changed; a plain invalidate would not refresh the outline.
            invalidateOutline()
        }
    }

    /**
     * Sets up the button to shrink into a circle depending on its scroll position under the provided
     * [ScrollView].
     */
    fun setScrollView(scrollView: ScrollView?) {
        // With TalkBack on, no listener is added, so the button never shrinks and stays fully
        // readable.
        if (!AccessibilityUtil.isTalkBackEnabled(context) && scrollView != null) {
            if (onScrollChangedListener != null) {
                // Removes the old listener only from this scroll view's tree observer, so calling
                // this again with the same scroll view does not stack listeners.
                scrollView.viewTreeObserver.removeOnScrollChangedListener(onScrollChangedListener)
            }
            // scrollY is passed as both the change and the absolute offset, so any scroll position
            // below the top counts as scrolling down for onViewScrolled.
            onScrollChangedListener = ViewTreeObserver.OnScrollChangedListener { onViewScrolled(scrollView.scrollY, scrollView.scrollY) }
            scrollView.viewTreeObserver.addOnScrollChangedListener(onScrollChangedListener)
        }
    }

    /**
     * Sets up the button to shrink into a circle depending on its scroll position under the provided
     * [RecyclerView].
     */
    fun setRecyclerView(recyclerView: RecyclerView?) {
        if (!AccessibilityUtil.isTalkBackEnabled(context) && recyclerView != null) {
            // A new listener is added on every call; none is kept or removed here.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // dy is the signed change of this scroll step, and the computed offset is the
                    // absolute distance from the top, matching onViewScrolled's two arguments.
                    onViewScrolled(dy, recyclerView.computeVerticalScrollOffset())
                }
            })
        }
    }

    /**
     * Sets up the button to shrink into a circle depending on its scroll position under the provided
     * [NestedScrollView].
     */
    fun setScrollView(scrollView: NestedScrollView?) {
        if (!AccessibilityUtil.isTalkBackEnabled(context) && scrollView != null) {
            if (onScrollChangedListener != null) {
                scrollView.viewTreeObserver.removeOnScrollChangedListener(onScrollChangedListener)
            }
            onScrollChangedListener = ViewTreeObserver.OnScrollChangedListener { onViewScrolled(scrollView.scrollY, scrollView.scrollY) }
            scrollView.viewTreeObserver.addOnScrollChangedListener(onScrollChangedListener)
        }
    }

    /**
     * Turns toneColor, textColor and iconColor into the paint state for the current priority;
     * nothing is drawn until the invalidate at the end triggers onDraw.
     */
    private fun applyPriority() {
        // Disabled colors stay until the button is enabled again, which reapplies priority.
        if(isDisabled) return

        when(buttonPriority) {
            ButtonPriority.PRIMARY -> {
                buttonBackgroundColor = toneColor
                // The primary shadow is the tone blended 20% toward black, the same color the
                // touch listener uses for a pressed primary background.
                shadowPaint.color = ColorUtils.blendARGB(toneColor, Color.BLACK, 0.2f)
            }
            ButtonPriority.SECONDARY -> {
                buttonBackgroundColor = Color.WHITE
                outlinePaint.color = toneColor
            }
            ButtonPriority.TERTIARY -> {
                buttonBackgroundColor = Color.TRANSPARENT
                // A tertiary button at rest has neither fill nor outline, so only its text shows
                // until it is pressed.
                outlinePaint.color = Color.TRANSPARENT
            }
        }

        buttonTextView.setTextColor(textColor)

        val tempIconColor = iconColor
        // A null iconColor (CUSTOM tone) leaves the icon with whatever colors its drawable already
        // has.
        if (iconView.drawable != null && tempIconColor != null) {
            DrawableCompat.setTint(iconView.drawable, tempIconColor)
        }

        val progressDrawable = loadingIndicator.indeterminateDrawable
        // The spinner follows the icon color when one is set, otherwise the text color, so it
        // matches the content it replaces while loading.
        progressDrawable.setTint(tempIconColor ?: textColor)

        invalidate()
    }

    /**
     * Resolves theme colors for the tone, falling back to the hard-coded hex colors when there is
     * no theme or it returns null. Each of the three color assignments goes through a setter that
     * calls applyPriority, and the last call here repaints once more with all values final.
     */
    private fun applyTone() {
        // Returning early keeps the disabled colors from being overwritten by tone changes while
        // disabled; re-enabling then recomputes them.
        if(isDisabled) { toneChangedWhileDisabled = true; return }

        when (buttonTone) {
            ButtonTone.POSITIVE -> {
                toneColor = theme?.getBrandedColor(context, POSITIVE_BUTTON_COLOR) ?: Color.parseColor("#09aa71")
                // Primary buttons have filled backgrounds, so their text uses the theme's
                // contrasting text color. Secondary and tertiary text sits on white or
                // transparent, so it takes the tone color itself.
                textColor = when (buttonPriority) {
                    ButtonPriority.PRIMARY -> {
                        theme?.getBrandedColor(context, POSITIVE_BUTTON_TEXT_COLOR) ?: Color.parseColor("#ffffff")
                    }
                    else -> {
                        toneColor
                    }
                }
                iconColor = textColor
            }
            ButtonTone.NEGATIVE -> {
                toneColor = theme?.getBrandedColor(context, NEGATIVE_BUTTON_COLOR) ?: Color.parseColor("#d75e56")
                textColor = when (buttonPriority) {
                    ButtonPriority.PRIMARY -> {
                        theme?.getBrandedColor(context, NEGATIVE_BUTTON_TEXT_COLOR) ?: Color.parseColor("#ffffff")
                    }
                    else -> {
                        toneColor
                    }
                }
                iconColor = textColor
            }
            ButtonTone.NEUTRAL -> {
                toneColor = theme?.getBrandedColor(context, NEUTRAL_BUTTON_COLOR) ?: Color.parseColor("#0091ea")
                textColor = when (buttonPriority) {
                    ButtonPriority.PRIMARY -> {
                        theme?.getBrandedColor(context, NEUTRAL_BUTTON_TEXT_COLOR) ?: Color.parseColor("#ffffff")
                    }
                    else -> {
                        toneColor
                    }
                }
                iconColor = textColor
            }
            // CUSTOM keeps whatever toneColor and textColor the caller already set, and only drops
            // icon tinting.
            ButtonTone.CUSTOM -> {
                iconColor = null

                // Remove tint if using custom tone.
                iconView.drawable?.setTintList(null)
            }
        }

        applyPriority()
    }

    /**
     * Animates the animation progress from [from] to [to].
     */
    private fun doAnimation(from:Float, to:Float) {
        // Skips starting an animator when progress is already at the target, for example expanding
        // a button that is already fully expanded.
        if(from == to) return

        if(currentAnimator?.isRunning == true) {
            // Cancels a run still in progress so that two animators never drive animationProgress
            // at once. The new run starts from the current progress, so a reversed direction
            // continues smoothly.
            currentAnimator?.cancel()
        }

        val newAnimator = ObjectAnimator.ofFloat(this, "animation", from, to)
        newAnimator.duration = animationDurationMilliseconds
        newAnimator.interpolator = AccelerateDecelerateInterpolator()
        newAnimator.startDelay = animationDelayMilliseconds
        newAnimator.start()

        currentAnimator = newAnimator
    }

    /**
     * Resets expanded before animating, so repeated scroll events while the animation runs do not
     * restart it.
     */
    private fun expandButton() {
        if(expanded) return
        expanded = true
        doAnimation(animationProgress, 1.0f)
    }

    /**
     * Only reaching the very top expands the button. Scrolling back up anywhere else leaves it
     * shrunk, and shrinking needs a downward move past the threshold dimension; for example, with
     * a threshold of 100 px, moving down to an offset of 150 shrinks it, while 80 does not.
     */
    private fun onViewScrolled(changeY: Int, absoluteY: Int) {
        if (absoluteY == 0) {
            expandButton()
        } else if (changeY > 0 && absoluteY > resources.getDimensionPixelSize(R.dimen.wp_general_bottom_button_offset_threshold)) {
            shrinkButton()
        }
    }

    private fun setButtonDisabled() {
        // Disabling interaction stops the touch listener from running, because Android only
        // dispatches to an OnTouchListener while the view is enabled.
        isEnabled = !isDisabled // Change if interaction is enabled

        if (isDisabled) {
            val disabledTextColor = ContextCompat.getColor(context, R.color.wp_DisabledButtonTextColor)
            val disabledBackgroundColor = ContextCompat.getColor(context, R.color.wp_DisabledButtonColor)

            buttonBackgroundColor = disabledBackgroundColor
            // The outline takes the background color, so a disabled secondary button shows no
            // separate border.
            outlinePaint.color = disabledBackgroundColor

            buttonTextView.setTextColor(disabledTextColor)

            iconView.drawable?.let {
                DrawableCompat.setTint(it, disabledTextColor)
            }

            loadingIndicator.indeterminateDrawable.setTint(disabledTextColor)

            invalidate()
        } else {
            // If tone-related properties changed while disabled, colors must be fully recomputed
            // from the theme; otherwise the stored tone, text and icon colors are still valid and
            // only need repainting.
            if (toneChangedWhileDisabled) { toneChangedWhileDisabled = false; applyTone() } else applyPriority()
        }
    }

    private fun setIsLoading() {
        // GONE hides the text and icon entirely so that the spinner takes their place.
        containingLinearLayout.visibility = if (isLoading) View.GONE else View.VISIBLE
        // Re-enables only when neither loading nor disabled, so ending the loading state does not
        // re-enable a disabled button.
        isEnabled = !isLoading && !isDisabled
        if (isLoading) {
            // Lays out the spinner relative to the content container before it becomes visible.
            CoreButtonUtils.layoutLoadingIndicator(loadingIndicator, containingLinearLayout)
            invalidate()
        }
        loadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Always returning false leaves all touch handling to the OnTouchListener from
     * setupClickBehavior. When that listener returns false, for a touch outside buttonBounds, the
     * event is not consumed here either.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent):Boolean
        = false

    /**
     * The listener drives the pressed look and the click. Its return value, true only inside
     * buttonBounds, decides whether this view consumes the gesture.
     */
    private fun setupClickBehavior() {
        setOnTouchListener { v, event ->
            when(event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A press counts only inside the current, possibly shrunk, bounds; a touch in
                    // the empty area beside a circle changes nothing.
                    if(buttonBounds.contains(event.x.toInt(), event.y.toInt())) {
                        when(buttonPriority) {
                            ButtonPriority.PRIMARY -> {
                                buttonBackgroundColor = ColorUtils.blendARGB(toneColor, Color.BLACK, 0.2f)
                                // Only drawn when expanded, since a shrunk button has no shadow.
                                // The release branch applies the same expanded check before
                                // undoing the offset.
                                if(expanded) {
                                    // Only draw clicking down when expanded. We don't have a shadow when we're shrunk.
                                    translationY += CLICK_TRANSLATION_Y
                                }
                            }
                            ButtonPriority.SECONDARY -> {
                                buttonBackgroundColor = ColorUtils.blendARGB(toneColor, Color.WHITE, 0.9f)
                                outlinePaint.strokeWidth = PRESSED_OUTLINE_WIDTH
                            }
                            ButtonPriority.TERTIARY -> {
                                buttonBackgroundColor = ColorUtils.blendARGB(toneColor, Color.WHITE, 0.9f)
                                // Tertiary press feedback underlines the text, tints the
                                // background 90% toward white, and reveals the outline in the tone
                                // color.
                                buttonTextView.paintFlags = buttonTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                                outlinePaint.color = toneColor
                            }
                        }
                        invalidate()
                    }
                }
                // Resets the pressed look for both release and cancel, restoring exactly the
                // at-rest values that applyPriority sets for each priority.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    when(buttonPriority) {
                        ButtonPriority.PRIMARY -> {
                            if(expanded) {
                                translationY -= CLICK_TRANSLATION_Y
                            }
                            buttonBackgroundColor = toneColor
                        }
                        ButtonPriority.SECONDARY -> {
                            buttonBackgroundColor = Color.WHITE
                            outlinePaint.strokeWidth = NORMAL_OUTLINE_WIDTH
                        }
                        ButtonPriority.TERTIARY -> {
                            buttonBackgroundColor = Color.TRANSPARENT
                            buttonTextView.paintFlags = buttonTextView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                            outlinePaint.color = Color.TRANSPARENT
                        }
                    }

                    invalidate()

                    // Clicks fire only on a real release inside the bounds; a cancelled gesture or
                    // a finger lifted outside the button resets the visuals without clicking.
                    if(v != null && buttonBounds.contains(event.x.toInt(), event.y.toInt()) && event.action != MotionEvent.ACTION_CANCEL) {
                        v.performClick()
                    }
                }
            }

            buttonBounds.contains(event.x.toInt(), event.y.toInt())
        }
    }

    private fun shrinkButton() {
        // A button without an icon never shrinks, since the circle has only the icon to show.
        if(expanded && iconView.drawable != null) {
            expanded = false
            doAnimation(animationProgress, 0.0f)
        }
    }

    /**
     * Interpolates width between the height (a square) and the full measured width. For example,
     * with w=300, h=60 and progress 0.5, the width is 180, giving bounds 120..300, or 0..180 in
     * RTL.
     */
    private fun updateButtonSize() {
        val h = measuredHeight
        val w = measuredWidth
        val buttonWidth = ((w - h) * animationProgress + h).toInt()

        val left:Int
        val right:Int

        if(isRtl) {
            left = 0
            right = buttonWidth
        } else {
            left = w - buttonWidth
            right = w
        }

        val top = 0
        val bottom = h
        buttonBounds.set(left, top, right, bottom)

        // Turn the square button into a circle as we're drawing for small sizes
        buttonRounding =
            if (animationProgress < 0.95f) {
                (h / 2f) * (1 - animationProgress)
            } else{
                cornerRadius
            }
    }

    // region IButton implementations.
    /**
     * If a button cannot support icon tinting manually disable this by setting it to false.
     */
    override var shouldTintIcon:Boolean = true

    /**
     * Whether or not this button is loading. This will disable touch events for that button.
     */
    override var isLoading:Boolean = false
        set(value) {
            // Stores first, because setIsLoading reads isLoading and isDisabled.
            field = value
            setIsLoading()
        }

    /**
     * Whether or not this button is disabled. This replaces the button's colors with the
     * disabled colors and disables touch events.
     */
    override var isDisabled:Boolean = false
        set(value) {
            // Stores first, because setButtonDisabled and applyPriority both read isDisabled.
            field = value
            setButtonDisabled()
        }

    /**
     * Whether or not this button should allow future changes to its properties cause logs.
     */
    override var logStatementLock:Boolean = false

    /**
     * Whether or not the icon should be put after the text.
     */
    override var putIconAfterText:Boolean = false
        set(value) {
            field = value
            // Re-applies icon placement immediately, using the current orientation and padding.
            CoreButtonUtils.applyIcon(iconView, containingLinearLayout, buttonOrientation, buttonTextView, putIconAfterText, innerPadding)
        }

    /**
     * The orientation of the button. This determines whether an image appears above, on the right/left, or below the text.
     */
    override var buttonOrientation: ButtonOrientation = ButtonOrientation.HORIZONTAL
        set(value) {
            field = value
            // Passes whether an icon drawable exists, so the layout can account for a missing
            // icon.
            CoreButtonUtils.applyOrientation(containingLinearLayout, buttonOrientation, buttonTextView, iconView.drawable != null, putIconAfterText, innerPadding)
        }

    /**
     * Button priority. This controls how it looks. This is primary, secondary, or tertiary.
     */
    override var buttonPriority: ButtonPriority = ButtonPriority.PRIMARY
        set(value) {
            field = value
            // Priority changes need applyTone rather than just applyPriority, because the text
            // color choice depends on whether the priority is primary.
            applyTone()
        }

    /**
     * The tone (or mood) of the button.
     */
    override var buttonTone: ButtonTone = ButtonTone.POSITIVE
        set(value) {
            field = value
            applyTone()
        }

    /**
     * Use this to override the tone from a theme. If you would like a custom tone,
     * but still style based on [ButtonPriority] use this to set a color.
     */
    override var toneColor:Int = Color.WHITE
        set(value) {
            field = value
            // Each of these three setters repaints immediately; applyPriority returns without
            // changes while disabled, but the new value is still stored for when the button is
            // re-enabled.
            applyPriority()
        }

    /**
     * The color to set the icon. Use this to override the app's default.
     */
    override var iconColor:Int? = null
        set(value) {
            field = value
            applyPriority()
        }

    /**
     * The color of the button text.
     */
    override var textColor:Int = Color.WHITE
        set(value) {
            field = value
            applyPriority()
        }

    /**
     * Shows the icon if it has a drawable, tinting it when [shouldTintIcon] is true.
     */
    override fun configureIcon(shouldTintIcon:Boolean) {
        // Visibility follows the drawable, so a view with no drawable takes no space in the
        // layout.
        if(iconView.drawable == null) {
            iconView.visibility = View.GONE
        } else {
            iconView.visibility = View.VISIBLE

            if(shouldTintIcon) {
                applyPriority()
            }

            // Padding between the icon and the text is applied only when an icon is shown.
            CoreButtonUtils.applyInnerPadding(buttonOrientation, buttonTextView, putIconAfterText, innerPadding)
        }
    }

    /**
     * Corner radius for the background.
     */
    override var cornerRadius:Float = resources.getDimension(R.dimen.wp_general_button_corner_radius)
    set(value) {
        field = value
        // Only triggers a redraw. buttonRounding picks up the new radius on the next measure or
        // animation step, when updateButtonSize runs.
        invalidate()
    }

    /**
     * The theme used to color the button.
     */
    override var theme: IPETheme? = ContextProvider.getThemeForCurrentOrganization()
        set(value) {
            field = value
            // Setting a theme recomputes all tone colors from it; while disabled, this is
            // postponed until re-enable.
            applyTone()
        }

    /**
     * Corner radii are not supported on this button; setting them only logs.
     */
    override var cornerRadii:FloatArray
        get() = floatArrayOf()
        set(_) {
            CoreButtonUtils.logInvalidConfig(logStatementLock, "ButtonType STANDARD does not support setting corner radii.")
        }

    /**
     * The text to display on the button.
     */
    override var buttonText:String
        get() = buttonTextView.text.toString()
        set(value) {
            buttonTextView.text = value
        }

    /**
     * Text size in pixels on this button.
     */
    override var buttonTextSize:Float
        get() = buttonTextView.textSize
        set(value) {
            buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }

    /**
     * The height and width of the icon in pixels.
     */
    override var iconSize:Int
        get() = iconView.layoutParams.width
        set(value) {
            // Sets width and height to the same value, so the getter reporting width gives the
            // square's side.
            iconView.layoutParams.width = value
            iconView.layoutParams.height = value
        }

    /**
     * If the button text has an ellipsis at the end indicating the text has been cut off.
     */
    override val textIsEllipsized: Boolean
        get() = buttonTextView.layout?.let {
            // Checks only the last line; a null layout, before the text is laid out, gives false.
            it.getEllipsisCount(buttonTextView.lineCount - 1) > 0
        } ?: false

    /**
     * If textview is rasterized into multiple lines.
     */
    override val textIsMultiline: Boolean
        get() = buttonTextView.layout?.let {
            it.lineCount > 1
        } ?: false
    //endregion

    init {
        // Inflates the content into this layout first, since the lookups below and every color
        // method rely on the text and icon views.
        inflate(context, R.layout.wp_core_standard_button, this)

        containingLinearLayout = requireViewById(R.id.containing_linear_layout)
        buttonTextView = requireViewById(R.id.button_text_view)
        iconView = requireViewById(R.id.icon_view)

        // Vertical padding is half the horizontal padding; onDraw resets it the same way while
        // expanded.
        setPadding(padding, padding/2, padding, padding/2)

        // Falls back to the application component's default theme when none is set for the current
        // organization. Assigning through the setter already runs applyTone once.
        if (null == theme) {
            (ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java))?.let { componentAPI ->
                theme = componentAPI.getDefaultTheme()
            }
        }

        CoreButtonUtils.initializeLoadingIndicator(loadingIndicator)
        // Added after inflation, so the spinner is the last child and sits after the content
        // container.
        addView(loadingIndicator)

        iconView.visibility = View.GONE

        iconSize = resources.getDimensionPixelSize(R.dimen.wp_standard_button_image_size)

        buttonTextSize = resources.getDimension(R.dimen.wp_standard_button_text_size)

        // Sets the initial colors before the click behavior is attached, so the release branch
        // restores values that already match.
        applyTone()
        setupClickBehavior()
        background = GradientDrawable()

        isRtl = context.resources.getBoolean(R.bool.wp_is_right_to_left)

        outlinePaint.isAntiAlias = true
        outlinePaint.style = Paint.Style.STROKE
        outlinePaint.strokeWidth = NORMAL_OUTLINE_WIDTH

        // Clips the whole view to the animated rounded rectangle, which is what makes the shrunk
        // button appear round.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(
                        buttonBounds.left,
                        buttonBounds.top,
                        buttonBounds.right,
                        buttonBounds.bottom, buttonRounding)
            }
        }

        clipToOutline = true

        expanded = true
        // Starts fully expanded without redrawing. The measured size is still zero here, so the
        // real bounds are set in onMeasure.
        setAnimation(1.0f, false)
    }

    //region View overrides
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Recomputes the bounds for the new measured size, keeping the current animation progress.
        updateButtonSize()
    }

    override fun onDraw(canvas: Canvas) {
        val shadowDepth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)

        // Fills the entire canvas; the clip outline limits what shows to buttonBounds with
        // buttonRounding.
        canvas.drawColor(buttonBackgroundColor)

        if (expanded && buttonPriority == ButtonPriority.PRIMARY && !isDisabled) {
            // The primary shadow is a 2 dp strip along the bottom of the bounds, drawn only when
            // expanded and enabled.
            canvas.drawRect(
                    buttonBounds.left.toFloat(),
                    (buttonBounds.top + buttonBounds.height() - shadowDepth),
                    buttonBounds.right.toFloat(), buttonBounds.bottom.toFloat(), shadowPaint)
        } else if (buttonPriority == ButtonPriority.SECONDARY || buttonPriority == ButtonPriority.TERTIARY) {
            canvas.drawRoundRect(buttonBounds.left.toFloat(), buttonBounds.top.toFloat(),
                    buttonBounds.right.toFloat(), buttonBounds.bottom.toFloat(), buttonRounding, buttonRounding, outlinePaint)
        }

        if (expanded) {
            // Restores the full horizontal padding and shows the text again once the button has
            // expanded.
            setPadding(padding, padding / 2, padding, padding / 2)
            buttonTextView.visibility = View.VISIBLE

            if (isLoading) {
                loadingIndicator.left = buttonBounds.left
                loadingIndicator.right = buttonBounds.right
            }

        } else {
            setPadding(padding/2, padding/2, padding/2, padding/2)

            // The text is hidden only once the shrinking edge has reached the icon. INVISIBLE
            // keeps its space, so the layout does not jump.
            if (buttonBounds.left >= iconView.left || buttonBounds.right <= iconView.right) {
                buttonTextView.visibility = INVISIBLE

                // Centers the icon in the circle, shifted left by half the padding. For example,
                // with bounds 240..300, an icon size of 24 and a padding of 32, the icon's left
                // edge is 270−12−16=242.
                val horizontalMidpoint: Int = buttonBounds.left + (buttonBounds.right - buttonBounds.left) / 2
                iconView.left = horizontalMidpoint - iconSize / 2 - padding / 2
                iconView.right = buttonBounds.right

                loadingIndicator.left = buttonBounds.left
                loadingIndicator.right = buttonBounds.right
            }
        }

        // Calls the superclass last, so the background, shadow and outline sit beneath anything
        // the base class draws.
        super.onDraw(canvas)
    }
    //endregion
}
