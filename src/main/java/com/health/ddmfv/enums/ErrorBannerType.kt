/*
 * Maps two error banner types to strings, each the lowercase form of its constant name.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class ErrorBannerType(val value: String) {
    NO_VISIT("no_visit"),
    VISIT_FAIL("visit_fail")
}
