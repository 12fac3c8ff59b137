/*
 * Shows a full-width row of up to two equal-width, tertiary, neutral, vertically laid out buttons,
 * one for help and one for sign-up, each present only when its flag is set. Both pass the optional
 * theme to CoreButton and send taps to the caller's callbacks only while enabled is true. enabled
 * is not handed to the buttons, so it gates the callbacks, not how the buttons look.
 */
package com.brivitra.patientengagement.authentication.login.views

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.core.compose.button.CoreButton
import com.brivitra.patientengagement.core.ui.buttons.CoreButton.ButtonType
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.ui.EqualWidthRow
import com.brivitra.patientengagement.core.ui.buttons.ButtonOrientation
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone

/**
 * modifier has no default, so every call site must supply one, while theme falls back to null.
 */
@Composable
fun ActionButtonsContainer(
    hasSupportOptions: Boolean,
    canLaunchSignUp: Boolean,
    onSignUpSelected: () -> Unit,
    onNeedHelpSelected: () -> Unit,
    enabled: Boolean,
    theme: IPETheme? = null,
    modifier: Modifier
) {
    // The caller's modifier comes first in the chain, so its own padding sits outside the 8 dp
    // horizontal padding added here.
    EqualWidthRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        content = {
            if (hasSupportOptions) {
                // The help button is emitted before sign-up; with both flags false the row gets no
                // children.
                CoreButton(
                    onClick = {
                        if (enabled) {
                            // When enabled is false the tap is dropped with no feedback.
                            onNeedHelpSelected()
                        }
                    },
                    modifier = Modifier,
                    buttonType = ButtonType.STANDARD,
                    priority = ButtonPriority.TERTIARY,
                    tone = ButtonTone.NEUTRAL,
                    orientation = ButtonOrientation.VERTICAL,
                    theme = theme,
                    text = LocalContext.current.getString(R.string.wp_login_need_help_button),
                    drawable = AppCompatResources.getDrawable(LocalContext.current, R.drawable.wp_circle_with_question_mark)
                )
            }


            if (canLaunchSignUp) {
                // Unlike the help button, this one carries an extra 4 dp of horizontal padding.
                CoreButton(
                    onClick = {
                        if (enabled) {
                            onSignUpSelected()
                        }
                    },
                    modifier = Modifier.padding(horizontal = 4.dp),
                    buttonType = ButtonType.STANDARD,
                    priority = ButtonPriority.TERTIARY,
                    tone = ButtonTone.NEUTRAL,
                    orientation = ButtonOrientation.VERTICAL,
                    theme = theme,
                    text = LocalContext.current.getString(R.string.wp_login_sign_up),
                    drawable = AppCompatResources.getDrawable(LocalContext.current, R.drawable.wp_person_with_plus)
                )
            }
        })
}

@Preview
@Composable
fun PreviewActionButtonsContainer(){
    // Sets both flags true so both buttons show, with no-op callbacks and the default null theme.
    ActionButtonsContainer(hasSupportOptions = true, canLaunchSignUp = true, onSignUpSelected = {}, onNeedHelpSelected = {}, enabled = true, modifier = Modifier.fillMaxWidth().padding(16.dp))
}
