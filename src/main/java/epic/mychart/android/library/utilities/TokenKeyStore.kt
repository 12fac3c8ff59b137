package epic.mychart.android.library.utilities

/**
 * The keys in the Android key store that protect the device token saved for passcode or biometric
 * login. A key is enabled while it exists in the key store.
 */
object TokenKeyStore {
    /** Creates the key named [alias] when it is missing ([enabled]) or removes it. */
    @JvmStatic
    fun setEnabled(alias: String, enabled: Boolean) {
        val keyStore = KeyStoreUtil.keyStore()
        if (enabled) {
            if (!keyStore.containsAlias(alias)) SecondaryLoginUtils.generateKey(alias, false)
        } else if (keyStore.containsAlias(alias)) {
            keyStore.deleteEntry(alias)
        }
    }
}
