/*
 * Holds three string codes for server error, lost access and session timeout.
 */
package com.welmevel.mhealthfairview.enums

import androidx.annotation.Keep

@Keep
enum class AppErrorCodes(val value: String) {
    SERVER_ERROR("serverError"),
    USER_NO_ACCESS("userNoAccess"),
    SESSION_TIME_OUT("sessionTimeout")
}
