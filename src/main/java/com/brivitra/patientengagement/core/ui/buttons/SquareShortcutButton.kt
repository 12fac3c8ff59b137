/*
 * A square shortcut button built from an inflated layout: a rounded square background holding an
 * icon, a text label and a loading spinner. Property setters feed colour changes through
 * applyTone, which picks tone, text and icon colours from the theme, and then applyPriority, which
 * paints the background, text and icon. The disabled and loading states override these colours and
 * re-enable state. Settings the square layout cannot show are still stored, but each is reported
 * through CoreButtonUtils.logInvalidConfig, gated by logStatementLock. Once a RecyclerView is
 * registered, touch events are also forwarded to it, and a drag beyond 48dp suppresses the click
 * that follows.
 */
package com.brivitra.patientengagement.core.ui.buttons

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView
import com.brivitra.patientengagement.core.utilities.UiUtil

import java.lang.ref.WeakReference

/**
 * Creates a square button with an icon or text or both.
 *
 * This version of the CoreButton is a square with an icon and optional text.
 */
class SquareShortcutButton : FrameLayout, IButton {
    // attributes
    override var iconSize: Int = resources.getDimensionPixelSize(R.dimen.wp_shortcut_button_icon_size)
        set(value) {
            field = value
            // Kotlin property initializers write the backing field without calling this setter, so
            // the icon view is first resized when init assigns iconSize again after inflation.
            applyIconSize(value)
        }
    override var iconColor: Int? = null
        set(value) {
            field = value
            // applyPriority returns early while disabled, so a colour set then is only stored and
            // shows up after re-enabling.
            applyPriority()
        }
    override var buttonText: String
        get() = buttonTextView.text.toString()
        set(buttonTextString) {
            // There is no backing field; the text lives only in the TextView.
            buttonTextView.text = buttonTextString
        }
    override var buttonTextSize: Float
        get() = buttonTextView.textSize
        set(buttonTextSize) {
            // The getter returns pixels and the setter writes pixels, so reading a size and
            // writing it back leaves it unchanged.
            buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize)
        }
    override var buttonTone: ButtonTone = ButtonTone.POSITIVE
        set(value) {
            field = value
            applyTone()
        }
    override var shouldTintIcon: Boolean = true
    override var buttonPriority: ButtonPriority = ButtonPriority.PRIMARY
        set(value) {
            field = value
            // A TERTIARY value is still stored but not applied; applyPriority has no branch body
            // for it, so the background keeps its previous colour.
            if (value == ButtonPriority.TERTIARY) {
                CoreButtonUtils.logInvalidConfig(
                    logStatementLock,
                    "ButtonType SQUARE_SHORTCUT does not support TERTIARY priority."
                )
            } else {
                applyTone()
            }
        }
    override var buttonOrientation: ButtonOrientation = ButtonOrientation.VERTICAL
        set(value) {
            field = value
            // The value is stored and later passed to CoreButtonUtils.applyInnerPadding, but the
            // layout itself stays vertical.
            if (value == ButtonOrientation.HORIZONTAL) {
                CoreButtonUtils.logInvalidConfig(
                    logStatementLock,
                    "ButtonType SQUARE_SHORTCUT does not support ButtonOrientation.HORIZONTAL."
                )
            }
        }
    private var innerPadding: Int = 0
    override var putIconAfterText = false
        set(value) {
            field = value
            if (value) {
                CoreButtonUtils.logInvalidConfig(
                    logStatementLock,
                    "ButtonType SQUARE_SHORTCUT does not support putIconAfterText=true."
                )
            }
            // This runs for both values, so even the unsupported true value reaches
            // applyInnerPadding with innerPadding of 0.
            applyPutIconAfterText()
        }
    override var toneColor = Color.WHITE
        set(value) {
            field = value
            // applyTone assigns toneColor, textColor and iconColor one by one, and each assignment
            // repaints through applyPriority before the final repaint.
            applyPriority()
        }
    override var textColor = Color.WHITE
        set(value) {
            field = value
            applyPriority()
        }
    override var theme: IPETheme? = ContextProvider.getThemeForCurrentOrganization()
        set(value) {
            field = value
            applyTone()
        }
    override val textIsMultiline: Boolean
        get() = buttonTextView.lineCount > 1
    override val textIsEllipsized: Boolean
        get() = if (buttonTextView.layout == null) {
            false
        } else {
            // Only the last line is checked, because ellipsizing truncates there; a null layout
            // means the text has not been laid out yet.
            buttonTextView.layout.getEllipsisCount(buttonTextView.lineCount - 1) > 0
        }

    /**
     * Passed to every logInvalidConfig call in this class.
     */
    override var logStatementLock = false

    private var roundedSquareBackgroundColor = Color.WHITE
    /**
     * Set when applyTone is skipped during the disabled state, so that re-enabling refetches the
     * tone colours.
     */
    private var toneChangedWhileDisabled = false
    override var cornerRadii: FloatArray
        get() = FloatArray(0)
        set(value) {
            CoreButtonUtils.logInvalidConfig(
                logStatementLock,
                "ButtonType SQUARE_SHORTCUT does not support setting corner radii."
            )
        }
    override var cornerRadius: Float = 0f
        set(value) {
            field = value
            // init applies 8dp directly to the background shape without this setter, so the field
            // read by the outline provider stays 0 until it is assigned.
            applyCornerRadius(value)
            invalidate()
        }

    override var isDisabled: Boolean = false
        set(value) {
            field = value
            // The setter always re-runs the disabled logic, even when the value is unchanged.
            setButtonDisabled()
        }

    override var isLoading: Boolean = false
        set(value) {
            field = value
            // Loading and disabled both clear isEnabled, and each setter combines both flags, so
            // their order does not matter.
            setIsLoading()
        }

    // Loading Indicator
    private var loadingIndicator = ProgressBar(context)

    // views and elements to be used
    override lateinit var buttonTextView: TextView
    override lateinit var iconView: ImageLoaderImageView
    /**
     * Restored on the background whenever the press ends.
     */
    private val normalElevation = this.resources.getDimension(R.dimen.wp_square_shortcut_button_elevation)
    /**
     * Elevation applied to the background while pressed.
     */
    private var pressedElevation: Float = 0.toFloat()
    private lateinit var roundedSquareBackground: FrameLayout
    private lateinit var containingLinearLayout: LinearLayout

    private lateinit var roundedSquareBackgroundImage: ShapeDrawable

    //using a weak reference to the recyclerview for memory leak reasons
    private var delegateRecyclerView = WeakReference<RecyclerView>(null)
    /**
     * Set when a forwarded drag moves too far, and consumed by performClick.
     */
    private var ignoreNextClick: Boolean = false
    private var touchEventDownX: Float = 0.toFloat()
    private var touchEventDownY: Float = 0.toFloat()
    /**
     * Filled in init as 48dp in pixels.
     */
    private var touchEventDistanceToCancelClick: Float = 0.toFloat()

    constructor(context: Context) : super(context) {
        // Each constructor calls init after super and after the property initializers have run.
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    private fun init(context: Context) {
        // Inflating into this attaches the layout's views as children, so the lookups below find
        // them.
        View.inflate(context, R.layout.wp_core_square_shortcut_button, this)
        // Lets children, including the elevated background, draw outside this view's bounds.
        this.clipChildren = false
        this.clipToPadding = false
        roundedSquareBackground =
            findViewById<View>(R.id.wp_shortcut_background) as FrameLayout
        this.iconView =
            findViewById<View>(R.id.wp_shortcut_icon) as ImageLoaderImageView
        buttonTextView =
            findViewById<View>(R.id.wp_shortcut_text) as TextView
        containingLinearLayout =
            requireViewById(R.id.containing_linear_layout)

        // The drawable must exist before applyTone or applyCornerRadius run, since both modify it.
        roundedSquareBackgroundImage = ShapeDrawable()
        UiUtil.colorifyDrawable(roundedSquareBackgroundImage, roundedSquareBackgroundColor)
        roundedSquareBackground.background = roundedSquareBackgroundImage

        // Assigning theme runs its setter and therefore applyTone, so the fallback theme's colours
        // are applied immediately.
        if (this.theme == null) {
            val componentAb =
                ComponentAPIProvider.getComponentAPIProvider().get(
                    ComponentAPIKey.Application, IApplicationComponentAPI::class.java
                )
            if (componentAb != null) {
                this.theme = componentAb.defaultTheme
            }
        }

        CoreButtonUtils.initializeLoadingIndicator(loadingIndicator)

        // The spinner sits inside the rounded background, so setIsLoading can swap it for the icon
        // in the same place.
        roundedSquareBackground.addView(loadingIndicator)

        // Re-assigned now that the views exist, so the setters resize the icon and text.
        iconSize = resources.getDimensionPixelSize(R.dimen.wp_shortcut_button_icon_size)
        buttonTextSize = resources.getDimension(R.dimen.wp_shortcut_button_text_size)

        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Clips and shadows this view to a rounded rectangle using the current
                // cornerRadius field.
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }

        touchEventDistanceToCancelClick = UiUtil.convertDPtoPX(context, 48f)
        applyCornerRadius(UiUtil.convertDPtoPX(context, 8f))
        // Runs last so that the colours use the final theme and the reshaped drawable.
        applyTone()
    }

    /**
     * Here the parameter shadows the shouldTintIcon property, and only a true argument repaints
     * the icon with the current colours.
     */
    override fun configureIcon(shouldTintIcon: Boolean) {
        if (shouldTintIcon) {
            applyPriority()
        }
    }

    /** Applies the current tone to the button, updating all relevant UI elements. */
    private fun applyTone() {
        // While disabled, the grey colors must not be overwritten. Re-enabling goes through
        // setButtonDisabled, which recomputes and applies the tone colors.
        if (isDisabled) {
            toneChangedWhileDisabled = true
            return
        }
        // For a PRIMARY button the icon takes the tone's text colour, which contrasts with the
        // filled tone background. For a SECONDARY button it takes toneColor itself, which
        // contrasts with the white background.
        when (buttonTone) {
            ButtonTone.POSITIVE -> {
                toneColor = theme?.getBrandedColor(context, IPETheme.BrandedColor.POSITIVE_BUTTON_COLOR)!!
                textColor = Color.BLACK
                iconColor = if (buttonPriority == ButtonPriority.PRIMARY) {
                    theme?.getBrandedColor(context, IPETheme.BrandedColor.POSITIVE_BUTTON_TEXT_COLOR)!!
                } else {
                    toneColor
                }
            }
            ButtonTone.NEGATIVE -> {
                toneColor = theme?.getBrandedColor(context, IPETheme.BrandedColor.NEGATIVE_BUTTON_COLOR) ?: Color.WHITE
                textColor = Color.BLACK
                iconColor = if (buttonPriority == ButtonPriority.PRIMARY) {
                    theme?.getBrandedColor(context, IPETheme.BrandedColor.NEGATIVE_BUTTON_TEXT_COLOR)!!
                } else {
                    toneColor
                }
            }
            ButtonTone.NEUTRAL -> {
                toneColor = theme?.getBrandedColor(context, IPETheme.BrandedColor.NEUTRAL_BUTTON_COLOR)!!
                textColor = Color.BLACK
                iconColor = if (buttonPriority == ButtonPriority.PRIMARY) {
                    theme?.getBrandedColor(context, IPETheme.BrandedColor.NEUTRAL_BUTTON_TEXT_COLOR)!!
                } else {
                    toneColor
                }
            }
            // CUSTOM leaves toneColor and textColor as the caller set them and removes any tint
            // from the icon.
            ButtonTone.CUSTOM -> {
                iconColor = null
                val iconDrawable = iconView.drawable
                if (iconDrawable != null) {
                    iconDrawable.setTintList(null)
                }
            }
        }
        // Paints the chosen colours once more after the per-field repaints.
        applyPriority()
    }

    private fun applyPutIconAfterText() {
        CoreButtonUtils.applyInnerPadding(buttonOrientation, buttonTextView, putIconAfterText, innerPadding)
        invalidate()
    }

    /** Applies the current priority to the button, updating all relevant UI elements. */
    private fun applyPriority() {
        // The grey colours from setButtonDisabled must remain until the button is re-enabled.
        if (isDisabled) {
            return
        }
        when (buttonPriority) {
            ButtonPriority.PRIMARY -> {
                roundedSquareBackgroundColor = toneColor
            }

            ButtonPriority.SECONDARY -> roundedSquareBackgroundColor = Color.WHITE

            ButtonPriority.TERTIARY -> {
            }
        }
        // Repaints the shared drawable in place, so the background view needs no new drawable.
        UiUtil.colorifyDrawable(roundedSquareBackgroundImage, roundedSquareBackgroundColor)
        buttonTextView.setTextColor(textColor)
        if (iconView.drawable != null && iconColor != null) {
            DrawableCompat.setTint(iconView.drawable, iconColor!!)
        }
        // The spinner follows the icon colour and falls back to the text colour when iconColor is
        // null, as it is for CUSTOM.
        loadingIndicator.indeterminateDrawable.setTint(iconColor ?: textColor)
    }

    private fun setButtonDisabled() {
        // Only the background tracks isDisabled alone, while this view also stays disabled while
        // loading.
        roundedSquareBackground.isEnabled = !isDisabled
        isEnabled = !isDisabled && !isLoading

        if (isDisabled) {
            // Text, icon and spinner share a single grey, and the background uses a separate grey.
            val textAndIconColor = ContextCompat.getColor(context, R.color.wp_DisabledButtonTextColor)
            roundedSquareBackgroundColor = ContextCompat.getColor(context, R.color.wp_DisabledButtonColor)
            UiUtil.colorifyDrawable(roundedSquareBackgroundImage, roundedSquareBackgroundColor)

            buttonTextView.setTextColor(textAndIconColor)
            if (this.iconView.drawable != null) {
                DrawableCompat.setTint(iconView.drawable, textAndIconColor)
            }
            loadingIndicator.indeterminateDrawable.setTint(textAndIconColor)
        } else {
            // The background is recomputed because the grey overwrote
            // roundedSquareBackgroundColor. TERTIARY gets transparent here, a case applyPriority
            // never sets.
            roundedSquareBackgroundColor = when (buttonPriority) {
                ButtonPriority.PRIMARY -> toneColor
                ButtonPriority.SECONDARY -> Color.WHITE
                ButtonPriority.TERTIARY -> Color.TRANSPARENT
            }
            // If the tone changed while disabled, applyTone refetches the theme colours and then
            // calls applyPriority; otherwise the stored colours are simply repainted.
            if (toneChangedWhileDisabled) { toneChangedWhileDisabled = false; applyTone() } else applyPriority()
        }
    }

    private fun setIsLoading() {
        roundedSquareBackground.isEnabled = !isLoading
        isEnabled = !isLoading && !isDisabled
        // While loading, the spinner replaces the icon in place and the text stays visible.
        iconView.visibility = if (isLoading) View.GONE else View.VISIBLE
        loadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
        invalidate()
    }

    private fun applyIconSize(iconSize: Int) {
        this.iconView.layoutParams.width = iconSize
        this.iconView.layoutParams.height = iconSize
        this.iconView.requestLayout()
    }

    private fun applyCornerRadius(radius: Float) {
        // RoundRectShape takes an x and a y radius for each of the four corners, which makes eight
        // values.
        val radii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
        roundedSquareBackgroundImage.shape = RoundRectShape(radii, null, null)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a registered RecyclerView, touches are handled as in a normal view.
        val recyclerDelegateView = delegateRecyclerView.get() ?: return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                ignoreNextClick = false
                touchEventDownX = event.x
                touchEventDownY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Straight-line distance from the down point. For example, a move of 30px by 40px
                // gives 50px, which exceeds 48px at density 1 and cancels the click.
                val distanceMoved = Math.hypot(Math.abs(event.x - touchEventDownX).toDouble(), Math.abs(event.y - touchEventDownY).toDouble())
                if (distanceMoved > touchEventDistanceToCancelClick) {
                    ignoreNextClick = true
                }
            }
        }
        // Every event, including down and up, reaches the RecyclerView so that it can scroll, and
        // the button still handles the event for press and click.
        dispatchTouchEventToRecyclerView(recyclerDelegateView, event)
        return super.onTouchEvent(event)
    }

    private fun dispatchTouchEventToRecyclerView(recyclerDelegateView: RecyclerView, event: MotionEvent) {
        val recyclerLocation = IntArray(2)
        recyclerDelegateView.getLocationOnScreen(recyclerLocation)
        val viewLocation = IntArray(2)
        this.getLocationOnScreen(viewLocation)
        val offsetEvent = MotionEvent.obtain(event)
        // Shifts the copied event into the RecyclerView's coordinates. For example, a view at
        // (100,500) inside a RecyclerView at (0,200) is offset by (100,300).
        offsetEvent.offsetLocation((viewLocation[0] - recyclerLocation[0]).toFloat(), (viewLocation[1] - recyclerLocation[1]).toFloat())
        recyclerDelegateView.dispatchTouchEvent(offsetEvent)
        // Only the copy is recycled; the original event still goes to super.onTouchEvent.
        offsetEvent.recycle()
    }

    override fun performClick(): Boolean {
        // Suppresses just one click, after which the flag is cleared.
        if (ignoreNextClick) {
            ignoreNextClick = false
            return false
        }
        return super.performClick()
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        if (pressed) {
            // Lightens the background by blending 10% toward white, while keeping
            // roundedSquareBackgroundColor unchanged for the restore.
            val pressedColor = ColorUtils.blendARGB(roundedSquareBackgroundColor, Color.WHITE, 0.1f)
            UiUtil.colorifyDrawable(roundedSquareBackgroundImage, pressedColor)
            roundedSquareBackground.elevation = pressedElevation
            buttonTextView.paintFlags = buttonTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            invalidate()
        } else {
            // Restores the stored colour, which is also the disabled grey while the button is
            // disabled.
            UiUtil.colorifyDrawable(roundedSquareBackgroundImage, roundedSquareBackgroundColor)
            roundedSquareBackground.elevation = normalElevation
            buttonTextView.paintFlags = buttonTextView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            invalidate()
        }
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
    }

    fun setRecyclerView(recyclerView: RecyclerView?) {
        // A null argument clears the delegate and returns touch handling to the default.
        delegateRecyclerView = WeakReference<RecyclerView>(recyclerView)
    }
}
