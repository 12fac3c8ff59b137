/*
 * Maps the network layer's ApiResult and ApiFailure onto the data layer's DataResult and AppError.
 * Success data passes through, and each failure becomes AppError.ApiError.
 */
package com.health.ddmfv.extension

import com.welmevel.mhealthfairview.common.ApiFailure
import com.welmevel.mhealthfairview.common.ApiResult
import com.health.ddmfv.data.DataResult
import com.health.ddmfv.model.common.AppError

/**
 * The failure's code fills both of the first two AppError.ApiError arguments.
 */
fun ApiFailure.toAppError(): AppError =
    when (this) {
        is ApiFailure.ApiError ->
            AppError.ApiError(code, code, message)
    }


fun ApiResult.toDataResult(): DataResult =
    when (this) {
        is ApiResult.ApiResultSuccess ->
            DataResult.Success(data)

        is ApiResult.ApiResultError ->
            DataResult.Error(error.toAppError())
    }
