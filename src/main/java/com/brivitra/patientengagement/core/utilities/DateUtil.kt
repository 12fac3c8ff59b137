package com.brivitra.patientengagement.core.utilities

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats dates for display in the user's formatting locale, and reads and writes the ISO 8601
 * date strings the server uses.
 */
object DateUtil {

    private const val SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    private const val SERVER_DATE_FORMAT_WITH_TIME_ZONE = "yyyy-MM-dd'T'HH:mm:ssXXX"

    /**
     * Display styles; each names what is shown and how long it is.
     */
    enum class DateFormatStyle(internal val dateStyle: Int?, internal val timeStyle: Int?) {
        LONG_MONTH_DATE_YEAR(DateFormat.LONG, null),
        MEDIUM_MONTH_DATE_YEAR(DateFormat.MEDIUM, null),
        SHORT_MONTH_DATE_YEAR(DateFormat.SHORT, null),
        SHORT_HOURS_MINUTES(null, DateFormat.SHORT)
    }

    @JvmStatic
    fun getDateString(date: Date, style: DateFormatStyle): String {
        val locale = LocaleUtilLegacy.getFormatterLocale()
        val format = when {
            style.dateStyle != null && style.timeStyle != null -> DateFormat.getDateTimeInstance(style.dateStyle, style.timeStyle, locale)
            style.dateStyle != null -> DateFormat.getDateInstance(style.dateStyle, locale)
            else -> DateFormat.getTimeInstance(style.timeStyle ?: DateFormat.SHORT, locale)
        }
        return format.format(date)
    }

    /**
     * Reads a server date ("2024-03-01T14:30:00", local time); null when it is not one.
     */
    @JvmStatic
    fun getDateFromServerDateFormat(serverDate: String): Date? = parse(serverDate, SERVER_DATE_FORMAT)

    /**
     * Writes a date as a server date with its time zone offset ("2024-03-01T14:30:00-06:00").
     */
    @JvmStatic
    fun getServerDateFormatFromDateTimeWithTimeZone(date: Date): String =
        SimpleDateFormat(SERVER_DATE_FORMAT_WITH_TIME_ZONE, Locale.US).format(date)

    /**
     * Reads a server date with a time zone offset; a value that is not one reads as the epoch, so
     * anything timed from it has already expired.
     */
    @JvmStatic
    fun getDateTimeWithTimeZoneFromServerDateFormat(serverDate: String): Date =
        parse(serverDate, SERVER_DATE_FORMAT_WITH_TIME_ZONE) ?: Date(0)

    /**
     * @return whether the date is before now; false for no date
     */
    @JvmStatic
    fun isDateInPast(date: Date?): Boolean = date != null && date.before(Date())

    private fun parse(value: String, pattern: String): Date? {
        if (value.isBlank()) return null
        return try {
            SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }.parse(value.trim())
        } catch (e: ParseException) {
            null
        }
    }
}
