package epic.mychart.android.library.prelogin.organizationSelection.views

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.brivitra.patientengagement.core.utilities.StringUtils
import epic.mychart.android.library.R
import epic.mychart.android.library.prelogin.organizationSelection.OrgSelectionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Helper object for constraint layout configuration
 */
internal object OrgListView {
    /**
     * Links the top of a reference to the top of the parent.
     */
    object ParentEdgeConstraints : Function1<ConstrainScope, Unit> {
        override operator fun invoke(scope: ConstrainScope) {
            val constrainScope: ConstrainScope = scope
            val constrainAs = constrainScope.top
            val parent = constrainScope.parent

            // Both margin values are 0.0f, so the reference sits flush against the parent's top.
            constrainAs.linkTo(parent.top, 0.dp, 0.dp)
        }
    }

    /**
     * Links the top of a reference to the parent's top and its bottom to the bottom of another reference.
     */
    class AnchorConstraints(private val anchor: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
        override operator fun invoke(scope: ConstrainScope) {
            val constrainScope: ConstrainScope = scope
            val constrainAs = constrainScope.top
            val parent = constrainScope.parent

            constrainAs.linkTo(parent.top, 0.dp, 0.dp)
            constrainScope.bottom.linkTo(anchor.bottom, 0.dp, 0.dp)
        }
    }

    /**
     * Links top and bottom to the parent and fills the available width.
     */
    object CenteredConstraints : Function1<ConstrainScope, Unit> {
        override operator fun invoke(scope: ConstrainScope) {
            val constrainScope: ConstrainScope = scope
            val constrainAs = constrainScope.top
            val parent = constrainScope.parent

            constrainScope.bottom.linkTo(parent.bottom, 0.dp, 0.dp)
            constrainAs.linkTo(parent.top, 0.dp, 0.dp)
            // Only this helper sets a width, so the other two keep whatever width the reference
            // would otherwise take.
            constrainScope.width = Dimension.fillToConstraints
        }
    }

    /**
     * Stores newly measured padding values in the given state.
     */
    class PaddingUpdater(private val paddingState: MutableState<PaddingValues>) : Function1<PaddingValues, Unit> {
        override operator fun invoke(newPadding: PaddingValues) {
            // Runs on every call, including one with the same padding as before; nothing here
            // filters repeats.
            paddingState.value = newPadding
        }
    }
}

/**
 * Helper class for state collection
 */
internal class StateCollectors {
    /**
     * Collects integer flow values into a mutable state.
     */
    class IntStateCollector(private val state: MutableIntState) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // Each emitted value overwrites the state, and duplicates are written again.
            state.intValue = value
        }
    }
}

/**
 * Helper composables for the search bar
 */
internal class SearchBarComposables {
    /**
     * Composable for the content of the search bar: a box filling the available size.
     */
    class SearchBarContent(private val content: @Composable () -> Unit) {
        @Composable
        operator fun invoke() {
                val boxModifier = Modifier.fillMaxWidth()
                // Content runs inside this box.
                Box(modifier = boxModifier) {
                content()
                }
        }
    }

    /**
     * Composable for the content of the search bar row.
     */
    class SearchBarRowContent(
        private val context: Context,
        private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
    ) {
        @Composable
        operator fun invoke() {
                val horizontalArrangement =
                    Arrangement.spacedBy(0.dp)
                val rowModifier = Modifier
                Row(modifier = rowModifier, horizontalArrangement = horizontalArrangement) {

                // A null value passes the cast to CharSequence? and reaches the blank check, so a
                // text that was never set is handled without an exception.
                val searchText: CharSequence? = OrgSelectionActivity.getOrgSelectionState()
                    .searchText
                    .value as CharSequence?
                val isSearchBlank = StringUtils.isNullOrWhiteSpace(searchText?.toString())
                if (!isSearchBlank) {
                    // This lambda captures nothing from the parameters, so it is remembered once.
                    val clearAction = remember { { clearSearchText() } }
                    IconButton(
                        clearAction,
                        Modifier.padding(horizontal = 15.dp),
                        content = { ClearIconContent(context)() }
                    )
                }

                // Unlike the clear action, this lambda captures context and launcher, so it is
                // rebuilt when either one changes.
                val voiceAction = remember(context, launcher) { { startVoiceToText(context, launcher) } }
                IconButton(
                    voiceAction,
                    content = { VoiceIconContent(context)() }
                )

                }
        }

        private fun clearSearchText() {
            // The state is fetched at click time, so the stored clear lambda never keeps an
            // earlier instance.
            val viewModel = OrgSelectionActivity.getOrgSelectionState()

            viewModel.searchText.value = ""
        }

        private fun startVoiceToText(context: Context, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
            epic.mychart.android.library.prelogin.organizationSelection.views.startVoiceToText(context, launcher)
        }

        /**
         * Composable for the clear search icon content.
         */
        class ClearIconContent(private val context: Context) {
            @Composable
            operator fun invoke() {
                    // Both icons use the same 28.0f size; keep the two values equal so the buttons
                    // match.
                    val content = Modifier.size(
                        28.0f.dp
                    )
                    Icon(
                        painterResource(R.drawable.wp_icon_cancel),
                        context.getString(R.string.wp_org_selection_clear_search_content_description),
                        content
                    )
            }
        }

        /**
         * Composable for the voice-to-text icon content.
         */
        class VoiceIconContent(private val context: Context) {
            @Composable
            operator fun invoke() {
                    val content = Modifier.size(
                        28.0f.dp
                    )
                    Icon(
                        painterResource(com.brivitra.patientengagement.core.R.drawable.microphone_icon),
                        context.getString(R.string.wp_org_selection_voice_to_text_content_description),
                        content
                    )
            }
        }
    }
}

/**
 * Helper composables for the menu
 */
internal class MenuComposables {
    /**
     * Composable for the dropdown menu content.
     */
    class DropdownMenuContent(private val onDismiss: Function0<Unit>, private val expanded: MutableState<Boolean>) {

        /**
         * Expanded is set to false before onDismiss runs, so the menu state is already closed even
         * if onDismiss throws.
         */
        private fun dismissMenu(expanded: MutableState<Boolean>, onDismiss: Function0<Unit>) {
            expanded.value = false
            onDismiss()
        }

        @Composable
        operator fun invoke(menuScope: ColumnScope) {
                // Only onDismiss is a key, so the lambda is rebuilt only when it differs.
                val expandedState = expanded
                val itemAction = onDismiss
                val onItemClick = remember(onDismiss) { { dismissMenu(expandedState, itemAction) } }
                DropdownMenuItem(
                    onItemClick,
                    content = OrgSelectionHeaderComposables.menuItemLambda
                )
        }
    }
}

/**
 * An effect for clearing the search state.
 */
internal class ClearSearchEffects {
    /**
     * An effect for clearing the search state.
     */
    class ClearSearchEffect {
        suspend operator fun invoke(scope: CoroutineScope) {
            // The state is looked up when the effect runs, not when it is created, and the
            // given scope is not used.
            val viewModel = OrgSelectionActivity.getOrgSelectionState()

            viewModel.clearSearch()
        }
    }
}
