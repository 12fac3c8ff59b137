/*
 * Adds a log-out entry to a dropdown menu, shown unless the application reference reports the
 * button disabled; clicking it logs out, then closes the menu, and a preview renders it.
 */
package com.brivitra.patientengagement.core.compose.bar.menu.item

import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.compose.MyChartText

/**
 * Menu option for logging out of the application.
 */
@Composable
fun CoreBarMenuItemLogOut(onDismiss: () -> Unit) {
    // Using != false shows the item when applicationApi is null or returns true; only an explicit
    // false hides it.
    if (applicationApi?.shouldEnableLogoutButton() != false) {

        val context = LocalContext.current

        DropdownMenuItem(
            onClick = {
                applicationApi?.logout(context)
                onDismiss()
            },
        ) { MyChartText(text = stringResource(id = R.string.wp_core_generic_log_out)) }
    }
}

@Preview
@Composable
private fun CoreBarMenuItemLogOutPreview() {
    CoreBarMenuItemLogOut(onDismiss = {})
}
