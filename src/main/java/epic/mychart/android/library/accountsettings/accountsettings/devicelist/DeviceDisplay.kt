package epic.mychart.android.library.accountsettings.accountsettings.devicelist

import epic.mychart.android.library.accountsettings.Device
import epic.mychart.android.library.utilities.CurrentDeviceStore

/** @return True for the device this app runs on. */
internal fun isCurrentDevice(device: Device): Boolean = device == CurrentDeviceStore.getCurrentDevice()

/** The devices as the device list shows them: this device first, the others in the server's order. */
internal fun toDisplayList(devices: List<Device>): List<Device> = devices.sortedByDescending { isCurrentDevice(it) }
