/*
 * Fills one suggestion row and reports taps. It sets the item and the query on the binding, picks
 * the list section from the item's suggestionType, and sends both the item and the section to the
 * listener when the row is clicked.
 */
package com.health.ui.searchhome

import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowSearchSuggestionBinding
import com.health.ddmfv.enums.SuggestionSection
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.suggestion.SuggestItem

/**
 * ViewHolder for quick links even in search
 */
class SuggestionViewHolder(
    private val binding: RowSearchSuggestionBinding,
    private val itemSelector: SearchSuggestionListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(suggestItem: SuggestItem, query: String?) {
        binding.suggestItem = suggestItem
        binding.text = query
        binding.executePendingBindings()
        // A null or empty suggestionType maps to UPPER_SECTION. Any non-empty value maps to
        // LOWER_SECTION.
        val suggestionType =
            if (suggestItem.suggestionType.isNullOrEmpty()) {
                SuggestionSection.UPPER_SECTION
            } else {
                SuggestionSection.LOWER_SECTION
            }
        // The click handler is set again on each bind and captures this item, so a recycled row
        // reports the item it was last bound to.
        binding.root.setOnDebouncedClick(false) {
            itemSelector.onSuggestionSelected(suggestItem, suggestionType)
        }
    }

}
