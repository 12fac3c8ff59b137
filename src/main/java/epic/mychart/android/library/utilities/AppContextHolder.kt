package epic.mychart.android.library.utilities

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import epic.mychart.android.library.accountsettings.Device
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID

/**
 * Holds the application context and what the library keeps about this device: its id, the
 * account saved for quick login, the passcode (as a salted hash) and the session's organization.
 */
object AppContextHolder {
    private const val PREFERENCES_NAME = "epic.mychart.android.library.AppContextHolder"
    private const val KEY_DEVICE_ID = "DeviceId"
    private const val KEY_USERNAME = "Username"
    private const val KEY_PASSCODE_USERNAME = "PasscodeUsername"
    private const val KEY_PASSCODE = "Passcode"
    private const val KEY_PASSCODE_SALT = "PasscodeSalt"
    private const val KEY_TOKEN = "Token"
    private const val KEY_DEVICE_TOKEN = "DeviceToken"
    private const val KEY_DEVICE_STATUS = "DeviceStatus"
    private const val KEY_SESSION_ORG = "SessionOrgId"

    private var savedContext: Context? = null
    private var currentDevice: Device? = null

    /**
     * The application context: the one saved here, else the running application.
     */
    @JvmStatic
    fun getAppContext(): Context? = savedContext ?: currentApplication()

    @SuppressLint("PrivateApi")
    private fun currentApplication(): Context? = try {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as? Context
    } catch (e: ReflectiveOperationException) {
        null
    }

    @JvmStatic
    fun saveContext(context: Context) {
        savedContext = context.applicationContext ?: context
    }

    private val preferences: SharedPreferences?
        get() = getAppContext()?.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private fun read(key: String): String? = preferences?.getString(key, null)

    private fun write(key: String, value: String?) {
        preferences?.edit()?.apply { if (value == null) remove(key) else putString(key, value) }?.apply()
    }

    /** A random id made once for this installation. */
    @JvmStatic
    fun getDeviceId(): String = read(KEY_DEVICE_ID) ?: UUID.randomUUID().toString().also { write(KEY_DEVICE_ID, it) }

    /** Same as [getDeviceId]. */
    @JvmStatic
    fun id(): String = getDeviceId()

    /** The id this installation pairs linked devices with: the device id. */
    @JvmStatic
    fun getClientId(): String = getDeviceId()

    /** The name the user gave this device, or its model. */
    @JvmStatic
    fun name(): String = getAppContext()?.let {
        Settings.Global.getString(it.contentResolver, Settings.Global.DEVICE_NAME)
    } ?: Build.MODEL ?: ""

    /** The maker and model of this device. */
    @JvmStatic
    fun model(): String = listOfNotNull(Build.MANUFACTURER, Build.MODEL).joinToString(" ").trim()

    /** Reads a stored value; with [perUser] the value belongs to the saved username. */
    @JvmStatic
    fun get(key: String, perUser: Boolean): String? = read(if (perUser) AppSettings.getPrefix() + key else key)

    /** Stores a value; with [perUser] the value belongs to the saved username. */
    @JvmStatic
    fun set(value: String?, key: String, perUser: Boolean) = write(if (perUser) AppSettings.getPrefix() + key else key, value)

    @JvmStatic
    fun getUsername(): String? = read(KEY_USERNAME)

    @JvmStatic
    fun setUsername(username: String?) = write(KEY_USERNAME, username)

    @JvmStatic
    fun getPasscodeUsername(): String? = read(KEY_PASSCODE_USERNAME)

    @JvmStatic
    fun setPasscodeUsername(username: String?) = write(KEY_PASSCODE_USERNAME, username)

    /** Stores the passcode as a SHA-256 hash with a new random salt. */
    @JvmStatic
    fun savePasscode(context: Context, passcode: String) {
        saveContext(context)
        val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }.toHex()
        write(KEY_PASSCODE_SALT, salt)
        write(KEY_PASSCODE, hash(salt, passcode))
    }

    /** The stored passcode hash, or null. */
    @JvmStatic
    fun getPasscode(): String? = read(KEY_PASSCODE)

    @JvmStatic
    fun getPasscodeSalt(): String? = read(KEY_PASSCODE_SALT)

    /** @return The salted hash of a passcode, comparable with [getPasscode]. */
    @JvmStatic
    fun hash(salt: String, passcode: String): String =
        MessageDigest.getInstance("SHA-256").digest((salt + passcode).toByteArray(Charsets.UTF_8)).toHex()

    private fun ByteArray.toHex() = joinToString("") { "%02x".format(it) }

    /** Forgets the passcode, the user it signs in and the token saved with it. */
    @JvmStatic
    fun clearPasscode(context: Context) {
        saveContext(context)
        listOf(KEY_PASSCODE_USERNAME, KEY_PASSCODE, KEY_PASSCODE_SALT, KEY_TOKEN).forEach { write(it, null) }
    }

    @JvmStatic
    fun saveToken(token: String?) = write(KEY_TOKEN, token)

    @JvmStatic
    fun setDeviceToken(token: String?) = write(KEY_DEVICE_TOKEN, token)

    /**
     * This device as an account device, with the status the server last reported; its uuid, which
     * registers it for push notifications, is this installation's id.
     */
    @JvmStatic
    fun getCurrentDevice(): Device = currentDevice ?: Device(getDeviceId(), name(), model()).also {
        it.status = read(KEY_DEVICE_STATUS) ?: ""
        it.uuid = getDeviceId()
        currentDevice = it
    }

    @JvmStatic
    fun updateCurrentDeviceStatus(status: String?) {
        write(KEY_DEVICE_STATUS, status)
        getCurrentDevice().status = status ?: ""
    }

    /** Forgets this device's push registration. */
    @JvmStatic
    fun clearPushNotificationRegistration() {
        getCurrentDevice().apply {
            registrationId = ""
            pnStatus = Device.PnStatus.OFF
            detailedPnStatus = Device.DetailedPnStatus.OFF
        }
    }

    /** Forgets the account saved for quick login: username, passcode and tokens. */
    @JvmStatic
    fun clearLoginState(context: Context) {
        saveContext(context)
        listOf(KEY_USERNAME, KEY_PASSCODE_USERNAME, KEY_PASSCODE, KEY_PASSCODE_SALT, KEY_TOKEN, KEY_DEVICE_TOKEN)
            .forEach { write(it, null) }
    }

    /** Forgets the organization of the current session. */
    @JvmStatic
    fun clearSession(context: Context) {
        saveContext(context)
        write(KEY_SESSION_ORG, null)
    }

    @JvmStatic
    fun setOrganizationSession(context: Context, orgId: String) {
        saveContext(context)
        write(KEY_SESSION_ORG, orgId)
    }

    /** Forgets the session's organization when it is [orgId]. */
    @JvmStatic
    fun clearOrganizationSession(context: Context, orgId: String) {
        saveContext(context)
        if (read(KEY_SESSION_ORG).equals(orgId, ignoreCase = true)) {
            write(KEY_SESSION_ORG, null)
        }
    }

    /** Removes the library settings kept for a linked health data account. */
    @JvmStatic
    fun clearSyncSettings(linkedId: String?) {
        if (linkedId.isNullOrEmpty()) return
        AppSettings.removeAllStartingWith(linkedId)
    }
}
