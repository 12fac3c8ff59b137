/*
 * Draws one row with a 32 dp icon followed by body-style text, both centred vertically. The icon
 * is hidden from accessibility services, so a screen reader announces only the text. It takes
 * resource ids, not resolved strings or painters.
 */
package com.brivitra.patientengagement.infectioncontrol.fragments

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp

/**
 * The opt-in is needed because invisibleToUser is an experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun IconTextRow(@StringRes textId: Int, @DrawableRes iconId: Int) {
    // The 8 dp top padding puts space between rows when several are stacked.
    Row(modifier = Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = iconId),
            // The image is hidden from accessibility, so the description is never read.
            contentDescription = "",
            modifier = Modifier.padding(start = 4.dp, end = 8.dp)
                .size(32.dp).semantics(mergeDescendants = false) {
                    // Drops the icon from the accessibility tree, so the empty contentDescription
                    // is never announced.
                    invisibleToUser()
                }
        )
        // Passing the string resource id lets the shared text composable resolve it in the body
        // font ramp.
        MyChartText(text = textId, fontRamp = FontRamp.Body)
    }
}
