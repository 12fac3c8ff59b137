/*
 * Shows the overflow-menu button by passing the filled MoreVert vector and its localized
 * description and hint through CoreIconButton, which tints it with the themed bar button color. A
 * preview renders it on white with a no-op click.
 */
package com.brivitra.patientengagement.core.compose.button.icon

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.brivitra.patientengagement.core.R

@Composable
fun CoreMenuIconButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // No iconSize is passed, so the icon uses CoreIconButton's 32 dp default.
    CoreIconButton(
        onClick = onClick,
        imageVector = Icons.Filled.MoreVert,
        modifier = modifier,
        contentDescription = stringResource(R.string.wp_header_menu_accessibility_label),
        hint = stringResource(R.string.wp_header_menu_accessibility_hint)
    )
}

@Preview(showSystemUi = true, showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun CoreMenuIconButtonPreview() {
    CoreMenuIconButton(onClick = {})
}
