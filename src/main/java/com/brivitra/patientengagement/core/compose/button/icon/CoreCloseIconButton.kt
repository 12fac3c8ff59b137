/*
 * Renders a close icon button by handing the caller's click handler and modifier to
 * CoreIconButton, together with the filled Close icon and a localized content description for
 * accessibility.
 */
package com.brivitra.patientengagement.core.compose.button.icon

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.brivitra.patientengagement.core.R

/**
 * A "Close" icon button
 *
 * @param onClick - The invoked callback when the click event occurs.
 */
@Composable
fun CoreCloseIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    CoreIconButton(
        onClick = onClick,
        imageVector = Icons.Filled.Close,
        modifier = modifier,
        contentDescription = stringResource(R.string.wp_core_mychartweb_close),
    )
}

@Preview
@Composable
private fun CoreCloseIconButtonPreview() {
    // The preview passes an empty lambda, so tapping it does nothing.
    CoreCloseIconButton(
        onClick = {}
    )
}
