/*
 * A two-case result type: Success carries any data, which may be null, and Error carries an
 * AppError.
 */
package com.health.ddmfv.data

import com.health.ddmfv.model.common.AppError

sealed class DataResult {
    data class Success(val data: Any?) : DataResult()

    data class Error(val error: AppError) : DataResult()

    /**
     * The Error case prints a fixed label and leaves out the error's contents.
     */
    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Error -> "Error[exception]"
        }
    }

}
