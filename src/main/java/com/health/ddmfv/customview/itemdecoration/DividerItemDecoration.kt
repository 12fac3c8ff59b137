/*
 * Draws the given drawable as a horizontal divider under each attached child of a RecyclerView
 * except the last. Each divider spans the parent's width inside its left and right padding and
 * takes the drawable's intrinsic height.
 */
package com.health.ddmfv.customview.itemdecoration

import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(private val mDivider: Drawable) : RecyclerView.ItemDecoration() {
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // Worked example: 5 attached children give childCount 4, so dividers go under indices 0 to
        // 3.
        val childCount = parent.childCount - 1

        // No divider is drawn below the last child
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts below the child's bottom margin. For example, child.bottom 300
            // and bottomMargin 8 give top 308, and an intrinsic height of 2 gives bottom 310.
            val top = child.bottom + params.bottomMargin
            val bottom = top + mDivider.intrinsicHeight
            mDivider.setBounds(left, top, right, bottom)
            mDivider.draw(canvas)
        }
    }
}
