/*
 * Shows the share warning dialog, or skips it when the API held by refApi reports that the warning
 * is turned off. The composable never reads visible. It only clears it, so the caller decides when
 * to compose it. Both buttons run onAgree, so sharing goes ahead either way, and only the second
 * one also turns the warning off for later shares. Dismissing the dialog outside the buttons
 * clears visible without sharing.
 */
package com.brivitra.patientengagement.core.compose.alert

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.component.util.refApi
import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp

/**
 * Warns that a shared file leaves the app's protection before it is shared. A user who chose not
 * to be warned again shares at once. [visible] is cleared when the alert closes.
 */
@Composable
fun ShareWarningAlert(visible: MutableState<Boolean>, theme: IPETheme, onAgree: () -> Unit) {
    // refApi is read once into a local, so the check and the later disableShareWarning call use
    // the same value. When it is null the dialog is shown, and the second button turns nothing
    // off.
    val api = refApi
    if (api != null && !api.shouldShowShareWarning()) {
        // LaunchedEffect(Unit) runs once while this call stays composed, so onAgree is not
        // repeated on every recomposition as a direct call in the body would be.
        LaunchedEffect(Unit) {
            visible.value = false
            onAgree()
        }
        return
    }
    // Both button labels take the branded link color.
    val buttonColor = theme.getBrandedColor(IPETheme.BrandedColor.LINK_COLOR)
    AlertDialog(
        onDismissRequest = { visible.value = false },
        title = { MyChartText(text = stringResource(R.string.wp_file_view_share_warning_title), fontRamp = FontRamp.H3) },
        text = { MyChartText(text = stringResource(R.string.wp_file_view_share_warning_message), fontRamp = FontRamp.Body) },
        confirmButton = {
            TextButton(onClick = {
                visible.value = false
                onAgree()
            }) { Text(stringResource(R.string.wp_file_view_share_warning_agree), color = buttonColor) }
        },
        dismissButton = {
            TextButton(onClick = {
                api?.disableShareWarning()
                visible.value = false
                onAgree()
            }) { Text(stringResource(R.string.wp_file_view_share_warning_agree_always), color = buttonColor) }
        }
    )
}
