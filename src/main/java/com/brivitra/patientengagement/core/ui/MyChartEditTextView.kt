package com.brivitra.patientengagement.core.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp
import com.brivitra.patientengagement.core.session.theme.styles.ITextStyle
import com.brivitra.patientengagement.core.utilities.UiUtil
import com.brivitra.patientengagement.core.utilities.color.ColorUtils
import com.brivitra.patientengagement.core.utilities.color.HexColorFormat

/**
 * Custom implementation of an edit text. It allows the fonts to be consistent with MyChart, and wraps a
 * label describing the text for proper accessibility support.
 */
class MyChartEditTextView : LinearLayout {
    /**
     * The label describing the text field.
     */
    lateinit var hint: MyChartTextView

    /**
     * The internal view of this component that accepts user input.
     */
    lateinit var editText: EditText

    /**
     * Built lazily on first draw, once borderStrokeWidth can be read from the context. If the
     * color string cannot be parsed, the border falls back to black.
     */
    private val borderPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = borderStrokeWidth
            this.color = ColorUtils.hexToColor("#dbdbdb", HexColorFormat.RRGGBBAA) ?: Color.BLACK
        }
    }

    private val backgroundPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            this.color = Color.WHITE
        }
    }

    private val radius: Float by lazy {
        UiUtil.convertDPtoPX(context, DEFAULT_RADIUS)
    }

    private val borderStrokeWidth: Float by lazy {
        UiUtil.convertDPtoPX(context, DEFAULT_BORDER_SIZE)
    }

    /**
     * @see View.View
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            // The super must always be called
            super(context, attrs, defStyleAttr, defStyleRes) {
        // inflateView must run first, because it sets the lateinit editText that applyTextStyle
        // reads.
        inflateView(context, attrs)
        applyTextStyle()
    }

    /**
     * @see View.View
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        inflateView(context, attrs)
        applyTextStyle()
    }

    /**
     * @see View.View
     */
    constructor(context: Context, attrs: AttributeSet?) :
            super(context, attrs) {
        inflateView(context, attrs)
        applyTextStyle()
    }

    /**
     * @see View.View
     */
    constructor(context: Context) :
            super(context) {
        inflateView(context, null)
        applyTextStyle()
    }

    /**
     * Sets the hint text for the visible hint and the content description of the [EditText]

     * @param strResId The id of the string to set as the hint
     */
    fun setHint(strResId: Int) {
        hint.setText(strResId)
        // The EditText's own hint is cleared, so this content description gives the field an
        // accessible name that matches the visible label.
        editText.contentDescription = context.getString(strResId)
        updateHintVisibility()
    }

    /**
     * Sets the hint text for the visible hint and the content description of the [EditText]

     * @param value The text to set as the hint
     */
    fun setHint(value: String) {
        hint.text = value
        editText.contentDescription = value
        updateHintVisibility()
    }

    private fun applyTextStyle() {
        // The field uses the Body ramp, while the label above it uses Subtle.
        applyTextStyle(editText, MyChartTextView.getTextStyle(FontRamp.Body))
    }

    /**
     * Performs the inflation and initialization logic of this view
     */
    private fun inflateView(context: Context?, attrs: AttributeSet?) {
        if (context == null) {
            return
        }

        // LinearLayout skips onDraw when it has no background. Without this the rounded fill and
        // border are never drawn.
        setWillNotDraw(false)
        orientation = VERTICAL

        setPadding(
            UiUtil.convertDPtoPX(context, DEFAULT_HORIZONTAL_PADDING).toInt(),
            UiUtil.convertDPtoPX(context, DEFAULT_VERTICAL_PADDING).toInt(),
            UiUtil.convertDPtoPX(context, DEFAULT_HORIZONTAL_PADDING).toInt(),
            UiUtil.convertDPtoPX(context, DEFAULT_VERTICAL_PADDING).toInt())

        hint = MyChartTextView(context)
        hint.setFontRamp(FontRamp.Subtle)

        // Passing the container's attrs lets XML attributes such as inputType and hint reach the
        // inner field.
        editText = attrs?.let{
            EditText(context, it)
        } ?: EditText(context)

        with(editText) {
            // The attrs also carry the container's android:id. A fresh id keeps the container and
            // the field from sharing one.
            id = View.generateViewId()
            // Removes the platform underline so that only the rounded border drawn by this
            // container shows.
            background = null
            val verticalPaddingToSet = UiUtil.convertDPtoPX(context, EDIT_TEXT_VERTICAL_PADDING).toInt()
            setPadding(0, verticalPaddingToSet, 0,
                verticalPaddingToSet)
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START

            // Move the hint from the EditText into the visible label
            this@MyChartEditTextView.hint.text = hint
            // Clearing it stops the hint from showing twice, once in the label and once inside the
            // empty field.
            hint = ""
        }

        addView(hint, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        updateHintVisibility()
    }

    private fun updateHintVisibility() {
        // A blank or whitespace-only hint is GONE rather than INVISIBLE, so it takes no space and
        // the field moves up.
        hint.visibility = if (hint.text.isBlank()) GONE else VISIBLE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Children draw after onDraw, so this fill stays behind the label and the field. The rect
        // is inset by the stroke width because a stroke is centered on its edge and would
        // otherwise be clipped at the view bounds.
        canvas.drawRoundRect(borderStrokeWidth,
                borderStrokeWidth,
                width - borderStrokeWidth,
                height - borderStrokeWidth,
                radius,
                radius,
                backgroundPaint)

        // Drawn after the fill. Swapping the two calls would paint the fill over the border.
        canvas.drawRoundRect(borderStrokeWidth,
                borderStrokeWidth,
                width - borderStrokeWidth,
                height - borderStrokeWidth,
                radius,
                radius,
                borderPaint)
    }

    companion object {
        /**
         * The radius size for the border of the [MyChartEditTextView].
         */
        private const val DEFAULT_RADIUS = 4f

        /**
         * The size of the border for the [MyChartEditTextView].
         */
        private const val DEFAULT_BORDER_SIZE = 1f

        /**
         * The default horizontal padding for the whole container.
         */
        private const val DEFAULT_HORIZONTAL_PADDING = 12f

        /**
         * The default vertical padding for the whole container.
         */
        private const val DEFAULT_VERTICAL_PADDING = 6f

        /**
         * The default vertical padding for the EditText.
         */
        private const val EDIT_TEXT_VERTICAL_PADDING = 4f

        /**
         * Applies the color, size and typeface of [textStyle] to [editText]
         */
        private fun applyTextStyle(editText: EditText, textStyle: ITextStyle) {
            editText.setTextColor(textStyle.fontColor(false))
            // SP units let the text follow the user's font scale setting.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textStyle.fontSize())
            editText.setTypeface(textStyle.fontWeight().getTypeface())
        }
    }
}
