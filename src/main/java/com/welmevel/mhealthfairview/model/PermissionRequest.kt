package com.welmevel.mhealthfairview.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * All three properties are non-null with no defaults, so every key is required.
 */
@Keep // Prevents R8 from removing the class if it's only used via reflection
@JsonClass(generateAdapter = true) // Enables code generation for this class
data class PermissionRequest(
  val permission: String,
  val title: String,
  val description: String
)
