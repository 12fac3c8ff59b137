package com.health.ddmfv.extension

import com.welmevel.mhealthfairview.common.ApiFailure
import com.welmevel.mhealthfairview.common.ApiResult
import com.health.ddmfv.data.DataResult
import com.health.ddmfv.model.common.AppError

/**
 * The failure code is passed as both of the first two AppError.ApiError arguments.
 */
fun ApiFailure.toAppError(): AppError =
    when (this) {
        is ApiFailure.ApiError2 ->
            AppError.ApiError(code, code, message)
    }


/**
 * Success data passes through unchanged; only the error is mapped, via toAppError.
 */
fun <T : Any> ApiResult<T>.toDataResult(): DataResult<T> =
    when (this) {
        is ApiResult.ApiResultSuccess ->
            DataResult.Success(data)

        is ApiResult.ApiResultError ->
            DataResult.Error(error.toAppError())
    }
