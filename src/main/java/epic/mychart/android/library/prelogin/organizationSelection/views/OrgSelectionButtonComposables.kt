package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Holds the button-bar lambda.
 */
internal object OrgSelectionButtonComposables {

    /**
     * BottomAppBar content Composable
     *
     */
    @JvmField
    var buttonBarLambda: @Composable RowScope.() -> Unit = { ButtonBarLambda(this) }

    /**
     * buttonBarLambda is a public var, so this returns whatever was last assigned, which may not
     * be the lambda built above.
     */
    fun getButtonBarLambda() = buttonBarLambda
}
