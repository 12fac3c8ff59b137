package epic.mychart.android.library.utilities

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * Keys kept in the device's Android Keystore.
 */
object KeyStoreUtil {
    private const val ANDROID_KEY_STORE = "AndroidKeyStore"

    /** The device's Android Keystore, loaded. Throws when the keystore cannot be used. */
    @JvmStatic
    fun keyStore(): KeyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }

    /**
     * @return The AES key stored under [alias]; a new 256-bit AES/GCM key is generated in the
     * keystore under that alias when there is none. Throws when the keystore cannot be used.
     */
    @JvmStatic
    fun getOrCreateKey(alias: String): SecretKey {
        (keyStore().getKey(alias, null) as? SecretKey)?.let { return it }
        return generateKey(alias, false, 256)
    }

    /**
     * Makes a new AES/GCM key named [alias] in the keystore, of [keySize] bits (the keystore's
     * default when null); with [requireUserAuthentication] the key only works after the user has
     * authenticated.
     */
    @JvmStatic
    fun generateKey(alias: String, requireUserAuthentication: Boolean, keySize: Int? = null): SecretKey {
        val spec = KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setUserAuthenticationRequired(requireUserAuthentication)
            .apply { if (keySize != null) setKeySize(keySize) }
            .build()
        return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE).run {
            init(spec)
            generateKey()
        }
    }
}
