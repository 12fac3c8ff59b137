/*
 * Stand-in for the device's Android Keystore (the "AndroidKeyStore" security provider), which the
 * Robolectric host does not have. The app's secure preferences (EncryptedSharedPreferences under
 * the "securePrefs" Koin name) ask it for their master key. It keeps the keys generated in this
 * process in memory: KeyGenerator "AES" with a KeyGenParameterSpec makes an AES key of the spec's
 * size under the spec's alias, and KeyStore "AndroidKeyStore" hands it back by alias, so the
 * platform's AES/GCM cipher encrypts with it. KeyPairGenerator "EC" with a spec makes a P-256 key
 * pair (through the first other provider that has one) and keeps its private key under the spec's
 * alias (biometric login signs with it; the user authentication the spec asks for is the test's
 * part). Tests and the start command call install() first.
 */
package com.health.standin

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.ECGenParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

object AndroidKeyStoreStandIn {
    private const val NAME = "AndroidKeyStore"
    private val keys = ConcurrentHashMap<String, Key>()
    private val created = ConcurrentHashMap<String, Date>()

    /** Adds the provider once per process. */
    @JvmStatic
    fun install() {
        if (Security.getProvider(NAME) == null) Security.addProvider(StandInProvider())
    }

    class StandInProvider : Provider(NAME, "1.0", "In-memory stand-in for the Android Keystore") {
        init {
            put("KeyStore.$NAME", Store::class.java.name)
            put("KeyGenerator.AES", AesGenerator::class.java.name)
            put("KeyPairGenerator.EC", EcPairGenerator::class.java.name)
        }
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        private var random: SecureRandom = SecureRandom()

        override fun engineInit(random: SecureRandom?) =
            throw UnsupportedOperationException("A KeyGenParameterSpec naming the key's alias is required")

        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = params as? KeyGenParameterSpec ?: throw IllegalArgumentException("KeyGenParameterSpec expected")
            random?.let { this.random = it }
        }

        override fun engineInit(keysize: Int, random: SecureRandom?) = engineInit(random)

        override fun engineGenerateKey(): SecretKey {
            val spec = spec ?: throw IllegalStateException("Not initialized")
            val bytes = ByteArray((if (spec.keySize > 0) spec.keySize else 256) / 8).also { random.nextBytes(it) }
            return SecretKeySpec(bytes, "AES").also {
                keys[spec.keystoreAlias] = it
                created[spec.keystoreAlias] = Date()
            }
        }
    }

    class EcPairGenerator : KeyPairGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        override fun initialize(keysize: Int, random: SecureRandom?) =
            throw UnsupportedOperationException("A KeyGenParameterSpec naming the key's alias is required")

        override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = params as? KeyGenParameterSpec ?: throw IllegalArgumentException("KeyGenParameterSpec expected")
        }

        override fun generateKeyPair(): KeyPair {
            val spec = spec ?: throw IllegalStateException("Not initialized")
            val generator = KeyPairGenerator.getInstance("EC", Security.getProviders().first { it.name != NAME && it.getService("KeyPairGenerator", "EC") != null }).apply { initialize(ECGenParameterSpec("secp256r1")) }
            return generator.generateKeyPair().also {
                keys[spec.keystoreAlias] = it.private
                created[spec.keystoreAlias] = Date()
            }
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = created[alias]
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key as? SecretKey ?: throw UnsupportedOperationException("Only secret keys are kept")
            created[alias] = Date()
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException("Keys are generated inside the keystore")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw UnsupportedOperationException("Certificates are not kept")
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
            created.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }
}
