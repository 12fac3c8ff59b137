/*
 * Runs the Bluetooth device onboarding workflow: it gathers BLE scan results, tracks the device
 * the user picks, connects to it, reads the health-sensor specializations it advertises, and then
 * links either the device or the organization account through ExternalAccountLinker. Scanning and
 * connection status are exposed as StateFlows and the scan results as a Compose state list, so the
 * UI observes them directly. The constructor's lambdas hand scanning, alerts and navigation back
 * to the host screen. A device must be selected before connectSelectedDevice or linkSelectedDevice
 * does anything, and resetSelection returns the flow to scanning after a failed link.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.viewmodels

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.le.ScanResult
import android.content.Context

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI
import com.brivitra.patientengagement.core.utilities.StringUtils

import epic.mychart.android.library.R
import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.mdccodes.DeviceCode
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions.BluetoothServiceType
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions.getScanResultName
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models.ByteReader
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.supportclasses.BluetoothDeviceManager
import epic.mychart.android.library.externalaccounts.shared.interfaces.ActionCallback
import epic.mychart.android.library.externalaccounts.shared.interfaces.ExternalAccountListener
import epic.mychart.android.library.externalaccounts.shared.interfaces.LinkCallback
import epic.mychart.android.library.externalaccounts.shared.models.ExternalAccountInfo
import epic.mychart.android.library.externalaccounts.shared.supportclasses.ExternalAccountLinker
import epic.mychart.android.library.externalaccounts.shared.supportclasses.ExternalAccountManager
import epic.mychart.android.library.externalaccounts.shared.supportclasses.LinkedOrganizationStorage
import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The startScan and stopScan lambdas are only invoked through startScanningIfIdle and
 * stopScanningIfActive, which keep scanningState in step with them.
 */
