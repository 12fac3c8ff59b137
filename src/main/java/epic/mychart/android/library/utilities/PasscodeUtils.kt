package epic.mychart.android.library.utilities

import android.content.Context

/**
 * Passcode login on this device.
 */
object PasscodeUtils {
    private const val TOKEN_KEY_ALIAS = "MyChart_TokenKey"

    /** Turns passcode login off: forgets the passcode, its user and token, and removes its key. */
    @JvmStatic
    fun removePasscode(context: Context) {
        AppContextHolder.clearPasscode(context)
        TokenKeyStore.setEnabled(TOKEN_KEY_ALIAS, false)
    }
}
