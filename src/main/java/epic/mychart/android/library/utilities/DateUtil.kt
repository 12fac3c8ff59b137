package epic.mychart.android.library.utilities

import android.content.Context
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date formatting and parsing of the library. Display formats follow the device locale; server
 * formats are fixed.
 */
object DateUtil {
    /**
     * Formats of a whole date or time: the server formats, and the display formats.
     */
    enum class DateFormatType {
        /** Local date and time as the server exchanges it, e.g. 2024-05-01T14:30:00 */
        SERVER,
        /** An instant with its offset, e.g. 2024-05-01T14:30:00-05:00 */
        SERVER_WITH_TIMEZONE,
        /** An instant with its offset, without seconds, e.g. 2024-05-01T14:30-05:00 */
        SERVER_WITH_TIMEZONE_WITHOUT_SECONDS,
        DATETIME,
        MEDIUM_DATE_AND_TIME,
        LONG,
        TIME,
        FULL_WITHOUT_TIME_OR_YEAR,
        DAY_IN_WEEK_AND_MONTH
    }

    /** Display styles of a date or time. */
    enum class DateFormatStyle {
        LONG_MONTH_DATE_YEAR,
        MEDIUM_MONTH_DATE_YEAR,
        SHORT_MONTH_DATE_YEAR,
        SHORT_HOURS_MINUTES
    }

    /** Display patterns of part of a date. */
    enum class DateFormatStringType {
        /** Month and day, e.g. May 1 */
        MONTH_DATE_SHORT
    }

    private val locale: Locale
        get() = Locale.getDefault()

    private fun bestPattern(skeleton: String): SimpleDateFormat =
        SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(locale, skeleton), locale)

    private fun getDateFormat(type: DateFormatType): DateFormat = when (type) {
        DateFormatType.SERVER -> SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        DateFormatType.SERVER_WITH_TIMEZONE -> SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
        DateFormatType.SERVER_WITH_TIMEZONE_WITHOUT_SECONDS -> SimpleDateFormat("yyyy-MM-dd'T'HH:mmXXX", Locale.US)
        DateFormatType.DATETIME -> DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale)
        DateFormatType.MEDIUM_DATE_AND_TIME -> DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale)
        DateFormatType.LONG -> DateFormat.getDateInstance(DateFormat.LONG, locale)
        DateFormatType.TIME -> DateFormat.getTimeInstance(DateFormat.SHORT, locale)
        DateFormatType.FULL_WITHOUT_TIME_OR_YEAR -> bestPattern("EEEEMMMMd")
        DateFormatType.DAY_IN_WEEK_AND_MONTH -> bestPattern("EEEMMMd")
    }.apply { isLenient = false }

    private fun getDateFormat(style: DateFormatStyle): DateFormat = when (style) {
        DateFormatStyle.LONG_MONTH_DATE_YEAR -> DateFormat.getDateInstance(DateFormat.LONG, locale)
        DateFormatStyle.MEDIUM_MONTH_DATE_YEAR -> DateFormat.getDateInstance(DateFormat.MEDIUM, locale)
        DateFormatStyle.SHORT_MONTH_DATE_YEAR -> DateFormat.getDateInstance(DateFormat.SHORT, locale)
        DateFormatStyle.SHORT_HOURS_MINUTES -> DateFormat.getTimeInstance(DateFormat.SHORT, locale)
    }

    @JvmStatic
    fun getDateFormat(type: DateFormatStringType): DateFormat = when (type) {
        DateFormatStringType.MONTH_DATE_SHORT -> bestPattern("MMMd")
    }

    /** @return The date in the given format, or "" for a null date. */
    @JvmStatic
    fun formatDate(context: Context?, date: Date?, type: DateFormatType): String =
        date?.let { getDateFormat(type).format(it) } ?: ""

    /** @return The date in the given SimpleDateFormat pattern, or null for an invalid pattern. */
    @JvmStatic
    fun formatDate(date: Date, pattern: String): String? = try {
        SimpleDateFormat(pattern, Locale.US).format(date)
    } catch (e: IllegalArgumentException) {
        null
    }

    /** Same as [formatDate], for date-and-time formats. */
    @JvmStatic
    fun formatDateTime(context: Context?, date: Date?, type: DateFormatType): String = formatDate(context, date, type)

    /** @return The date in the given display style. */
    @JvmStatic
    fun getDateString(date: Date, style: DateFormatStyle): String = getDateFormat(style).format(date)

    /** @return The date the text holds in the given format, or null when it holds none. */
    @JvmStatic
    fun parseDate(text: String?, type: DateFormatType): Date? {
        if (text.isNullOrBlank()) return null
        return try {
            getDateFormat(type).parse(text)
        } catch (e: ParseException) {
            null
        }
    }
}
