/*
 * Gson model mapping optional id and name fields to JSON keys Id and Name.
 */
package com.brivitra.patientengagement.authentication.models

import com.google.gson.annotations.SerializedName

data class RelyingParty(

    @SerializedName("Id")
    var id: String? = null,
    @SerializedName("Name")
    var name: String? = null
) {}
