/*
 * Numeric server technology codes, read by Gson from string names or through getEnum.
 */
package com.brivitra.patientengagement.authentication.enums

import com.google.gson.annotations.SerializedName

enum class WebServerTechnology(val value: Int) {
   @SerializedName("0")
   Unknown(0),
   @SerializedName("1")
   VisualBasicAndDotNet(1),
   @SerializedName("2")
   DotNetOnly(2);

    companion object {
        @JvmStatic
        fun getEnum(value: Int): WebServerTechnology {
            // An unmatched code such as 7 yields Unknown rather than throwing.
            return entries.firstOrNull { it.value == value } ?: Unknown
        }

    }
}
