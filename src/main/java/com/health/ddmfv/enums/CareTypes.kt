/*
 * Maps care types to strings, but URGENT_VIDEO_VISIT's value is urgent_virtual_video_visit, so
 * values can't be derived from names.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class CareTypes(val value: String) {
    E_VISIT("e_visit"),
    URGENT_VIDEO_VISIT("urgent_virtual_video_visit"),
    VIDEO_VISIT("video_visit"),
    OFFICE_VISIT("office_visit")
}
