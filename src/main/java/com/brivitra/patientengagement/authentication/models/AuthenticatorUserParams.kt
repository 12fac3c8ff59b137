package com.brivitra.patientengagement.authentication.models

import com.google.gson.annotations.SerializedName

/**
 * A class that stores data about the user that can be used to identify the user credentials.
 *
 * @property id An encoded ID String.
 * @property name An RP specific identifier that is well known enough to be recognizable in the user. Ideally reproducible but not necessary.
 * @property displayName User specific display name.
 */
data class AuthenticatorUserParams (
    @SerializedName("Id")
    var id: String? = null,
    @SerializedName("Name")
    var name: String? = null,
    @SerializedName("DisplayName")
    var displayName: String? = null
)
