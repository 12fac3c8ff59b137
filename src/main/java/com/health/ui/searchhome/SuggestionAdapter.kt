/*
 * Shows a mixed list whose entries are either SuggestItem values or SuggestionActionType markers.
 * getItemViewType maps each entry to a row type, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills suggestion and see-more/see-less rows. Suggestion and see-more rows
 * get the listener so they can report taps themselves.
 */
package com.health.ui.searchhome

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowDividerBinding
import com.health.mychart.databinding.RowSearchSuggestionBinding
import com.health.mychart.databinding.RowSeeMoreLessBinding
import com.health.ddmfv.enums.SuggestionActionType
import com.health.ddmfv.model.suggestion.SuggestItem
import org.welmevel.mychart.R

/**
 * Adapter for providing quick links
 */
class SuggestionAdapter(private val itemSelector: SearchSuggestionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var query: String? = null
    /**
     * Only SuggestItem entries and the markers DIVIDER, SEE_MORE and SEE_LESS get their own row
     * type. Any other entry gets -1.
     */
    private var items: List<Any> = mutableListOf()

    fun setQuery(queryString: String) {
        this.query = queryString
    }

    fun setItems(quickLinkList: List<Any>) {
        this.items = quickLinkList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * For example, both SEE_MORE and SEE_LESS map to SEE_MORE.value, so they share one layout.
     * Binding then passes the actual enum so the row can tell them apart.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position] is SuggestItem -> SuggestionActionType.SUGGESTION.value
            items[position] is SuggestionActionType && items[position] == SuggestionActionType.DIVIDER -> SuggestionActionType.DIVIDER.value
            items[position] is SuggestionActionType &&
                    (items[position] == SuggestionActionType.SEE_MORE || items[position] == SuggestionActionType.SEE_LESS) ->
                SuggestionActionType.SEE_MORE.value
            else -> -1
        }
    }

    /**
     * Divider rows match neither branch and stay as inflated. The casts depend on
     * onCreateViewHolder having made the matching holder for each view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            getItemViewType(position) == SuggestionActionType.SUGGESTION.value -> {
                (holder as SuggestionViewHolder).bind(items[position] as SuggestItem, query)
            }
            getItemViewType(position) == SuggestionActionType.SEE_MORE.value -> {
                (holder as SeeMoreLessViewHolder).bind(items[position] as SuggestionActionType)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SuggestionActionType.SUGGESTION.value -> {
                val binding: RowSearchSuggestionBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.row_search_suggestion, parent, false)
                SuggestionViewHolder(binding, itemSelector)
            }
            SuggestionActionType.DIVIDER.value -> {
                val binding: RowDividerBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.row_divider, parent, false)
                DividerViewHolder(binding)
            }
            else -> {
                // This branch handles SEE_MORE.value and also any other value, including -1, so an
                // unrecognised entry is shown in the see-more/see-less layout but is never bound.
                val binding: RowSeeMoreLessBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.row_see_more_less, parent, false)
                SeeMoreLessViewHolder(binding, itemSelector)
            }
        }

    }

}
