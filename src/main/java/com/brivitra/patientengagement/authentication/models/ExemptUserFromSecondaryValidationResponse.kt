/*
 * Gson fills success from the "Success" key; it stays false when the key is missing.
 */
package com.brivitra.patientengagement.authentication.models

import com.google.gson.annotations.SerializedName

/**
 * Response of the ExemptUserFromSecondaryValidation service.
 */
class ExemptUserFromSecondaryValidationResponse {
    @SerializedName("Success")
    val success: Boolean = false
}
