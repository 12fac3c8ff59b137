package epic.mychart.android.library.utilities

import java.security.KeyStore

/**
 * The keys in the Android key store that protect the device token saved for passcode or biometric
 * login. A key is enabled while it exists in the key store.
 */
object TokenKeyStore {
    private const val KEY_STORE = "AndroidKeyStore"

    /** Creates the key named [alias] when it is missing ([enabled]) or removes it. */
    @JvmStatic
    fun setEnabled(alias: String, enabled: Boolean) {
        val keyStore = KeyStore.getInstance(KEY_STORE).apply { load(null) }
        if (enabled) {
            if (!keyStore.containsAlias(alias)) SecondaryLoginUtils.generateKey(alias, false)
        } else if (keyStore.containsAlias(alias)) {
            keyStore.deleteEntry(alias)
        }
    }
}
