/*
 * Exposes the list item lambda as a public JvmField var. Its getter returns whatever was last
 * assigned, which by default is ContentItemLambda's 8dp spacer.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * The spacer item of the organization list.
 */
internal object OrgSelectionContentComposables {
    @JvmField
    var contentItemLambda: @Composable LazyItemScope.() -> Unit = { ContentItemLambda(this) }

    fun getContentItemLambda() = contentItemLambda
}
