package com.brivitra.patientengagement.core.ui.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp

/**
 * Card for Interactable Elements such as buttons. A card element with custom text and a drawable icon
 *
 * @param imageRes the resource ID for the drawable image. e.g. R.drawable.icon_example
 * @param text the text that is displayed on the card
 * @param onSelected the lambda function to run when the card is clicked
 * @param modifier the composable's modifier
 */
@Composable
fun InteractableCard(
    @DrawableRes imageRes: Int,
    text: String,
    onSelected: () -> Unit,
    modifier: Modifier = Modifier,
   ) {

    // Order matters: shadow comes before clip so it is drawn outside the rounded corners, and clip
    // comes before background and clickable so the fill and ripple stay inside them. Padding after
    // clickable keeps the 3dp inset inside the touch area.
    Box(
        modifier = modifier
            .shadow(elevation = 3.dp, shape = RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .background(color = Color.White)
            .clickable(onClick = { onSelected() })
            .padding(3.dp)
            .semantics { role = Role.Button }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // With 8dp padding on each side, the icon takes 56dp of width.
            Image(
                painter = painterResource(imageRes),
                contentDescription = null, // no need to describe decorative image
                modifier = Modifier
                    .padding(all = 8.dp)
                    .size(40.dp)
            )

            // The weight takes all width left over between the two icons, so long text wraps
            // instead of pushing the arrow off the card.
            MyChartText(
                text,
                Modifier
                    .padding(vertical = 16.dp)
                    .weight(1f),
                FontRamp.Body
            )

            // The tint makes the arrow gray whatever colors the drawable has.
            Image(
                painter = painterResource(R.drawable.arrow),
                contentDescription = null, // no need to describe decorative image
                modifier = Modifier
                    .padding(all = 8.dp)
                    .size(32.dp),

                colorFilter = ColorFilter.tint(color = Color.Gray)
            )
        }
    }
}

@Preview
@Composable
fun PreviewInteractableCard() {
    // The padding leaves room to see the card's shadow in the preview.
    InteractableCard(
        imageRes = R.drawable.wp_globe_hospitalbuilding,
        text = "Build a hospital in the Atlantic",
        onSelected = {},
        modifier = Modifier.padding(16.dp)
    )
}
