/*
 * Holds the four string fields of an authenticator assertion; each is nullable and defaults to
 * null, so an empty instance can be built and filled in.
 */
package com.brivitra.patientengagement.authentication.login.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class AuthenticatorAssertion(
    @SerializedName("ClientDataJSON")
    var clientDataJson: String? = null,
    @SerializedName("AuthenticatorData")
    var authenticatorData: String? = null,
    @SerializedName("Signature")
    var signature: String? = null,
    @SerializedName("UserHandle")
    var userHandle: String? = null
)
