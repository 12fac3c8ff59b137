/*
 * Callbacks for a picked suggestion with the SuggestionSection it came from, and for clearing the
 * search.
 */
package com.health.ui.searchhome;

import com.health.ddmfv.enums.SuggestionSection;
import com.health.ddmfv.model.suggestion.SuggestItem;

public interface SearchSuggestionListener {
    public void onSuggestionSelected(SuggestItem suggestItem, SuggestionSection section);
    public void onClearSearch();
}
