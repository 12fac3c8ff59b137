/*
 * Renders a vertically scrollable column with an optional heading, then a body text block, then
 * caller-supplied footer content, in that order.
 */
package com.brivitra.patientengagement.core.compose.capturedworkflow

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp

@Composable
internal fun BasicBodyView(
    title: String?,
    content: String,
    footer: @Composable () -> Unit = {},
) {
    // The whole column scrolls, so long body text and the footer stay reachable on small screens,
    // and rememberScrollState keeps the scroll position across recompositions.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
    ) {
        // A null, empty or whitespace-only title skips both the heading and its spacer, so the
        // body text starts at the top.
        if (!title.isNullOrBlank()) {
            MyChartText(
                text = title,
                fontRamp = FontRamp.H2,
                modifier = Modifier
                    .align(Alignment.Start)
                    .semantics { heading() }
                    .focusable()
            )
            Spacer(modifier = Modifier.padding(4.dp))
        }
        MyChartText(
            text = content, fontRamp = FontRamp.Body,
        )
        footer()
    }
}
