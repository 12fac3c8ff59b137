/*
 * Renders a pill-shaped Share button. The caller's click handler and modifier go to
 * CoreViewButton, which draws a Material button with a transparent background. Its row slot holds
 * a share icon tinted with the theme's branded link color, followed by a localized label in the
 * link font ramp.
 */
package com.brivitra.patientengagement.core.compose.button.custom

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.PEThemeProvider
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp

/**
 * A "Share" button
 *
 * @param onClick - The invoked callback when the click event occurs.
 */
@Composable
fun CoreShareButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val theme = PEThemeProvider.currentTheme
    // The Int 50 is a corner percentage, so the ends round fully into semicircles.
    CoreViewButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(50)
    ) {
        // There is no content description because the label beside the icon already names the
        // action, and the 4dp end padding spaces the icon from the text.
        Icon(
            imageVector = Icons.Rounded.Share,
            contentDescription = null,
            modifier = Modifier.padding(0.dp, 0.dp, 4.dp, 0.dp),
            tint = theme.getBrandedColor(IPETheme.BrandedColor.LINK_COLOR)
        )
        MyChartText(
            text = stringResource(R.string.wp_file_view_share),
            fontRamp = FontRamp.Link
        )
    }
}

@Preview
@Composable
private fun ShareButtonPreview() {
    CoreShareButton(onClick = {})
}
