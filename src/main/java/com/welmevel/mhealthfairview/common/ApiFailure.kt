/*
 * Closed set of API failures; its only kind carries a code and a message.
 */
package com.welmevel.mhealthfairview.common

sealed class ApiFailure {
    data class ApiError(val code: String, val message: String)
        : ApiFailure()
}
