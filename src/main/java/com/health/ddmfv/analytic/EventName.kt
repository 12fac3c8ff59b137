/*
 * Event names whose value is passed to AnalyticsSink.trackEvent. logSearch uses SEARCH, and
 * logSearchFilterClick uses SEARCH_FILTER_CLICK.
 */
package com.health.ddmfv.analytic

import androidx.annotation.Keep

@Keep
@Suppress("EnumEntryName")
enum class EventName(val value: String) {
    SEARCH("search"),
    SEARCH_RESULT_CLICK("search_result_click"),
    SEARCH_FILTER_CLICK("search_filter_click"),
    SELECT_CONTENT("select_content"),
    VIDEO_COMPLETE("video_complete"),
    VIDEO_START("video_start"),
    VIDEO_PROGRESS("video_progress"),
    EXCEPTION("exception")
}
