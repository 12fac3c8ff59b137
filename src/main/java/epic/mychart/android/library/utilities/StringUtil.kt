package epic.mychart.android.library.utilities

import java.net.URLDecoder
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract
import java.util.Locale

/**
 * String helpers of the library.
 */
object StringUtil {
    @JvmStatic
    fun isNullOrEmpty(value: CharSequence?): Boolean = value == null || value.isEmpty()

    /** Same as [isNullOrEmpty]. */
    @JvmStatic
    fun isEmpty(value: CharSequence?): Boolean = isNullOrEmpty(value)

    @OptIn(ExperimentalContracts::class)
    @JvmStatic
    fun isNullOrWhiteSpace(value: CharSequence?): Boolean {
        contract { returns(false) implies (value != null) }
        return value == null || value.isBlank()
    }

    /** @return Whether both strings are null or both hold the same text. */
    @JvmStatic
    fun areEqual(first: String?, second: String?): Boolean = first == second

    @JvmStatic
    fun nullToEmpty(value: String?): String = value ?: ""

    /** Lowercases with the device locale; null gives "". */
    @JvmStatic
    fun toLowerCase(value: String?): String = value?.lowercase(Locale.getDefault()) ?: ""

    /** Lowercases with the US locale, so the result does not depend on the device language; null gives "". */
    @JvmStatic
    fun usLowerCase(value: String?): String = value?.lowercase(Locale.US) ?: ""

    /**
     * A url in a form fit for comparing: percent-escapes decoded (left as they are when
     * malformed) and lowercased with the US locale; null gives "".
     */
    @JvmStatic
    fun normalize(url: String?): String {
        if (url == null) return ""
        val decoded = try {
            URLDecoder.decode(url, "UTF-8")
        } catch (e: IllegalArgumentException) {
            url
        }
        return decoded.lowercase(Locale.US)
    }

    /**
     * The feature part of a deep link url: without scheme, query and surrounding slashes, in
     * lowercase. For example "epichttp://Messages/?id=1" gives "messages". Null for a null url.
     */
    @JvmStatic
    fun getFeatureFromUrl(url: String?): String? {
        if (url == null) return null
        val schemeIndex = url.indexOf("://")
        val withoutScheme = if (schemeIndex == -1) url else url.substring(schemeIndex + 3)
        return withoutScheme.substringBefore('?').trim('/', ' ').lowercase(Locale.US)
    }
}
