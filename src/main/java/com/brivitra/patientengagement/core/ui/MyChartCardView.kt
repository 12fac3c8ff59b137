package com.brivitra.patientengagement.core.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet

import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView

import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.session.PEThemeProvider
import com.brivitra.patientengagement.core.session.theme.styles.ICardStyle
import com.brivitra.patientengagement.core.utilities.UiUtil

/**
 * A class to enforce common customization attributes of [CardView], styled from the
 * card style of the current theme.
 */
open class MyChartCardView : CardView {

    /**
     * Attributes are read first because the card style chosen depends on isInteractable.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        parseAttributes(attrs)
        applyCardStyle()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        parseAttributes(attrs)
        applyCardStyle()
    }

    constructor(context: Context) : super(context) {
        applyCardStyle()
    }

    /**
     * Property initializers run before any constructor body, so these exist when parseAttributes
     * and applyCardStyle run.
     */
    private var isInteractable = false

    private var borderPaint = Paint()
    private var borderCornerRadius = 0f
    private val borderPath = Path()

    private fun applyCardStyle() {
        val cardStyle = getCardStyle(isInteractable = isInteractiveCard())

        applyCardStyle(
            card = this,
            cardStyle = cardStyle
        )
    }

    private fun parseAttributes(attrs: AttributeSet?) {
        attrs?.let {
            // The typed array must be recycled once the flag is read.
            val attributeArray = context.obtainStyledAttributes(it, R.styleable.MyChartCardView)
            setInteractable(isInteractable = attributeArray.getBoolean(R.styleable.MyChartCardView_isInteractable, false))
            attributeArray.recycle()
        }
    }

    /**
     * Whether or not this card should be used as an interactive card.
     *
     * @return _true_ if this card is for an interactive element.  _false_ if it is not.
     */
    fun isInteractiveCard(): Boolean {
        return isInteractable
    }

    /**
     * The border is drawn on top of the card's own drawing. The path is rebuilt on every draw so
     * it follows the current size.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = borderCornerRadius
        borderPath.reset()
        // Eight values give an x and y radius for each of the four corners, all equal to the
        // card's corner radius.
        borderPath.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), floatArrayOf(
            radius, radius, radius, radius, radius, radius, radius, radius
        ), Path.Direction.CW)
        canvas.drawPath(borderPath, borderPaint)
    }

    private fun configureBorderPaint(borderColor: Int, cornerRadiusPx: Float, borderWidthPx: Float) {
        borderCornerRadius = cornerRadiusPx

        // A fresh Paint ensures no setting from an earlier style carries over.
        borderPaint = Paint()
        borderPaint.color = borderColor
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = borderWidthPx
    }

    /**
     * Updates the border color of this card view to match the provided color. This change
     * is only visible if the border width in the card style is greater than zero.
     *
     * @param borderColor The new border color for MyChartCardView
     */
    fun setBorderColor(@ColorInt borderColor: Int) {
        // The override lasts only until the style is applied again, for example by
        // setInteractable, which restores the style's border color.
        setBorderColor(
            card = this,
            cardStyle = getCardStyle(isInteractable = isInteractiveCard()),
            overrideColor = borderColor
        )
        invalidate()
    }

    /**
     * Changes whether the borders of this card should match the properties of an interactive card.  These
     * properties can be modified in the theme.
     *
     * @param isInteractable _true_ if this card should now behave as an interactable card.  _false_ if it
     * should not.
     */
    fun setInteractable(isInteractable: Boolean) {
        this.isInteractable = isInteractable
        applyCardStyle()
    }

    companion object {

        private fun applyCardStyle(card: MyChartCardView, cardStyle: ICardStyle) {
            // The same corner radius also feeds the border path, so the stroke follows the card's
            // rounded corners.
            card.radius = UiUtil.convertDPtoPX(card.context, cardStyle.cornerRadius())
            card.elevation = UiUtil.convertDPtoPX(card.context, cardStyle.elevation())
            // A null drop shadow leaves the current shadow colors unchanged.
            cardStyle.dropShadow()?.let {
                card.outlineAmbientShadowColor = it
                card.outlineSpotShadowColor = it
            }
            setBorderColor(card, cardStyle)
            card.setCardBackgroundColor(cardStyle.fillColor())
        }

        private fun setBorderColor(card: MyChartCardView, cardStyle: ICardStyle, @ColorInt overrideColor: Int? = null) {
            // The override wins, then the style's border color. With neither, the border is
            // transparent.
            val color = overrideColor ?: cardStyle.borderColor() ?: android.graphics.Color.TRANSPARENT
            card.configureBorderPaint(
                borderColor = color,
                cornerRadiusPx = UiUtil.convertDPtoPX(card.context, cardStyle.cornerRadius()),
                borderWidthPx = UiUtil.convertDPtoPX(card.context, cardStyle.borderWidth())
            )
        }

        internal fun getCardStyle(isInteractable: Boolean): ICardStyle {
            val theme = PEThemeProvider.currentPETheme
            // A current theme must exist before any card is styled; otherwise this throws a
            // NullPointerException.
            return if (isInteractable) theme!!.getInteractiveCardStyle() else theme!!.getCardStyle()
        }
    }
}
