/*
 * Stacks the quick sign-in buttons in a fixed order: passkey with its "not you" link, then
 * biometrics, then passcode, then one outlined button per organization login method. Each block
 * appears only when its flag is set or its list has entries. Only the passkey pair takes an
 * enabled flag; the other buttons are always enabled.
 */
package com.brivitra.patientengagement.authentication.login.views

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.login.models.LoginMode
import com.brivitra.patientengagement.authentication.login.models.OrganizationCardViewModel.LoginMethodModel
import com.brivitra.patientengagement.core.session.IPETheme

/**
 * The quick sign-in options set up on this device (biometrics, passcode, passkey) and the
 * organization's custom login methods.
 */
@Composable
fun SecondaryLoginContainer(
    hasBiometricsSetUp: Boolean,
    hasPasscodeSetUp: Boolean,
    passkeyButtonVisible: Boolean,
    onBiometricLoginSelected: () -> Unit,
    onEditPasskeyIdentifierSelected: (Context) -> Unit,
    onPasscodeSelected: () -> Unit,
    onPasskeySelected: () -> Unit,
    myChartCentralUsername: String,
    loginMethods: List<LoginMethodModel>,
    transitionModeForAXFocus: LoginMode?,
    verifyingPasskey: Boolean,
    passkeyButtonEnabled: Boolean,
    isSelectedOrganizationCard: Boolean,
    theme: IPETheme,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Filled buttons share the theme's login-button colors, read once per composition. The
    // organization methods use OutlinedButton and do not get these colors.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = Color(theme.getBrandedColor(context, IPETheme.BrandedColor.LOGIN_BUTTON_COLOR)),
        contentColor = Color(theme.getBrandedColor(context, IPETheme.BrandedColor.LOGIN_BUTTON_TEXT_COLOR)),
    )
    // spacedBy puts 8dp between whichever buttons are present, so hidden blocks leave no gaps.
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        if (passkeyButtonVisible) {
            // While verifyingPasskey is true, a spinner replaces the label. The button's enabled
            // state still comes only from passkeyButtonEnabled.
            Button(onClick = onPasskeySelected, enabled = passkeyButtonEnabled, colors = buttonColors, modifier = Modifier.fillMaxWidth()) {
                if (verifyingPasskey) {
                    CircularProgressIndicator(Modifier.size(20.dp))
                } else {
                    // The MyChart Central username is inserted into the button text.
                    Text(stringResource(R.string.wp_login_passkey_button_for, myChartCentralUsername))
                }
            }
            // The "not you" link shares the passkey button's enabled flag, so it cannot be used
            // while that button is off.
            TextButton(onClick = { onEditPasskeyIdentifierSelected(context) }, enabled = passkeyButtonEnabled) {
                Text(stringResource(R.string.wp_login_not_you))
            }
        }
        if (hasBiometricsSetUp) {
            Button(onClick = onBiometricLoginSelected, colors = buttonColors, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.wp_login_biometric_button))
            }
        }
        if (hasPasscodeSetUp) {
            Button(onClick = onPasscodeSelected, colors = buttonColors, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.wp_login_passcode_button))
            }
        }
        // One button per entry, in list order; an empty list adds nothing. Each click passes the
        // current Context to that method's own onSelected.
        loginMethods.forEach { method ->
            OutlinedButton(onClick = { method.onSelected(context) }, modifier = Modifier.fillMaxWidth()) {
                Text(method.name)
            }
        }
    }
}
