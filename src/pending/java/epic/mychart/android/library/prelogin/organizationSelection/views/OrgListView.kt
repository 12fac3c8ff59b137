package epic.mychart.android.library.prelogin.organizationSelection.views

import android.content.Context
import androidx.compose.foundation.layout.d1
import androidx.compose.foundation.layout.m0
import androidx.compose.foundation.layout.r
import androidx.compose.foundation.layout.r0
import androidx.compose.foundation.layout.y0
import androidx.compose.material.e1
import androidx.compose.material.f1
import androidx.compose.material.g
import androidx.compose.runtime.c4
import androidx.compose.runtime.j
import androidx.compose.runtime.m
import androidx.compose.runtime.o1
import androidx.compose.runtime.p
import androidx.compose.runtime.r1
import androidx.compose.runtime.y
import androidx.compose.ui.layout.f0
import androidx.constraintlayout.compose.e
import androidx.constraintlayout.compose.f
import androidx.constraintlayout.compose.u
import androidx.constraintlayout.compose.w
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
    object ParentEdgeConstraints : Function1<e, Unit> {
        override operator fun invoke(scope: e) {
            val constrainScope: e = scope
            val constrainAs: w = constrainScope.k()
            val parent = constrainScope.i()

            // Both margin values are 0.0f, so the reference sits flush against the parent's top.
            w.a.a(constrainAs, parent.e(), 0.0f, 0.0f, 6, null)
        }
    }

    /**
     * Links the top of a reference to the parent's top and its bottom to the bottom of another reference.
     */
    class AnchorConstraints(private val anchor: f) : Function1<e, Unit> {
        override operator fun invoke(scope: e) {
            val constrainScope: e = scope
            val constrainAs: w = constrainScope.k()
            val parent = constrainScope.i()

            w.a.a(constrainAs, parent.e(), 0.0f, 0.0f, 6, null)
            w.a.a(constrainScope.f(), anchor.a(), 0.0f, 0.0f, 6, null)
        }
    }

    /**
     * Links top and bottom to the parent and fills the available width.
     */
    object CenteredConstraints : Function1<e, Unit> {
        override operator fun invoke(scope: e) {
            val constrainScope: e = scope
            val constrainAs: w = constrainScope.k()
            val parent = constrainScope.i()

            w.a.a(constrainScope.f(), parent.a(), 0.0f, 0.0f, 6, null)
            w.a.a(constrainAs, parent.e(), 0.0f, 0.0f, 6, null)
            // Only this helper sets a width, so the other two keep whatever width the reference
            // would otherwise take.
            constrainScope.p(u.a_4.a())
        }
    }

    /**
     * Stores newly measured padding values in the given state.
     */
    class PaddingUpdater(private val paddingState: r1) : Function1<r0, Unit> {
        override operator fun invoke(newPadding: r0) {
            // Runs on every call, including one with the same padding as before; nothing here
            // filters repeats.
            updatePadding(paddingState, newPadding)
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
    class IntStateCollector(private val state: o1) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // Each emitted value overwrites the state, and duplicates are written again.
            state.a(value)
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
    class SearchBarContent(private val content: Function2<m, Int, Unit>) : Function2<m, Int, Unit> {
        override operator fun invoke(composer: m, changed: Int) {
            // The mask keeps the low two bits of changed, so the first branch runs only when they
            // read binary 10 (for example, changed = 6 gives 6 and 3 = 2) and composer.h() also
            // returns true.
            if ((changed and 3) == 2 && composer.h()) {
                composer.I()
            } else {
                // The p.Q call here and the p.P call below sit behind the same p.H() check, so
                // they are made together or not at all.
                if (p.H()) {
                    p.Q(
                        1565081743,
                        changed,
                        -1,
                        "epic.mychart.android.library.prelogin.organizationSelection.views.SearchBarRow.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OrgSelectionHeaderView.kt:280)"
                    )
                }
                val boxModifier = d1.h(androidx.compose.ui.i.a_4, 0.0f, 1, null)
                val measurePolicy: f0 = androidx.compose.foundation.layout.i.h(androidx.compose.ui.c.a_4.o(), false)
                val compositeKeyHash = j.a(composer, 0)
                val localMap: y = composer.o()
                val materializedModifier = androidx.compose.ui.h.e(composer, boxModifier)
                val nodeCompanion = androidx.compose.ui.node.g.w1
                val nodeFactory = nodeCompanion.a()
                if (composer.i() == null) {
                    j.c()
                }
                composer.E()
                if (composer.e()) {
                    composer.H(nodeFactory)
                } else {
                    composer.p()
                }
                val updater: m = c4.a(composer)
                c4.c(updater, measurePolicy, nodeCompanion.c())
                c4.c(updater, localMap, nodeCompanion.e())
                val setKeyHash = nodeCompanion.b()
                if (updater.e() || updater.z() != compositeKeyHash) {
                    updater.q(compositeKeyHash)
                    updater.l(compositeKeyHash, setKeyHash)
                }
                c4.c(updater, materializedModifier, nodeCompanion.d())
                // Content is invoked after every c4.c update above and before composer.s(), so it
                // runs inside this box.
                content(composer, 0)
                composer.s()
                if (p.H()) {
                    p.P()
                }
            }
        }
    }

    /**
     * Composable for the content of the search bar row.
     */
    class SearchBarRowContent(
        private val context: Context,
        private val launcher: androidx.activity.compose.h
    ) : Function2<m, Int, Unit> {
        override operator fun invoke(composer: m, changed: Int) {
            if ((changed and 3) == 2 && composer.h()) {
                composer.I()
            } else {
                if (p.H()) {
                    p.Q(
                        1032869881,
                        changed,
                        -1,
                        "epic.mychart.android.library.prelogin.organizationSelection.views.SearchBarRow.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OrgSelectionHeaderView.kt:299)"
                    )
                }
                val horizontalArrangement =
                    androidx.compose.foundation.layout.e.a.n(androidx.compose.ui.unit.h.i(0.0f))
                val rowModifier = androidx.compose.ui.i.a_4
                val measurePolicy: f0 = y0.b(horizontalArrangement, androidx.compose.ui.c.a_4.l(), composer, 6)
                val compositeKeyHash = j.a(composer, 0)
                val localMap: y = composer.o()
                val materializedModifier = androidx.compose.ui.h.e(composer, rowModifier)
                val nodeCompanion = androidx.compose.ui.node.g.w1
                val nodeFactory = nodeCompanion.a()
                if (composer.i() == null) {
                    j.c()
                }
                composer.E()
                if (composer.e()) {
                    composer.H(nodeFactory)
                } else {
                    composer.p()
                }
                val updater: m = c4.a(composer)
                c4.c(updater, measurePolicy, nodeCompanion.c())
                c4.c(updater, localMap, nodeCompanion.e())
                val setKeyHash = nodeCompanion.b()
                if (updater.e() || updater.z() != compositeKeyHash) {
                    updater.q(compositeKeyHash)
                    updater.l(compositeKeyHash, setKeyHash)
                }
                c4.c(updater, materializedModifier, nodeCompanion.d())

                // A null value passes the cast to CharSequence? and reaches the blank check, so a
                // text that was never set is handled without an exception.
                val searchText: CharSequence? = OrgSelectionActivity.getViewModel()
                    .getSearchText()
                    .getValue() as CharSequence?
                val isSearchBlank = StringUtils.isNullOrWhiteSpace(searchText)
                // This S call is closed by the M call after the if, whether or not the branch
                // runs. Moving that M call into the branch would leave this one unmatched whenever
                // the text is blank.
                composer.S(856448490)
                if (!isSearchBlank) {
                    composer.S(856451272)
                    // This lambda captures nothing from the parameters, so it is rebuilt only when
                    // the stored value equals the m.a_4.a() marker.
                    var clearSearchInput = composer.z()
                    if (clearSearchInput == m.a_4.a()) {
                        clearSearchInput = { clearSearchText() }
                        composer.q(clearSearchInput)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val clearAction = clearSearchInput as Function0<Unit>
                    composer.M()
                    e1.a(
                        clearAction,
                        m0.c(rowModifier, androidx.compose.ui.unit.h.i(15.0f), 0.0f, 2, null),
                        false,
                        null,
                        androidx.compose.runtime.internal.c.e(-2086694252, true, ClearIconContent(context), composer, 54),
                        composer,
                        24630,
                        12
                    )
                }
                composer.M()

                composer.S(856484035)
                // `or` always evaluates both B calls. With `||`, the launcher call would be
                // skipped whenever the context call returns true, which would change the sequence
                // of calls made on composer.
                val inputsChanged = composer.B(context) or composer.B(launcher)
                var launchVoiceToText = composer.z()
                // Unlike the clear action, this lambda captures context and launcher, so it is
                // rebuilt when either one is reported changed.
                if (inputsChanged || launchVoiceToText == m.a_4.a()) {
                    launchVoiceToText = { startVoiceToText(context, launcher) }
                    composer.q(launchVoiceToText)
                }
                @Suppress("UNCHECKED_CAST")
                val voiceAction = launchVoiceToText as Function0<Unit>
                composer.M()
                e1.a(
                    voiceAction,
                    null,
                    false,
                    null,
                    androidx.compose.runtime.internal.c.e(920719865, true, VoiceIconContent(context), composer, 54),
                    composer,
                    24576,
                    14
                )

                composer.s()

                if (p.H()) {
                    p.P()
                }
            }
        }

        private fun clearSearchText() {
            // The view model is fetched at click time, so the stored clear lambda never keeps an
            // earlier instance.
            val viewModel = OrgSelectionActivity.getViewModel()

            viewModel.getSearchText().setValue("")
        }

        private fun startVoiceToText(context: Context, launcher: androidx.activity.compose.h) {
            epic.mychart.android.library.prelogin.organizationSelection.views.startVoiceToText(context, launcher)
        }

        /**
         * Composable for the clear search icon content.
         */
        class ClearIconContent(private val context: Context) : Function2<m, Int, Unit> {
            override operator fun invoke(composer: m, changed: Int) {
                if ((changed and 3) == 2 && composer.h()) {
                    composer.I()
                } else {
                    if (p.H()) {
                        p.Q(
                            -2086694252,
                            changed,
                            -1,
                            "epic.mychart.android.library.prelogin.organizationSelection.views.SearchBarRow.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OrgSelectionHeaderView.kt:309)"
                        )
                    }
                    // Both icons use the same 28.0f size; keep the two values equal so the buttons
                    // match.
                    val content = d1.t(
                        androidx.compose.ui.i.a_4,
                        androidx.compose.ui.unit.h.i(28.0f)
                    )
                    f1.a(
                        androidx.compose.ui.res.e.c(R.drawable.wp_icon_cancel, composer, 0),
                        context.getString(R.string.wp_org_selection_clear_search_content_description),
                        content,
                        0L,
                        composer,
                        384,
                        8
                    )
                    if (p.H()) {
                        p.P()
                    }
                }
            }
        }

        /**
         * Composable for the voice-to-text icon content.
         */
        class VoiceIconContent(private val context: Context) : Function2<m, Int, Unit> {
            override operator fun invoke(composer: m, changed: Int) {
                if ((changed and 3) == 2 && composer.h()) {
                    composer.I()
                } else {
                    if (p.H()) {
                        p.Q(
                            920719865,
                            changed,
                            -1,
                            "epic.mychart.android.library.prelogin.organizationSelection.views.SearchBarRow.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OrgSelectionHeaderView.kt:322)"
                        )
                    }
                    val content = d1.t(
                        androidx.compose.ui.i.a_4,
                        androidx.compose.ui.unit.h.i(28.0f)
                    )
                    f1.a(
                        androidx.compose.ui.res.e.c(com.brivitra.patientengagement.core.R.drawable.microphone_icon, composer, 0),
                        context.getString(R.string.wp_org_selection_voice_to_text_content_description),
                        content,
                        0L,
                        composer,
                        384,
                        8
                    )
                    if (p.H()) {
                        p.P()
                    }
                }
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
    class DropdownMenuContent(private val onDismiss: Function0<Unit>, private val expanded: r1) : Function3<r, m, Int, Unit> {

        /**
         * Expanded is set to false before onDismiss runs, so the menu state is already closed even
         * if onDismiss throws.
         */
        private fun dismissMenu(expanded: r1, onDismiss: Function0<Unit>) {
            expanded.setValue(false)
            onDismiss()
        }

        override operator fun invoke(menuScope: r, composer: m, changed: Int) {
            // 0x11 is 17, so this test passes only when bit 4 of changed is set and bit 0 is clear
            // (for example, 16 and 17 = 16, but 17 and 17 = 17).
            if ((changed and 0x11) == 16 && composer.h()) {
                composer.I()
            } else {
                if (p.H()) {
                    p.Q(
                        2025868380,
                        changed,
                        -1,
                        "epic.mychart.android.library.prelogin.organizationSelection.views.ThreeDotMenu.<anonymous>.<anonymous>.<anonymous> (OrgSelectionHeaderView.kt:415)"
                    )
                }
                composer.S(1832173860)
                // Only onDismiss is checked for a change. The lambda is rebuilt when it differs or
                // when the stored value is the m.a_4.a() marker.
                val actionChanged = composer.R(onDismiss)
                val expandedState = expanded
                val itemAction = onDismiss
                var dismissMenu = composer.z()
                if (actionChanged || dismissMenu == m.a_4.a()) {
                    dismissMenu = { dismissMenu(expandedState, itemAction) }
                    composer.q(dismissMenu)
                }
                @Suppress("UNCHECKED_CAST")
                val onItemClick = dismissMenu as Function0<Unit>
                composer.M()
                g.b(
                    onItemClick,
                    null,
                    false,
                    null,
                    null,
                    OrgSelectionHeaderComposables.INSTANCE.menuItemContent(),
                    composer,
                    196608,
                    30
                )
                if (p.H()) {
                    p.P()
                }
            }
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
            // The view model is looked up when the effect runs, not when it is created, and the
            // given scope is not used.
            val viewModel = OrgSelectionActivity.getViewModel()

            viewModel.clearSearch()
        }
    }
}
