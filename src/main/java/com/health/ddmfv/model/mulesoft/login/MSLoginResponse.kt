/*
 * Models the login response JSON as an immutable data class whose properties are all nullable and
 * default to null, so a key missing from the JSON leaves its property null. Each @Json name gives
 * the exact key that the generated adapter reads and writes.
 */
package com.health.ddmfv.model.mulesoft.login

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MSLoginResponse(
    @Json(name = "assignments")
    val assignments: List<Assignment>? = null,
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "completionStatus")
    val completionStatus: String? = null,
    @Json(name = "firstName")
    val firstName: String? = null,
    @Json(name = "lastName")
    val lastName: String? = null,
    @Json(name = "mrn")
    val mrn: String? = null,
    @Json(name = "pilot")
    val pilot: Pilot? = null,
    @Json(name = "proxies")
    val proxies: List<Proxy>? = null,
    @Json(name = "questionnaires")
    val questionnaires: List<Questionnaire>? = null,
    @Json(name = "result")
    val result: String? = null,
    @Json(name = "token")
    val token: Token? = null
)
