/*
 * Lists errors from fetching data or attaching the COVID-19 status preview, each with a key and a
 * readable message; UNKNOWN is the general fallback.
 */
package com.welmevel.mhealthfairview.enums

import androidx.annotation.Keep

@Keep
enum class MHFFetchError(val key: String, val value: String) {

    /**
     * Both COVID widget errors show the same message, so only their keys tell them apart.
     */
    COVID_WIDGET_NOT_FOUND(
            key = "covidWidgetNotFound",
            value = "Something went wrong with COVID-19 Status Preview."
    ),
    COVID_WIDGET_FAILED_TO_ATTACH(
            key = "covidWidgetFaiedToAttach",
            value = "Something went wrong with COVID-19 Status Preview."
    ),
    PATIENT_NOT_FOUND(
            key = "patientNotFound",
            value = "User access issues. User context was lost and requires timeout."
    ),
    INVALID_PROFILE_ACCESS(
            key = "invalidProfileAccess",
            value = "User access issues. User doesn't have correct permission."
    ),
    UNKNOWN(
            key = "unknown",
            value = "Something went wrong."
    ),
}
