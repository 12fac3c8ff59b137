/*
 * Holds the passkey creation parameters that Gson reads from a JSON response, and maps each
 * capitalized JSON key onto a Kotlin property through @SerializedName.
 */
package com.brivitra.patientengagement.authentication.models

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so the class also gets a no-argument constructor. All of them are
 * nullable except authExpired, which starts as false.
 */
data class GeneratePasskeyCreateParamsResponse(
    @SerializedName("Attestation")
    var attestation: String? = null,

    @SerializedName("AuthenticatorSelection")
    var authenticatorSelectionParams: AuthenticatorSelectionParams? = null,

    @SerializedName("Challenge")
    var challenge: String? = null,

    @SerializedName("PubKeyCredParams")
    var publicKeyCredParams: List<PublicKeyCredParams>? = null,

    @SerializedName("Timeout")
    var timeout: Int? = null,

    @SerializedName("User")
    var user: AuthenticatorUserParams? = null,

    @SerializedName("ExcludeCredentials")
    var excludeCredentials: List<AuthenticatorExcludedCredential>? = null,

    @SerializedName("Rp")
    var relyingParty: RelyingParty? = null,

    @SerializedName("AuthExpired")
    var authExpired: Boolean = false,
)
