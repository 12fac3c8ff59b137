/*
 * Runs a three-step Bluetooth LE device-linking flow inside a Compose pager: an optional
 * permissions page, a scanning page and a connected page. onCreate builds the step list and a
 * BluetoothDeviceViewModel whose callbacks point back into this fragment, and registers the
 * fragment as BluetoothDeviceManager's GATT event listener. ComposableContent shows a spinner
 * until the view model signals that loading is done, then shows the pager, which moves forward
 * only through advancePage. GATT events (read, notify, disconnect, close) lead to toasts or
 * dialogs that link the selected device, start bonding, or disconnect and reset the selection.
 * Scanning uses a lazily fetched adapter and LE scanner, filtered to the generic health sensor
 * service.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.fragments

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowInsetsCompat
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI.OnboardingStep
import com.brivitra.patientengagement.core.compose.ComposableHostComponentFragment
import com.brivitra.patientengagement.core.permissions.IOnProminentDisclosuresCompleted
import com.brivitra.patientengagement.core.permissions.PermissionGroup
import com.brivitra.patientengagement.core.permissions.PermissionProminentDisclosure
import com.brivitra.patientengagement.core.permissions.PermissionUtil as CorePermissionUtil
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.PEThemeProvider
import epic.mychart.android.library.R
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.dialogs.DialogHelper
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions.BluetoothCharacteristicType
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions.BluetoothServiceType
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions.getCharacteristicType
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions.getDeviceInfoSummary
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.interfaces.GattEventListener
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.supportclasses.BluetoothDeviceManager
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.viewmodels.BluetoothDeviceViewModel
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.views.BluetoothDeviceConnectedView
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.views.BluetoothDeviceScanningView
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.views.BluetoothPermissionsView
import epic.mychart.android.library.externalaccounts.shared.supportclasses.ExternalAccountManager
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource
import epic.mychart.android.library.utilities.PermissionUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lint's missing-permission check is off for the whole class, so calls such as startScan,
 * device.name and bonding are not flagged. The only permission gate in this class is the
 * BLE_PERMISSIONS page that onCreate adds when the disclosure permissions are missing.
 */