class BluetoothDeviceViewModel(
    val onboardingSteps: ArrayList<IOnboardingComponentAPI.OnboardingStep>,
    val didLoadData: () -> Unit,
    val dismissWorkflow: () -> Unit,
    private val startScan: () -> Unit,
    private val stopScan: () -> Unit,
    val onDeviceLinked: (device: BluetoothDevice?) -> Unit,
    val showErrorAlert: (stringResId: Int) -> Unit,
    private val showExistingLinkAlert: () -> Unit,
): ViewModel()
{
    /**
     * Set only when a link succeeds; until then getDeviceName falls back to the matching scan
     * result's name.
     */
    private var deviceName: String = ""
    private val applicationContext = MyChartManager.applicationContext
    /**
     * May be null, and every use goes through a safe call, so button and loading-indicator updates
     * are simply skipped without the onboarding component.
     */
    private val onboardingApi: IOnboardingComponentAPI? = ComponentAPIProvider.get(ComponentAPIKey.Onboarding, IOnboardingComponentAPI::class.java)

    private val scanningState = MutableStateFlow(false)

/**
 * Kept true exactly when selectedDevice is non-null, because setConnectedDevice writes both
 * together.
 */
private val connectedState = MutableStateFlow(false)
    val scanningFlow = scanningState.asStateFlow()
    val connectedFlow = connectedState.asStateFlow()
    var selectedDevice: BluetoothDevice? = null
        private set
    /**
     * Set before linking starts and cleared only on error, so after a successful link further
     * linkSelectedDevice calls return immediately.
     */
    private var isLinkInProgress = false

    private fun setConnectedDevice(device: BluetoothDevice?) {
        selectedDevice = device
        connectedState.value = device != null
    }

    /**
     * BluetoothDevice equality compares hardware addresses, so a result matches the selection even
     * if it arrived as a different object.
     */
    private fun isSameDevice(it: ScanResult): Boolean {
        return it.device == selectedDevice
    }

    val scanResults = mutableStateListOf<ScanResult>()
    /**
     * Entries are never removed here, so an ignored device stays hidden for the life of this view
     * model.
     */
    private val ignoredAddresses = mutableListOf<String>()

    /**
     * Ignoring the selected device also clears the selection, which removes its result and
     * restarts scanning.
     */
    fun ignoreDevice(device: BluetoothDevice) {
        ignoredAddresses.add(device.address)
        if (selectedDevice == device) {
            resetSelection()
        }
    }

    /**
     * Requires a non-empty onboardingSteps list, otherwise construction fails on this index.
     */
    private var currentStep = onboardingSteps[0]

    fun onScanResult(result: ScanResult) {
        val address = result.device.address
        if (ignoredAddresses.contains(address)) {
            return
        }

        // Devices already linked for the stored organization are never shown; a missing map counts
        // as not linked.
        val alreadyLinkedInCurrentOrg = LinkedOrganizationStorage.getMap()?.hasDeviceWithAddress(address) ?: false
        if (alreadyLinkedInCurrentOrg) {
            return
        }
        // Results are deduplicated by address, so two results from the same device leave one entry
        // holding the newer one.
        val index = scanResults.indexOfFirst {
            it.device.address == address
        }
        if (index == -1) {
            scanResults.add(result)
        } else {
            scanResults[index] = result
        }
    }

    fun onGattServicesDiscovered(gatt: BluetoothGatt) {
        // Advertisement data is only read during the BLE_SCANNING step; in other steps discovery
        // changes nothing.
        if (currentStep == IOnboardingComponentAPI.OnboardingStep.BLE_SCANNING) {
            // Uses the cached scan record of the selected device, not data read over GATT.
            val scanRecord = scanResults.firstOrNull { it.device == selectedDevice }?.scanRecord
            val name =
                StringUtils.unwrap(scanRecord?.deviceName)
            // The advertised name wins; otherwise the stored or scan-result name from
            // getDeviceName is used.
            BluetoothDeviceManager.setDeviceName(gatt.device, name ?: getDeviceName())

            // Only service data under the generic health sensor UUID carries specialization codes.
            val data = scanRecord?.serviceData?.get(BluetoothServiceType.GENERIC_HEALTH_SENSOR.getParcelUuid())
            if (data != null) {
                val adjustedData = data.toUByteArray()
                val byteReader = ByteReader(adjustedData)
                // The first byte holds the number of specialization codes that follow
                val size = byteReader.readByte().toInt() and 0xFF
                val list = mutableListOf<DeviceCode>()
                for(index in 0 until size) {
                    val specialtyCode = DeviceCode.parse(byteReader)
                    // Codes that fail to parse are dropped, so the list can hold fewer than size
                    // entries.
                    if (specialtyCode != null) {
                        list.add(specialtyCode)
                    }
                }
                BluetoothDeviceManager.setSpecializations(gatt.device, list)
            }
        }
    }

    fun handleExistingAccountInfo(accountInfo: ExternalAccountInfo) {
        // Check if account is available to be used in a secure manner.
        if (!accountInfo.isSecure()) {
            showErrorAlert(R.string.wp_deeplink_nosecurity)
            return
        }
        // An account that is primary but not required counts as an existing link the user must
        // confirm.
        val isAccountPrimary = accountInfo.options.isPrimary && !accountInfo.options.isRequired
        val map = LinkedOrganizationStorage.getMap()
        val isAccountInOrg =
            map != null && !map.isCurrentOrg()

        if (isAccountPrimary || isAccountInOrg) {
            showExistingLinkAlert()
        } else {
            didLoadData()
        }
    }

    fun moveToNextStep() {
        // Stays put when currentStep is the last step or is absent from the list; with steps [A,
        // B], A moves to B and B stays B.
        val index = onboardingSteps.indexOf(currentStep)
        if (index != -1 && index != onboardingSteps.size - 1) {
            val nextIndex = index + 1
            currentStep = onboardingSteps[nextIndex]
        }
    }

    fun onDeviceSelected(device: BluetoothDevice) {
        // The positive button is enabled only on the first selection; switching between devices
        // leaves it as is.
        if (selectedDevice == null) {
            onboardingApi?.enablePositiveButton(applicationContext)
        }
        setConnectedDevice(device)
    }

    fun connectSelectedDevice(context: Context) {
        val device = selectedDevice ?: return
        // Scanning stops before connecting so the scan lambda is not left running during the
        // connection.
        stopScanningIfActive()
        onboardingApi?.showOnboardingLoadingIndicator(context)
        BluetoothDeviceManager.connect(device, context)
    }

    fun getDeviceName(): String {
        // Prefers the name stored after linking, then the selected device's scan result name, then
        // an empty string.
        return StringUtils.unwrap(deviceName) ?: (scanResults.firstOrNull {
            it.device == selectedDevice
        }?.getScanResultName() ?: "")
    }

    fun linkSelectedDevice() {
        if (isLinkInProgress) {
            return
        }
        val device = selectedDevice ?: return
        // Returns without setting isLinkInProgress when the manager has no info for the device, so
        // a later call can retry.
        val deviceInfo = BluetoothDeviceManager.getDeviceInfo(device) ?: return
        isLinkInProgress = true
        ExternalAccountLinker.linkDevice(applicationContext, deviceInfo, object : LinkCallback {
            override fun onSucceeded(linkId: String) {
                deviceName = deviceInfo.name
                onDeviceLinked(device)
            }

            // On failure the host is told with null, the GATT connection is closed and the
            // selection is reset so the user can pick again.
            override fun onError(errorInfo: ErrorInfo?) {
                onDeviceLinked(null)
                BluetoothDeviceManager.disconnect(device)
                isLinkInProgress = false
                resetSelection()
            }
        })
    }

    fun linkFromOrganization() {
        val bleExternalSource = FlowsheetReadingExternalSource.BLUETOOTH_LOW_ENERGY
        // An already known BLE account skips linking and goes straight to the existing-link
        // checks.
        val accountInfo = ExternalAccountManager.getAccountInfo(bleExternalSource)
        if (accountInfo != null) {
            handleExistingAccountInfo(accountInfo)
            return
        }

        // An empty link id is passed when no map exists for the current organization and patient.
        val loId = LinkedOrganizationStorage.getMapForCurrentOrgAndPatient()?.linkId ?: ""
        ExternalAccountLinker.linkAccount(loId, bleExternalSource, linkListener)

    }

    fun resetSelection() {
        onboardingApi?.hideOnboardingLoadingIndicator(applicationContext)
        // The selected device's result is removed and only reappears when scanning reports it
        // again.
        scanResults.removeAll { isSameDevice(it) }
        setConnectedDevice(null)
        onboardingApi?.disablePositiveButton(applicationContext)
        // Scanning restarts only if it was stopped, such as after connectSelectedDevice.
        startScanningIfIdle()
    }

    fun startScanningIfIdle() {
        if (scanningState.value) {
            return
        }
        startScan()
        scanningState.value = true
    }

    fun stopScanningIfActive() {
        if (!scanningState.value) {
            return
        }
        stopScan()
        scanningState.value = false
    }

    fun unlinkDevice() {
        // On success the host reloads its data; on failure only an alert is shown.
        ExternalAccountLinker.unlink(applicationContext, FlowsheetReadingExternalSource.BLUETOOTH_LOW_ENERGY, object: ActionCallback {
            override fun onError(errorInfo: ErrorInfo?) {
                showErrorAlert(R.string.wp_bluetooth_device_connection_unlinking_error_toast)
            }

            override fun onSucceeded() {
                didLoadData()
            }
        })
    }

    /**
     * Called after linkAccount finishes; if account info is still missing on load, nothing further
     * happens.
     */
    private val linkListener: ExternalAccountListener = object: ExternalAccountListener {
        override fun onError(errorInfo: ErrorInfo?) {
            showErrorAlert(R.string.wp_generic_data_cannot_be_loaded_message)
        }

        override fun onLoaded() {
            val bleExternalSource = FlowsheetReadingExternalSource.BLUETOOTH_LOW_ENERGY
            ExternalAccountManager.getAccountInfo(bleExternalSource)?.let { handleExistingAccountInfo(it) }
        }

    }
}
