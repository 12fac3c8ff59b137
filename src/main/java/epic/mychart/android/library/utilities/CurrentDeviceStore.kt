package epic.mychart.android.library.utilities

import epic.mychart.android.library.accountsettings.Device
import epic.mychart.android.library.prelogin.WebServer

/**
 * This device as the signed-in account knows it: its push notification status and the login
 * saved on it.
 */
object CurrentDeviceStore {
    private const val KEY_PN_STATUS = "epic.mychart.android.library.utilities.CurrentDeviceStore#PnStatus"
    private const val KEY_DOWNLOAD_WARNING_SUPPRESSED = "epic.mychart.android.library.utilities.CurrentDeviceStore#DownloadWarningSuppressed"

    /** @return This device, with the push notification status last stored for it. */
    @JvmStatic
    fun getCurrentDevice(): Device = AppContextHolder.getCurrentDevice().also { device ->
        getPnStatus()?.let { device.pnStatus = it }
    }

    /** Forgets this device's record, e.g. after the user removed it from the account. */
    @JvmStatic
    fun clearCurrentDevice() {
        AppContextHolder.clearPushNotificationRegistration()
        clearPnStatus()
    }

    /** @return The stored push notification status of this device, or null when none is stored. */
    @JvmStatic
    fun getPnStatus(): Device.PnStatus? =
        AppSettings.getString(KEY_PN_STATUS)?.let { name -> Device.PnStatus.values().firstOrNull { it.name == name } }

    /** Stores [pnStatus] for this device; null forgets the stored status. */
    @JvmStatic
    fun setPnStatus(pnStatus: Device.PnStatus?) {
        if (pnStatus == null) {
            clearPnStatus()
            return
        }
        AppSettings.setString(KEY_PN_STATUS, pnStatus.name)
        AppContextHolder.getCurrentDevice().pnStatus = pnStatus
    }

    @JvmStatic
    fun clearPnStatus() {
        AppSettings.remove(KEY_PN_STATUS)
    }

    /** @return The username saved for passcode or biometric login on this device, or null. */
    @JvmStatic
    fun getSecondaryLoginUsername(): String? = AppContextHolder.getPasscodeUsername()

    /** @return The username saved for the organization in use, or null. */
    @JvmStatic
    fun getSavedUsername(): String? = WebServer.currentServer?.getSavedUsername()

    /** @return Whether biometric login is set up for the organization in use. */
    @JvmStatic
    fun isBiometricEnabled(): Boolean {
        val server = WebServer.currentServer ?: return false
        val context = AppContextHolder.getAppContext() ?: return false
        return server.hasBiometricsSetUp(context)
    }

    /** @return Whether a passcode is saved on this device. */
    @JvmStatic
    fun isPassphraseSet(): Boolean = !AppContextHolder.getPasscode().isNullOrEmpty()

    @JvmStatic
    fun isDownloadWarningSuppressed(): Boolean = AppSettings.getBoolean(KEY_DOWNLOAD_WARNING_SUPPRESSED, false)

    @JvmStatic
    fun setDownloadWarningSuppressed(suppressed: Boolean) {
        AppSettings.putBoolean(KEY_DOWNLOAD_WARNING_SUPPRESSED, suppressed)
    }
}
