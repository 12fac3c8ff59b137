package com.brivitra.patientengagement.authentication.models

import com.google.gson.annotations.SerializedName

/**
 * A class that helps provide a list of Credentials that should be excluded on creation.
 *
 * @property id an encoded ID string
 * @property type the type of credential
 */
data class AuthenticatorExcludedCredential (
    @SerializedName("Id")
    var id: String? = null,
    @SerializedName("Type")
    var type: String? = null
)
