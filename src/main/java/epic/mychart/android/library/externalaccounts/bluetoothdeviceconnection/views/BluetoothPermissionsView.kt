/*
 * Renders the permissions step of the Bluetooth onboarding through the shared onboarding
 * component. It builds the step details from the view model's step list and string resources,
 * wires the positive button to the caller's onContinue and cancel to dismissing the workflow, then
 * hands the details to the component's step view.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowInsetsCompat
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI
import epic.mychart.android.library.R
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.viewmodels.BluetoothDeviceViewModel

/**
 * First onboarding step: explains why Bluetooth and location access are needed. Continuing asks
 * for them through [onContinue].
 */
@Composable
internal fun BluetoothPermissionsView(onContinue: () -> Unit, viewModel: BluetoothDeviceViewModel, insets: WindowInsetsCompat? = null) {
    val context = LocalContext.current
    // When no onboarding component API is registered, the composable returns here and draws
    // nothing.
    val onboardingApi = ComponentAPIProvider.get(ComponentAPIKey.Onboarding, IOnboardingComponentAPI::class.java) ?: return
    val details = IOnboardingComponentAPI.OnboardingDetails(
        currentStep = IOnboardingComponentAPI.OnboardingStep.BLE_PERMISSIONS,
        onboardingSteps = viewModel.onboardingSteps,
        headerTitle = context.getString(R.string.wp_bluetooth_device_connection_title),
        headerImage = R.drawable.wp_icon_bluetooth,
        bodyCaption = context.getString(R.string.wp_bluetooth_device_connection_permissions_body_caption),
        bodyContent = context.getString(R.string.wp_bluetooth_device_connection_permissions_body_content_android),
        positiveButtonText = context.getString(R.string.wp_generic_continue),
        positiveButtonAction = onContinue,
        cancelButtonAction = { viewModel.dismissWorkflow() },
        showProgressIndicator = true
    )
    // Insets are passed only when given. Otherwise the one-argument overload is called and the
    // insets are left to it.
    if (insets != null) {
        onboardingApi.OnboardingStepView(details, insets)
    } else {
        onboardingApi.OnboardingStepView(details)
    }
}
