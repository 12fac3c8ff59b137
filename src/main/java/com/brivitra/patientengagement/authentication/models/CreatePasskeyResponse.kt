package com.brivitra.patientengagement.authentication.models

import com.google.gson.annotations.SerializedName

/**
 * The response returned when a passkey is created.
 *
 * @property success Indicates whether the passkey was successfully created.
 * @property authExpired Indicates if authentication has expired.
 */
data class CreatePasskeyResponse (
    @SerializedName("Success")
    val success: Boolean,
    @SerializedName("AuthExpired")
    val authExpired: Boolean = false
    )
