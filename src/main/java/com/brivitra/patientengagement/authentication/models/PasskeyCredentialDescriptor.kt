/*
 * Gson model mapping optional id and type fields to JSON keys Id and Type.
 */
package com.brivitra.patientengagement.authentication.models

import com.google.gson.annotations.SerializedName

data class PasskeyCredentialDescriptor(

    @SerializedName("Id")
    var id: String? = null,
    @SerializedName("Type")
    var type: String? = null
) {}
