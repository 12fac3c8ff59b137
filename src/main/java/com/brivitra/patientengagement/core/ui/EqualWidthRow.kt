package com.brivitra.patientengagement.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

/**
 * Results in a row of columns that all shared the same width.  The size
 * of each column is dictated by the column with the largest intrinsic width.
 * The row always takes the max width of its constraints.  When all columns fit,
 * the leftover space is spread evenly before, between and after them; otherwise
 * the columns are narrowed to share the max width equally.
 */
@Composable
fun EqualWidthRow(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Layout(
        content = content,
        modifier = modifier
    ) { measurables, constraints ->
        val numColumns = measurables.size
        // With no children, report the minimum size; maxOf would throw on an empty list and the
        // width division would divide by zero.
        if (numColumns == 0) {
            return@Layout layout(
                width = constraints.minWidth,
                height = constraints.minHeight
            ) {}
        }

        val maxWidth = constraints.maxWidth
        val columnWidth = measurables.maxOf { it.maxIntrinsicWidth(constraints.maxHeight) }
        val width = columnWidth * numColumns
        val hasSpace = maxWidth >= width
        // For example, with a 300px max, two 100px columns fit with 33px padding ((300 - 200) /
        // 3). Four 100px columns don't fit, so each becomes 75px with no padding.
        val finalColumnWidth = if (maxWidth >= width) columnWidth else maxWidth / numColumns

        val colConstraints = constraints.copy(
            minWidth = finalColumnWidth,
            maxWidth = finalColumnWidth
        )

        val columnPlaceables = measurables.map { it.measure(colConstraints) }
        val height = columnPlaceables.maxOfOrNull { it.height } ?: constraints.minHeight
        // Integer division leaves any remainder pixels after the last column.
        val paddingCol = if (hasSpace) ((maxWidth - width) / (numColumns + 1)) else 0

        layout(
            width = maxWidth,
            height = height
        ) {
            var xPos = paddingCol
            columnPlaceables.forEach { placeable ->
                placeable.placeRelative(
                    x = xPos,
                    y = 0
                )

                xPos += placeable.width + paddingCol
            }
        }
    }
}
