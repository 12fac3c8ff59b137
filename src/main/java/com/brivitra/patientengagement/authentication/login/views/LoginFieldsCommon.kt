/*
 * Provides two stateless pieces shared by the login containers: a masked password field and a
 * block of account-recovery links. The caller owns the password text and decides, through
 * callbacks, what each link and the Done key do.
 */
package com.brivitra.patientengagement.authentication.login.views

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.core.session.IPETheme

/**
 * The password field of the login containers; the keyboard's Done key submits.
 */
@Composable
internal fun LoginPasswordField(
    passwordLabel: String,
    password: String,
    setPassword: (String) -> Unit,
    onSubmit: () -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // setPassword receives the real typed text; PasswordVisualTransformation only masks what is
    // drawn. A blank passwordLabel such as "" or " " falls back to the generic password string.
    OutlinedTextField(
        value = password,
        onValueChange = setPassword,
        label = { Text(passwordLabel.ifBlank { stringResource(R.string.wp_login_password) }) },
        singleLine = true,
        enabled = enabled,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onSubmit() }),
        modifier = modifier.fillMaxWidth(),
    )
}

/**
 * The "forgot username", "forgot password" and "need help" links under the login fields.
 */
@Composable
internal fun ForgotCredentialsLinks(
    canLaunchForgotUsernameWorkflow: Boolean,
    canLaunchForgotPasswordWorkflow: Boolean,
    hasSupportOptions: Boolean,
    onForgotUsernameSelected: (Context) -> Unit,
    onForgotPasswordSelected: (Context) -> Unit,
    onNeedHelpSelected: () -> Unit,
    theme: IPETheme,
    enabled: Boolean = true,
) {
    val context = LocalContext.current
    // The link color is read from the theme on each composition and applied to every link in the
    // block.
    val linkColor = Color(theme.getBrandedColor(context, IPETheme.BrandedColor.LINK_COLOR))
    Column {
        // Each forgot link depends only on its own flag, so zero, one or both may appear.
        if (canLaunchForgotUsernameWorkflow) {
            TextButton(onClick = { onForgotUsernameSelected(context) }, enabled = enabled) {
                Text(stringResource(R.string.wp_login_forgot_username), color = linkColor)
            }
        }
        if (canLaunchForgotPasswordWorkflow) {
            TextButton(onClick = { onForgotPasswordSelected(context) }, enabled = enabled) {
                Text(stringResource(R.string.wp_login_forgot_password), color = linkColor)
            }
        }
        // "Need help" appears only when neither forgot link is shown. With flags (true, false,
        // true), only "forgot username" appears; with (false, false, true), only "need help"
        // appears.
        if (hasSupportOptions && !canLaunchForgotUsernameWorkflow && !canLaunchForgotPasswordWorkflow) {
            TextButton(onClick = onNeedHelpSelected, enabled = enabled) {
                Text(stringResource(R.string.wp_login_need_help_button), color = linkColor)
            }
        }
    }
}
