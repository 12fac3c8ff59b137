package epic.mychart.android.library.prelogin.organizationSelection.views

/**
 * The key 1882893926 must stay equal to the one ContentItemLambda passes to p.Q.
 */
internal object OrgSelectionContentComposables {
    @JvmField
    var contentItemLambda = androidx.compose.runtime.internal.c.c(1882893926, false, ContentItemLambda)

    fun getContentItemLambda() = contentItemLambda
}
