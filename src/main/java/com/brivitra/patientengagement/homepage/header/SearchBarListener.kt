package com.brivitra.patientengagement.homepage.header

import android.os.Bundle

/**
 * What the home page's search bar tells the screen that owns the search: typing, submitting, and
 * opening or closing the search.
 */
internal interface SearchBarListener {

    /**
     * Whether the search screen is showing now.
     */
    fun isSearchOpen(): Boolean

    fun openSearch()

    /**
     * @param animated whether the search screen animates away
     */
    fun closeSearch(animated: Boolean)

    /**
     * @param extras optional details for the search; null when there are none
     */
    fun onSearchTextChanged(text: String, extras: Bundle?)

    fun onSearchSubmitted(text: String, extras: Bundle?)
}
