package com.health.ddmfv.model.common

/**
 * Failure carried by DataResult.Error: an HTTP status (or a local transport code) from a REST
 * call, or an error code reported by the library layer.
 */
sealed class AppError {
    data class HttpError(val code: Int, val message: String) : AppError()

    data class ApiError(val code: String, val errorCode: String, val message: String) : AppError()
}
