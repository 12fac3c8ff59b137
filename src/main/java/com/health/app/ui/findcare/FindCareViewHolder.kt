/*
 * Binds one FindCare to a row and sends taps on the whole row to the listener together with that
 * item. executePendingBindings applies the new item right away instead of on a later frame.
 */
package com.health.app.ui.findcare

import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowFindCareIntermediateBinding
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.findcare.FindCare

class FindCareViewHolder(
    private val rowFindCareIntermediateBinding: RowFindCareIntermediateBinding,
    private val findCareSelection: FindCareListener
) : RecyclerView.ViewHolder(rowFindCareIntermediateBinding.root) {

    fun bind(item: FindCare) {
        rowFindCareIntermediateBinding.findCare = item
        rowFindCareIntermediateBinding.executePendingBindings()

        // Set again on every bind, so a recycled row reports the item it shows now, not an earlier
        // one.
        rowFindCareIntermediateBinding.root.setOnDebouncedClick(false) {
            findCareSelection.onFindCareSelected(item)
        }
    }
}
