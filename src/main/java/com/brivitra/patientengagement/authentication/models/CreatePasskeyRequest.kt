package com.brivitra.patientengagement.authentication.models

import com.google.gson.annotations.SerializedName

/**
 * The body of the passkey creation request.
 *
 * @property rawId Unencoded raw id of the credentials (String)
 * @property attestationData (encoded) Attestation data (String)
 * @property clientDataJSON (encoded) JSON that provides details about the nature of the request. Encoded.  (String)
 * @property createdOnDevice The OS that the passkey originated from (String)
 */
data class CreatePasskeyRequest(
    @SerializedName("RawId")
    var rawId: String? = null,
    @SerializedName("AttestationData")
    var attestationData: String? = null,
    @SerializedName("ClientDataJSON")
    var clientDataJSON: String? = null,
    @SerializedName("CreatedOnDevice")
    var createdOnDevice: String? = null
)
