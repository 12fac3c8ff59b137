package com.brivitra.patientengagement.core.extensions

import android.content.Context
import android.content.res.Resources

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting

import com.brivitra.patientengagement.core.locales.PELocale
import com.brivitra.patientengagement.core.utilities.LocaleUtil

/** Checks whether the given [Char] is alphanumeric. Returns true if and only if the character is a
 *  - number ("0" .. "9")
 *  - lowercase English letter ("a" .. "z"),
 *  - uppercase English letter ("A" .. "Z").
 */
internal fun Char.isAlphanumeric(): Boolean {
        // Limited to ASCII ranges, so characters like 'é' or digits from other scripts return
        // false, unlike Char.isLetterOrDigit.
        return this in '0'..'9' ||
            this in 'a'..'z' ||
            this in 'A'..'Z' }

/** Checks whether the given [String] is composed of alphanumeric characters. Returns true if and only
 * if every character of the string is a
 *  - number ("0" .. "9")
 *  - lowercase English letter ("a" .. "z"),
 *  - uppercase English letter ("A" .. "Z").
 * and the receiver string [String.isEmpty] return `false`.
 *
 * Note that the empty string does not match this rule, so `"".isAlphanumeric() == false`.
 */
internal fun String.isAlphanumeric(): Boolean {
        // The empty string is rejected here, unlike isHexString, which accepts it.
        if (isEmpty()) return false
        for (c in this) { if (!c.isAlphanumeric()) { return false }}
        return true
    }

/** Converts all hex strings to the same format. Removes the "0x" prefix at the front if present.
 */
@VisibleForTesting
internal fun String.droppingHexPrefix(): String {
    // Only a lowercase "0x" prefix is dropped; "0X1F" is returned unchanged.
    return if (startsWith("0x")) drop(2) else this
}

/** Returns this number in base 16 converted to a decimal, or `null` if this string is not a valid
 * base 16 number.
 */
internal fun String.hexToDecimal(): Int? {
    // No prefix is stripped, e.g. "1F" gives 31 but "0x1F" gives null; values beyond Int range
    // such as "80000000" also give null.
    return toIntOrNull(16)
}

/** Checks whether the given [Char] is a hexadecimal digit. Returns true if and only
 * if the character is a:
 *  - number ("0" .. "9")
 *  - lowercase English letter ("a" .. "f"),
 *  - uppercase English letter ("A" .. "F").
 */
public fun Char.isHexDigit(): Boolean {
        return this in '0'..'9' ||
            this in 'a'..'f' ||
            this in 'A'..'F' }

/** Checks whether the given string is in hexadecimal format. Returns true if and only if, after an
 * optional "0x" prefix, every character of the string is a:
 *      - decimal number ("0" .. "9")
 *      - lowercase English letter ("a" .. "f"),
 *      - uppercase English letter ("A" .. "F").
 *
 * Note that the empty string matches this rule, so `"".isHexString() == true`.
 */
internal fun String.isHexString(): Boolean =
    droppingHexPrefix().all { it.isHexDigit() }

/** Returns a localized version of this string labeled with the name of the parameter.
 *
 * @param context The context to generate the string with, to access configuration including locale
 * information from the system.
 * @param id The identifier for this string resource.
 * @param locale The [PELocale] to use for the resource's language. The resource will be created
 * using the system default locale if not provided.
 */
internal fun String.labeledWith(
    context: Context,
    @StringRes id: Int,
    locale: PELocale? = null
): String {
    // Uses the context's own resources when no locale is given or no localized resources come
    // back.
    val resources: Resources = (locale?.let { LocaleUtil.getLocalizedResources(context, locale) }) ?: context.resources
    // This string is passed as the resource's format argument, e.g. filling a "%1$s" placeholder.
    return resources.getString(id, this)
}

/** Prepends the given string to the start of the original string. */
public fun String.prepending(aString: String): String { return aString + this }
