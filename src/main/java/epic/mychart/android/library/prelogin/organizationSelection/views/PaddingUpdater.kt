/*
 * Stores each padding value it receives in the shared state, so readers of padding.value recompose
 * with it.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableState

internal class PaddingUpdater(private val padding: MutableState<PaddingValues>) : (PaddingValues) -> Unit {
    override fun invoke(newPadding: PaddingValues) { padding.value = newPadding }
}
