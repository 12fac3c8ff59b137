/*
 * Linkage kinds, each with the lowercase string parseLinkageType matches.
 */
package com.health.ddmfv.customview.banner

import androidx.annotation.Keep

@Keep
enum class LinkageType(val value: String) {
    DIALER("dialer"),
    EXTERNAL("external"),
    INTERNAL("internal"),
    STATIC("static")
}
