package com.brivitra.patientengagement.core.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brivitra.patientengagement.core.session.theme.styles.ICardStyle
import com.brivitra.patientengagement.core.ui.MyChartCardView

/**
* Displays a card following the MyChart design system using Jetpack Compose.
*
* @param modifier The [Modifier] applied to the card.
* @param interactable A [Boolean] indicating which card style to display.
* @param content The composable content of the card.
*/
@Composable
fun MyChartCard(
modifier: Modifier = Modifier,
interactable: Boolean = false,
content: @Composable () -> Unit
) {
// Figure out which card style to use
val cardStyle = MyChartCardView.getCardStyle(interactable)

// The shadow modifier uses the same elevation and rounded shape as the Surface, and it is where
// the style's shadow color is applied.
Surface(
    color = cardStyle.fillColor,
    elevation = cardStyle.shadowElevation,
    border = cardStyle.getBorder(),
    shape = RoundedCornerShape(cardStyle.cornerRadius),
    modifier = modifier.shadow(
        elevation = cardStyle.shadowElevation,
        shape = RoundedCornerShape(cardStyle.cornerRadius),
        ambientColor = cardStyle.shadowColor,
        spotColor = cardStyle.shadowColor,
    )
) {
    content()
}
}

/**
* Extracts the [BorderStroke] from an [ICardStyle].
*/
private fun ICardStyle.getBorder(): BorderStroke? {
// A style with no border color gets no border, and its border width is then ignored.
return borderColor()?.let {
    // Color(Int) reads the value as ARGB, so the alpha byte must be present; 0xFF000000 is opaque
    // black.
    BorderStroke(borderWidth().dp, Color(it.toInt()))
}
}

/**
* Extracts the corner radius from an [ICardStyle].
*/
private val ICardStyle.cornerRadius: Dp
get() {
    // Style sizes are plain numbers read as dp, so 8 becomes 8.dp.
    return cornerRadius().dp
}

/**
* Extracts the fill color from an [ICardStyle].
*/
private val ICardStyle.fillColor: Color
get() {
    return Color(fillColor())
}

/**
* Extracts the outer shadow color from an [ICardStyle].
*/
private val ICardStyle.shadowColor: Color
get() {
    // No drop shadow maps to Color.Unspecified, because the shadow modifier takes a non-null
    // color.
    return dropShadow()?.let { Color(it.toInt()) } ?: Color.Unspecified
}

/**
* Extracts the elevation from an [ICardStyle].
*/
private val ICardStyle.shadowElevation: Dp
get() {
    return elevation().dp
}

/**
 * Shows both card styles at several font scales.
 */
@Composable
@PreviewFontScale
private fun PreviewMyChartCardView() {
Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
    MyChartCard(interactable = false) {
        MyChartText(modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp), text = "Normal Card")
    }
    MyChartCard(interactable = true) {
        MyChartText(modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp), text = "Interactable Card")
    }
}
}
