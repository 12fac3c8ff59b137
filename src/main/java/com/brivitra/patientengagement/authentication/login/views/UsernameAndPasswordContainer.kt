/*
 * Collects a username and password for an organization's own account and passes every edit to the
 * caller's setters; the caller owns both strings. The Log in button and the password field's Done
 * key both call onLoginSelected. The shared ForgotCredentialsLinks block sits below, always
 * enabled here.
 */
package com.brivitra.patientengagement.authentication.login.views

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.login.models.LoginMode
import com.brivitra.patientengagement.core.session.IPETheme

/**
 * Username and password fields with the sign-in button, for organizations signed in to with
 * their own accounts.
 */
@Composable
fun UsernameAndPasswordContainer(
    usernameLabel: String,
    username: String,
    setUsername: (String, LoginMode) -> Unit,
    passwordLabel: String,
    password: String,
    setPassword: (String) -> Unit,
    onLoginSelected: () -> Unit,
    transitionModeForAXFocus: LoginMode?,
    canLaunchForgotUsernameWorkflow: Boolean,
    canLaunchForgotPasswordWorkflow: Boolean,
    hasSupportOptions: Boolean,
    onForgotUsernameSelected: (Context) -> Unit,
    onForgotPasswordSelected: (Context) -> Unit,
    onNeedHelpSelected: () -> Unit,
    theme: IPETheme,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Remembered so the same requester stays attached to the username field across recompositions.
    val usernameFocus = remember { FocusRequester() }
    // Moving into this mode from another one puts the focus on the username field.
    LaunchedEffect(transitionModeForAXFocus) {
        // The effect reruns only when transitionModeForAXFocus changes value, so an unchanged mode
        // never refocuses. runCatching drops the exception requestFocus throws when the requester
        // is not attached yet.
        if (transitionModeForAXFocus == LoginMode.UsernamePassword) {
            runCatching { usernameFocus.requestFocus() }
        }
    }
    Column(modifier) {
        // Edits are always reported with the fixed UsernamePassword mode. A blank usernameLabel
        // falls back to the generic username string. The Next key has no custom action, so it uses
        // the default focus move.
        OutlinedTextField(
            value = username,
            onValueChange = { setUsername(it, LoginMode.UsernamePassword) },
            label = { Text(usernameLabel.ifBlank { stringResource(R.string.wp_login_username) }) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            modifier = Modifier.fillMaxWidth().focusRequester(usernameFocus),
        )
        Spacer(Modifier.height(8.dp))
        // Uses the default enabled value, so the password field is always editable here.
        LoginPasswordField(passwordLabel, password, setPassword, onLoginSelected)
        Spacer(Modifier.height(16.dp))
        // Needs a non-blank username and a non-empty password. For example, ("a", " ") enables the
        // button, while (" ", "x") does not.
        Button(
            onClick = onLoginSelected,
            enabled = username.isNotBlank() && password.isNotEmpty(),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(theme.getBrandedColor(context, IPETheme.BrandedColor.LOGIN_BUTTON_COLOR)),
                contentColor = Color(theme.getBrandedColor(context, IPETheme.BrandedColor.LOGIN_BUTTON_TEXT_COLOR)),
            ),
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.wp_login_login_button))
        }
        // enabled is left at its default of true, so the links never turn off in this container.
        ForgotCredentialsLinks(
            canLaunchForgotUsernameWorkflow,
            canLaunchForgotPasswordWorkflow,
            hasSupportOptions,
            onForgotUsernameSelected,
            onForgotPasswordSelected,
            onNeedHelpSelected,
            theme,
        )
    }
}
