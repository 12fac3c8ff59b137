/*
 * Renders a link-style button that calls the supplied mode-change handler when tapped, and first
 * starts an animated scroll of the shared ScrollState back to the top when TalkBack is on. All
 * inputs are captured at construction, and the composable invoke reads them on each composition,
 * so an instance is a bundle of parameters for one button. The label comes from
 * getChangeModeString only when canChangeModes is true and is otherwise an empty string, while
 * disableAllButtons turns the button off regardless of mode.
 */
package com.brivitra.patientengagement.authentication.login.views

import android.content.Context

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brivitra.patientengagement.authentication.login.models.LoginMode
import com.brivitra.patientengagement.core.compose.button.CoreButton
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.ui.buttons.CoreButton.ButtonType
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Animated link button of the organization card that switches the login mode.
 */
internal class OrganizationCardAnimatedContent(
    private val column: ColumnScope,
    private val canChangeModes:Boolean,
    private val context: Context,
    private val loginMode:LoginMode,
    private val usernameLabel:String,
    private val passwordLabel:String,
    private val isLiveOnMyChartCentral:Boolean,
    private val orgName:String,
    private val disableAllButtons:Boolean,
    private val coroutineScope: CoroutineScope,
    private val scrollState: ScrollState,
    private val handleChangeMode : (Context) -> Unit,
    private val theme: IPETheme,) {

    /**
     * Declared as operator invoke so an instance is called like a composable function, for example
     * content(scope), inside the animated block that supplies the scope.
     */
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope
    ) {
        // Align is a ColumnScope extension, hence with(column); padding comes before fillMaxWidth,
        // so the width fills what is left inside it, e.g. a 360dp column yields a 312dp button
        // after 24dp on each side.
        CoreButton(
            {  -> if (AccessibilityUtil.isTalkBackEnabled(context)) {
                // With TalkBack on, scroll back to the top before switching modes
                coroutineScope.launch {
                    // animateScrollTo suspends, so it needs the launched coroutine; offset 0 is
                    // the top of the scrollable content.
                    scrollState.animateScrollTo(0)
                }
            }
            // Launch returns at once, so the mode change runs right away without waiting for the
            // scroll to finish.
            handleChangeMode(context) },
            modifier = with(column) { Modifier.align(Alignment.CenterHorizontally) }
                .padding(top = 12.dp)
                .padding(horizontal = 24.dp)
                .fillMaxWidth(),
            ButtonType.LINK,
            enabled = !disableAllButtons,
            text = if (canChangeModes)getChangeModeString(
                context,
                loginMode,
                usernameLabel,
                passwordLabel,
                isLiveOnMyChartCentral,
                orgName
            ) else { "" },
            priority = ButtonPriority.PRIMARY,
            tone = ButtonTone.POSITIVE,
            theme = theme
        )
    }
}
