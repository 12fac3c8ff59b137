/*
 * Builds a scrollable settings screen from a list of preference groups. renderPreferences walks
 * the groups, skips any group with no visible item and draws a thin rule between the groups it
 * shows. renderGroup then sends each visible item, by its type, to a row renderer. Those rows
 * share renderItemDetails for their title and summary. The text, switch and list rows keep local
 * Compose state seeded from the item's stored value, change it through dialogs or taps, and then
 * show whatever the item's save or apply call returns. In inspection mode that state starts empty
 * or false and the item is never read.
 */
package epic.mychart.android.library.preferences

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.compose.MyChartTextField
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp
import com.brivitra.patientengagement.core.utilities.UiUtils

import epic.mychart.android.library.R
import epic.mychart.android.library.preferences.date.DatePreference
import epic.mychart.android.library.preferences.date.MyChartPreferencesDateTimePicker

@Composable
fun renderPreferences(preferences: List<PreferenceGroup>, theme: IPETheme, modifier: Modifier = Modifier) {
    // The scroll state is remembered so the scroll position survives recomposition, and
    // verticalScroll is added after whatever the caller's modifier already holds.
    val effectiveModifier = modifier.verticalScroll(rememberScrollState())
    Column(
        modifier = effectiveModifier
    ) {
        // Tracks whether any group has been drawn yet, so a separator goes only between two shown
        // groups and never above the first. For example, with groups A (all items hidden), B and
        // C, B is drawn with no rule, then a rule, then C.
        var first = true
        preferences.forEach { preferenceGroup ->
            val shouldShowItem = preferenceGroup.items.count { item -> item.isVisible } > 0
            // A group is shown only if at least one item is visible, so a group whose item list is
            // empty is skipped too.
            if (shouldShowItem) {
                if (!first) {
                    // Thin separator between consecutive visible groups
                    Spacer(
                        modifier = Modifier.height(1.dp).background(Color.LightGray).fillMaxWidth()
                    )
                }
                renderGroup(preferenceGroup, theme)
                first = false
            }
        }
    }
}

@Composable
fun renderGroup(group: PreferenceGroup, theme: IPETheme) {
    Column(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp)
    ) {
        MyChartText(
            group.titleResId,
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            fontRamp = FontRamp.H3
        )
        // Hidden items are dropped here, so the dispatch below sees only visible ones.
        val preferences = group.items.filter { pref -> pref.isVisible }
        // The first matching branch wins. Any item type not listed falls to else and takes no
        // space on screen.
        preferences.forEach { preference ->
            when (preference) {
                is EditTextPreferenceItem -> renderEditText(preference)
                is ActionPreference -> renderButtonItem(preference)
                is SwitchPreferenceItem -> renderToggleSwitch(preference, theme)
                is ListPreferenceItem -> renderListItem(preference, theme)
                is DatePreference -> {
                    MyChartPreferencesDateTimePicker(preference)
                }
                else -> {}
            }
        }
    }
}

/**
 * This is the title-and-summary block shared by the button, text, switch and list rows. The
 * summary line is left out when summaryResId is null, so such rows show only the title between the
 * same 16dp top and bottom padding.
 */
@Composable
fun renderItemDetails(item: PreferenceItem) {
    Column(
        modifier = Modifier.padding(top = 16.dp, bottom = 16.dp)
    ) {
        MyChartText(
            item.titleResId,
            fontRamp = FontRamp.Body
        )
        val summaryText = item.summaryResId
        if (summaryText != null) {
            MyChartText(
                summaryText,
                fontRamp = FontRamp.Subtle
            )
        }
    }
}

/**
 * The whole full-width row is the tap target. A tap calls performAction with the current Context
 * and holds no local state.
 */
@Composable
fun renderButtonItem(buttonItem: ActionPreference) {
    val context = LocalContext.current
    Row(
        modifier = Modifier.clickable(onClick = { buttonItem.performAction(context) }).fillMaxWidth()
    ) {
        renderItemDetails(buttonItem)
    }
}

@Composable
fun renderEditText(editTextItem: EditTextPreferenceItem) {
    val context = LocalContext.current
    val inEditMode = LocalInspectionMode.current

    // The keyless remember keeps these values across recompositions. value is read from
    // currentValue only the first time this row is composed.
    var showDialog by remember { mutableStateOf(false) }
    var value by remember { mutableStateOf(if (inEditMode) "" else editTextItem.currentValue) }

    Row(
        modifier = Modifier.clickable(onClick = {
            showDialog = true
        }).fillMaxWidth()
    ) {
        renderItemDetails(editTextItem)
    }
    // The dialog exists only while showDialog is true. Closing it by any route sets the flag false
    // and removes it.
    if (showDialog) {
        // Dismissing the dialog and tapping Cancel both throw away the typed text by resetting
        // value to currentValue. Tapping OK stores whatever string saveValue returns, which need
        // not match what was typed.
        Dialog(
            onDismissRequest = {
                value = editTextItem.currentValue
                showDialog = false
            },
            content = {
                Card(
                    shape = RoundedCornerShape(2.dp),
                    backgroundColor = Color.White
                ) {
                    Column(
                        modifier = Modifier.padding(16.dp)
                    ) {
                        // The field starts from value, and each keystroke writes back into it.
                        // Reopening the dialog after OK therefore shows the saved result.
                        MyChartTextField(
                            labelResId = editTextItem.labelResId,
                            startingValue = value,
                            onTextChangedCallback = {
                                value = it
                            },
                            singleLine = true,
                            modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 8.dp)
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End
                        ) {
                            MyChartText(
                                R.string.wp_generic_cancel,
                                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp).clickable(onClick = {
                                    value = editTextItem.currentValue
                                    showDialog = false
                                }),
                                fontRamp = FontRamp.Link
                            )
                            MyChartText(
                                R.string.wp_generic_ok,
                                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp).clickable(onClick = {
                                    value = editTextItem.saveValue(context, value)
                                    showDialog = false
                                }),
                                fontRamp = FontRamp.Link
                            )
                        }
                    }
                }
            }
        )
    }
}

