/*
 * Holds the dashboard counters, all of type Int. Each one, autoPay included, is 0 when the object
 * is constructed without it.
 */
package com.welmevel.mhealthfairview.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class NotificationDetails(
  @Json(name = "messagesCount")
  val messagesCount: Int = 0,
  @Json(name = "notificationsCount")
  val notificationsCount: Int = 0,
  @Json(name = "testResultsCount")
  val testResultsCount: Int = 0,
  @Json(name = "unpaidBillsCount")
  val unpaidBillsCount: Int = 0,
  @Json(name = "visitsCount")
  val visitsCount: Int = 0,
  @Json(name = "autoPay")
  val autoPay: Int = 0,
)
