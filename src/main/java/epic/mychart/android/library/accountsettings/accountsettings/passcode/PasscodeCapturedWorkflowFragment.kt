/*
 * A Compose screen that either sets up a device passcode or manages an existing one, chosen by an
 * int argument that makeIntent writes and the passcodeSettingType getter reads. The New mode, and
 * the Update mode after its Change button sets isChangingPasscode, show an entry form whose Finish
 * is enabled only at four characters. Finishing in change mode saves the passcode locally at once.
 * Finishing in setup mode calls registerDevice, which turns the addDevice callback into a
 * suspending Boolean and, on success, stores a key, the username, the passcode and a token. The
 * remembered isSubmitting flag blocks a second registration and shows a dimmed overlay with a
 * spinner.
 */
package epic.mychart.android.library.accountsettings.accountsettings.passcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.compose.ComposableHostComponentFragment
import com.brivitra.patientengagement.core.compose.MyChartSecureTextField
import com.brivitra.patientengagement.core.compose.Validator
import com.brivitra.patientengagement.core.compose.capturedworkflow.BasicBodyView
import com.brivitra.patientengagement.core.compose.capturedworkflow.BasicButtonView
import com.brivitra.patientengagement.core.compose.capturedworkflow.ButtonDetail
import com.brivitra.patientengagement.core.compose.capturedworkflow.CapturedWorkflowDetails
import com.brivitra.patientengagement.core.compose.capturedworkflow.CapturedWorkflowView
import com.brivitra.patientengagement.core.compose.capturedworkflow.ProgressDotDetails
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.PEThemeProvider
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.utilities.ToastUtil
import epic.mychart.android.library.R
import epic.mychart.android.library.accountsettings.AddDeviceResponse
import epic.mychart.android.library.accountsettings.AccountSettingsFeatures
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.utilities.ObjectXmlParser
import epic.mychart.android.library.utilities.PasscodeUtils
import epic.mychart.android.library.utilities.SecondaryLoginUtils
import epic.mychart.android.library.utilities.StringUtil
import epic.mychart.android.library.utilities.AppContextHolder
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

/**
 * Hosted inside a ComponentActivity by makeIntent and closed through getComponentHost(), so the
 * caller receives RESULT_OK only after a successful finish.
 */
class PasscodeCapturedWorkflowFragment: ComposableHostComponentFragment() {

    private val passcodeSettingType: PasscodeSettingType
        get() {
            // Falls back to New when there are no arguments or no such key, and findByValue maps
            // any unknown int to New, so 1 gives Update while 7 gives New.
            val ordinal = arguments?.getInt("PASSCODE_SETTING_TYPE",
                PasscodeSettingType.New.value
            ) ?: PasscodeSettingType.New.value
            return PasscodeSettingType.findByValue(ordinal)
        }

