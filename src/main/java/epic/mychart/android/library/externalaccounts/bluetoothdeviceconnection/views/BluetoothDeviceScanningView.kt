/*
 * Shows the Bluetooth device scanning step of an onboarding flow and a troubleshooting sheet for
 * it. The main composable fills in OnboardingDetails and hands them to the onboarding component to
 * render. Two view-model flows drive the screen: connectedFlow enables or disables Continue, and
 * scanningFlow switches the body between a device list and a connecting message. Cancel and system
 * back both go through disconnectDevice, and leaving the composition stops any scan still running.
 * The troubleshooting sheet reads the support email and phone from the WebServer phonebook entry
 * and offers buttons that hand off to an email app or the dialer.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.views

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.net.toUri
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI
import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.ui.buttons.CoreButton
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.UiUtils

import epic.mychart.android.library.R
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.supportclasses.BluetoothDeviceManager
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.viewmodels.BluetoothDeviceViewModel
import epic.mychart.android.library.prelogin.WebServer

/**
 * Builds the scanning step and passes windowInsets through unchanged to OnboardingStepView.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BluetoothDeviceScanningView(
    viewModel: BluetoothDeviceViewModel,
    windowInsets: WindowInsetsCompat? = null
) {
    // Scanning stops when this step leaves the screen; while it shows, its list fills from the scan.
    DisposableEffect(Unit) {
        // Because the effect is keyed on Unit, it is set up once per entry into composition, so
        // this cleanup runs only when the step leaves the screen and not on each recomposition.
        onDispose { viewModel.stopScanningIfActive() }
    }

    // Local sheet visibility: the troubleshooting (negative) button sets it to true, and the
    // sheet's dismiss request sets it back to false.
    var isBottomSheetVisible by remember { mutableStateOf(false) }
    // skipPartiallyExpanded makes the sheet open straight to full height instead of stopping at a
    // half-expanded position.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // While this is false, Continue stays disabled. Collection pauses when the lifecycle drops
    // below STARTED.
    val state by viewModel.connectedFlow.collectAsStateWithLifecycle()

    // Either value is null when there is no phonebook entry, and TroubleshootingView treats null
    // and empty the same way.
    val supportEmail = WebServer.phonebookEntry?.supportEmailAddress
    val supportPhone = WebServer.phonebookEntry?.supportPhoneNumber
    // This context is captured by the button lambdas below, for example the one passed to
    // connectSelectedDevice.
    val context = LocalContext.current

    // The details are rebuilt on every recomposition, which is how isPositiveButtonDisabled
    // follows the latest connectedFlow value.
    val details = IOnboardingComponentAPI.OnboardingDetails(
        currentStep = IOnboardingComponentAPI.OnboardingStep.BLE_SCANNING,
        onboardingSteps = viewModel.onboardingSteps,
        headerTitle = context.getString(R.string.wp_bluetooth_device_connection_title),
        headerImage = R.drawable.wp_scanning_device,
        bodyContentView = {
            BodyContentView(context = LocalContext.current, viewModel)
        },
        positiveButtonText = context.getString(R.string.wp_generic_continue),
        negativeButtonText = context.getString(R.string.wp_bluetooth_device_connection_open_troubleshooting_button),
        isPositiveButtonDisabled = !state,
        positiveButtonAction = {
            viewModel.connectSelectedDevice(context)
        },
        negativeButtonAction = {
            isBottomSheetVisible = true
        },
        cancelButtonAction = {
            disconnectDevice(viewModel)
        },
        systemBackButtonAction = {
            disconnectDevice(viewModel)
        },
        showProgressIndicator = true
    )
    // The Scaffold padding is applied only to the sheet. If the provider returns no onboarding
    // component, the step itself draws nothing.
    Scaffold { padding ->
        ComponentAPIProvider.get(ComponentAPIKey.Onboarding, IOnboardingComponentAPI::class.java)
            ?.OnboardingStepView(details, windowInsets)
        // The sheet is emitted after the step view, so it appears on top of it while visible.
        if (isBottomSheetVisible) {
            ModalBottomSheet(
                onDismissRequest = {
                    isBottomSheetVisible = false
                },
                modifier = Modifier.padding(padding),
                sheetState = sheetState,
                sheetMaxWidth = Dp.Unspecified
            ) {
                // The support values are read once per recomposition of the parent and passed in
                // here as plain strings.
                TroubleshootingView(LocalContext.current, supportEmail, supportPhone)
            }
        }
    }
}

/**
 * Lays out a scrollable list of tips, a compatibility badge sized to the available width, and the
 * contact options.
 */
