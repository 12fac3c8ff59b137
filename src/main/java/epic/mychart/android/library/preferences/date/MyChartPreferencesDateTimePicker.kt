/*
 * Renders a preference row that shows a stored date and time in two read-only fields and lets the
 * user change them through date and time picker dialogs or clear them. The value comes from
 * item.dateSupplier() and is held locally, keyed on the supplied value, so a new supplied value
 * replaces any local edit. For display and editing it is shifted into the device's zone. Each
 * picker result is merged with the part it does not edit and sent back through item.onSetDate as a
 * UTC ZonedDateTime, while clearing sends null.
 */
package epic.mychart.android.library.preferences.date

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.brivitra.patientengagement.core.compose.button.CoreButton
import com.brivitra.patientengagement.core.compose.date.CoreDatePickerDialog
import com.brivitra.patientengagement.core.compose.date.CoreTimePickerDialog
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.utilities.DateUtil

import epic.mychart.android.library.R
import epic.mychart.android.library.preferences.renderItemDetails

import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.Date

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyChartPreferencesDateTimePicker(item: DatePreference) {
    // These flags are flipped by the field icons and lowered by each dialog's onDismiss; the date
    // and time dialogs can be open at the same time.
    var isDatePickerOpen by remember { mutableStateOf(false) }
    var isTimePickerOpen by remember { mutableStateOf(false) }
    // Reset the locally held value whenever the supplied date changes
    var dateValue by remember(item.dateSupplier()) { mutableStateOf(item.dateSupplier()) }
    // This is the stored instant on the device's wall clock, or null when unset; it drives both
    // the displayed text and the hour and minute carried into picker results.
    val time = dateValue?.withZoneSameInstant(ZoneId.systemDefault())
    var date =
        if (time == null) {
            null
        } else {
            // The value is turned into a java.util.Date only because DateUtil formats Date values.
            Date.from(time.toInstant())
        }

    Row(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth()) {
            renderItemDetails(item = item)
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
            ) {
                // The field is read-only, so it can only change through the picker; with no value
                // it shows an empty string.
                OutlinedTextField(
                    value = date?.let { DateUtil.getDateString(it, DateUtil.DateFormatStyle.SHORT_MONTH_DATE_YEAR) }.orEmpty(),
                    onValueChange = {},
                    modifier = Modifier
                        .padding(start = 8.dp, end = 4.dp)
                        .weight(0.5F),
                    readOnly = true,
                    trailingIcon = {
                        IconButton(onClick = { isDatePickerOpen = !isDatePickerOpen }) {
                            Icon(imageVector = Icons.Filled.DateRange, contentDescription = null)
                        }
                    }
                )
                OutlinedTextField(
                    value = date?.let { DateUtil.getDateString(it, DateUtil.DateFormatStyle.SHORT_HOURS_MINUTES) }.orEmpty(),
                    onValueChange = {},
                    modifier = Modifier
                        .padding(start = 4.dp, end = 8.dp)
                        .weight(0.5F),
                    readOnly = true,
                    trailingIcon = {
                        IconButton(onClick = { isTimePickerOpen = !isTimePickerOpen }) {
                            Icon(imageVector = Icons.Filled.AccessTime, contentDescription = null)
                        }
                    }
                )

                // Clearing also nulls dateValue so the fields blank right away, since the remember
                // key would not change if the supplier keeps returning the same value.
                CoreButton(
                    onClick = {
                        item.onSetDate.invoke(null)
                        dateValue = null
                    },
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(end = 8.dp),
                    text = stringResource(R.string.wp_generic_clear),
                    tone = ButtonTone.NEGATIVE
                )
            }
        }

        if (isDatePickerOpen) {
            // The date picker takes UTC-midnight millis, so the local calendar day is taken first;
            // for example, 23:30 in UTC-5 is already the next day in UTC, but the picker still
            // gets the day the user sees.
            val millis = dateValue?.withZoneSameInstant(ZoneId.systemDefault())?.toLocalDate()?.atStartOfDay(ZoneOffset.UTC)?.toInstant()?.toEpochMilli()
            CoreDatePickerDialog(
                selectedDateMillis = millis,
                onDateSelected = {
                    if (it != null) {
                        // The picked UTC midnight is read as the same calendar day in the device's
                        // zone and given the old hour and minute, or 00:00 when there was no
                        // value, then converted to UTC.
                        val t = time
                        item.onSetDate.invoke(
                            Instant.ofEpochMilli(it)
                                .atZone(ZoneOffset.UTC)
                                .withZoneSameLocal(ZoneId.systemDefault())
                                .withHour(t?.hour ?: 0)
                                .withMinute(t?.minute ?: 0)
                                .withZoneSameInstant(ZoneOffset.UTC)
                        )
                    } else {
                        // A null selection is passed on as a cleared value.
                        item.onSetDate.invoke(null)
                    }
                },
                onDismiss = { isDatePickerOpen = false }
            )
        }

        if (isTimePickerOpen) {
            // The time dialog opens at the current local hour and minute, or at 00:00 when unset.
            val hour = time?.hour ?: 0
            val minute = time?.minute ?: 0
            // The picked hour and minute go onto the existing local date, or onto today in the
            // device's zone when unset; seconds are left as they were.
            CoreTimePickerDialog(
                hour = hour,
                minute = minute,
                onTimeSelected = { timePickerState ->
                    item.onSetDate.invoke(
                        (time ?: ZonedDateTime.now(ZoneId.systemDefault()))
                            .withHour(timePickerState.hour)
                            .withMinute(timePickerState.minute)
                            .withZoneSameInstant(ZoneOffset.UTC)
                    )
                },
                onDismiss = { isTimePickerOpen = false }
            )
        }
    }
}
