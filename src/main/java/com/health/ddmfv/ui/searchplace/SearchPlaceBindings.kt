/*
 * Static binding adapters pass a query string and a place list to the RecyclerView's PlaceAdapter,
 * and a formatter renders a place name as HTML with the query text in bold.
 */
package com.health.ddmfv.ui.searchplace

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.health.ddmfv.model.places.ApiPlace

object SearchPlaceBindings {

    @JvmStatic
    fun applyQuery(recyclerView: RecyclerView, query: String?) {
        // Nothing is bound until both a query and an adapter exist; the cast expects a
        // PlaceAdapter.
        if (query == null || recyclerView.adapter == null) return
        (recyclerView.adapter as PlaceAdapter).setQuery(query)
    }

    @JvmStatic
    fun applyPlaces(recyclerView: RecyclerView, places: ArrayList<ApiPlace>?) {
        // Same guard as applyQuery: a null list or a missing adapter leaves the current rows
        // unchanged.
        if (places == null || recyclerView.adapter == null) return
        (recyclerView.adapter as PlaceAdapter).setPlaces(places)
    }

    /**
     * Shows [place] with the text matching [query] (ignoring case) in bold.
     */
    @JvmStatic
    fun highlightMatch(
        materialTextView: MaterialTextView,
        place: String,
        query: String
    ) {
        var formattedString: Spanned = Html.fromHtml(place, Html.FROM_HTML_MODE_LEGACY)
        // Example: place "Main Main St" with query "main" gives startPos 0 and replace "Main" in
        // the place's own casing; replace then wraps every case-insensitive occurrence, not only
        // the first, giving "<B>Main</B> <B>Main</B> St".
        val startPos = place.indexOf(query, 0, true)
        if (startPos >= 0) {
            val replace = place.substring(startPos, startPos + query.length)
            val result = place.replace(replace, "<B>$replace</B>", true)
            formattedString = Html.fromHtml(result, Html.FROM_HTML_MODE_LEGACY)
        }
        // With no match, the place is still shown parsed as HTML, just without bold text.
        materialTextView.setText(SpannableStringBuilder(formattedString))
    }
}
