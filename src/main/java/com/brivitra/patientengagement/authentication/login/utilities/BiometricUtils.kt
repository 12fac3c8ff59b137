package com.brivitra.patientengagement.authentication.login.utilities

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.authentication.R
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature

/**
 * Biometric sign-in: shows the system prompt, unlocking the organization's biometric signing key
 * kept in the Android key store.
 */
object BiometricUtils {
    private const val KEY_STORE = "AndroidKeyStore"
    private const val KEY_ALIAS_PREFIX = "BiometricLoginKey_"
    private const val SIGNATURE_ALGORITHM = "SHA256withECDSA"

    /**
     * Outcome of a biometric prompt.
     */
    interface IOnBiometricLogin {
        fun onSuccess(result: BiometricPrompt.AuthenticationResult)

        /** Biometrics could not be used for a reason the user cannot fix. */
        fun onFailure()

        /** The enrolled biometrics changed, so the stored key no longer unlocks. */
        fun onBiometricsChanged()

        /** Too many failed attempts; biometrics are locked for a while. */
        fun onMaxAttempts()

        /** Too many failed attempts; biometrics are locked until the device is unlocked otherwise. */
        fun onPermanentLockout()
    }

    /**
     * Whether the device has strong biometrics enrolled and usable.
     */
    @JvmStatic
    fun isBiometricAvailable(context: Context): Boolean =
        BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS

    /**
     * Shows the biometric prompt for [orgId], with [reason] as its subtitle. The result unlocks
     * the organization's signing key.
     */
    @JvmStatic
    fun showBiometricPrompt(fragment: Fragment, reason: String, listener: IOnBiometricLogin, orgId: String) {
        val context = fragment.context ?: return
        val signature: Signature = try {
            getSignature(orgId) ?: return listener.onBiometricsChanged()
        } catch (e: KeyPermanentlyInvalidatedException) {
            return listener.onBiometricsChanged()
        } catch (e: Exception) {
            return listener.onFailure()
        }

        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                listener.onSuccess(result)
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                when (errorCode) {
                    BiometricPrompt.ERROR_LOCKOUT -> listener.onMaxAttempts()
                    BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> listener.onPermanentLockout()
                    BiometricPrompt.ERROR_USER_CANCELED,
                    BiometricPrompt.ERROR_NEGATIVE_BUTTON,
                    BiometricPrompt.ERROR_CANCELED -> Unit
                    else -> listener.onFailure()
                }
            }
        }

        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.getString(R.string.wp_login_biometric_prompt_title))
            .setSubtitle(reason)
            .setNegativeButtonText(context.getString(R.string.wp_login_biometric_prompt_cancel))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()

        BiometricPrompt(fragment, ContextCompat.getMainExecutor(context), callback)
            .authenticate(promptInfo, BiometricPrompt.CryptoObject(signature))
    }

    /**
     * Makes the organization's signing key pair in the key store when biometric login is set up;
     * its private key is the one the prompt unlocks.
     */
    @JvmStatic
    fun generateKeyPair(orgId: String) {
        KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, KEY_STORE).apply {
            initialize(
                KeyGenParameterSpec.Builder(KEY_ALIAS_PREFIX + orgId, KeyProperties.PURPOSE_SIGN)
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .setUserAuthenticationRequired(true)
                    .build()
            )
        }.generateKeyPair()
    }

    /**
     * The signature initialized with the organization's private key, or null when no key exists.
     */
    private fun getSignature(orgId: String): Signature? {
        val keyStore = KeyStore.getInstance(KEY_STORE).apply { load(null) }
        val key = keyStore.getKey(KEY_ALIAS_PREFIX + orgId, null) as? PrivateKey ?: return null
        return Signature.getInstance(SIGNATURE_ALGORITHM).apply { initSign(key) }
    }
}