@Composable
private fun TroubleshootingView(context: Context, supportEmail: String?, supportPhone: String?) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .padding(horizontal = 8.dp)
    ) {
        MyChartText(
            text = (context.getString(R.string.wp_bluetooth_device_connection_troubleshooting_title)),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp, bottom = 12.dp),
            fontRamp = FontRamp.H1,
            textAlign = TextAlign.Center
        )
        MyChartText(
            text = context.getString(R.string.wp_bluetooth_device_connection_troubleshooting_tips),
            modifier = Modifier.padding(top = 12.dp, bottom = 4.dp)
        )
        MyChartText(
            text = context.getString(
                R.string.wp_bluetooth_device_connection_troubleshooting_compatibility,
                MyChartManager.getApplicationName(context)
            ),
            modifier = Modifier.padding(top = 4.dp, bottom = 0.dp)
        )
        // BoxWithConstraints exposes maxWidth, which is the width left after the 24dp padding. The
        // badge size below is derived from it.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            contentAlignment = Alignment.Center
        ) {
            val imgMaxHeight = 75.dp
            val imgMinWidth = 48.dp

            // Keep the badge 75dp tall unless that would make it wider than the space left, then scale it down
            val aspectRatio = UiUtils.getAspectRatio(context, R.drawable.works_with_mychart)
            var imgWidth = imgMaxHeight * aspectRatio
            var imgHeight = imgMaxHeight
            // Worked example: with aspectRatio 2 the badge wants to be 150dp wide. If maxWidth is
            // 200dp, the limit is 152dp, so the badge stays 150x75. If maxWidth is 150dp, the
            // limit is 102dp, so the badge becomes 102x51.
            val maxWidthSubtractMinWidth = maxWidth - imgMinWidth

            if (imgWidth > maxWidthSubtractMinWidth) {
                imgWidth = maxWidthSubtractMinWidth
                imgHeight = imgWidth / aspectRatio
            }

            Image(
                painter = painterResource(R.drawable.works_with_mychart),
                contentDescription = null,
                modifier = Modifier
                    .width(imgWidth)
                    .height(imgHeight),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit,
                alpha = 1.0f
            )
        }
        // The generic "contact your organization" text appears only when neither an email nor a
        // phone number is available. If either one exists, the buttons are shown instead.
        if (supportEmail.isNullOrEmpty() && supportPhone.isNullOrEmpty()) {
            MyChartText(
                text = context.getString(R.string.wp_bluetooth_device_connection_troubleshooting_contact_your_organization),
                modifier = Modifier.padding(top = 0.dp, bottom = 8.dp)
            )
        } else {
            MyChartText(
                text = (context.getString(R.string.wp_bluetooth_device_connection_troubleshooting_support_options)),
                modifier = Modifier.padding(top = 0.dp, bottom = 20.dp)
            )
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each button appears only when unwrap returns a non-null value. A blank email
                // with a valid phone can therefore show the heading with only the phone button
                // under it.
                StringUtils.unwrap(supportEmail)?.let {
                    EmailButton(it)
                }
                StringUtils.unwrap(supportPhone)?.let {
                    PhoneButton(it)
                }
            }
        }
        Spacer(Modifier.height(32.dp))
    }
}

/**
 * Hosts a classic CoreButton view inside Compose. The factory runs once per view, and there is no
 * update block, so the text and the click handler keep the supportEmail value from first
 * composition.
 */
@Composable
private fun EmailButton(supportEmail: String?) {
    AndroidView(
        factory = { context ->
            CoreButton(context).apply {
                setIcon(R.drawable.wp_icon_email)
                setText(supportEmail)
                setTone(ButtonTone.NEUTRAL)
                setOnClickListener {
                    // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. The
                    // recipient is passed as the EXTRA_EMAIL array rather than in the URI.
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.data = "mailto:".toUri()
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(supportEmail))
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No email app is installed; there is nothing to open.
                    }
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp, bottom = 4.dp)
    )
}

@Composable
private fun PhoneButton(supportPhone: String?) {
    AndroidView(
        factory = { context ->
            CoreButton(context).apply {
                setIcon(R.drawable.wp_icon_call)
                setText(supportPhone)
                setTone(ButtonTone.NEUTRAL)
                setOnClickListener {
                    // ACTION_DIAL only opens the dialer with the number filled in. It places no
                    // call, so it needs no call permission.
                    val intent = Intent(Intent.ACTION_DIAL)
                    // The number is put into the tel: URI exactly as stored, with no reformatting.
                    intent.data = "tel:$supportPhone".toUri()
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No dialer app is installed; there is nothing to open.
                    }
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp, bottom = 4.dp)
    )
}

/**
 * Chooses the body text from scanningFlow and shows the device list only while scanning.
 */
@Composable
private fun BodyContentView(context: Context, viewModel: BluetoothDeviceViewModel) {
    val state by viewModel.scanningFlow.collectAsStateWithLifecycle()

    // When scanningFlow is true, the scanning text and the device list are shown. When it is
    // false, the list is removed and the text names the device being connected, using
    // getDeviceName.
    val text = if (state) {
        context.getString(R.string.wp_bluetooth_device_connection_scanning_text)
    } else {
        context.getString(R.string.wp_bluetooth_device_connection_connecting_to_device_text, viewModel.getDeviceName())
    }

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {

        MyChartText(
            text = text,
            fontRamp = FontRamp.H2
        )
        if (state) {
            BluetoothDeviceListView(viewModel)
        }
    }
}

/**
 * Shared by cancel and system back. It disconnects the selected device only if one exists, then
 * always dismisses the workflow, even when nothing was selected.
 */
private fun disconnectDevice(viewModel: BluetoothDeviceViewModel) {
    viewModel.selectedDevice?.let { device ->
        BluetoothDeviceManager.disconnect(device)
    }
    viewModel.dismissWorkflow()
}
