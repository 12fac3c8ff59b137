/*
 * Adds an App Preferences entry to a dropdown menu only when a preferences intent is available;
 * clicking it closes the menu and starts that activity.
 */
package com.brivitra.patientengagement.core.compose.bar.menu.item

import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.component.util.refApi
import com.brivitra.patientengagement.core.compose.MyChartText

/**
 * Menu option for opening the App Preferences screen.
 */
@Composable
fun CoreBarMenuItemAppPreferences(onDismiss: () -> Unit) {
    val context = LocalContext.current
    val apiRef = refApi
    // A null reference or a false result hides the item.
    if(apiRef?.hasAppPreferencesIntent(context) == true) {
        // Dismisses first, then fetches the intent again at click time; a null intent starts
        // nothing.
        DropdownMenuItem(
            onClick = {
                onDismiss()
                val appPreferencesIntent = refApi?.getAppPreferencesIntent(context)
                appPreferencesIntent?.let { context.startActivity(it) }
            },
        ) { MyChartText(text = stringResource(id = R.string.wp_core_bar_menu_app_preferences)) }
    }
}
