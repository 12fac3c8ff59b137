/*
 * Draws an unlabeled on/off switch as a rounded track holding a white circular knob. The caller
 * owns the checked state and passes it in, and each change animates the knob's horizontal offset
 * and the track color. The track uses the theme's positive semantic color when checked and light
 * gray otherwise. While checked, a white checkmark is drawn in the left slot the knob has left.
 */
package com.brivitra.patientengagement.core.compose

import android.content.Context

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.session.IPETheme

/**
 * A custom toggle switch that doesn't have a text label.
 */
@Composable
fun MyChartToggleSwitch(context: Context, checked: Boolean, theme: IPETheme) {
    val trackWidth = 48f
    val trackHeight = 28f
    val padding = 4f
    // The knob fills half of the track width inside the padding: (48 - 2 * 4) / 2 = 20.
    val knobSize = (trackWidth - (padding * 2)) / 2

    // Animated values for the knob's offset and the track color
    val dotOffset = animateFloatAsState(if (checked) knobSize + padding else padding, label = "dotOffset")
    // The checked color is looked up from the theme with the given context on each composition,
    // and the animation moves between that color and light gray.
    val trackColor = animateColorAsState(
        if (checked) Color(theme.getBrandedColor(context, IPETheme.BrandedColor.POSITIVE_SEMANTIC_COLOR))
        else Color.LightGray, label = "backgroundColor"
    )


    // When the input Boolean changes, the knob animates from one side to the other
    Box(
        modifier = Modifier
            .size(trackWidth.dp, trackHeight.dp)
            .background(
                color = trackColor.value,
                shape = RoundedCornerShape(16.dp)
            ),
        contentAlignment = Alignment.CenterStart
    ) {
        // The row is as wide as the track and moves as a whole. The knob is centered vertically,
        // which leaves (28 - 20) / 2 = 4 above and below, matching the side padding. Checked gives
        // an offset of 24, and 24 + 20 = 48 is the track's right edge.
        Row(
            modifier = Modifier
                .offset(x = dotOffset.value.dp)
                .size(trackWidth.dp, trackHeight.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The actual knob inside the toggle switch
            Spacer(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(color = Color.White, shape = CircleShape)
                    .size(knobSize.dp)
            )
        }
        // If on, we display a small checkmark in this space
        if (checked) {
            // The checkmark row is fixed at the unchecked knob offset of 4, so the icon sits where
            // the knob rests when off.
            Row(
                modifier = Modifier
                    .offset(x = padding.dp)
                    .size(trackWidth.dp, trackHeight.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is sized like the knob (20) and tinted white to show against the
                // colored track.
                Image(
                    painter = painterResource(id = R.drawable.wp_checkmark),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(Color.White),
                    modifier = Modifier.size(knobSize.dp)
                )
            }
        }
    }
}

/**
 * Shows a checked and an unchecked switch stacked, using PreviewTheme as the theme.
 */
@Preview(showBackground = true, name = "Toggle switches in both states")
@Composable
private fun MyChartToggleSwitchPreview() {
    Column(modifier = Modifier.padding(8.dp)) {
        MyChartToggleSwitch(LocalContext.current, true, PreviewTheme)
        Spacer(modifier = Modifier.size(16.dp))
        MyChartToggleSwitch(LocalContext.current, false, PreviewTheme)
    }

}
