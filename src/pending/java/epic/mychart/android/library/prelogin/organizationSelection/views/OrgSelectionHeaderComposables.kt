package epic.mychart.android.library.prelogin.organizationSelection.views

/**
 * Each wrapper's key matches the key its lambda passes to p.Q: 1613597160 for the placeholder,
 * -1447305849 for the icon and -10556199 for the menu item.
 */
internal object OrgSelectionHeaderComposables {

    /**
     * SearchPlaceholder Composable
     *
     */
    @JvmField
    var headerSearchPlaceholderLambda = androidx.compose.runtime.internal.c.c(1613597160, false, SearchPlaceholderLambda)


    /**
     * SearchIcon Composable
     *
     */
    @JvmField
    var headerSearchIconLambda = androidx.compose.runtime.internal.c.c(-1447305849, false, SearchIconLambda)


    /**
     * MenuItem Composable
     *
     */
    @JvmField
    var menuItemLambda = androidx.compose.runtime.internal.c.c(-10556199, false, MenuItemLambda)

    /**
     * These getters return the current value of each public var, not necessarily the initial
     * wrapper.
     */
    fun getHeaderSearchPlaceholderLambda() = headerSearchPlaceholderLambda

    fun getHeaderSearchIconLambda() = headerSearchIconLambda

    fun getMenuItemLambda() = menuItemLambda
}
