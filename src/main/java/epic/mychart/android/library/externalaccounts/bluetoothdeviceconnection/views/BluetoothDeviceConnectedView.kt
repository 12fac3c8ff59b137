/*
 * Shows the success screen of the Bluetooth device onboarding flow once a device is connected.
 * BluetoothDeviceConnectedView fills an onboarding details object from string and drawable
 * resources, the view model's onboarding steps and the device name, and passes it to the
 * onboarding component's step view. getSuccessBodyText builds the body text, and the finish button
 * calls dismissWorkflow on the view model.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.views

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowInsetsCompat

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI
import com.brivitra.patientengagement.core.utilities.StringUtils

import epic.mychart.android.library.R
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.viewmodels.BluetoothDeviceViewModel
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.springboard.BaseFeatureType

@Composable
internal fun BluetoothDeviceConnectedView(viewModel: BluetoothDeviceViewModel, insets: WindowInsetsCompat? = null) {
    val context = LocalContext.current
    // The onboarding component is looked up on each composition; if the provider returns null, the
    // safe call skips rendering and nothing is drawn.
    ComponentAPIProvider.get(ComponentAPIKey.Onboarding, IOnboardingComponentAPI::class.java)
        ?.OnboardingStepView(
            onboardingDetails = IOnboardingComponentAPI.OnboardingDetails(
                currentStep = IOnboardingComponentAPI.OnboardingStep.BLE_DEVICE_CONNECTED,
                onboardingSteps = viewModel.onboardingSteps,
                headerTitle = context.getString(R.string.wp_bluetooth_device_connection_title),
                headerImage = R.drawable.wp_connected_device,
                bodyCaption = context.getString(R.string.wp_bluetooth_device_connection_successful_body_caption),
                bodyContent = getSuccessBodyText(context, viewModel.getDeviceName()),
                positiveButtonText = context.getString(R.string.wp_generic_finish),
                positiveButtonAction = {
                    viewModel.dismissWorkflow()
                },
                showProgressIndicator = true
            ),
            windowInsets = insets
        )
}

/**
 * Fills the body template with three arguments in order: the display device name, the current
 * server's brand name and the Track My Health feature name. Returns an empty string when the
 * unwrapped name is null, when there is no current server, or when it has no brand name, so a
 * half-filled template is never shown.
 */
private fun getSuccessBodyText(context: Context, deviceName: String?): String {
    val deviceNameDisplayString = StringUtils.unwrap(deviceName)

    return if (deviceNameDisplayString != null) {
        WebServer.currentServer?.myChartBrandName
            ?.let {
                context.getString(
                    R.string.wp_bluetooth_device_connection_successful_body_content,
                    deviceNameDisplayString,
                    it,
                    BaseFeatureType.TRACK_MY_HEALTH.getName(context)
                )
            }
            ?: ""
    } else {
        ""
    }
}
