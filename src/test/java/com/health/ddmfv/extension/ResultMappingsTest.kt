/*
 * Plain JVM tests of toDataResult: a success keeps its data as it is, and the single code of an
 * ApiError fills both code fields of AppError.ApiError, with the message last.
 */
package com.health.ddmfv.extension

import com.health.ddmfv.data.DataResult
import com.health.ddmfv.model.common.AppError
import com.welmevel.mhealthfairview.common.ApiFailure
import com.welmevel.mhealthfairview.common.ApiResult
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The mapping SessionUseCase and the screens use to turn the library's results into DataResult.
 */
class ResultMappingsTest {
    @Test
    fun successDataPassesThroughUnchanged() {
        val data = listOf("a", "b")

        assertEquals(DataResult.Success(data), ApiResult.ApiResultSuccess(data).toDataResult())
    }

    @Test
    fun failureBecomesAnApiErrorCarryingItsCodeTwice() {
        val result = ApiResult.ApiResultError(ApiFailure.ApiError("UNKNOWN_ERROR", "Unknown Error")).toDataResult()

        assertEquals(DataResult.Error(AppError.ApiError("UNKNOWN_ERROR", "UNKNOWN_ERROR", "Unknown Error")), result)
    }
}
