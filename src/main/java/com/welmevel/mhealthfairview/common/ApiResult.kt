package com.welmevel.mhealthfairview.common

sealed class ApiResult {
    data class Success(val data: Any?) : ApiResult()
    data class Error(val error: ApiFailure) : ApiResult()

    /**
     * An Error prints no code or message, while a Success prints its whole data.
     */
    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Error -> "Error[exception]"
        }
    }
}
