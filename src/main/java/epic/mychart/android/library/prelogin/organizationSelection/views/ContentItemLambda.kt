package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Item content for the lazy list. It emits only a Spacer with an 8dp height, and has no text or
 * click handling.
 */
internal object ContentItemLambda {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
            Spacer(
                Modifier.height(8.dp)
            )
    }
}
