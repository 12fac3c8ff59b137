package com.health.ddmfv.enums

import androidx.annotation.Keep

/**
 * No value property; ordinal order is ALLOWED 0, DENIED 1, NEVER_ASK_AGAIN 2.
 */
@Keep
    enum class PermissionResponse {

        // Denotes that the permission is allowed
        ALLOWED,

        // Denotes that the permission is denied but not permanently
        DENIED,

        // Denotes that the permission is permanently denied, so app does not have access to prompt user for the permission
        NEVER_ASK_AGAIN
    }
