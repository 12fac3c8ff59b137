/*
 * Binds a SuggestionActionType to a row of the suggestion list and sends its button taps to a
 * SearchSuggestionListener.
 */
package com.health.ui.searchhome

import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.SuggestionActionBinding
import com.health.ddmfv.enums.SuggestionActionType
import com.health.ddmfv.extension.setOnDebouncedClick

class SeeMoreLessViewHolder(
    private val rowSeeMoreLessBinding: SuggestionActionBinding,
    private val suggestionItemSelector: SearchSuggestionListener
) : RecyclerView.ViewHolder(rowSeeMoreLessBinding.root) {

    fun bind(action: SuggestionActionType) {
        rowSeeMoreLessBinding.setSuggestionActionType(action)
        rowSeeMoreLessBinding.executePendingBindings()
        // Any tap on this row calls the listener's onClearSearch, whatever action is bound.
        rowSeeMoreLessBinding.btnSeeMore.setOnDebouncedClick {
            suggestionItemSelector.onClearSearch()
        }
    }
}
