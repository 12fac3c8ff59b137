/*
 * Holds four optional string identifiers that Gson maps to capitalized JSON keys for a passkey
 * get-parameters request.
 */
package com.brivitra.patientengagement.authentication.models

import com.google.gson.annotations.SerializedName

data class GeneratePasskeyGetParamsRequest(
    @SerializedName("AppId")
    var appId: String?=null,

    @SerializedName("DeviceId")
    var deviceId: String?=null,

    @SerializedName("LoginIdentifier")
    var loginIdentifier: String?=null,

    @SerializedName("WebsiteName")
    var websiteName: String ?= null,
)
