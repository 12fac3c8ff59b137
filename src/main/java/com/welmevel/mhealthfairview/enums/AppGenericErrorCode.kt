/*
 * Maps the same three constant names as AppErrorCodes to readable error messages.
 */
package com.welmevel.mhealthfairview.enums

import androidx.annotation.Keep

@Keep
enum class AppGenericErrorCode(val value: String) {
    SERVER_ERROR("Something went wrong on the server."),
    USER_NO_ACCESS("User access issues."),
    SESSION_TIME_OUT("User session timeout encountered.")
}
