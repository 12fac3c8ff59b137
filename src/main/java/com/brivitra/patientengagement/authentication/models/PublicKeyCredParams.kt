/*
 * Gson model mapping optional type and alg fields to JSON keys Type and Alg.
 */
package com.brivitra.patientengagement.authentication.models

import com.google.gson.annotations.SerializedName

data class PublicKeyCredParams(

    @SerializedName("Type")
    var type: String? = null,
    @SerializedName("Alg")
    var alg: Int? = null
) {}
