/*
 * Draws an organization card's sign-in form in one of three modes picked by loginMode. OneField
 * shows an editable username field and a Continue button. The other two modes lock the username,
 * add an edit button, and show a password field with a Log in button. The caller owns all text and
 * reacts to edits and presses through the callbacks. buttonTempDisabled joins the loading and
 * passkey flags in buttonsEnabled, which gates every action button here.
 * requestPasswordFocusOnExpansion goes to requestPasswordFocusThenContinue with a Continue press
 * and is read by the LaunchedEffect once a non-OneField mode is shown.
 */
package com.brivitra.patientengagement.authentication.login.views

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.login.models.LoginMode
import com.brivitra.patientengagement.core.session.IPETheme
import kotlinx.coroutines.launch

/**
 * Sign-in for organizations on MyChart Central. OneField asks for the username (or MyChart
 * Central ID) and continues; EpicID then asks for the MyChart Central password and Local for the
 * organization's own password.
 */
@Composable
fun EpicIDContainer(
    usernameLabel: String,
    username: String,
    setUsername: (String, LoginMode) -> Unit,
    passwordLabel: String,
    password: String,
    setPassword: (String) -> Unit,
    showPasskeyButton: Boolean,
    loginMode: LoginMode.EpicIDContainer,
    onContinueSelected: (Context) -> Unit,
    onEditUsernameSelected: (Context) -> Unit,
    onLoginSelected: () -> Unit,
    onPasskeySelected: () -> Unit,
    orgName: String,
    usernameServiceLoading: Boolean,
    transitionModeForAXFocus: LoginMode?,
    triggerUsernameFocusOnAppear: Boolean,
    canLaunchForgotUsernameWorkflow: Boolean,
    canLaunchForgotPasswordWorkflow: Boolean,
    hasSupportOptions: Boolean,
    isMyChartCentral: Boolean,
    isSelectedOrganizationCard: Boolean,
    onForgotEpicIDPasswordSelected: (Context) -> Unit,
    onForgotUsernameSelected: (Context) -> Unit,
    onForgotPasswordSelected: (Context) -> Unit,
    onNeedHelpSelected: () -> Unit,
    onMyChartCentralSupportSelected: () -> Unit,
    verifyingPasskey: Boolean,
    scrollState: ScrollState,
    theme: IPETheme,
    modifier: Modifier = Modifier,
) {
    // Taken once per composition for the branded colors and for the callbacks that need a Context.
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the same requesters survive recomposition; they are attached through
    // focusRequester to the username field and the password field.
    val usernameFocus = remember { FocusRequester() }
    val passwordFocus = remember { FocusRequester() }
    // Held across recompositions so the request outlives the switch from OneField to a password
    // mode; the effect below clears it after use.
    val requestPasswordFocusOnExpansion = remember { mutableStateOf(false) }
    val buttonTempDisabled = remember { mutableStateOf(false) }
    val isOneField = loginMode is LoginMode.OneField
    // Any one of the three flags turns off every button. For example, while usernameServiceLoading
    // is true, Continue shows a spinner and the edit, passkey and help buttons are disabled too.
    val buttonsEnabled = !usernameServiceLoading && !verifyingPasskey && !buttonTempDisabled.value
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = Color(theme.getBrandedColor(context, IPETheme.BrandedColor.LOGIN_BUTTON_COLOR)),
        contentColor = Color(theme.getBrandedColor(context, IPETheme.BrandedColor.LOGIN_BUTTON_TEXT_COLOR)),
    )

    // Restarts only when loginMode or isSelectedOrganizationCard changes, so focus moves on a mode
    // switch or when this card becomes the selected one, not on every recomposition.
    LaunchedEffect(loginMode, isSelectedOrganizationCard) {
        // Cards that are not selected never request focus, so they cannot take it from the
        // selected card.
        if (!isSelectedOrganizationCard) return@LaunchedEffect
        if (isOneField && (triggerUsernameFocusOnAppear || transitionModeForAXFocus == LoginMode.OneField)) {
            // requestFocus throws when the requester is not yet attached to a composed node, and
            // runCatching drops that failure.
            runCatching { usernameFocus.requestFocus() }
        } else if (!isOneField && requestPasswordFocusOnExpansion.value) {
            // Cleared before focusing, so a later restart, such as the card being deselected and
            // selected again, does not refocus the password field.
            requestPasswordFocusOnExpansion.value = false
            runCatching { passwordFocus.requestFocus() }
        }
    }

    // Shared by the Continue button and the username field's Next key, so both paths disable the
    // buttons and continue the same way.
    val onContinue: () -> Unit = {
        coroutineScope.launch {
            // A separate child coroutine, so the temporary disable runs alongside the continue
            // call rather than before it; both belong to the composition's scope and are cancelled
            // when it leaves.
            launch { disableButtonTemporarily(buttonTempDisabled) }
            requestPasswordFocusThenContinue(onContinueSelected, context, requestPasswordFocusOnExpansion)
        }
    }

    Column(modifier) {
        EpicIDLabel(usernameLabel = usernameLabel, loginMode = loginMode)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Editable only in OneField mode and while the username service is idle. Every edit is
            // reported together with the current loginMode.
            OutlinedTextField(
                value = username,
                onValueChange = { setUsername(it, loginMode) },
                singleLine = true,
                enabled = isOneField && !usernameServiceLoading,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { if (username.isNotBlank()) onContinue() }),
                modifier = Modifier.weight(1f).focusRequester(usernameFocus),
            )
            // The edit button appears only when the username is locked, letting the user go back
            // to OneField.
            if (!isOneField) {
                TextButton(onClick = { onEditUsernameSelected(context) }, enabled = buttonsEnabled) {
                    Text(stringResource(R.string.wp_login_edit_username))
                }
            }
        }
        Spacer(Modifier.height(8.dp))
        if (isOneField) {
            // A blank username such as "   " keeps Continue disabled, matching the Next key, which
            // also ignores blank input.
            Button(
                onClick = onContinue,
                enabled = buttonsEnabled && username.isNotBlank(),
                colors = buttonColors,
                modifier = Modifier.fillMaxWidth(),
            ) {
                if (usernameServiceLoading) {
                    CircularProgressIndicator(Modifier.size(20.dp))
                } else {
                    Text(stringResource(R.string.wp_login_continue_button))
                }
            }
        } else {
            // EpicID mode always uses the fixed label. Local mode uses passwordLabel, and
            // LoginPasswordField falls back to its generic label when that is blank.
            val label = if (loginMode is LoginMode.EpicID) {
                stringResource(R.string.wp_login_epic_id_password)
            } else {
                passwordLabel
            }
            // The Done key submits only when buttonsEnabled is true, the same rule as the Log in
            // button. The field gets no enabled flag, so it stays editable while buttons are off.
            LoginPasswordField(label, password, setPassword, { if (buttonsEnabled) onLoginSelected() }, modifier = Modifier.focusRequester(passwordFocus))
            Spacer(Modifier.height(16.dp))
            // Uses isNotEmpty rather than isNotBlank, so a password of only spaces is accepted,
            // unlike the username.
            Button(
                onClick = onLoginSelected,
                enabled = buttonsEnabled && password.isNotEmpty(),
                colors = buttonColors,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(R.string.wp_login_login_button))
            }
        }
        // The passkey button shows in OneField and EpicID modes but never in Local mode.
        if (showPasskeyButton && loginMode !is LoginMode.Local) {
            Spacer(Modifier.height(8.dp))
            OutlinedButton(onClick = onPasskeySelected, enabled = buttonsEnabled, modifier = Modifier.fillMaxWidth()) {
                if (verifyingPasskey) {
                    CircularProgressIndicator(Modifier.size(20.dp))
                } else {
                    Text(stringResource(R.string.wp_login_passkey_button))
                }
            }
        }
        // With isMyChartCentral true, these links show in every mode, including OneField and
        // Local. The Local branch below is then skipped.
        if (loginMode is LoginMode.EpicID || isMyChartCentral) {
            TextButton(onClick = { onForgotEpicIDPasswordSelected(context) }, enabled = buttonsEnabled) {
                Text(stringResource(R.string.wp_login_forgot_epic_id_password))
            }
            TextButton(onClick = onMyChartCentralSupportSelected, enabled = buttonsEnabled) {
                Text(stringResource(R.string.wp_login_epic_id_support))
            }
        } else if (loginMode is LoginMode.Local) {
            Text(stringResource(R.string.wp_login_local_account_for, orgName))
            // Receives buttonsEnabled, so the recovery links turn off together with the other
            // buttons.
            ForgotCredentialsLinks(
                canLaunchForgotUsernameWorkflow,
                canLaunchForgotPasswordWorkflow,
                hasSupportOptions,
                onForgotUsernameSelected,
                onForgotPasswordSelected,
                onNeedHelpSelected,
                theme,
                buttonsEnabled,
            )
        }
    }
}
