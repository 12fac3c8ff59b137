package com.brivitra.patientengagement.core.compose.button.icon

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.PEThemeProvider

/**
 * The private base composable for UI implementing [IconButton]. The given [content] is shown as the icon and receives
 * the themed bar button color. The nullable [hint] is used as the accessibility label of the click action.
 *
 */
@Composable
private fun BaseCoreIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    hint: String?,
    content: @Composable (Color) -> Unit
) {
    val theme = PEThemeProvider.currentTheme
    // The click label is set with a null action, so only the hint is added; the handler that runs
    // is still the onClick given to IconButton. A null hint leaves the label unset.
    IconButton(
        onClick = onClick,
        modifier = modifier.semantics(mergeDescendants = false) { onClick(label = hint, action = null) }
    ) {
        // The color is read from the current theme on each composition and handed to content, so
        // callers tint with it rather than choosing their own.
        content.invoke(theme.getBrandedColor(IPETheme.BrandedColor.BAR_BUTTON_COLOR))
    }
}

/**
 * The reusable composable function for UI implementing [IconButton]. Modifiers such as [hint] for accessibility and
 * [iconSize] for the icon size are optional.
 *
 */
@Composable
fun CoreIconButton(
    onClick: () -> Unit,
    imageVector: ImageVector,
    modifier: Modifier = Modifier,
    iconSize: Dp = 32.dp,
    contentDescription: String,
    hint: String? = null
) {
    BaseCoreIconButton(
        onClick = onClick,
        modifier = modifier,
        hint = hint
    ) {
        Icon(
            imageVector = imageVector,
            contentDescription = contentDescription,
            modifier = Modifier.size(iconSize),
            tint = it
        )
    }
}
