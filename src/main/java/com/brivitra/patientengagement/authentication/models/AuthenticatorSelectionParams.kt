package com.brivitra.patientengagement.authentication.models

import com.google.gson.annotations.SerializedName

/**
 * A class that stores parameters that determine how the authenticator can be chosen (eg attachment type).
 */
data class AuthenticatorSelectionParams(
    @SerializedName("AuthenticatorAttachment")
    var authenticatorAttachment: String? = null,
    @SerializedName("RequireResidentKey")
    var requireResidentKey: Boolean? = null,
    @SerializedName("ResidentKey")
    var residentKey: String? = null,
    @SerializedName("UserVerification")
    var userVerification: String? = null
)
