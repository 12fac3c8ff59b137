package com.brivitra.patientengagement.onboarding.views

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.brivitra.patientengagement.onboarding.R

/**
 * Lays out the lower half of the terms screen inside boxScope: a column with a weighted area (logo
 * header, progress dots, scrollable body), then the buttons, then a spinner while loading.
 */
internal class TermsSecondHalfContent(
    private val modifier: Modifier,
    private val view: OrgTermsConditionsView,
    private val context: Context,
    private val compact: Boolean,
    private val scrollState: ScrollState,
) {

    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        // Org Terms & Conditions Content
        Column(modifier = modifier.fillMaxSize()) {
            // Upper part takes the remaining height
            Column(modifier = Modifier.weight(1.0f, true)) {
                // Header with the org logo, only when not compact
                if (!compact) {
                    // The same 8f value sizes both spacers and the bottom padding under the logo.
                    val spacing = 8f
                    Spacer(Modifier.height(spacing.dp))
                    Spacer(Modifier.padding(vertical = spacing.dp))
                    view.OrgLogoImage(
                        Modifier
                            .height(112f.dp)
                            .padding(horizontal = 48f.dp)
                            .padding(bottom = spacing.dp)
                    )
                }

                // Column holding the progress dots
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // Progress Dots Row
                    val bottomSpacing = 8f
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 16f.dp)
                            .padding(top = if (compact) 24f.dp else 0f.dp)
                            .padding(bottom = bottomSpacing.dp),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // Non-compact puts a 0.5f spacer on both sides of the dots; compact keeps
                        // only the trailing one.
                        if (!compact) {
                            Spacer(Modifier.weight(0.5f))
                        }
                        view.TermsConditionsProgressDotsView(compact)
                        Spacer(Modifier.weight(0.5f))
                    }
                }

                // Scrollable terms body
                Column(
                    modifier = Modifier
                        .padding(horizontal = 8f.dp)
                        .fillMaxWidth()
                        .clip(RectangleShape)
                        .verticalScroll(scrollState)
                ) {
                    view.TermsConditionsBodyView()
                }
            }

            // Bottom buttons; click actions are remembered per view and context
            val positiveNavigationText = context.getString(
                R.string.wp_onboarding_org_terms_positive_button
            )
            // The click lambda is rebuilt only when view or context changed; otherwise the
            // remembered one is reused.
            val acceptAction = remember(view, context) { { onPositiveClick(view, context) } }
            // The decline label depends on the central terms flag; the accept label does not.
            val negativeButtonTitle = context.getString(
                if (!view.isMyChartCentral) {
                    R.string.wp_onboarding_org_terms_negative_button
                } else {
                    R.string.wp_onboarding_central_terms_negative_button
                }
            )
            // Remembered apart from the accept lambda.
            val declineAction = remember(view, context) { { onNegativeClick(view, context) } }
            view.TermsConditionsButtonsView(
                positiveNavigationText,
                acceptAction,
                negativeButtonTitle,
                declineAction
            )
        }

        // Loading Spinner until the page has finished loading; it sits outside the content
        // column, directly in boxScope.
        if (!view.isLoadingComplete.value) {
            CircularProgressIndicator(
                with(boxScope) { Modifier.size(64f.dp).align(Alignment.Center) }
            )
        }
    }

    private fun onPositiveClick(view: OrgTermsConditionsView, context: Context) {
        view.acceptTerms(context)
    }

    private fun onNegativeClick(view: OrgTermsConditionsView, context: Context) {
        view.declineTerms(context)
    }
}
