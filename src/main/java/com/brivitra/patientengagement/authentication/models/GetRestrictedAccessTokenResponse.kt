/*
 * Gson fills token from "Token" and userId from "UserID"; each stays null when its key is absent.
 */
package com.brivitra.patientengagement.authentication.models

import com.google.gson.annotations.SerializedName

/**
 * Response of the GetRestrictedAccessToken service.
 */
class GetRestrictedAccessTokenResponse {
    @SerializedName("Token")
    val token: String? = null

    @SerializedName("UserID")
    val userId: String? = null
}
