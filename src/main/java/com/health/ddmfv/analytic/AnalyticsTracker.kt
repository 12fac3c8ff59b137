/*
 * Routes analytics calls from the rest of the app to AnalyticsSink, to Preferences, or to the
 * shared AnalyticsParams fields. The opt-in flag goes both to the sink and to Preferences under
 * one key, and isAnalyticsEnabled reads it back from Preferences alone. Search events share one
 * path: logSearch and logSearchFilterClick pass their arguments through buildBundle and give the
 * resulting Bundle to AnalyticsSink.trackEvent under an EventName string. Screen views take
 * another path and only write AnalyticsParams.
 */
package com.health.ddmfv.analytic

import android.os.Bundle
import com.health.ddmfv.data.source.sharedpreference.Preferences

/**
 * Entry point for analytics events. Forwards events to [AnalyticsSink] and stores the
 * analytics opt-in flag.
 */
object AnalyticsTracker {
    /**
     * Preferences key for the opt-in flag. setAnalyticsEnabled writes it and isAnalyticsEnabled
     * reads it, so both must keep using this same string or the stored choice is lost.
     */
    private const val ANALYTIC_ENABLED = "analytic_enabled"

    /**
     * Tells the sink first, then persists the flag. The persisted copy is what isAnalyticsEnabled
     * later returns.
     */
    fun setAnalyticsEnabled(analyticsEnabled: Boolean) {
        AnalyticsSink.setAnalyticsEnabled(analyticsEnabled)
        Preferences.putBoolean(ANALYTIC_ENABLED, analyticsEnabled)
    }

    /**
     * Reads only the stored flag, not any state held by the sink. What it returns for a key never
     * written depends on Preferences.getBoolean.
     */
    fun isAnalyticsEnabled() = Preferences.getBoolean(ANALYTIC_ENABLED)

    /**
     * Forwarded with nothing stored, unlike the opt-in flag, so this object never re-applies the
     * user type on a later run.
     */
    fun setUserType(userType: String) {
        AnalyticsSink.setUserType(userType)
    }

    fun logScreenView(screenName: String,
                      @Suppress("UNUSED_PARAMETER") screenClass: String,
                      @Suppress("UNUSED_PARAMETER") loginStatus: String,
                      @Suppress("UNUSED_PARAMETER") pageCategory: String,
                      @Suppress("UNUSED_PARAMETER") versionData: String,
                      @Suppress("UNUSED_PARAMETER") isPrimary: String?) {
        // Sends no event; it overwrites four shared AnalyticsParams fields, so each call replaces
        // whatever the previous screen view left. screenName goes to eventCategory, screenClass to
        // eventAction, pageCategory to eventLabel, and isPrimary, which may be null, to
        // eventValue. loginStatus and versionData are not stored.
        AnalyticsParams.eventCategory = screenName
        AnalyticsParams.eventAction = screenClass
        AnalyticsParams.eventLabel = pageCategory
        AnalyticsParams.eventValue = isPrimary
    }

    @Suppress("UNUSED_PARAMETER")
    fun logMessage(message: String? = null, tag: String? = null, detail: String? = null) {
    }

    /**
     * Shared by logSearch and logSearchFilterClick to produce the Bundle handed to trackEvent. It
     * returns a new Bundle on each call, so no parameters carry over from one event to the next.
     */
    fun buildBundle(loginStatus: String,
                            screenName: String,
                            @Suppress("UNUSED_PARAMETER") screenClass: String,
                            searchTerm: String,
                            searchCategory: String,
                            searchSortView: String,
                            searchResultsCount: Int,
                            searchFilterCount: Int): Bundle {
        return Bundle()
    }

    fun logSearchResultClick(loginStatus: String,
                             screenName: String,
                             @Suppress("UNUSED_PARAMETER") screenClass: String,
                             searchTerm: String,
                             searchCategory: String,
                             searchSortView: String,
                             searchResultsCount: Int,
                             searchFilterCount: Int,
                             resourceDetails: String,
                             searchPosition: String) {
    }

    /**
     * Builds the parameters through buildBundle, then tracks them under EventName.SEARCH's string,
     * "search".
     */
    fun logSearch(loginStatus: String,
                  screenName: String,
                  screenClass: String,
                  searchTerm: String,
                  searchCategory: String,
                  searchSortView: String,
                  searchResultsCount: Int,
                  searchFilterCount: Int) {
        val params = buildBundle(loginStatus,
                screenName,
                screenClass,
                searchTerm,
                searchCategory,
                searchSortView,
                searchResultsCount,
                searchFilterCount)
        AnalyticsSink.trackEvent(EventName.SEARCH.value, params)
    }

    /**
     * Same steps as logSearch; only the event name differs, "search_filter_click".
     */
    fun logSearchFilterClick(loginStatus: String,
                             screenName: String,
                             screenClass: String,
                             searchTerm: String,
                             searchCategory: String,
                             searchSortView: String,
                             searchResultsCount: Int,
                             searchFilterCount: Int) {
        val params = buildBundle(loginStatus,
                screenName,
                screenClass,
                searchTerm,
                searchCategory,
                searchSortView,
                searchResultsCount,
                searchFilterCount)
        AnalyticsSink.trackEvent(EventName.SEARCH_FILTER_CLICK.value, params)
    }

    /**
     * logEvent: log custom events which includes goal events or other custom event.
     * Currently does nothing.
     */
    @Suppress("UNUSED_PARAMETER")
    fun logEvent(event: EventName,
                 value1: Int? = null,
                 category: String? = null,
                 action: String? = null,
                 value2: Int? = null,
                 label: String? = null,
                 value3: Int? = null,
                 count: Int = 1) {
    }

    fun logLogin(method: String, screenName: String) {
    }

    fun logItem(item: String, flag: Boolean = false, exceptionType: String? = null) {
    }
}
