/*
 * Outcome of an API call: untyped success data or an ApiFailure.
 */
package com.welmevel.mhealthfairview.common

sealed class ApiResult {
    data class ApiResultSuccess(val data: Any?) : ApiResult()
    data class ApiResultError(val error: ApiFailure) : ApiResult()

    /**
     * The error text leaves out the failure's code and message.
     */
    override fun toString(): String {
        return when (this) {
            is ApiResultSuccess -> "Success[data=$data]"
            is ApiResultError -> "Error[exception]"
        }
    }
}
