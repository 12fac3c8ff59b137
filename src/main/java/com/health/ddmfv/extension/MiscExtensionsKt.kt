/*
 * Stand-alone helpers for location hours, bearer headers, HTTP error text, text styling, day
 * names, check-in status and digit checks. They share no state. formatErrorCode builds on
 * getErrorMessage, and the rest only read AppConstants and the enum values.
 */
package com.health.ddmfv.extension

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.health.ddmfv.constants.AppConstants
import com.health.ddmfv.enums.AppointmentState
import com.health.ddmfv.enums.DayType
import com.health.ddmfv.enums.ECheckInStatus
import com.health.ddmfv.model.location.Hours

/*
* Returns true if the location is open 24 hours or if at least one day
* has both an opening and a closing time.
* */
fun Hours?.hasOpeningHours(): Boolean {
    if (this == null) {
        return false
    }

    // isOpen24Hours is nullable, so null is treated like false and falls through to the per-day
    // check.
    if (this.isOpen24Hours == true) {
        return true
    }

    val daysOfTheWeek = listOf(
        monday, tuesday, wednesday, thursday, friday, saturday, sunday
    )

    if (daysOfTheWeek.isNullOrEmpty()){
        return false
    }

    // A day counts only when both open and close are non-empty; a day with open "08:00" and a null
    // close does not count.
    return daysOfTheWeek.any { it?.open.isNullOrEmpty()==false && it?.close.isNullOrEmpty()==false}
}
/**
 * The string template renders a null receiver as the text "null" after the prefix.
 */
fun String?.toBearerToken(): String{
    return "Bearer $this"
}

/**
 * Codes missing from AppConstants.httpErrorMessages fall back to "Untracked Error".
 */
fun getErrorMessage(errorCode: Int): String{
    return if(AppConstants.httpErrorMessages.containsKey(errorCode)) "${AppConstants.httpErrorMessages[errorCode]}" else "Untracked Error"
}

/**
 * Joins code and message with a colon, so an unmapped 999 gives "999:Untracked Error".
 */
fun formatErrorCode(errorCode: Int): String{
    return "$errorCode:${getErrorMessage(errorCode)}"
}

/**
 * Only the first occurrence gets the colour and bold spans, both over the same range; no match
 * returns the builder unchanged. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unstyled,
 * and returning this allows chaining.
 */
fun SpannableStringBuilder.highlightSubstring(substring: String, color: Int): SpannableStringBuilder {
    val start = indexOf(substring)
    if (start != -1) {
        val end = start + substring.length
        val foregroundColorSpan = ForegroundColorSpan(color)
        val styleSpan = StyleSpan(android.graphics.Typeface.BOLD)

        setSpan(foregroundColorSpan, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(styleSpan, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}

/**
 * Compares this string case-insensitively with each DayType's value.name and returns the string
 * resource from its res; input matching no name comes back unchanged.
 */
fun String.translateDay(context: Context) =
    when {
        DayType.SUNDAY.value.name.equals(this, ignoreCase = true) -> context.getString(DayType.SUNDAY.value.res)
        DayType.MONDAY.value.name.equals(this, ignoreCase = true) -> context.getString(DayType.MONDAY.value.res)
        DayType.TUESDAY.value.name.equals(this, ignoreCase = true) -> context.getString(DayType.TUESDAY.value.res)
        DayType.WEDNESDAY.value.name.equals(this, ignoreCase = true) -> context.getString(DayType.WEDNESDAY.value.res)
        DayType.THURSDAY.value.name.equals(this, ignoreCase = true) -> context.getString(DayType.THURSDAY.value.res)
        DayType.FRIDAY.value.name.equals(this, ignoreCase = true) -> context.getString(DayType.FRIDAY.value.res)
        DayType.SATURDAY.value.name.equals(this, ignoreCase = true) -> context.getString(DayType.SATURDAY.value.res)
        else -> this
    }

/**
 * The comparison ignores case. Four statuses map to NOTHING, three map to E_CHECK_IN_ENABLED and
 * COMPLETED maps to COMPLETED. A null or unknown status matches no branch and also gives NOTHING.
 */
fun toAppointmentState(status: String?): AppointmentState {
    return when {
        ECheckInStatus.NOT_OFFERED.value.equals(status, ignoreCase = true) -> AppointmentState.NOTHING

        ECheckInStatus.NOT_YET_AVAILABLE.value.equals(status, ignoreCase = true) -> AppointmentState.NOTHING

        ECheckInStatus.NOT_NEEDED.value.equals(status, ignoreCase = true) -> AppointmentState.NOTHING

        ECheckInStatus.FILTERED.value.equals(status, ignoreCase = true) -> AppointmentState.NOTHING

        ECheckInStatus.NOT_STARTED.value.equals(status, ignoreCase = true) -> AppointmentState.E_CHECK_IN_ENABLED

        ECheckInStatus.IN_PROGRESS.value.equals(status, ignoreCase = true) -> AppointmentState.E_CHECK_IN_ENABLED

        ECheckInStatus.NOT_COMPLETE.value.equals(status, ignoreCase = true) -> AppointmentState.E_CHECK_IN_ENABLED

        ECheckInStatus.COMPLETED.value.equals(status, ignoreCase = true) -> AppointmentState.COMPLETED

        else -> AppointmentState.NOTHING
    }


}

/**
 * Null input, input with no digits, and all-zero digits such as "00" give false, because the last
 * of these has a signum of 0.
 */
fun String?.isPositiveNumber(): Boolean {
    // Non-digits are dropped before parsing, so "-5" counts as positive and "1.5" reads as 15.
    // Any number of digits is accepted.
    return this?.filter { it.isDigit() }?.takeIf { it.isNotEmpty() }?.toBigInteger()
        ?.let { it.signum() > 0 } ?: false
}
