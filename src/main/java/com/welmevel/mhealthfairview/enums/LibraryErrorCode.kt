/*
 * Pairs status names with HTTP-style codes; UNKNOWN uses -1, outside that range.
 */
package com.welmevel.mhealthfairview.enums

import androidx.annotation.Keep

@Keep
enum class LibraryErrorCode(val code: Int) {

    SUCCESS(200),
    UNKNOWN(-1),
    NOTFOUND(404)
}
