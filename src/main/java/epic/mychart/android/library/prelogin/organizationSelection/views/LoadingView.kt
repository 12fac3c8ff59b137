/*
 * Draws a full-screen overlay, dimmed to 60% black, that catches taps, and shows a tinted progress
 * spinner while the shared organization-selection state has no web servers. All state comes
 * through OrgSelectionActivity's static getters: a tap sets that state's isLoading flag to false,
 * and the webServers list decides whether the spinner is drawn. The modifiers stack in order: size
 * and background, then the tap handler, then semantics that hide the overlay from accessibility
 * services.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics

import com.brivitra.patientengagement.core.session.IPETheme

import epic.mychart.android.library.prelogin.organizationSelection.OrgSelectionActivity

@Composable
fun LoadingView() {
        val modifierCompanion = Modifier
        // Full-size overlay in black at 60% opacity
        val backgroundModifier = modifierCompanion.fillMaxSize().background(
            Color.Black.copy(alpha = 0.6f)
        )
        // Remembered so the same source survives recomposition; with indication set to null, taps
        // show no ripple.
        val interactionSource = remember { MutableInteractionSource() }

        // The click lambda is remembered, so clickable receives the same onClick each time.
        val onClick = remember { { clearLoadingState() } }
        val clickableModifier = backgroundModifier.clickable(interactionSource = interactionSource, indication = null, onClick = onClick)

        // Remembered like onClick, so semantics receives the same block on each recomposition.
        val semanticsProperties: SemanticsPropertyReceiver.() -> Unit = remember { { clearSemantics(this) } }
        val semanticsModifier = clickableModifier.semantics(properties = semanticsProperties)

        // Outer box
        Box(modifier = semanticsModifier) {
        // When webServers is non-empty, the overlay still dims the screen and catches taps but
        // draws no spinner.
        if (OrgSelectionActivity.getOrgSelectionState().webServers.isEmpty()) {
            // Inner centered box holding the progress indicator
            val innerModifier = modifierCompanion.fillMaxSize()
            Box(modifier = innerModifier, contentAlignment = Alignment.Center) {
            CircularProgressIndicator(
                color = Color(
                    OrgSelectionActivity.getGeneralHelper().getBrandedColor(
                        LocalContext.current as Context,
                        IPETheme.BrandedColor.TINT_COLOR
                    )
                )
            )
            }
        }
        }
}

private fun clearLoadingState() {
    // Only sets the shared flag; nothing here removes the overlay.
    OrgSelectionActivity.getOrgSelectionState().isLoading.value = false
}

/**
 * Semantics block for the overlay: the dimmed overlay is hidden from accessibility services.
 */
@OptIn(ExperimentalComposeUiApi::class)
private fun clearSemantics(receiver: SemanticsPropertyReceiver) {
    receiver.invisibleToUser()
}
