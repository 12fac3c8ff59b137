package com.brivitra.patientengagement.core.ui.buttons

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.brivitra.patientengagement.core.R
import kotlin.math.abs

/**
 * This custom layout is designed to use horizontal or vertical [CoreButton]'s based on the button's width or height.  If the buttons are small enough to fit in the same view they will be horizontal. If they have any reason to grow larger than 'match_parent' then they will be vertical and use the 'wrap_content' layout param.
 */
class CoreButtonSet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Whether we want these buttons to be forced into the vertical orientation
     */
    var forceVerticalOrientation = false
        @JvmName("forceVerticalOrientationValue") set(value) {
            // Re-applies the button layout params right away. When set from the init block, no
            // buttons exist yet, so layoutButtons only touches null buttons and changes nothing.
            field = value
            layoutButtons()
        }

    /**
     * Whether this button set should require the buttons to have equal widths
     */
    var equalWidth = false
        @JvmName("equalWidthValue") set(value) {
            // Same as forceVerticalOrientation: params update immediately, and this is a no-op
            // until both buttons are added.
            field = value
            layoutButtons()
        }

    /** Callers set both flags in the setter form as well as the property form. */
    fun setForceVerticalOrientation(value: Boolean) {
        forceVerticalOrientation = value
    }

    fun setEqualWidth(value: Boolean) {
        equalWidth = value
    }

    /**
     * The first [CoreButton] that is inserted into this view
     */
    private var buttonOne: CoreButton? = null

    /**
     * The second [CoreButton] that is inserted into this view
     */
    private var buttonTwo: CoreButton? = null

    /**
     * Whether we have already sized the buttons to equal widths based on the current size of the buttons
     */
    private var setEqualWidth = false

    /**
     * Whether we have already marked the horizontal layout of this view based on the current size of the buttons
     */
    private var didCheckHorizontal = false

    /**
     * Whether we should check that the current buttons can be shown horizontally
     */
    private var shouldCheckHorizontal = false

    /**
     * The XML attributes go through the property setters. That runs layoutButtons before any child
     * exists, which has no effect. The TypedArray must be recycled after reading.
     */
    init {
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.CoreButtonSet)

            forceVerticalOrientation = attributes.getBoolean(R.styleable.CoreButtonSet_forceVerticalOrientation, false)
            equalWidth = attributes.getBoolean(R.styleable.CoreButtonSet_equalWidth, false)

            attributes.recycle()
        }
    }

    /**
     * Checks the [buttonOne] and [buttonTwo] to determine if the view size would be limited with a horizontal orientation on the LinearLayout
     * @return True if we should use a vertical orientation because we will run out of width space to display the LinearLayout's buttons
     */
    private fun checkMultilineConditions(): Boolean {
        // With fewer than two buttons there is nothing to stack, so this never asks for vertical.
        val buttonOne = buttonOne ?: return false
        val buttonTwo = buttonTwo ?: return false

        // check for multiple lines of text
        val hasMultiLineText = buttonOne.textIsMultiline() || buttonOne.textIsEllipsized()
                || buttonTwo.textIsMultiline() || buttonTwo.textIsEllipsized()

        // check for different heights
        val hasMismatchedHeight = arrayOf(
                buttonOne.getIcon(),
                buttonTwo.getIcon()
            ).distinct().size != 1 && buttonOne.measuredHeight != buttonTwo.measuredHeight

        // determine if core button set should be vertically oriented.
        return hasMultiLineText || hasMismatchedHeight
    }

    /**
     * Sets the layout parameters for the buttons in this view
     */
    @Suppress("ComplexMethod")
    private fun layoutButtons() {
        // If either button is missing, INVISIBLE or GONE, every present button spans the full
        // width with wrapped height, and the equal-width and weight logic is skipped.
        if (buttonOne?.visibility != View.VISIBLE || buttonTwo?.visibility != View.VISIBLE
            || buttonOne == null || buttonTwo == null) {
            buttonOne?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            buttonOne?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            (buttonOne?.layoutParams as? LinearLayout.LayoutParams)?.weight = 0.0f
            buttonOne?.setPadding(0, 0, 0, 0)
            buttonTwo?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            buttonTwo?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            return
        }

        // The guard above ensures both are non-null here. Local copies avoid re-reading the
        // mutable properties.
        val buttonOne = buttonOne as CoreButton
        val buttonTwo = buttonTwo as CoreButton

        // Default parameters
        var buttonOneWidth = ViewGroup.LayoutParams.WRAP_CONTENT
        var buttonTwoWidth = ViewGroup.LayoutParams.WRAP_CONTENT
        // A weight of 0 means neither button takes spare space unless the weighted branch below
        // sets it.
        var buttonOneWeight = 0.0f
        var buttonTwoWeight = 0.0f

        // If we want these buttons to be of equal width we need to make sure that they are
        if (equalWidth && orientation == HORIZONTAL) {
            // This reads this set's own layout params, not the buttons' params.
            val buttonPreferredLayoutParams = layoutParams
            // Was our containing view given a set equal number of pixels to display the buttons
            val parentPixelsSet = buttonPreferredLayoutParams != null
                    && buttonPreferredLayoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT

            // A width of 0 with weight 1 on each button splits the set's width evenly, e.g. 300px
            // gives 150px each.
            if (parentPixelsSet) {
                // If we were given for example 200dp of width we want to split that space between the buttons so we can't set any size but do distribute the weight space
                buttonOneWidth = 0
                buttonTwoWidth = 0
                buttonOneWeight = 1.0f
                buttonTwoWeight = 1.0f
            } else {
                // If we're allowed to grow past 'equal sizes' then cap the smaller button and allow the larger button to be sized by itself
                val smallerButton = abs(buttonOne.width - buttonTwo.width) <= 1

                // If we haven't calculated our sizes yet we should wait
                val smallerWaitingForBothSized = smallerButton || buttonOne.width <= 0 || buttonTwo.width <= 0

                // Widths within 1px count as already equal. Zero widths mean the buttons are not
                // laid out yet. In both cases both buttons stay WRAP_CONTENT, unless the widths
                // were already equalised, in which case the current widths are kept. Otherwise the
                // narrower button is fixed to the wider one's width, e.g. 120 and 180 gives 180
                // and 180. setEqualWidth lets dispatchDraw check the result.
                if (!smallerWaitingForBothSized) {
                    setEqualWidth = true
                    // If the first button is wider than set the other to be the same width
                    if (buttonOne.width > buttonTwo.width) {
                        buttonTwoWidth = buttonOne.width
                    } else {
                        buttonOneWidth = buttonTwo.width
                    }
                } else if (smallerButton && setEqualWidth && buttonOne.layoutParams.width != LayoutParams.MATCH_PARENT) {
                    buttonOneWidth = buttonOne.layoutParams.width
                    buttonTwoWidth = buttonTwo.layoutParams.width
                }
            }
        } else if (orientation == VERTICAL) {
            // When stacked, both buttons fill the width whatever equalWidth says.
            buttonOneWidth = LayoutParams.MATCH_PARENT
            buttonTwoWidth = LayoutParams.MATCH_PARENT
        }

        // Set the button layout parameters to the determined weights and sizes
        (buttonOne.layoutParams as LinearLayout.LayoutParams).weight = buttonOneWeight
        (buttonOne.layoutParams as LayoutParams).width = buttonOneWidth
        (buttonOne.layoutParams as LayoutParams).height = if (orientation == HORIZONTAL) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT

        (buttonTwo.layoutParams as LinearLayout.LayoutParams).weight = buttonTwoWeight
        (buttonTwo.layoutParams as LayoutParams).width = buttonTwoWidth
        (buttonTwo.layoutParams as LayoutParams).height = if (orientation == HORIZONTAL) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT

        // If we're not setting equal paddings then we need to account for the buttonOne needing padding between it and the button two
        val betweenButtonPadding = resources.getDimension(R.dimen.wp_general_padding).toInt()

        // The gap is padding on buttonOne only, and it replaces all four of its paddings. Vertical
        // puts it below the button. In RTL the first button sits on the right, so the gap goes on
        // its left.
        if (orientation == VERTICAL) {
            buttonOne.setPadding(0, 0, 0, betweenButtonPadding)
        } else if (context.resources.getBoolean(R.bool.wp_is_right_to_left)) {
            buttonOne.setPadding(betweenButtonPadding, 0, 0, 0)
        } else {
            buttonOne.setPadding(0, 0, betweenButtonPadding, 0)
        }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)

        // Only the first two CoreButton children are kept, in the order added. Any other view is
        // removed at once.
        if (child !is CoreButton) {
            // If the added view isn't one of our buttons then we shouldn't try and force it to layout properly!
            removeView(child)
        } else if (buttonOne == null) {
            buttonOne = child
        } else if (buttonTwo == null) {
            buttonTwo = child
            // Params are first computed once both buttons are present.
            layoutButtons()
        } else {
            removeView(child)
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The params are updated before measuring so this pass uses them. They rely on button
        // widths from the previous layout.
        layoutButtons()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // A layout pass with no change arms one attempt to return from vertical to horizontal.
        if (!changed && !shouldCheckHorizontal) {
            shouldCheckHorizontal = true
        }

        super.onLayout(changed, l, t, r, b)
    }

    public override fun dispatchDraw(canvas: Canvas) {
        if (buttonOne?.visibility != View.VISIBLE || buttonTwo?.visibility != View.VISIBLE
            || buttonOne == null || buttonTwo == null) {
            super.dispatchDraw(canvas)
            return
        }

        // Forced vertical skips drawing this frame and relays out. Children are drawn only once
        // the orientation is VERTICAL.
        if (forceVerticalOrientation) {
            if (orientation != VERTICAL) {
                orientation = VERTICAL
                invalidate()
                requestLayout()
            } else {
                super.dispatchDraw(canvas)
            }
            return
        }

        // didCheckHorizontal stops the branch below from flipping straight back to horizontal,
        // which would loop between orientations.
        if (orientation == HORIZONTAL && checkMultilineConditions()) {
            didCheckHorizontal = true
            orientation = VERTICAL
            invalidate()
            requestLayout()
            return
        } else if (orientation == VERTICAL && !forceVerticalOrientation
            && shouldCheckHorizontal && !didCheckHorizontal) {
            // If we haven't done laying out our view we want to test the horizontal layout
            shouldCheckHorizontal = false
            // Horizontal is tried only once per arm. If text still wraps or heights differ, the
            // branch above returns the set to vertical.
            didCheckHorizontal = true
            orientation = HORIZONTAL
            invalidate()
            requestLayout()
            return
        }

        // Make sure we recalculate the buttons setting their sizes based on the buttons views width's and heights and while keeping equal width if necessary
        val buttonOne = buttonOne as CoreButton
        val buttonTwo = buttonTwo as CoreButton

        // If the forced widths did not come out equal, the flag is cleared and layout is redone.
        // If widths differ by more than 1px and nothing was forced yet, a relayout lets
        // layoutButtons equalise them. Each return skips drawing this frame.
        if (equalWidth) {
            if (setEqualWidth) {
                if (buttonOne.width != buttonTwo.width) {
                    setEqualWidth = false
                    invalidate()
                    requestLayout()
                    return
                }
            } else if (buttonOne.width > 0 && buttonTwo.width > 0 && abs(buttonOne.width - buttonTwo.width) > 1) {
                invalidate()
                requestLayout()
                return
            }
        }

        super.dispatchDraw(canvas)
        // We should have correctly layed out our buttons now and to make sure we keep them in the horizontal layout we need to clear this check
        this.didCheckHorizontal = false
    }
}