@Composable
fun renderToggleSwitch(toggleSwitchItem: SwitchPreferenceItem, theme: IPETheme) {
    val context = LocalContext.current
    val inEditMode = LocalInspectionMode.current

    // The switch always shows the Boolean that applyPreference returns, not the value that was
    // requested. If the item refuses a change, the switch stays where it was.
    var checkedState by remember { mutableStateOf(if (inEditMode) false else toggleSwitchItem.readPreference()) }
    // Read once and held for as long as this row stays composed. It gates both the row tap and the
    // Switch itself.
    val enabledState by remember { mutableStateOf(if (inEditMode) false else toggleSwitchItem.isEnabled) }

    val onCheckedChange = { checked: Boolean ->
        checkedState = toggleSwitchItem.applyPreference(context, checked)
    }

    // A tap on the row toggles the switch through the same onCheckedChange as the switch. When
    // enabledState is false, taps on the row are ignored as well.
    Row(
        modifier = Modifier.clickable(enabled = enabledState, onClick = { onCheckedChange(!checkedState) }),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width left over, which keeps the Switch at the row's
        // end edge.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            renderItemDetails(toggleSwitchItem)
        }
        Switch(
            colors = UiUtils.getSwitchColors(context, theme),
            checked = checkedState,
            onCheckedChange = onCheckedChange,
            enabled = enabledState
        )
    }
}

@Composable
fun renderListItem(listItem: ListPreferenceItem, theme: IPETheme) {
    val context = LocalContext.current
    val inEditMode = LocalInspectionMode.current

    // The MutableState holders are kept as plain vals instead of by-delegates, so every read and
    // write goes through .value.
    var value = remember { mutableStateOf(if (inEditMode) "" else listItem.currentValue) }
    var isExpanded = remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.clickable(onClick = {
            isExpanded.value = true
        }).fillMaxWidth()
    ) {
        renderItemDetails(listItem)
    }
    // This dialog is opened by a tap on the row and closed by dismissal, by Cancel, or by picking
    // any option.
    if (isExpanded.value) {
        Dialog(
            onDismissRequest = {
                value.value = listItem.currentValue
                isExpanded.value = false
            },
            content = {
                Card(
                    shape = RoundedCornerShape(2.dp),
                    backgroundColor = Color.White
                ) {
                    Column(
                        modifier = Modifier.padding(16.dp)
                    ) {
                        // The heading is a fixed string resource and does not come from listItem.
                        MyChartText(
                            R.string.wp_preferences_phonebook_title,
                            fontRamp = FontRamp.H4
                        )
                        // Each option pairs its display text (first) with its stored value (second)
                        listItem.options.forEach { key ->
                            Row(
                                modifier = Modifier.clickable(onClick = {
                                    value.value = listItem.saveValue(context, key.second)
                                    isExpanded.value = false
                                }),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // An option shows as selected when its stored value equals
                                // value.value. If no option matches, none is selected. Tapping the
                                // radio button and tapping the row both do the same thing: save at
                                // once, take saveValue's return and close.
                                RadioButton(
                                    selected = key.second == value.value,
                                    onClick = {
                                        value.value = listItem.saveValue(context, key.second)
                                        isExpanded.value = false
                                    },
                                    colors = RadioButtonDefaults.colors(
                                        selectedColor = Color(theme.getBrandedColor(context, IPETheme.BrandedColor.TINT_COLOR)),
                                        unselectedColor = Color.LightGray
                                    )
                                )
                                MyChartText(
                                    key.first,
                                    modifier = Modifier.fillMaxWidth(),
                                    fontRamp = FontRamp.Body
                                )
                            }
                        }
                        // There is only a Cancel action, because choosing an option already saved
                        // it. Cancel only restores value from currentValue and closes the dialog.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End
                        ) {
                            MyChartText(
                                R.string.wp_generic_cancel,
                                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp).clickable(onClick = {
                                    value.value = listItem.currentValue
                                    isExpanded.value = false
                                }),
                                fontRamp = FontRamp.Link
                            )
                        }
                    }
                }
            }
        )
    }
}