@SuppressLint("MissingPermission")
class BluetoothDeviceConnectionFragment : ComposableHostComponentFragment(), GattEventListener,
    PermissionUtil.PermissionRequester {

    /**
     * Resolved once at construction and may be null. It is used only in advancePage to hide the
     * onboarding loading indicator, and that call is skipped when no provider is registered.
     */
    private val onboardingApi: IOnboardingComponentAPI? =
        ComponentAPIProvider.get(ComponentAPIKey.Onboarding, IOnboardingComponentAPI::class.java)
    /**
     * Registered while the fragment is being constructed, because activity-result launchers must
     * be registered before the fragment is started. The helper's result is treated as nullable in
     * requestPermissions.
     */
    private val permissionLauncher = PermissionUtil.registerPermissionLauncher(this)
    /**
     * Returning from the system settings screen, which is opened from the Bluetooth-disabled
     * dialog, runs the adapter check again. If Bluetooth is still off, the same dialog reappears,
     * so the user either enables it or cancels and closes the fragment.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { checkBluetoothEnabled() }
    private lateinit var context: Context
    /**
     * Set by requestPermissions just before launching and handed back through
     * getPermissionListener, so PermissionUtil can deliver the result of the request currently in
     * flight.
     */
    private var permissionListener: PermissionUtil.PermissionRequestListener? = null

    override fun getActivityContext(): Context = requireContext()
    override fun getComponentActivity(): ComponentActivity = requireActivity()
    override fun getPermissionListener() = permissionListener

    /**
     * Lets PermissionUtil register its own contracts against this fragment's lifecycle by
     * delegating to registerForActivityResult.
     */
    override fun <I, O> registerForResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> = registerForActivityResult(contract, callback)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The manager holds this fragment as its GATT listener until onDestroy clears it. Every
        // override below (onValueRead, onValueNotified, onDeviceDisconnected,
        // onServicesDiscovered, onGattClosed) is reached through this registration.
        BluetoothDeviceManager.setListener(this)
        val steps = arrayListOf(
            OnboardingStep.BLE_SCANNING,
            OnboardingStep.BLE_DEVICE_CONNECTED
        )
        // When the permissions are missing, the permissions page is put at index 0 so the pager
        // opens on it. For example, the steps become [BLE_PERMISSIONS, BLE_SCANNING,
        // BLE_DEVICE_CONNECTED] and pageCount is 3; otherwise the pager starts directly on
        // scanning with 2 pages.
        if (
            !CorePermissionUtil.checkPermission(
                requireContext(),
                PermissionProminentDisclosure.BLUETOOTH_DEVICE_CONNECTION.permissions
            )
        ) {
            steps.add(0, OnboardingStep.BLE_PERMISSIONS)
        }
        // The callbacks are passed in this order: end loading (swaps the spinner for the pager),
        // close the fragment, start scan, stop scan, link result, failure dialog,
        // existing-connection dialog. The first lambda writes isLoadingData, so it must not fire
        // before ComposableContent has assigned that field.
        viewModel = BluetoothDeviceViewModel(
            steps,
            { isLoadingData.value = false },
            { getComponentHost()?.closeComponentFragment(id) },
            this::startScanAction,
            this::stopScanAction,
            { device: BluetoothDevice? ->
                if (device != null) {
                    // A successful link moves to the next page before disconnecting, so the
                    // connected page is shown even if the disconnect triggers further GATT
                    // callbacks.
                    advancePage()
                    BluetoothDeviceManager.disconnect(device)
                } else {
                    // Posted to the main looper so the toast is shown on the main thread,
                    // whichever thread invokes the link callback.
                    Handler(Looper.getMainLooper()).post {
                        showToast(R.string.wp_bluetooth_device_connection_linking_error_toast, Toast.LENGTH_SHORT)
                    }
                }
            },
            this::showFailureDialog,
            this::showExistingConnectionDialog
        )

    }
    /**
     * Assigned on the first composition of ComposableContent. remember keeps the same state object
     * across recompositions, so writes from the view model callback reach the composed UI.
     */
    private lateinit var isLoadingData: MutableState<Boolean>
    private lateinit var viewModel: BluetoothDeviceViewModel
    override fun onDestroy() {
        super.onDestroy()
        // Cleared first so the manager no longer calls back into a fragment that is being
        // destroyed.
        BluetoothDeviceManager.setListener(null)

        // Stop any active scan; failures here are ignored
        try {
            viewModel.stopScanningIfActive()
        } catch (exception: Exception) {
        }
    }

    /**
     * Host chrome is turned off: no close button, no top bar and an empty title. Every exit goes
     * through closeComponentFragment calls made in this class.
     */
    override fun shouldShowCloseButton(): Boolean = false

    override fun shouldShowTopBar(): Boolean = false

    @Composable
    override fun getTitle(): String = ""

    /**
     * The message is built on the calling thread and only the toast display is posted to the main
     * thread. The device is then passed to viewModel.ignoreDevice.
     */
    override fun onDeviceDisconnected(device: BluetoothDevice) {
        val message = getString(
            R.string.wp_bluetooth_device_connection_invalid_peripheral,
            device.name,
            MyChartManager.getApplicationName(requireContext())
        )
        Handler(Looper.getMainLooper()).post { showToast(message) }

        viewModel.ignoreDevice(device)
    }

    override fun onValueRead(
        device: BluetoothDevice,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray
    ) {
        // Reads from any device other than the current selection are dropped, as are reads for a
        // device the manager has no info for.
        if (device != viewModel.selectedDevice) return
        val deviceInfo = BluetoothDeviceManager.getDeviceInfo(device) ?: return
        val existingAccountInfo = ExternalAccountManager.getAccountInfo(
            FlowsheetReadingExternalSource.BLUETOOTH_LOW_ENERGY
        )

        // When the existing Bluetooth account is already linked to this device id, the user must
        // confirm an override through ConnectDialogListener. Otherwise the selected device is
        // linked at once.
        if (existingAccountInfo != null && existingAccountInfo.isLinked(deviceInfo.id)) {
            val title = getString(R.string.wp_generic_failure_title)
            val message = getString(
                R.string.wp_bluetooth_device_connection_already_linked_message,
                device.name,
                WebServer.currentServer?.myChartBrandName
            )
            val positiveTitle = getString(
                R.string.wp_bluetooth_device_connection_already_linked_override_button
            )
            val negativeTitle = getString(R.string.wp_health_links_leave_as_is_button)
            Handler(Looper.getMainLooper()).post {
                showLinkedDeviceDialog(title, message, positiveTitle, negativeTitle)
            }
            return
        }

        viewModel.linkSelectedDevice()
    }

    override fun onValueNotified(
        device: BluetoothDevice,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray
    ) {
        // Only notifications of the SECURITY_LEVELS characteristic matter here; they open the
        // connect confirmation dialog on the main thread. All other characteristics are ignored.
        when (characteristic.getCharacteristicType()) {
            BluetoothCharacteristicType.SECURITY_LEVELS -> Handler(Looper.getMainLooper()).post { showConnectDialog() }
            else -> Unit
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt) {
        viewModel.onGattServicesDiscovered(gatt)
    }

    /**
     * A closed GATT connection shows a generic error naming the device and clears the selection,
     * so the user can pick a device again.
     */
    override fun onGattClosed(gatt: BluetoothGatt) {
        val message = getString(
            R.string.wp_bluetooth_device_connection_unknown_error,
            gatt.device.name
        )
        Handler(Looper.getMainLooper()).post { showToast(message) }

        viewModel.resetSelection()

    }

    override fun requestPermissions(
        permissions: Array<String>,
        requestPermissionListener: PermissionUtil.PermissionRequestListener?
    ) {
        // The listener is stored before launching so it is already in place when the result
        // callback arrives. If the launcher is null, nothing is launched and the listener stays
        // stored.
        permissionListener = requestPermissionListener
        permissionLauncher?.launch(permissions)
    }

    /**
     * Handles the already-linked dialog. Positive links the selected device anyway. Negative
     * disconnects the device and clears the selection. Dismissing without a button does nothing,
     * so the device stays connected and selected.
     */
    class ConnectDialogListener(
        val fragment: BluetoothDeviceConnectionFragment
    ) : DialogHelper.DialogButtonListener {
        override fun onPositiveButtonClick(dialog: DialogInterface, which: Int) {
          fragment.viewModel.linkSelectedDevice()
        }

        override fun onNegativeButtonClick(dialog: DialogInterface, which: Int) {
            val device = fragment.viewModel.selectedDevice
            if (device != null) {
              BluetoothDeviceManager.disconnect(device)
            }

            fragment.viewModel.resetSelection()
        }

        override fun onDismiss(dialog: DialogInterface) = Unit
    }

    private fun showLinkedDeviceDialog(
        title: String,
        message: String,
        positiveButtonTitle: String,
        negativeButtonTitle: String
    ) {
        DialogHelper.showConfirmationDialog(
            requireContext(),
            title,
            message,
            positiveButtonTitle,
            negativeButtonTitle,
            true,
            ConnectDialogListener(this)
        )
    }

    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    private fun showToast(resId: Int, duration: Int) {
        Toast.makeText(requireContext(), resId, duration).show()
    }

    /**
     * Shows a message with a single dismiss path: the button click does nothing by itself, and any
     * dismissal of the dialog closes the fragment.
     */
    private fun showFailureDialog(message: Int) {
        DialogHelper.showMessageDialog(
            requireContext(),
            R.string.wp_generic_failure_title,
            message,
            0,
            object : DialogHelper.DialogDismissListener {
                override fun onButtonClick(dialog: DialogInterface, whichButton: Int) = Unit

                override fun onDismiss(dialog: DialogInterface) {
                    getComponentHost()?.closeComponentFragment(id)
                }
            }
        )
    }

    /**
     * Runs on the first composition and again after each return from the settings screen. A
     * disabled adapter shows a non-cancelable dialog; an enabled adapter asks the view model to
     * start scanning if it is idle.
     */
    private fun checkBluetoothEnabled() {
        // Make sure bluetooth is enabled
        val adapter = getBluetoothAdapter()
        if (!adapter.isEnabled) {
            DialogHelper.showConfirmationDialog(
                requireContext(),
                R.string.wp_generic_failure_title,
                R.string.wp_bluetooth_device_connection_bluetooth_disabled_message,
                R.string.wp_generic_go_to_settings,
                R.string.wp_generic_cancel,
                false,
                object : DialogHelper.DialogButtonListener {
                    override fun onNegativeButtonClick(dialog: DialogInterface, which: Int) {
                        getComponentHost()?.closeComponentFragment(id)
                    }

                    override fun onPositiveButtonClick(dialog: DialogInterface, which: Int) {
                        // This action string is the platform's Bluetooth settings action, and
                        // "android.settings.SETTINGS" is the general settings action.
                        val intent = Intent("android.settings.BLUETOOTH_SETTINGS")
                        // Fall back to the general settings screen if bluetooth settings can't be opened
                        val settingsIntent =
                            if (intent.resolveActivity(requireActivity().packageManager) == null) {
                                Intent("android.settings.SETTINGS")
                            } else {
                                intent
                            }
                        // Launched through activityResultLauncher so that coming back from
                        // settings calls checkBluetoothEnabled again.
                        activityResultLauncher.launch(settingsIntent)
                    }

                    override fun onDismiss(dialog: DialogInterface) = Unit
                }
            )
        } else {
            viewModel.startScanningIfIdle()
        }
    }

    /**
     * Does nothing when no device is selected. The title uses the view model's device name and the
     * body uses the device's info summary.
     */
    private fun showConnectDialog() {
        val device = viewModel.selectedDevice ?: return
        val title = getString(
            R.string.wp_bluetooth_device_connection_confirmation_alert_title,
            viewModel.getDeviceName()
        )
        val message = device.getDeviceInfoSummary(requireContext())

        DialogHelper.showConfirmationDialog(
            requireContext(),
            title,
            message,
            getString(R.string.wp_bluetooth_device_connection_connect_button_text),
            getString(R.string.wp_generic_cancel),
          false,
            object : DialogHelper.DialogButtonListener {
                override fun onNegativeButtonClick(dialog: DialogInterface, which: Int) {
                    // The selection is read again at click time, not captured when the dialog
                    // opened, so the click acts on whatever device is selected then.
                    val selectedDevice = viewModel.selectedDevice
                    if (selectedDevice != null) {
                        BluetoothDeviceManager.disconnect(selectedDevice)
                    }

                    viewModel.resetSelection()
                }

                // Confirming only starts bonding with the selected device; the selection is kept.
                // Linking happens in later callbacks such as onValueRead, or through
                // ConnectDialogListener.
                override fun onPositiveButtonClick(dialog: DialogInterface, which: Int) {
                    val selectedDevice = viewModel.selectedDevice
                    if (selectedDevice != null) {
                        BluetoothDeviceManager.initiateBonding(selectedDevice)
                    }
                }

                override fun onDismiss(dialog: DialogInterface) = Unit
            }
        )
    }

    private fun showExistingConnectionDialog() {
        // A missing organization or user gives an empty string, so all format arguments are still
        // supplied. The Bluetooth name fills two separate slots in the message.
        val orgName = WebServer.currentServer?.organizationName ?: ""
        val nickname = WPUser.getCurrentUser()?.getNickname() ?: ""
        val bluetooth = getString(R.string.wp_bluetooth_name)
        val title = getString(R.string.wp_health_links_existing_connection_title)
        val message = getString(
            R.string.wp_health_links_existing_connection_message,
            MyChartManager.getApplicationName(requireContext()),
            bluetooth,
            bluetooth,
            nickname,
            orgName
        )
        val positiveButtonTitle = getString(
            R.string.wp_health_links_override_existing_connection_button
        )
        val negativeButtonTitle = getString(R.string.wp_health_links_leave_as_is_button)

        DialogHelper.showConfirmationDialog(
            requireContext(),
            title,
            message,
            positiveButtonTitle,
            negativeButtonTitle,
            false,
            object : DialogHelper.DialogButtonListener {
                // Overriding asks the view model to unlink the existing connection. Leaving it as
                // is closes the fragment.
                override fun onPositiveButtonClick(dialog: DialogInterface, which: Int) {
                    viewModel.unlinkDevice()
                }

                override fun onNegativeButtonClick(dialog: DialogInterface, which: Int) {
                  closeFragment()

                }

                override fun onDismiss(dialog: DialogInterface) = Unit
            }
        )
    }

    private fun closeFragment() {
        getComponentHost()?.closeComponentFragment(id)
    }

    /**
     * Called from the permissions page's button. Completing the disclosures starts the permission
     * chain. Dismissing them shows a long toast and closes the fragment.
     */
    fun showProminentDisclosures() {
        CorePermissionUtil.showProminentDisclosures(
            requireContext(),
            PermissionProminentDisclosure.BLUETOOTH_DEVICE_CONNECTION,
            object : IOnProminentDisclosuresCompleted {

                override fun onCompleted() {
                    requestBluetoothPermissions()
                }

                override fun onDismissed() {
                    Handler(Looper.getMainLooper()).post {
                        showToast(
                            R.string.wp_prominent_disclosures_skip_missing_permission_toast,
                            Toast.LENGTH_LONG
                        )
                    }
                    getComponentHost()?.closeComponentFragment(id)
                }

            }
        )
    }

    /**
     * Maps PermissionUtil outcomes for one permission group. Accepted runs the next step of the
     * chain. Denied closes the fragment. Granted issues the same request again through
     * requestPermissionWithRationale with the same group, rationale and continuation. Dismissed
     * stops the chain without closing.
     */
    class PermissionResultCallbacks(
        private val onPermissionsGranted: () -> Unit,
        private val fragment: BluetoothDeviceConnectionFragment,
        private val group: PermissionGroup,
        private val rationaleTitle: Int,
        private val rationaleMessage: Int
    ) : PermissionUtil.PermissionCallback {
        override fun onAccepted() {
            onPermissionsGranted()
        }

        override fun onDenied() {
            fragment.getComponentHost()?.closeComponentFragment(fragment.id)
        }

        override fun onGranted() {
          fragment.requestPermissionWithRationale(
                group,
                rationaleTitle,
                rationaleMessage,
                onPermissionsGranted
            )
        }

        override fun onDismissed() {
            // no-op
        }
    }

    /**
     * Rationale title and message default to 0 when omitted; only the background-location step
     * supplies real rationale strings. Denial always shows the missing-permissions error, with a
     * button to open permission settings and a cancel button.
     */
    private fun requestPermissionWithRationale(
        group: PermissionGroup,
        rationaleTitle: Int = 0,
        rationaleMessage: Int = 0,
        onPermissionsGranted: () -> Unit
    ) {
        PermissionUtil.requestPermission(
            this,
            group,
            rationaleTitle,
            rationaleMessage,
            PermissionUtil.DeniedPermissionBehaviorEnum.ALWAYS_SHOW_ERROR,
            R.string.wp_generic_failure_title,
            R.string.wp_bluetooth_device_connection_missing_permissions_message_android,
            R.string.wp_utils_permission_set_permissions,
            R.string.wp_generic_cancel,
            true,
            PermissionResultCallbacks(
                onPermissionsGranted,
                this,
                group,
                rationaleTitle,
                rationaleMessage
            )
        )
    }

    /**
     * The chain runs Bluetooth, then location, then background location, then advancePage, and
     * each step starts only after the previous one is accepted. For example, accepting all three
     * moves the pager from BLE_PERMISSIONS (page 0) to BLE_SCANNING (page 1).
     */
    private fun requestBluetoothPermissions() {
        requestPermissionWithRationale(PermissionGroup.BLUETOOTH_ALL) { requestLocationPermissions() }
    }

    private fun requestLocationPermissions() {
        requestPermissionWithRationale(PermissionGroup.LOCATION) { requestBackgroundLocation() }
    }

    private fun requestBackgroundLocation() {
        requestPermissionWithRationale(
            PermissionGroup.BACKGROUND_LOCATION,
            R.string.wp_bluetooth_device_connection_background_location_permissions_rationale_title,
            R.string.wp_bluetooth_device_connection_background_location_permissions_rationale_message
        ) { advancePage() }
    }

    /**
     * pagerState and coroutineScope are assigned while DeviceConnectionPager composes, and
     * advancePage reads them, so advancing before the pager has composed would hit an
     * uninitialized property.
     */
    private lateinit var pagerState: PagerState
    private lateinit var coroutineScope: CoroutineScope
    private lateinit var pages: ArrayList<OnboardingStep>
    private lateinit var visiblePages: List<OnboardingStep>

    /**
     * Does nothing on the last page. With 3 pages and currentPage 2, nextPage is 3, which equals
     * pageCount, so the method returns before hiding the indicator or moving the view model's
     * step. Otherwise the scroll animation is launched and the indicator and view model step
     * update right away, without waiting for the animation to finish.
     */
    private fun advancePage() {
        val nextPage = pagerState.currentPage + 1
        if (nextPage == pagerState.pageCount) return
        coroutineScope.launch {
            pagerState.animateScrollToPage(nextPage)
        }
        onboardingApi?.hideOnboardingLoadingIndicator(requireContext())
        viewModel.moveToNextStep()
    }

    @Composable
    override fun ComposableContent(topInset: Float) {
        isLoadingData = remember { mutableStateOf(true) }
        // Runs when this content first enters composition, not on each recomposition: loads the
        // organization's Bluetooth account, whose check ends loading (didLoadData).
        LaunchedEffect(Unit) {
            viewModel.linkFromOrganization()
            checkBluetoothEnabled()
        }
        if (isLoadingData.value) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(colorResource(com.brivitra.patientengagement.core.R.color.wp_ExtremelyLightGrey)),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(36.dp),
                    color = Color(
                        PEThemeProvider.currentTheme.getBrandedColor(
                            LocalContext.current,
                            IPETheme.BrandedColor.TINT_COLOR
                        )
                    )
                )
            }
        } else {
            // rememberSaveable returns the list it first captured, so if the view model later
            // replaces onboardingSteps with a new list, the pager keeps the old one.
            pages = rememberSaveable { viewModel.onboardingSteps }
            visiblePages = pages.filter { it != OnboardingStep.WELCOME }
            Column(
                modifier = Modifier.background(
                    Color(
                        PEThemeProvider.currentTheme.getBrandedColor(
                            LocalContext.current,
                            IPETheme.BrandedColor.BACKGROUND_COLOR
                        )
                    )
                )
            ) {
                DeviceConnectionPager(insetsState.value)
            }
        }
    }

    @Composable
    fun DeviceConnectionPager(insets: WindowInsetsCompat? = null) {
        // The page count is read from pages through a lambda, so it reflects the list's current
        // size whenever the pager asks for it.
        pagerState = rememberPagerState(pageCount = { pages.size })
        context = LocalContext.current
        coroutineScope = rememberCoroutineScope()
        // Pages are only changed programmatically
        HorizontalPager(state = pagerState, userScrollEnabled = false) { page ->
            GetPageForPager(pages[page], insets)
        }
    }

    @Composable
    fun GetPageForPager(step: OnboardingStep?, insets: WindowInsetsCompat? = null) {
        // Steps without a dedicated view, such as WELCOME, render as an empty full-size spacer.
        when (step) {
            OnboardingStep.BLE_PERMISSIONS ->
                BluetoothPermissionsView({ showProminentDisclosures() }, viewModel, insets)
            OnboardingStep.BLE_SCANNING -> BluetoothDeviceScanningView(viewModel, insets)
            OnboardingStep.BLE_DEVICE_CONNECTED -> BluetoothDeviceConnectedView(viewModel, insets)
            else -> Spacer(Modifier.fillMaxSize())
        }
    }

    /**
     * Both actions use the same scanCallback instance, because stopScan identifies which scan to
     * stop by its callback.
     */
    private fun startScanAction() {
      getScanner().startScan(listOf(scanFilter), scanSettings, scanCallback)
    }
    private fun stopScanAction() {
      getScanner().stopScan(scanCallback)
    }
    /**
     * The adapter and scanner are fetched lazily because activity is still null while fields are
     * initialized. The first access happens only after the fragment is attached.
     */
    private val bluetoothAdapterLazy = lazy { getBluetoothAdapterFromManager() }

    private val bluetoothLeScannerLazy = lazy { fetchLeScanner() }

    private fun fetchLeScanner() = getBluetoothAdapter().bluetoothLeScanner

    /**
     * Only devices advertising the generic health sensor service UUID are reported.
     */
    private val scanFilter = ScanFilter.Builder()
      .setServiceUuid(BluetoothServiceType.GENERIC_HEALTH_SENSOR.getParcelUuid())
      .build()

    /**
     * Low-latency mode scans at the highest duty cycle, which gives the quickest results at a
     * higher battery cost.
     */
    private val scanSettings = ScanSettings.Builder()
      .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
      .build()
    private val scanCallback = object : ScanCallback() {
      override fun onScanResult(callbackType: Int, result: ScanResult) {
        viewModel.onScanResult(result)
      }
      override fun onScanFailed(errorCode: Int) {
        Log.e("BluetoothDeviceConnection", "onScanFailed: code $errorCode")
        // A failed scan logs its error code and then tells the view model to stop scanning, posted
        // to the main thread so its scanning state is reset.
        Handler(Looper.getMainLooper()).post { viewModel.stopScanningIfActive() }
      }
    }
    private fun getBluetoothAdapter(): BluetoothAdapter = bluetoothAdapterLazy.value

    private fun getScanner(): BluetoothLeScanner = bluetoothLeScannerLazy.value

    /**
     * Reads the adapter from the hosting activity's system BluetoothManager.
     */
    private fun getBluetoothAdapterFromManager() = (activity?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

}
