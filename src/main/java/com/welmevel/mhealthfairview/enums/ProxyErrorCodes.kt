/*
 * Proxy request error codes, using the same two constant names as NotificationErrorCodes.
 */
package com.welmevel.mhealthfairview.enums

import androidx.annotation.Keep

@Keep
enum class ProxyErrorCodes(val value: String) {
    SERVER_ERROR("requestError"),
    USER_NO_ACCESS("invalidAccess")
}
