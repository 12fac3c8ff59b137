/*
 * Supplies a ColumnScope menu body holding only the app preferences item, which receives the
 * caller's dismiss callback.
 */
package com.brivitra.patientengagement.authentication.login.views

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.brivitra.patientengagement.core.compose.bar.menu.item.CoreBarMenuItemAppPreferences

/**
 * The object keeps one shared lambda instance for every caller.
 */
object ForgotLoginInformationScreenComposableSingletons {

    // Menu content with the app preferences item.
    internal val appPreferencesMenuContent: @Composable ColumnScope.(onDismiss: () -> Unit) -> Unit = { onDismiss ->
        CoreBarMenuItemAppPreferences(onDismiss)
    }
}
