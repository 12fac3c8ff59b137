/*
 * A MaterialButton used as a badge that accessibility services see as plain, non-interactive text.
 * Its node info reports a text view class name with the button's text and no clickable, checkable
 * or checked state, and each initialized accessibility event is marked disabled.
 */
package com.health.ddmfv.customview.servicebadge

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

import androidx.appcompat.widget.AppCompatTextView

import com.google.android.material.button.MaterialButton

import org.welmevel.mychart.R

class ServiceBadgeCustomChipView : MaterialButton {

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * The two-argument constructor, used by layout inflation, supplies the Material button style
     * attribute as the default style.
     */
    constructor(
        context: Context, attrs: AttributeSet?
    ) : this(context, attrs, R.attr.materialButtonStyle)

    override fun onInitializeAccessibilityEvent(accessibilityEvent: AccessibilityEvent) {
        super.onInitializeAccessibilityEvent(accessibilityEvent)
        accessibilityEvent.isEnabled = false
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        // Reporting the AppCompatTextView class name makes the node describe itself as text rather
        // than as a button.
        info.className = AppCompatTextView::class.qualifiedName
        info.text = text
        info.isClickable = false
        info.isCheckable = false
        info.isChecked = false
    }

    override fun onPopulateAccessibilityEvent(event: AccessibilityEvent?) {
        super.onPopulateAccessibilityEvent(event)
    }
}
