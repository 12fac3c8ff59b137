/*
 * Shows a list of FAQ rows through data binding, where tapping a row flips that FAQ's expanded
 * flag and asks the RecyclerView to redraw that row. Expand state lives on each Faq object, not in
 * the adapter, so it stays with the item across rebinds. setFaqs replaces the whole list and
 * redraws every row; a null list counts as zero rows, and null entries are skipped when binding.
 */
package com.health.ddmfv.ui.virtualvisits

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowVirtualVisitFaqsBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.virtualvisitpromotion.Faq
import org.welmevel.mychart.R

class FaqsRecyclerViewAdapter : RecyclerView.Adapter<FaqsRecyclerViewAdapter.FaqViewHolder>() {

    /**
     * Only setFaqs changes this list, since the setter is private; getItemCount treats null as
     * empty.
     */
    var faqs: List<Faq?>? = ArrayList()
        private set

    inner class FaqViewHolder(
        rowVirtualVisitFaqsBinding: RowVirtualVisitFaqsBinding
    ) : RecyclerView.ViewHolder(rowVirtualVisitFaqsBinding.root) {

        val binding = rowVirtualVisitFaqsBinding

        fun bind(item: Faq, position: Int) {
            binding.faq = item
            // The description is built when the row binds, from the current flag: a collapsed item
            // titled Billing gives "Billing:open", and after a toggle and rebind it gives
            // "Billing:close".
            binding.root.setOnDebouncedClick(
                contentType = ContentType.Accordion.value,
                contentDescription = item.accordionTitle + ":" + if (!item.expanded) "open" else "close"
            ) {
                toggleExpanded(position, item)
            }
        }

        /**
         * The position is the one captured at bind time, and the flag is flipped on the shared Faq
         * instance the binding shows.
         */
        private fun toggleExpanded(position: Int, faq: Faq) {
            notifyItemChanged(position)
            faq.expanded = !faq.expanded
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
        val binding = DataBindingUtil.inflate<RowVirtualVisitFaqsBinding>(
            LayoutInflater.from(parent.context), R.layout.row_virtual_visit_faqs, parent, false
        )

        return FaqViewHolder(binding)
    }

    override fun getItemCount(): Int = faqs?.size ?: 0

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        // A null entry at this position gets no bind call.
        faqs?.get(position)?.let { holder.bind(it, position) }
    }

    fun setFaqs(faqs: List<Faq?>?) {
        this.faqs = faqs
        // Every row is redrawn, because the new list is not compared with the old one.
        notifyDataSetChanged()
    }
}
