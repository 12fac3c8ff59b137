/*
 * Names the sign-in states a session can be in; @Keep keeps them through shrinking.
 */
package com.welmevel.mhealthfairview.enums

import androidx.annotation.Keep

@Keep
enum class MHFLoginStatus {
    AUTHENTICATED,
    PARTIALLY_AUTHENTICATED,
    NOT_AUTHENTICATED,
    NOT_AVAILABLE
}
