package com.brivitra.patientengagement.core.compose.bar.menu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.brivitra.patientengagement.core.compose.bar.menu.item.CoreBarMenuItemAppPreferences
import com.brivitra.patientengagement.core.compose.bar.menu.item.CoreBarMenuItemLogOut
import com.brivitra.patientengagement.core.compose.button.icon.CoreMenuIconButton

/**
 * A bar menu used to show a list of menu items
 * @param[modifier] a modifier to be applied to the menu (button that opens the menu only!)
 * @param[menuItems] composable lambda that defines the menu items, including the on dismiss callback
 */
@Composable
fun CoreBarMenu(
    modifier: Modifier = Modifier,
    menuItems: @Composable ColumnScope.(onDismiss: () -> Unit) -> Unit,
) {

    // Remembered so the open state survives recomposition; the menu starts closed.
    val menuExpanded = remember { mutableStateOf(false) }
    val dismissMenu = { menuExpanded.value = false }
    val showMenu = { menuExpanded.value = true }

    // The modifier reaches only this button, not the DropdownMenu below it.
    CoreMenuIconButton(
        onClick = showMenu,
        modifier = modifier
    )

    DropdownMenu(
        expanded = menuExpanded.value,
        onDismissRequest = dismissMenu,
    ) {
        // Every item gets the same dismiss callback, so an item can close the menu once chosen.
        menuItems(dismissMenu)
    }

}

/**
 * A bar menu showing the default menu items (app preferences and log out)
 * @param[modifier] a modifier to be applied to the menu (button that opens the menu only!)
 */
@Composable
fun CoreBarMenu(modifier: Modifier = Modifier) {
    // Items appear in call order, and each one hides itself when its own condition fails.
    CoreBarMenu(modifier = modifier) { onDismiss ->
        CoreBarMenuItemAppPreferences(onDismiss = onDismiss)
        CoreBarMenuItemLogOut(onDismiss = onDismiss)
    }
}
