/*
 * Wraps a suspending network call so callers get a DataResult instead of an exception: success
 * carries the value, and each failure maps to an AppError.HttpError with a code.
 */
package com.health.ddmfv.data.source.remote.util

import com.health.ddmfv.data.DataResult
import com.health.ddmfv.model.common.AppError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Runs [apiCall] on [dispatcher] and wraps its result, or the exception it throws,
 * in a DataResult.
 */
suspend fun <T> safeApiCall(
        dispatcher: CoroutineDispatcher = Dispatchers.IO, apiCall: suspend () -> T
): DataResult = withContext(dispatcher) {
    try {
        DataResult.Success(apiCall.invoke())
    } catch (throwable: Throwable) {
        Timber.e("safeApiCall $throwable")
        // SocketTimeoutException is a subclass of IOException, so its branch must stay above the
        // IOException one or timeouts would report 10104.
        when (throwable) {
            is HttpException -> {
                // Retrofit's HttpException carries the server's HTTP status, e.g. 404, which is
                // passed through as the error code.
                DataResult.Error(
                    AppError.HttpError(
                        code = throwable.code(),
                        message = throwable.message()
                    )
                )
            }

            is SocketTimeoutException -> {
                DataResult.Error(
                    AppError.HttpError(
                        code = 10103,
                        message = "Socket Timeout Exception"
                    )
                )
            }

            is IOException -> {
                DataResult.Error(
                    AppError.HttpError(
                        code = 10104,
                        message = "IO Exception"
                    )
                )
            }

            else -> {
                // Any other throwable gets code 10105; a null message becomes the text "null".
                DataResult.Error(
                    AppError.HttpError(
                        code = 10105,
                        message = throwable.message.toString()
                    )
                )
            }
        }
    }
}
