package com.brivitra.patientengagement.onboarding.views

import android.content.Context
import androidx.compose.foundation.k1
import androidx.compose.foundation.layout.a1
import androidx.compose.foundation.layout.b1
import androidx.compose.foundation.layout.d1
import androidx.compose.foundation.layout.e
import androidx.compose.foundation.layout.f1
import androidx.compose.foundation.layout.n
import androidx.compose.foundation.layout.p0
import androidx.compose.foundation.layout.y0
import androidx.compose.foundation.m1
import androidx.compose.runtime.c4
import androidx.compose.runtime.j
import androidx.compose.runtime.m
import androidx.compose.runtime.p
import androidx.compose.ui.c
import androidx.compose.ui.graphics.b3
import androidx.compose.ui.h
import androidx.compose.ui.i
import androidx.compose.ui.node.g
import com.brivitra.patientengagement.onboarding.R

/**
 * Lays out the lower half of the terms screen inside p1: a column with a weighted area (logo
 * header, progress dots, scrollable body), then the buttons, then a spinner while loading.
 */
internal class TermsSecondHalfContent(
    private val modifier: i,
    private val view: OrgTermsConditionsView,
    private val context: Context,
    private val compact: Boolean,
    private val scrollState: m1,
) : Function3<n, m, Int, Unit> {

    override fun invoke(p1: n, p2: m, p3: Int) {
        var dirty = p3
        // Scope flag for p1: 4 or 2 from R(p1), unless the caller already set bits 0x6.
        if (dirty and 6 == 0) {
            dirty = dirty or if (com.brivitra.patientengagement.onboarding.R(p1)) 4 else 2
        }
        // Recomposition is skipped only when the masked bits equal 18 and p2.h() is true.
        if (dirty and 0x13 == 18 && p2.h()) {
            p2.I()
        } else {
            if (p.H()) {
                p.Q(
                    2128133120,
                    dirty,
                    -1,
                    "com.brivitra.patientengagement.onboarding.views.OrgTermsConditionsView.TermsConditionsSecondHalf.<anonymous> (OrgTermsConditionsView.kt:511)"
                )
            }
            val arrangement = e.a
            val alignment = c.a
            val node = g.w1
            val modifierCompanion = i.a

            // Org Terms & Conditions Content
            val contentModifier = d1.f(modifier, 0.0f, 1, null)
            val contentPolicy =
                androidx.compose.foundation.layout.p.a(arrangement.g(), alignment.k(), p2, 0)
            val contentHash = j.a(p2, 0)
            val contentLocals = p2.o()
            val contentMaterialized = h.e(p2, contentModifier)
            val contentFactory = node.a()
            if (p2.i() == null) {
                j.c()
            }
            // Each p2.E() in this method pairs with a later p2.s(); they nest as content,
            // weighted, bottom, row, and weighted again for the scroll node, so moving one block
            // breaks the pairing.
            p2.E()
            if (p2.e()) {
                p2.H(contentFactory)
            } else {
                p2.p()
            }
            val contentUpdater = c4.a(p2)
            c4.c(contentUpdater, contentPolicy, node.c())
            c4.c(contentUpdater, contentLocals, node.e())
            val contentSetHash = node.b()
            // The hash is written only for a new node (e()) or when the stored value z() differs
            // from contentHash.
            if (contentUpdater.e() || contentUpdater.z() != contentHash) {
                contentUpdater.q(contentHash)
                contentUpdater.l(contentHash, contentSetHash)
            }
            c4.c(contentUpdater, contentMaterialized, node.d())

            // Upper part takes the remaining height
            val weightedModifier =
                androidx.compose.foundation.layout.s.a.a(modifierCompanion, 1.0f, true)
            val weightedPolicy =
                androidx.compose.foundation.layout.p.a(arrangement.g(), alignment.k(), p2, 0)
            val weightedHash = j.a(p2, 0)
            val weightedLocals = p2.o()
            val weightedMaterialized = h.e(p2, weightedModifier)
            val weightedFactory = node.a()
            if (p2.i() == null) {
                j.c()
            }
            p2.E()
            if (p2.e()) {
                p2.H(weightedFactory)
            } else {
                p2.p()
            }
            val weightedUpdater = c4.a(p2)
            c4.c(weightedUpdater, weightedPolicy, node.c())
            c4.c(weightedUpdater, weightedLocals, node.e())
            val weightedSetHash = node.b()
            if (weightedUpdater.e() || weightedUpdater.z() != weightedHash) {
                weightedUpdater.q(weightedHash)
                weightedUpdater.l(weightedHash, weightedSetHash)
            }
            c4.c(weightedUpdater, weightedMaterialized, node.d())

            // Header with the org logo, only when not compact
            p2.S(-907711594)
            if (!compact) {
                // The same 8f value sizes both spacers and the bottom padding under the logo.
                val spacing = 8f
                f1.a(d1.i(modifierCompanion, androidx.compose.ui.unit.h.i(spacing)), p2, 6)
                f1.a(
                    p0.k(modifierCompanion, 0.0f, androidx.compose.ui.unit.h.i(spacing), 1, null),
                    p2, 6
                )
                OrgTermsConditionsView.showOrgLogoImage(
                    view,
                    p0.m(
                        p0.k(
                            d1.i(modifierCompanion, androidx.compose.ui.unit.h.i(112f)),
                            androidx.compose.ui.unit.h.i(48f),
                            0.0f,
                            2,
                            null
                        ),
                        0.0f,
                        0.0f,
                        0.0f,
                        androidx.compose.ui.unit.h.i(spacing),
                        7,
                        null
                    ),
                    p2,
                    6
                )
            }
            p2.M()

            // Column holding the progress dots
            val bottomAlignment = alignment.g()
            val bottomPolicy =
                androidx.compose.foundation.layout.p.a(arrangement.g(), bottomAlignment, p2, 48)
            val bottomHash = j.a(p2, 0)
            val bottomLocals = p2.o()
            val bottomMaterialized = h.e(p2, modifierCompanion)
            val bottomFactory = node.a()
            if (p2.i() == null) {
                j.c()
            }
            p2.E()
            if (p2.e()) {
                p2.H(bottomFactory)
            } else {
                p2.p()
            }
            val bottomUpdater = c4.a(p2)
            c4.c(bottomUpdater, bottomPolicy, node.c())
            c4.c(bottomUpdater, bottomLocals, node.e())
            val bottomSetHash = node.b()
            if (bottomUpdater.e() || bottomUpdater.z() != bottomHash) {
                bottomUpdater.q(bottomHash)
                bottomUpdater.l(bottomHash, bottomSetHash)
            }
            c4.c(bottomUpdater, bottomMaterialized, node.d())

            // Progress Dots Row
            val rowArrangement = arrangement.b()
            val rowPadding = p0.m(
                p0.k(modifierCompanion, androidx.compose.ui.unit.h.i(16f), 0.0f, 2, null),
                0.0f,
                if (compact) androidx.compose.ui.unit.h.i(24f) else androidx.compose.ui.unit.h.i(0f),
                0.0f,
                0.0f,
                13,
                null
            )
            val bottomSpacing = 8f
            val rowModifier =
                p0.m(rowPadding, 0.0f, 0.0f, 0.0f, androidx.compose.ui.unit.h.i(bottomSpacing), 7, null)
            val rowPolicy = y0.b(rowArrangement, alignment.l(), p2, 6)
            val rowHash = j.a(p2, 0)
            val rowLocals = p2.o()
            val rowMaterialized = h.e(p2, rowModifier)
            val rowFactory = node.a()
            if (p2.i() == null) {
                j.c()
            }
            p2.E()
            if (p2.e()) {
                p2.H(rowFactory)
            } else {
                p2.p()
            }
            val rowUpdater = c4.a(p2)
            c4.c(rowUpdater, rowPolicy, node.c())
            c4.c(rowUpdater, rowLocals, node.e())
            val rowSetHash = node.b()
            if (rowUpdater.e() || rowUpdater.z() != rowHash) {
                rowUpdater.q(rowHash)
                rowUpdater.l(rowHash, rowSetHash)
            }
            c4.c(rowUpdater, rowMaterialized, node.d())
            val rowScope = b1.a
            p2.S(-1566206771)
            // Non-compact puts a 0.5f spacer on both sides of the dots; compact keeps only the
            // trailing one.
            if (!compact) {
                f1.a(a1.c(rowScope, modifierCompanion, 0.5f, false, 2, null), p2, 0)
            }
            p2.M()
            view.buildProgressDots(compact, p2, 0)
            f1.a(a1.c(rowScope, modifierCompanion, 0.5f, false, 2, null), p2, 0)
            // Closes the row node, then the bottom column node.
            p2.s()
            p2.s()

            // Scrollable terms body
            val scrollModifier = k1.d(
                androidx.compose.ui.draw.h.a(
                    d1.h(
                        p0.k(modifierCompanion, androidx.compose.ui.unit.h.i(bottomSpacing), 0.0f, 2, null),
                        0.0f,
                        1,
                        null
                    ),
                    b3.a()
                ),
                scrollState,
                true,
                null,
                false,
                12,
                null
            )
            val scrollPolicy =
                androidx.compose.foundation.layout.p.a(arrangement.g(), alignment.k(), p2, 0)
            val scrollHash = j.a(p2, 0)
            val scrollLocals = p2.o()
            val scrollMaterialized = h.e(p2, scrollModifier)
            val scrollFactory = node.a()
            if (p2.i() == null) {
                j.c()
            }
            p2.E()
            if (p2.e()) {
                p2.H(scrollFactory)
            } else {
                p2.p()
            }
            val scrollUpdater = c4.a(p2)
            c4.c(scrollUpdater, scrollPolicy, node.c())
            c4.c(scrollUpdater, scrollLocals, node.e())
            val scrollSetHash = node.b()
            if (scrollUpdater.e() || scrollUpdater.z() != scrollHash) {
                scrollUpdater.q(scrollHash)
                scrollUpdater.l(scrollHash, scrollSetHash)
            }
            c4.c(scrollUpdater, scrollMaterialized, node.d())
            OrgTermsConditionsView.showTermsBody(view, p2, 0)
            // Closes the scroll node, then the weighted node opened above the header.
            p2.s()
            p2.s()

            // Bottom buttons; click actions are remembered per view and context
            val positiveNavigationText = context.getString(
                R.string.wp_onboarding_org_terms_positive_button
            )
            p2.S(-1592104549)
            val acceptChanged = p2.B(view) or p2.B(context)
            var storedAccept = p2.z()
            // The click lambda is rebuilt only when view or context changed or the stored value
            // equals m.a.a(); otherwise the remembered one is reused.
            if (acceptChanged || storedAccept == m.a.a()) {
                storedAccept = { onPositiveClick(view, context) }
                p2.q(storedAccept)
            }
            @Suppress("UNCHECKED_CAST")
            val acceptAction = storedAccept as () -> Unit
            p2.M()
            // The decline label depends on usesCentralTerms; the accept label does not.
            val negativeButtonTitle = context.getString(
                if (!view.usesCentralTerms) {
                    R.string.wp_onboarding_org_terms_negative_button
                } else {
                    R.string.wp_onboarding_central_terms_negative_button
                }
            )
            // A separate group key keeps the stored decline lambda apart from the accept lambda.
            p2.S(-1592096004)
            val declineChanged = p2.B(view) or p2.B(context)
            var storedDecline = p2.z()
            if (declineChanged || storedDecline == m.a.a()) {
                storedDecline = { onNegativeClick(view, context) }
                p2.q(storedDecline)
            }
            @Suppress("UNCHECKED_CAST")
            val declineAction = storedDecline as () -> Unit
            p2.M()
            OrgTermsConditionsView.showTermsButtons(
                view,
                positiveNavigationText,
                acceptAction,
                negativeButtonTitle,
                declineAction,
                p2,
                0
            )
            // Closes the outer content node, so the spinner below sits outside it, directly in p1.
            p2.s()

            // Loading Spinner until the page has finished loading
            if (!view.isLoadingComplete.value) {
                androidx.compose.material.r1.a(
                    p1.a(d1.t(modifierCompanion, androidx.compose.ui.unit.h.i(64f)), alignment.e()),
                    0L,
                    0.0F,
                    0L,
                    0,
                    p2,
                    0,
                    30
                )
            }

            if (p.H()) {
                p.P()
            }
        }
    }

    private fun onPositiveClick(view: OrgTermsConditionsView, context: Context) {
        OrgTermsConditionsView.acceptTermsAction(view, context)
    }

    private fun onNegativeClick(view: OrgTermsConditionsView, context: Context) {
        OrgTermsConditionsView.declineTermsAction(view, context)
    }
}
