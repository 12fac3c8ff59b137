/*
 * Lists the results of checking whether the user may use a feature, each with a key and a readable
 * message. GRANTED is the only result named as allowing access. The rest say why access is refused
 * or which step is needed first, with UNKNOWN and SDK_FAILURE as general failures.
 */
package com.welmevel.mhealthfairview.enums

import androidx.annotation.Keep

@Keep
enum class MHFPermission(val key: String, val value: String) {

    GRANTED(
            key = "granted",
            value = "User granted access."
    ),
    TIMEOUT_NEEDED(
            key = "timeoutNeeded",
            value = "User invalid, timeout required."
    ),
    SERVER_UPDATE_NEEDED(
            key = "serverUpdateNeeded",
            value = "Something went wrong on the server. The server requires an update to use this feature."
    ),
    NOT_ALLOWED(
            key = "notAllowed",
            value = "User access issues. User doesn't have access to this feature."
    ),
    MISSING_PERMISSIONS(
            key = "missingPermissions",
            value = "User access issues. User requires additional permission."
    ),
    ASK_USER_TO_ENABLE(
            key = "askUserToEnable",
            value = "Feature disabled, user needs to enable."
    ),
    FEATURE_DEPRECATED(
            key = "featureDeprecated",
            value = "Feature deprecated."
    ),
    DEVICE_NOT_SUPPORTED(
            key = "deviceNotSupported",
            value = "User access issues.User’s device does not support this feature."
    ),
    UNKNOWN(
            key = "unknown",
            value = "Something went wrong."
    ),
    /**
     * SDK_FAILURE differs from UNKNOWN in that its message asks for an app relaunch.
     */
    SDK_FAILURE(
            key = "sdkFailure",
            value = "Something went wrong, requires app relaunch."
    )
}
