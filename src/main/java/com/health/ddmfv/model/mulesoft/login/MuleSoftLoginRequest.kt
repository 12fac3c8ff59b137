/*
 * Login request body carrying one optional username, serialized under the JSON key "username".
 */
package com.health.ddmfv.model.mulesoft.login

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MuleSoftLoginRequest(
    @Json(name = "username")
    val username: String? = null
)