    @Composable
    override fun ComposableContent(topInsetPadding: Float) {
        // This scope is cancelled when the composable leaves composition, and the registration
        // coroutine runs inside it.
        val coroutineScope = rememberCoroutineScope()
        // Set before the coroutine starts, so a second Finish tap during a request falls through
        // both branches of onFinish.
        var isSubmitting by remember { mutableStateOf(false) }
        val settingType = passcodeSettingType
        // True only after the Update screen's Change button is pressed. It both swaps in the entry
        // form and makes onFinish save locally instead of registering the device.
        var isChangingPasscode by remember { mutableStateOf(false) }
        // Finish stays disabled until the entered passcode has four characters
        val isFinishDisabled = remember { mutableStateOf(true) }
        // Passed back as startingValue, so text typed before a recomposition stays in the field.
        var passcodeValue by remember { mutableStateOf("") }

        // The change path runs synchronously and has no isSubmitting guard. The setup path waits
        // on the network result before closing.
        val onFinish = {
            if (isChangingPasscode) {
                AppContextHolder.savePasscode(requireContext(), passcodeValue)
                Toast.makeText(requireContext(), R.string.wp_account_settings_updated_passcode_success, Toast.LENGTH_SHORT).show()
                activity?.setResult(Activity.RESULT_OK)
                getComponentHost()?.closeComponentFragment(id)
            } else if (!isSubmitting) {
                isSubmitting = true
                coroutineScope.launch {
                    val response = registerDevice(passcodeValue)
                    // On failure the screen stays open and registerDevice has already shown the
                    // failure toast. Resetting isSubmitting below lets the user retry.
                    if (response) {
                        activity?.setResult(Activity.RESULT_OK)
                        getComponentHost()?.closeComponentFragment(id)
                    }
                    isSubmitting = false
                }
            }
        }

        // Closes without setting an activity result, unlike a successful Finish.
        val onTurnOffPasscode = {
            PasscodeUtils.removePasscode(requireContext())
            getComponentHost()?.closeComponentFragment(id)
        }

        Box(modifier = Modifier.fillMaxSize()) {
            // The entry form serves first-time setup and the change flow, and only its title and
            // progress dots differ between the two.
            if (settingType == PasscodeSettingType.New || isChangingPasscode) {
                CapturedWorkflowView(
                    CapturedWorkflowDetails(
                        LocalContext.current.getString(R.string.wp_account_settings_change_passcode),
                        { },
                        // Body
                        {
                            val title = if (isChangingPasscode) {
                                LocalContext.current.getString(R.string.wp_account_settings_new_passcode_title)
                            } else {
                                LocalContext.current.getString(R.string.wp_account_settings_setup_passcode)
                            }
                            BasicBodyView(
                                title,
                                LocalContext.current.getString(R.string.wp_account_settings_setup_passcode_description),
                                {
                                    // Each keystroke re-enables Finish only at exactly four
                                    // characters, so "123" and "12345" keep it disabled while
                                    // "1234" enables it.
                                    Box(modifier = Modifier.padding(top = 16.dp)) {
                                        // Passcode field
                                        MyChartSecureTextField(
                                            hint = stringResource(R.string.wp_account_settings_setup_passcode_hint),
                                            onTextChangedCallback = {
                                                passcodeValue = it
                                                isFinishDisabled.value = passcodeValue.length != 4
                                            },
                                            startingValue = passcodeValue,
                                            imeAction = EditorInfo.IME_ACTION_GO,
                                            validator = Validator.Passcode,
                                            onDone = {
                                                val validator = Validator.Passcode.validator
                                                if (validator != null && validator.validateText(passcodeValue)) {
                                                    // The keyboard Go action skips the length check and
                                                    // finishes only when Validator.Passcode supplies a
                                                    // validator that accepts the text. A null validator
                                                    // makes Go do nothing.
                                                    onFinish()
                                                }
                                            }
                                        )
                                    }
                                }
                            )
                        },
                        // Buttons
                        {
                            // The MutableState itself is passed rather than its value, so the
                            // button follows later changes to isFinishDisabled.
                            BasicButtonView(
                                listOf(
                                    ButtonDetail(
                                        LocalContext.current.getString(R.string.wp_generic_finish),
                                        { onFinish() },
                                        buttonDisabled = isFinishDisabled
                                    )
                                )
                            )
                        },
                        if (isChangingPasscode) ProgressDotDetails(1, 2) else null,
                        true,
                        { getComponentHost()?.closeComponentFragment(id) },
                        isChangingPasscode,
                        { isChangingPasscode = false },
                        {
                            // In change mode this lambda only clears the flag and recomposes back
                            // to the Update buttons. Otherwise it closes the fragment.
                            if (isChangingPasscode) {
                                isChangingPasscode = false
                            } else {
                                getComponentHost()?.closeComponentFragment(id)
                            }
                        }
                    ),
                    insetsState.value,
                    false
                )
            } else if (settingType == PasscodeSettingType.Update) {
                // The Update view has an empty body and two buttons. Change flips
                // isChangingPasscode, which recomposes this Box into the entry form above.
                CapturedWorkflowView(
                    CapturedWorkflowDetails(
                        LocalContext.current.getString(R.string.wp_account_settings_change_passcode),
                        { },
                        { },
                        // Buttons
                        {
                            BasicButtonView(
                                listOf(
                                    ButtonDetail(
                                        LocalContext.current.getString(R.string.wp_account_settings_change_passcode_button),
                                        { isChangingPasscode = true },
                                        buttonTone = ButtonTone.NEUTRAL,
                                        buttonDisabled = null
                                    ),
                                    ButtonDetail(
                                        LocalContext.current.getString(R.string.wp_account_settings_turn_off_passcode_button),
                                        { onTurnOffPasscode() },
                                        buttonPriority = ButtonPriority.SECONDARY,
                                        buttonTone = ButtonTone.NEGATIVE,
                                        buttonDisabled = null
                                    )
                                )
                            )
                        },
                        ProgressDotDetails(0, 2),
                        true,
                        { getComponentHost()?.closeComponentFragment(id) },
                        false,
                        null,
                        { getComponentHost()?.closeComponentFragment(id) }
                    ),
                    insetsState.value,
                    false
                )
            }

            // Dimmed overlay with a spinner while the device is being registered
            if (isSubmitting) {
                // Drawn after the workflow inside the same Box, so it stacks on top at 30% black
                // while the registration request is in flight.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0f, 0f, 0f, 0.3f)),
                    contentAlignment = Alignment.Center
                ) {
                    // The spinner takes the tint color from the current branded theme.
                    CircularProgressIndicator(
                        color = Color(
                            PEThemeProvider.currentTheme.getBrandedColor(
                                LocalContext.current,
                                IPETheme.BrandedColor.TINT_COLOR
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Empty because shouldShowTopBar returns false, and the workflow view draws its own heading.
     */
    @Composable
    override fun getTitle(): String {
        return ""
    }

    override fun composableContentWillHandleStartAndEndInsets(): Boolean {
        return true
    }

    override fun shouldShowCloseButton(): Boolean {
        return false
    }

    override fun shouldShowTopBar(): Boolean {
        return false
    }

    /**
     * Shared by every failure branch of registerDevice, so each false result is paired with this
     * toast.
     */
    private fun showPasscodeFailedToast() {
        ToastUtil.makeText(requireContext(), R.string.wp_addpasscode_failed, Toast.LENGTH_SHORT).show()
    }

    /**
     * Kicks off asynchronous processing for adding a secondary device.
     * @return True if the device was added, false otherwise.
     */
    private suspend fun registerDevice(passcode: String): Boolean = suspendCoroutine { continuation ->
        val currentUser = WPUser.getCurrentUser()
        // With no current user the request is still sent, using an empty username. Each callback
        // branch below resumes the continuation exactly once, which completes the suspended call
        // in onFinish.
        val username =  currentUser?.username ?: ""

        // Register the device
        AccountSettingsFeatures.addDevice(
            username,
            "",
            AppContextHolder.getDeviceId(),
            object : AccountSettingsFeatures.AddDeviceCallback {
                override fun onAddDeviceResponse(data: String) {
                    // Null or empty response data counts as a failure, the same as an error
                    // callback.
                    if (!StringUtil.isNullOrEmpty(data)) {
                        // Parses the XML under the AddDeviceResponse root into the response type,
                        // and only the ADD_DEVICE_SUCCEEDED status continues.
                        val addDeviceResponse = ObjectXmlParser.parse(data, "AddDeviceResponse",
                            AddDeviceResponse::class.java) as AddDeviceResponse
                        if (addDeviceResponse.status === AddDeviceResponse.Status.ADD_DEVICE_SUCCEEDED) {
                            // Any exception from key generation or the three saves gives a false
                            // result with the failure toast. Saves that finished before the
                            // exception are left in place.
                            try {
                                SecondaryLoginUtils.generateKey("MyChart_TokenKey", false)

                                // The current user is read again here instead of reusing the value
                                // captured before the request.
                                val user = WPUser.getCurrentUser()

                                AppContextHolder.setPasscodeUsername(user?.username)
                                AppContextHolder.savePasscode(requireContext(), passcode)
                                AppContextHolder.saveToken(addDeviceResponse.getDeviceToken())

                                // A true result is what lets onFinish set RESULT_OK and close the
                                // fragment.
                                continuation.resume(true)
                            } catch (e: Exception) {
                                showPasscodeFailedToast()
                                continuation.resume(false)
                            }
                        } else {
                            showPasscodeFailedToast()
                            continuation.resume(false)
                        }
                    } else {
                        showPasscodeFailedToast()
                        continuation.resume(false)
                    }
                }

                // Service or transport errors take the same failure path as a bad response.
                override fun onErrorInfo(info: ErrorInfo) {
                    showPasscodeFailedToast()
                    continuation.resume(false)
                }
            }
        )
    }

    /**
     * Whether the screen sets up a new passcode or manages an existing one.
     */
    enum class PasscodeSettingType(val value: Int) {
        /**
         * The int value, not the enum ordinal, is what travels in the bundle.
         */
        New(0),
        Update(1);
        companion object {
            /**
             * Unknown values default to New, so a missing or corrupt argument opens the setup
             * form.
             */
            fun findByValue(value: Int): PasscodeSettingType {
                return entries.firstOrNull { it.value == value }
                    ?: New
            }
        }
    }

    companion object {
        /**
         * Creates and returns a configured Intent for [PasscodeCapturedWorkflowFragment].
         * Wraps the fragment in a [ComponentActivity] with the [passcodeSetting] argument.
         */
        @JvmStatic
        fun makeIntent(
            context: Context,
            passcodeSetting: PasscodeSettingType,
        ): Intent {
            // The bundle key must match the one the passcodeSettingType getter reads, or every
            // launch falls back to New.
            val fragment: Fragment = PasscodeCapturedWorkflowFragment()
            val bundle = Bundle()
            bundle.putInt("PASSCODE_SETTING_TYPE", passcodeSetting.value)
            fragment.arguments = bundle
            return ComponentActivity.makeIntent(context, fragment)
        }
    }
}
