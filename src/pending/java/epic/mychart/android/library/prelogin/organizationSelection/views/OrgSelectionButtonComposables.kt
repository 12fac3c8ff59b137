package epic.mychart.android.library.prelogin.organizationSelection.views

/**
 * Holds the wrapped button-bar lambda. The key 880292075 given to c.c is the same key
 * ButtonBarLambda passes to p.Q, so change both together.
 */
internal object OrgSelectionButtonComposables {

    /**
     * BottomAppBar content Composable
     *
     */
    @JvmField
    var buttonBarLambda = androidx.compose.runtime.internal.c.c(880292075, false, ButtonBarLambda)

    /**
     * buttonBarLambda is a public var, so this returns whatever was last assigned, which may not
     * be the wrapper built above.
     */
    fun getButtonBarLambda() = buttonBarLambda
}
