package com.welmevel.mhealthfairview.enums

import androidx.annotation.Keep

/**
 * Whose record a user context is: the signed-in user's own, or one they reach as a proxy.
 */
@Keep
enum class ContextType {
    USER,
    PROXY
}
