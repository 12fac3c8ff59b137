/*
 * Notification error codes, reusing two AppErrorCodes constant names with different strings.
 */
package com.welmevel.mhealthfairview.enums

import androidx.annotation.Keep

@Keep
enum class NotificationErrorCodes(val value: String) {
    SERVER_ERROR("requestServerError"),
    USER_NO_ACCESS("alertsNotAccessible")
}
