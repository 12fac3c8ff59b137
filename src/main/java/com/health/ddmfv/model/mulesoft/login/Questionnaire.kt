/*
 * Describes one questionnaire with its dates, status, name, id and userId, every field optional
 * and null by default. phase and lastSubmissionDate are typed Any, so they keep whatever JSON
 * value Moshi reads for them.
 */
package com.health.ddmfv.model.mulesoft.login

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Questionnaire(
    @Json(name = "endDate")
    val endDate: String? = null,
    @Json(name = "lastSubmissionDate")
    val lastSubmissionDate: Any? = null,
    @Json(name = "nextAvailableDate")
    val nextAvailableDate: String? = null,
    @Json(name = "phase")
    val phase: Any? = null,
    @Json(name = "questionnaireId")
    val questionnaireId: Int? = null,
    @Json(name = "questionnaireName")
    val questionnaireName: String? = null,
    @Json(name = "startDate")
    val startDate: String? = null,
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "userId")
    val userId: String? = null
)
