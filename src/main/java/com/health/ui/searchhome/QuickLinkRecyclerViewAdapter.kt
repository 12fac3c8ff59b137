/*
 * Shows quick menu entries as tappable cards and gives every label the same height. Each bind
 * posts a check that runs after layout and raises the adapter's shared maxLines to the label's
 * wrapped line count. When the last item runs that check while expanded is still false, expanded
 * is set and the whole list rebinds, so every label is then fixed at maxLines lines. Replacing
 * quickLinkList does not clear this state; resetState does. Taps reach the listener given at
 * construction through a debounced click.
 */
package com.health.ui.searchhome

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.QuickMenuItemBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.common.QuickMenu
import org.welmevel.mychart.R

/**
 * Quick link recycler view adapter
 *
 */
class QuickLinkRecyclerViewAdapter(val quickLinkSelector: QuickMenuListener) :
    RecyclerView.Adapter<QuickLinkRecyclerViewAdapter.QuickLinkViewHolder>() {

    var quickLinkList: ArrayList<QuickMenu> = arrayListOf()
        set(value) {
            field = value
            // The whole list rebinds, because the item count and all positions may change.
            notifyDataSetChanged()
        }

    override fun getItemCount() = quickLinkList.size

    var maxLines = 1
    /**
     * Stays false while labels lay out at their natural height and are measured; once true, bind
     * forces each label to maxLines.
     */
    var expanded = false

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): QuickLinkViewHolder {
        // The cast requires row_quick_link to produce a QuickMenuItemBinding; any other binding
        // type throws ClassCastException here.
        val binding =  DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.row_quick_link,
            parent,
            false
        ) as QuickMenuItemBinding
        return QuickLinkViewHolder(binding)
    }

    override fun onBindViewHolder(holder: QuickLinkViewHolder, position: Int) {
        val quickMenu = quickLinkList[position]
        // Only the final index counts as last; an empty list binds nothing, so expansion never
        // starts.
        holder.bind(quickMenu, position == quickLinkList.size - 1, quickLinkSelector)
    }

    /**
     * Reset maxLines and expanded state
     *
     */
    fun resetState() {
        maxLines = 1
        expanded = false
    }

    /**
     * View holder for quick link item
     */
    inner class QuickLinkViewHolder(val binding: QuickMenuItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun updateLineCount(holder: QuickLinkViewHolder, adapter: QuickLinkRecyclerViewAdapter, isLast: Boolean) {
            if (holder.binding.labelText.lineCount > adapter.maxLines) {
                adapter.maxLines = holder.binding.labelText.lineCount
            }
            // Checking expanded first means the rebind happens once; after it, labels already have
            // maxLines lines, so later checks change nothing.
            if (isLast && !adapter.expanded) {
                adapter.expanded = true
                adapter.notifyDataSetChanged()
            }
        }

        private fun selectMenu(listener: QuickMenuListener, quickMenu: QuickMenu) {
            listener.onQuickMenuSelected(quickMenu)
        }

        /**
         * Bind quick link with UI
         *
         * @param quickMenu the quick link to show
         * @param isLast whether this is the last item of the list
         * @param listener receives the selected quick link
         */
        fun bind(quickMenu: QuickMenu, isLast: Boolean, listener: QuickMenuListener) {
            binding.quickMenu = quickMenu
            // Before expansion the label keeps its natural height, so its real line count can be
            // measured.
            if(expanded) {
                binding.labelText.setLines(maxLines)
            }
            binding.executePendingBindings()

            // Update maxLines
            binding.labelText.post {
                // Posting delays the check until after layout, because a TextView reports zero
                // lines before its text has been laid out.
                updateLineCount(this, this@QuickLinkRecyclerViewAdapter, isLast)
            }

            binding.mcQuickLinkCard.setOnDebouncedClick(contentType = ContentType.Button.value, contentDescription = quickMenu.label) {
                selectMenu(listener, quickMenu)
            }
        }

    }
}
