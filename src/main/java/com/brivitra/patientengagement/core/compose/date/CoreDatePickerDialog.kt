/*
 * Shows a Material 3 date picker in a dialog, with OK and Cancel buttons coloured from the current
 * brand theme. The picker state starts at the optional selectedDateMillis. OK reports the state's
 * current selection, which is null if no date is chosen, and then closes. Cancel and an outside
 * dismiss only call onDismiss.
 */
package com.brivitra.patientengagement.core.compose.date

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.PEThemeProvider

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CoreDatePickerDialog(
    selectedDateMillis: Long? = null,
    onDateSelected: (Long?) -> Unit,
    onDismiss: () -> Unit
) {
    val theme: IPETheme = PEThemeProvider.currentTheme
    // The initial value is read only when the state is first created. Later changes to
    // selectedDateMillis while the dialog stays composed do not move the selection.
    val datePickerState = rememberDatePickerState(initialSelectedDateMillis = selectedDateMillis)

    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onDateSelected(datePickerState.selectedDateMillis)
                    onDismiss()
                }
            ) {
                // The confirm label uses the neutral button colour, and Cancel below uses the
                // negative one.
                Text(stringResource(id = R.string.wp_generic_ok), color = theme.getBrandedColor(IPETheme.BrandedColor.NEUTRAL_BUTTON_COLOR))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(id = R.string.wp_generic_cancel), color = theme.getBrandedColor(IPETheme.BrandedColor.NEGATIVE_BUTTON_COLOR))
            }
        }
    ) {
        DatePicker(state = datePickerState)
    }
}

@Preview
@Composable
private fun CoreDatePickerDialogPreview() {
    // The preview opens with no preselected date and ignores both callbacks.
    CoreDatePickerDialog(onDateSelected = {}, onDismiss = {})
}
