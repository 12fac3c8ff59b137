package com.brivitra.patientengagement.core.locales

import com.brivitra.patientengagement.core.utilities.LocaleUtil
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException

class FormatterUtil {
    companion object {

        //Max decimal digits for decimals
        private const val MAX_DECIMAL_DIGITS: Int = 10

        /**
         * Built fresh on every read, so it follows the current locale; callers get a new instance
         * each time.
         */
        @JvmStatic
        val epicCurrencyFormatter: NumberFormat
            @Suppress("ComplexCondition")
            get() {
                val currentLocale = LocaleUtil.getCurrencyFormatterLocale()
                return when {
                    // Arabic or English in Saudi Arabia, the UAE or Lebanon is formatted with
                    // English conventions for that region.
                    needsArabicHandling(currentLocale, false) -> {
                        val arabicFallback = PELocale(Language.english, currentLocale.region)
                        NumberFormat.getCurrencyInstance(arabicFallback.toLocale())
                    }
                    // Gives e.g. 1234.5 -> "$1,234.50" and -1234.5 -> "-$1,234.50", with the minus
                    // placed before the dollar sign.
                    currentLocale.region == Region.unitedStates -> {
                        // US style sign convention isn't supported by default formats. So construct one here.
                        DecimalFormat("\$#,##0.00;-\$#,##0.00")
                    }
                    else -> {
                        NumberFormat.getCurrencyInstance(currentLocale.toLocale())
                    }
                }
            }

        /**
         * Returns a number formatter for the current formatter locale, allowing up to MAX_DECIMAL_DIGITS
         * fraction digits.
         */
        @JvmStatic
        val epicNumberFormatter: NumberFormat
            get() {
                val formatter = NumberFormat.getNumberInstance(LocaleUtil.getFormatterLocale())
                // Allows up to 10 fraction digits, e.g. 1.23456789012 formats as 1.2345678901
                // under the default HALF_EVEN rounding.
                formatter.maximumFractionDigits = MAX_DECIMAL_DIGITS
                return formatter
            }

        /**
         * Returns the decimal separator for the current custom number formatter locale.
         */
        @JvmStatic
        fun getDecimalSeparator(): Char {
            return DecimalFormatSymbols.getInstance(LocaleUtil.getFormatterLocale()).decimalSeparator
        }

        /**
         * Returns a formatted currency string with Epic's currency formatter.
         */
        @JvmStatic
        fun getFormattedCurrency(amount: Any?): String = epicCurrencyFormatter.format(amount)

        /**
         * Returns a formatted currency string of the below form: (-)[currency symbol][decimal value] where the
         * currency symbol depends on the locale (i.e. $ for US-en).
         */
        @JvmStatic
        fun getFormattedCurrencyFromString(amount: String): String = try {
            // A non-numeric string such as "abc" throws NumberFormatException, which is an
            // IllegalArgumentException, so the input is returned unchanged.
            getFormattedCurrency(amount.toDouble())
        } catch (_: IllegalArgumentException) {
            amount
        }

        /**
         * Counts only Arabic as the language, unlike the currency formatter, which also counts
         * English.
         */
        @JvmStatic
        val isArabicLangAndRegion: Boolean
            get() = needsArabicHandling(LocaleUtil.currentPELocale(), true)

        /**
         * Whether a particular locale requires special Arabic formatting at the time.
         * @param arabicOnly If true, only Arabic languages will be checked, not English as well.
         */
        @JvmStatic
        fun needsArabicHandling(locale: PELocale, arabicOnly: Boolean = false) : Boolean {
            val validArabicRegions = listOf(Region.saudiArabia, Region.unitedArabEmirates, Region.lebanon)
            val validArabicLanguages =
                if (arabicOnly)
                    listOf(Language.arabic)
                else
                    listOf(Language.arabic, Language.english)
            // True only when both the region and the language are in their lists; e.g. English in
            // Lebanon passes unless arabicOnly is set.
            return (!validArabicRegions.none { it == locale.region }) && (!validArabicLanguages.none { it == locale.language })
        }

        /**
         * Returns a double value for a given formatted value string using the epicNumberFormatter
         */
        @JvmStatic
        @Throws(ParseException::class)
        fun parseDecimal(value: String): Double = epicNumberFormatter.parse(value)?.toDouble()
            ?: throw ParseException("Null value received from NumberFormat parse", -1)
    }
}
