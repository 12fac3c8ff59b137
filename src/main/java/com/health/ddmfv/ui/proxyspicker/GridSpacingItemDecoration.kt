/*
 * Works out the pixel gaps around each cell of a grid RecyclerView so that columns get equal
 * visible gaps. Each column takes a share of spacing on its left and right. Rows are split either
 * between rows only, or also at the outer edges. reverseOrder swaps top and bottom for lists laid
 * out from the bottom.
 */
package com.health.ddmfv.ui.proxyspicker

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean,
    private val positionOffset: Int,
    private val reverseOrder: Boolean
) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // positionOffset is subtracted so leading items that are not grid cells get negative
        // positions and fall to the zero branch.
        val position =
            parent.getChildAdapterPosition(view) - positionOffset // item position
        if (position >= 0) {
            // Example: with spanCount 3, position 4 is in column 1.
            val column = position % spanCount // item column
            if (includeEdge) {


                 /*左右の間隔*/
                outRect.left = spacing - column * spacing / spanCount
                // With spanCount 3 and spacing 30, columns get left/right of 30/10, 20/20 and
                // 10/30, so every gap, outer edges included, totals 30.
                outRect.right = (column + 1) * spacing / spanCount
                 /*最初の数個は最上部*/
                if (position < spanCount) {
                    if (reverseOrder) {
                        outRect.bottom = spacing
                    } else {
                        outRect.top = spacing
                    }
                }
                 /*各アイテムの下部*/
                if (reverseOrder) {
                    outRect.top = spacing
                } else {
                    outRect.bottom = spacing
                }
            } else {
                // With spanCount 3 and spacing 30, columns get left/right of 0/20, 10/10 and 20/0:
                // inner gaps are 30 and the outer edges stay 0.
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                // The first row gets no top gap, so spacing only appears between rows.
                if (position >= spanCount) {
                    if (reverseOrder) {
                        outRect.bottom = spacing
                    } else {
                        outRect.top = spacing //item top
                    }
                }
            }
        } else {
            // Items with no adapter position, or those before positionOffset, get no spacing at
            // all.
            outRect.left = 0
            outRect.right = 0
            outRect.top = 0
            outRect.bottom = 0
        }
    }
}
