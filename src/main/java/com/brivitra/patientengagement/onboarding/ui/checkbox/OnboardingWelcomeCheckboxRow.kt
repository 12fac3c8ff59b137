/*
 * Draws a full-width row with a scaled-up checkbox and caller-supplied content stacked in a column
 * beside it. During layout the checkbox's alignBy records its measured height in state, and the
 * column's alignBy reads that value to pick its own alignment line. The result is that content
 * shorter than the checkbox is centered on it, while taller content lines up its top with the
 * checkbox top.
 */
package com.brivitra.patientengagement.onboarding.ui.checkbox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp

/**
 * Applied only as the checked color; the other checkbox colors stay at the Material defaults.
 */
private val checkboxColor: Color = Color(0xFF4080FF)

/**
 * A row with an enlarged checkbox followed by custom content. The checkbox and the content
 * are aligned on their vertical centers; when the content is taller than the checkbox it is
 * aligned on half the checkbox height instead.
 */
@Composable
fun OnboardingWelcomeCheckboxRow(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    checkboxContentDescription: String,
    checkboxContent: @Composable RowScope.() -> Unit,
) {
    // Measured height of the checkbox, used to align the content column
    var checkboxTextGapWidth by remember { mutableIntStateOf(0) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .semantics {
                // Groups the checkbox and its content so accessibility services traverse them
                // together, which gives the traversalIndex below its scope.
                isTraversalGroup = true
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        val checkboxColors = CheckboxDefaults.colors(
            checkedColor = checkboxColor,
        )
        // The scale is a drawing transform, so layout and the measured height seen in alignBy use
        // the checkbox's unscaled size.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier
                .scale(1.6f)
                .padding(end = 4.dp)
                .semantics {
                    contentDescription = checkboxContentDescription
                    role = Role.Checkbox
                    // A lower index than the default of 0 makes screen readers reach the checkbox
                    // before the content within this traversal group.
                    traversalIndex = -1f
                }
                .alignBy { measured ->
                    checkboxTextGapWidth = measured.measuredHeight
                    // The Row lines children up on these returned offsets, so the checkbox's line
                    // sits at its vertical center.
                    measured.measuredHeight / 2
                },
            colors = checkboxColors,
        )
        // A Column is used so multiple content children stack vertically with 4dp between them.
        Column(
            modifier = Modifier
                .alignBy { measured ->
                    if (checkboxTextGapWidth < measured.measuredHeight) {
                        // When the column is taller, its line is placed half a checkbox height
                        // down, so the tops meet; for example, a 48px checkbox and a 120px column
                        // both get a line at 24px.
                        checkboxTextGapWidth / 2
                    } else {
                        // When the column is the same height or shorter, its center line is used,
                        // so both centers meet; for example, a 30px column against a 48px checkbox
                        // gets a line at 15px.
                        measured.measuredHeight / 2
                    }
                },
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The content lambda expects a RowScope receiver, which the Column scope is not, so
            // the enclosing Row's scope is passed explicitly.
            checkboxContent(this@Row)
        }
    }
}
