package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Row-scoped content for the button bar. It emits nothing.
 */
internal object ButtonBarLambda {
    @Composable
    operator fun invoke(rowScope: RowScope) {
    }
}
