/*
 * Shows a Material 3 alert dialog holding a time picker seeded with the given hour and minute in
 * 12-hour mode. Confirm hands the live picker state to the caller and then calls onDismiss, so
 * onDismiss runs after every confirm as well. Cancel and outside taps call only onDismiss. Button
 * text colors come from the current branded theme.
 */
package com.brivitra.patientengagement.core.compose.date

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.PEThemeProvider

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CoreTimePickerDialog(
    hour: Int = 0,
    minute: Int = 0,
    onTimeSelected: (timePickerState: TimePickerState) -> Unit,
    onDismiss: () -> Unit
) {
    val theme = PEThemeProvider.currentTheme
    // The state is remembered without keys, so hour and minute only seed it on first composition,
    // and later changes to them do not reset the picker.
    val timePickerState = rememberTimePickerState(
        initialHour = hour,
        initialMinute = minute,
        is24Hour = false // 12-hour format
    )

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onTimeSelected(timePickerState)
                    onDismiss()
                }
            ) {
                Text(
                    stringResource(R.string.wp_generic_ok),
                    color = theme.getBrandedColor(IPETheme.BrandedColor.NEUTRAL_BUTTON_COLOR)
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(
                    stringResource(R.string.wp_generic_cancel),
                    color = theme.getBrandedColor(IPETheme.BrandedColor.NEGATIVE_BUTTON_COLOR)
                )
            }
        },
        text = {
            TimePicker(state = timePickerState)
        }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CoreTimePickerDialogPreview() {
    // With the defaults of 0 and 0, the picker opens at midnight, shown as 12:00 AM.
    CoreTimePickerDialog(
        onTimeSelected = { },
        onDismiss = { }
    )
}
