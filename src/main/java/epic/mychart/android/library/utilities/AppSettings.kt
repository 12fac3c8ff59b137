package epic.mychart.android.library.utilities

import android.content.Context
import android.content.SharedPreferences

/**
 * The library's settings, kept in the app's shared preferences. Without an application context
 * reads give their defaults and writes are dropped.
 */
object AppSettings {
    private const val PREFERENCES_NAME = "epic.mychart.android.library.AppSettings"

    private val preferences: SharedPreferences?
        get() = AppContextHolder.getAppContext()?.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private fun edit(block: SharedPreferences.Editor.() -> Unit) {
        preferences?.edit()?.apply(block)?.apply()
    }

    /**
     * The prefix of settings kept for each user: the username saved on this device, then "#".
     */
    @JvmStatic
    fun getPrefix(): String = (AppContextHolder.getUsername() ?: "") + "#"

    @JvmStatic
    fun contains(key: String): Boolean = preferences?.contains(key) == true

    @JvmStatic
    @JvmOverloads
    fun getString(key: String?, defaultValue: String? = null): String? =
        preferences?.getString(key, defaultValue) ?: defaultValue

    /** Stores the value; null removes the setting. */
    @JvmStatic
    fun setString(key: String?, value: String?) = edit {
        if (value == null) remove(key) else putString(key, value)
    }

    /** Same as [setString]. */
    @JvmStatic
    fun putString(key: String, value: String?) = setString(key, value)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean =
        preferences?.getBoolean(key, defaultValue) ?: defaultValue

    /** Same as [getBoolean], with the default given. */
    @JvmStatic
    fun getBooleanOrDefault(key: String, defaultValue: Boolean): Boolean = getBoolean(key, defaultValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = edit { putBoolean(key, value) }

    /** Same as [putBoolean]. */
    @JvmStatic
    fun saveBoolean(key: String, value: Boolean) = putBoolean(key, value)

    /** Same as [putBoolean]. */
    @JvmStatic
    fun setFlag(key: String, value: Boolean) = putBoolean(key, value)

    /** Records that the prompt with this key has been shown. */
    @JvmStatic
    fun savePromptKey(key: String) = putBoolean(key, true)

    /** Stores a String, Boolean, Int, Long or Float value. */
    @JvmStatic
    fun put(key: String, value: Any) = edit {
        when (value) {
            is String -> putString(key, value)
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            else -> throw IllegalArgumentException("Unsupported setting type: ${value.javaClass.name}")
        }
    }

    /** @return A copy of the stored set, empty when there is none. */
    @JvmStatic
    fun getStringSet(key: String): HashSet<String> =
        HashSet(preferences?.getStringSet(key, null) ?: emptySet())

    @JvmStatic
    fun putStringSet(key: String, value: Set<String>) = edit { putStringSet(key, HashSet(value)) }

    @JvmStatic
    fun remove(key: String?) = edit { remove(key) }

    /** Same as [remove]. */
    @JvmStatic
    fun removeKey(key: String) = remove(key)

    /** Same as [remove]. */
    @JvmStatic
    fun clearSetting(key: String) = remove(key)

    /** Removes every setting whose key starts with [prefix]. */
    internal fun removeAllStartingWith(prefix: String) = edit {
        preferences?.all?.keys?.filter { it.startsWith(prefix) }?.forEach { remove(it) }
    }
}
