package com.brivitra.patientengagement.core.compose.button.custom

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * A custom button composable function that accommodates [View]s within the [content] slot
 *
 * @param onClick - The invoked callback when the click event occurs.
 * @param modifier - Optional [Modifier] for the overall button.
 * @param elevation - [ButtonElevation] used to resolve the elevation for this button in different states.
 * @param shape - [Shape] of the button's content area.
 * @param content - The content of this button.
 */
@Composable
fun CoreViewButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    shape: Shape = MaterialTheme.shapes.small,
    content: @Composable RowScope.() -> Unit
) {
    // A transparent background color leaves the button unfilled, so only its content shows.
    // Content colors keep their defaults. A null elevation passes straight through, which removes
    // the shadow.
    Button(
        onClick = onClick,
        modifier = modifier,
        elevation = elevation,
        shape = shape,
        colors = ButtonDefaults.buttonColors(Color.Transparent),
        content = content
    )
}
