/*
 * Parameter keys for analytics events, each holding the lowercase snake_case string that is
 * actually used as the key. @Keep keeps code shrinking from removing or renaming the enum. Callers
 * must send value, not the entry name, because the two differ in case.
 */
package com.health.ddmfv.analytic

import androidx.annotation.Keep

@Keep
@Suppress("EnumEntryName")
enum class EventKey(val value: String) {
    PAGE_CATEGORY("page_category"),
    VERSION_DATA("version_data"),
    LOGIN_STATUS("login_status"),
    USER_TYPE("user_type"),
    SEARCH_TERM("search_term"),
    SEARCH_CATEGORY("search_category"),
    SEARCH_SORT_VIEW("search_sort_view"),
    SEARCH_RESULTS_COUNT("search_results_count"),
    FILTER_APPLIED("filter_applied"),
    RESOURCE_DETAILS("resource_details"),
    SEARCH_POSITION("search_position"),
    CONTENT_TYPE("content_type"),
    ITEM_ID("item_id"),
    FATAL("fatal"),
    DESCRIPTION("description"),
    VIDEO_DURATION("video_duration"),
    VIDEO_CURRENT_TIME("video_current_time"),
    VIDEO_PERCENT("video_percent"),
    VIDEO_PROVIDER("video_provider"),
    VIDEO_TITLE("video_title"),
    VIDEO_URL("video_url"),
    VISIBLE("visible"),
    METHOD("method")

}
