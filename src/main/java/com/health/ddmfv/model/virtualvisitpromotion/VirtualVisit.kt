/*
 * Describes a virtual visit promotion page read by Moshi's generated adapter: page texts,
 * how-it-works steps, a video and its thumbnail, and nested Faq entries.
 */
package com.health.ddmfv.model.virtualvisitpromotion

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable with a null default, so a missing JSON key leaves that field null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class VirtualVisit(
  @Json(name="faqTitle")
  val faqTitle: String? = null,
  @Json(name="faqs")
  val faqs: List<Faq?>? = null,
  @Json(name="howVirtualVisitWorkSteps")
  val howVirtualVisitWorkSteps: List<String?>? = null,
  @Json(name="howVirtualVisitWorkTitle")
  val howVirtualVisitWorkTitle: String? = null,
  @Json(name="pageDescription")
  val pageDescription: String? = null,
  @Json(name="pageTitle")
  val pageTitle: String? = null,
  @Json(name="videoThumbnailImage")
  val videoThumbnailImage: String? = null,
  @Json(name="video")
  val video: String? = null
)
