package epic.mychart.android.library.utilities

import com.brivitra.patientengagement.core.component.IPersistentStorageComponentAPI
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/**
 * The kotlin.io.encoding Base64 API is experimental and needs this opt-in.
 */
@OptIn(ExperimentalEncodingApi::class)
class PersistentStorageComponent : IPersistentStorageComponentAPI {

    /**
     * Gets a string associated with the given key from persistent storage.
     *
     * @param key The key to get the associated string.
     * @return The string associated with the given key, or null if none exists.
     */
    override fun getString(key: String?): String? {
        return AppSettings.getString(key, null)
    }

    /**
     * Sets a string associated with the given key.
     *
     * @param key The key to set the associated string.
     * @param string The string associated with the given key.
     */
    override fun setString(key: String?, string: String?) {
        AppSettings.setString(key, string)
    }

    /**
     * Get a [Serializable] object associated with the given key from persistent storage.
     *
     * @param key The key to get the associated Serializable.
     * @param clazz The [Class] implementing the Serializable object.
     *
     * @return The Serializable associated with the given key, or null if none exists or it cannot be read.
     */
    override fun <T : Serializable> getJavaSerializable(key: String?, clazz: Class<T>): T? {
        // A missing key returns null without any decoding attempt.
        val serializedString = getString(key) ?: return null
        return runCatching {
            // Bad Base64, an unknown or changed class, or a type that clazz does not accept all
            // throw here, and runCatching turns that into null.
            ByteArrayInputStream(Base64.decode(serializedString)).use { deserializedStream ->
                clazz.cast(ObjectInputStream(deserializedStream).readObject())
            }
        }.getOrNull()
    }

    /**
     * Sets a Serializable object associated with the given key.
     *
     * @param key          The key with which to associate the Serializable object.
     * @param serializable The [Serializable] object.
     */
    override fun <T : Serializable> setJavaSerializable(key: String?, serializable: T?) {
        // If the object graph cannot be written, for example because a member is not Serializable,
        // null is passed to setString instead of a partial value. A null serializable is written
        // as a null reference rather than removed, and it reads back as null.
        val serializedObject: String? = runCatching {
            ByteArrayOutputStream().use { serializationStream ->
                ObjectOutputStream(serializationStream).use { objectStream ->
                    objectStream.writeObject(serializable)
                }
                // Read only after the inner use has closed the object stream, which flushes its
                // buffered bytes; reading earlier could give truncated data.
                Base64.encode(serializationStream.toByteArray())
            }
        }.getOrNull()

        setString(key, serializedObject)
    }

    /**
     * Gets a Json object associated with the given key.
     *
     * @param key                     The key to get the associated Json object.
     * @param deserializationStrategy The [DeserializationStrategy] implementing the [Json] object.
     * @return The decoded object, or null if none exists or it cannot be decoded.
     */
    override fun <T> getKotlinSerializable(
        key: String?,
        deserializationStrategy: DeserializationStrategy<T>
    ): T? {
        val serializedJson: String = getString(key) ?: return null

        return runCatching {
            // A decode failure, such as JSON that does not match the strategy, returns null
            // instead of throwing.
            Json.decodeFromString(deserializationStrategy, serializedJson)
        }.getOrNull()
    }

    /**
     * Sets a Json object associated with the given key.
     *
     * @param key                   The key with which to associate the Json object.
     * @param t                     The object to store, or null to remove the key.
     * @param serializationStrategy The [SerializationStrategy] implementing the [Json] object to be serialized.
     */
    override fun <T> setKotlinSerializable(
        key: String?,
        t: T?,
        serializationStrategy: SerializationStrategy<T>
    ) {
        // Unlike setJavaSerializable, null removes the key rather than storing an encoded null.
        if (t == null) {
            remove(key)
            return
        }

        // An encoding failure passes null to setString.
        val serializedObject: String? = runCatching {
            Json.encodeToString(serializationStrategy, t)
        }.getOrNull()

        setString(key, serializedObject)
    }

    /**
     * Removes the value associated with the key parameter.
     *
     * @param key The key to remove from storage.
     */
    override fun remove(key: String?) {
        AppSettings.remove(key)
    }
}
