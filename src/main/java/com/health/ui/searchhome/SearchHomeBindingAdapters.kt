/*
 * Data binding adapters for the search home screen. They pass layout attribute values into views:
 * the suggestion list and query go to a SuggestionAdapter, the quick menu list goes to a
 * QuickLinkRecyclerViewAdapter, and texts, hints and icons are chosen from a QuickMenuType, a
 * SuggestionActionType or an id. The list adapters skip the update when the value is null or no
 * adapter is attached yet. They cast the attached adapter, so the RecyclerView must hold that
 * adapter type.
 */
package com.health.ui.searchhome

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.enums.SuggestionActionType
import com.health.ddmfv.model.common.QuickMenu
import com.health.ddmfv.model.suggestion.SuggestItem
import com.health.app.util.DrawableHelper
import org.welmevel.mychart.R

@BindingAdapter("suggestions")
fun setSuggestions(recyclerView: RecyclerView, suggestions: List<SuggestItem>?) {
    if (suggestions != null && recyclerView.adapter != null) {
        (recyclerView.adapter as SuggestionAdapter).setItems(suggestions)
    }
}

@BindingAdapter("filterSuggestions")
fun filterSuggestions(recyclerView: RecyclerView, query: String?) {
    // The query is trimmed first, so "  knee " filters as "knee".
    if (query != null && recyclerView.adapter != null) {
        (recyclerView.adapter as SuggestionAdapter).setQuery(query.trim())
    }
}

@BindingAdapter("toggleText")
fun setToggleText(materialTextView: MaterialTextView, snippetActionType: SuggestionActionType?) {
    val context = materialTextView.context
    // Only the null case changes visibility; a non-null value sets the text and leaves visibility
    // as it is.
    if (snippetActionType != null) {
        // Any value other than SEE_MORE shows the see-less label.
        materialTextView.text =  if (snippetActionType == SuggestionActionType.SEE_MORE) {
            context.getString(R.string.see_more)
        } else {
            context.getString(R.string.see_less)
        }
    } else {
        materialTextView.visibility = View.GONE
    }
}

@BindingAdapter("quickLinks")
fun setQuickLinks(recyclerView: RecyclerView, quickMenuList: ArrayList<QuickMenu>?) {
    // Assigning the list runs the adapter's setter, which refreshes every row.
    if (quickMenuList != null && recyclerView.adapter != null) {
        (recyclerView.adapter as QuickLinkRecyclerViewAdapter).quickLinkList = quickMenuList
    }
}

@BindingAdapter("titleText")
fun setTitleText(materialTextView: MaterialTextView, quickMenuType: QuickMenuType) {
    val context = materialTextView.context
    // PROVIDER gets the specialty title; every other type gets the location-type title.
    materialTextView.text = if(quickMenuType == QuickMenuType.PROVIDER) {
        context.getString(R.string.search_by_specialty)
    } else {
        context.getString(R.string.search_by_location_type)
    }
}

@BindingAdapter("hintText")
fun setHintText(textInputEditText: TextInputEditText, quickMenuType: QuickMenuType) {
    val context = textInputEditText.context
    // The same split as the title: PROVIDER gets the provider hint, all other types get the
    // location hint.
    textInputEditText.hint = if (quickMenuType == QuickMenuType.PROVIDER) {
        context.getString(R.string.provider_hint)
    } else {
        context.getString(R.string.location_hint)
    }
}

@BindingAdapter("imgSrc")
fun loadImage(imageView: AppCompatImageView, id: String) {
    val context = imageView.context
    // DrawableHelper picks the icon from the id string and the view's context.
    imageView.setImageDrawable(DrawableHelper.getQuickMenuIcon(context, id))
}
