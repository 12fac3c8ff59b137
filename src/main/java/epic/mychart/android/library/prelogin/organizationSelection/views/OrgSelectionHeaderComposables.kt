package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * The search bar's placeholder and icon, and the preferences menu row's label.
 */
internal object OrgSelectionHeaderComposables {

    /**
     * SearchPlaceholder Composable
     *
     */
    @JvmField
    var headerSearchPlaceholderLambda: @Composable () -> Unit = { SearchPlaceholderLambda() }


    /**
     * SearchIcon Composable
     *
     */
    @JvmField
    var headerSearchIconLambda: @Composable () -> Unit = { SearchIconLambda() }


    /**
     * MenuItem Composable
     *
     */
    @JvmField
    var menuItemLambda: @Composable RowScope.() -> Unit = { MenuItemLambda(this) }

    /**
     * These getters return the current value of each public var, not necessarily the initial
     * lambda.
     */
    fun getHeaderSearchPlaceholderLambda() = headerSearchPlaceholderLambda

    fun getHeaderSearchIconLambda() = headerSearchIconLambda

    fun getMenuItemLambda() = menuItemLambda
}
