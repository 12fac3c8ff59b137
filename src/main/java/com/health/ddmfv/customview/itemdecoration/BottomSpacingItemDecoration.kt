/*
 * Adds extra empty space below the last item of a RecyclerView by setting a bottom offset only for
 * the child whose adapter position equals itemCount minus one.
 */
package com.health.ddmfv.customview.itemdecoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class BottomSpacingItemDecoration(private val bottomSpacing: Int = 200) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // With no adapter attached, the last position falls back to 0, so only the first item
        // would get the spacing.
        val lastPosition = parent.adapter?.let { it.itemCount - 1 } ?: 0

        if (itemPosition == lastPosition) {
            outRect.bottom = bottomSpacing
        }
    }

    companion object
}
