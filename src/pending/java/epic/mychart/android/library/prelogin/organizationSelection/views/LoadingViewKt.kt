package epic.mychart.android.library.prelogin.organizationSelection.views

import android.content.Context

import androidx.compose.foundation.interaction.k
import androidx.compose.foundation.layout.d1
import androidx.compose.foundation.n
import androidx.compose.material.r1
import androidx.compose.runtime.c4
import androidx.compose.runtime.i2
import androidx.compose.runtime.j
import androidx.compose.runtime.m
import androidx.compose.runtime.p
import androidx.compose.ui.graphics.t1
import androidx.compose.ui.graphics.v1
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.semantics.u
import androidx.compose.ui.semantics.w

import com.brivitra.patientengagement.core.session.IPETheme

import epic.mychart.android.library.prelogin.organizationSelection.OrgSelectionActivity

/**
 * Full-size overlay that dims the screen and takes taps. A tap sets isLoading to false. The
 * progress indicator appears only while the organization list has no items.
 */
fun LoadingView(composer: m, changed: Int) {
    val restartComposer = composer.g(407565416)
    // Unlike the lambdas, this test uses changed == 0 rather than a bit mask, so any nonzero
    // changed runs the body.
    if (changed == 0 && restartComposer.h()) {
        restartComposer.I()
    } else {
        if (p.H()) {
            p.Q(407565416, changed, -1, "epic.mychart.android.library.prelogin.organizationSelection.views.LoadingView (LoadingView.kt:28)")
        }
        val modifierCompanion = androidx.compose.ui.i.a
        // Full-size overlay in black at 60% opacity
        val backgroundModifier = androidx.compose.foundation.e.b(
            d1.f(modifierCompanion, 0.0f, 1, null),
            t1.m(t1.b.d(), 0.6f, 0.0f, 0.0f, 0.0f, 14, null), null, 2, null
        )
        val interactionSource = k.a()

        // Group 1605759136 wraps the remembered click lambda. Its matching M() call follows right
        // after the cast.
        restartComposer.S(1605759136)
        var rememberedOnClick = restartComposer.z()
        val composerCompanion = m.a
        // A new lambda is built and stored only when z() returns composerCompanion.a(). Later runs
        // reuse the stored instance, so n.b receives the same onClick each time.
        if (rememberedOnClick == composerCompanion.a()) {
            rememberedOnClick = { clearLoadingState() }
            restartComposer.q(rememberedOnClick)
        }
        val onClick = rememberedOnClick as Function0<Unit>
        restartComposer.M()
        val clickableModifier = n.b(backgroundModifier, interactionSource, null, false, null, null, onClick, 28, null)

        restartComposer.S(1605762069)
        var rememberedSemantics = restartComposer.z()
        // clearSemantics is remembered the same way, under its own group key 1605762069.
        if (rememberedSemantics == composerCompanion.a()) {
            rememberedSemantics = { receiver: w -> clearSemantics(receiver) }
            restartComposer.q(rememberedSemantics)
        }
        val semanticsProperties = rememberedSemantics as Function1<w, Unit>
        restartComposer.M()
        // The semantics wrap the clickable modifier, which in turn wraps the dimmed background, so
        // all three apply to the one outer box.
        val semanticsModifier = androidx.compose.ui.semantics.n.d(clickableModifier, false, semanticsProperties, 1, null)

        // Outer box
        val alignmentCompanion = androidx.compose.ui.c.a
        val measurePolicy = androidx.compose.foundation.layout.i.h(alignmentCompanion.o(), false)
        val compositeKeyHash = j.a(restartComposer, 0)
        val localMap = restartComposer.o()
        val materializedModifier = androidx.compose.ui.h.e(restartComposer, semanticsModifier)
        val nodeCompanion = androidx.compose.ui.node.g.w1
        val nodeFactory = nodeCompanion.a()
        if (restartComposer.i() == null) {
            j.c()
        }
        // The outer E() is closed by the last s() call. The inner box has its own E()/s() pair
        // inside the if, so the calls stay balanced whether or not the indicator is emitted.
        restartComposer.E()
        if (restartComposer.e()) {
            restartComposer.H(nodeFactory)
        } else {
            restartComposer.p()
        }
        val updater = c4.a(restartComposer)
        c4.c(updater, measurePolicy, nodeCompanion.c())
        c4.c(updater, localMap, nodeCompanion.e())
        val setCompositeKeyHash = nodeCompanion.b()
        // The hash is written only when updater.e() is true or the stored value differs, so an
        // unchanged hash is not set again.
        if (updater.e() || updater.z() != compositeKeyHash) {
            updater.q(compositeKeyHash)
            updater.l(compositeKeyHash, setCompositeKeyHash)
        }
        c4.c(updater, materializedModifier, nodeCompanion.d())
        val boxScope = androidx.compose.foundation.layout.l.a

        // This group is closed by the M() call after the if, on both the empty and the non-empty
        // path.
        restartComposer.S(-1339702057)
        val activityCompanion = OrgSelectionActivity.Companion
        // Once items is non-empty, the overlay still dims the screen and takes taps but shows no
        // indicator.
        if (activityCompanion.orgSelectionState.items.isEmpty()) {
            // Inner centered box holding the progress indicator
            val innerModifier = d1.f(modifierCompanion, 0.0f, 1, null)
            val innerMeasurePolicy = androidx.compose.foundation.layout.i.h(alignmentCompanion.e(), false)
            val innerCompositeKeyHash = j.a(restartComposer, 0)
            val innerLocalMap = restartComposer.o()
            val innerMaterializedModifier = androidx.compose.ui.h.e(restartComposer, innerModifier)
            val innerNodeFactory = nodeCompanion.a()
            if (restartComposer.i() == null) {
                j.c()
            }
            restartComposer.E()
            if (restartComposer.e()) {
                restartComposer.H(innerNodeFactory)
            } else {
                restartComposer.p()
            }
            val innerUpdater = c4.a(restartComposer)
            c4.c(innerUpdater, innerMeasurePolicy, nodeCompanion.c())
            c4.c(innerUpdater, innerLocalMap, nodeCompanion.e())
            val innerSetCompositeKeyHash = nodeCompanion.b()
            if (innerUpdater.e() || innerUpdater.z() != innerCompositeKeyHash) {
                innerUpdater.q(innerCompositeKeyHash)
                innerUpdater.l(innerCompositeKeyHash, innerSetCompositeKeyHash)
            }
            c4.c(innerUpdater, innerMaterializedModifier, nodeCompanion.d())
            // The Context is read from a composition local and cast, and the TINT_COLOR lookup
            // runs on every pass through this block.
            r1.a(
                null,
                v1.b(
                    activityCompanion.generalHelper.getBrandedColor(
                        restartComposer.m(AndroidCompositionLocals_androidKt.g()) as Context,
                        IPETheme.BrandedColor.TINT_COLOR
                    )
                ),
                0.0f, 0L, 0, restartComposer, 0, 29
            )
            restartComposer.s()
        }
        restartComposer.M()
        restartComposer.s()
        if (p.H()) {
            p.P()
        }
    }
    // The restart lambda re-enters LoadingView with changed or 1, so the value given to i2.a is
    // never 0. For example, 0 becomes 1.
    val scope = restartComposer.j()
    if (scope != null) {
        scope.a { nextComposer: m, _: Int -> LoadingView(nextComposer, i2.a(changed or 1)) }
    }
}

/**
 * Runs for any tap on the overlay and writes false to the shared isLoading state on
 * OrgSelectionActivity.Companion.
 */
private fun clearLoadingState() {
    OrgSelectionActivity.Companion.orgSelectionState.isLoading.value = false
}

/**
 * Semantics block for the overlay. It only passes the receiver to u.z.
 */
private fun clearSemantics(receiver: w) {
    u.z(receiver)
}
