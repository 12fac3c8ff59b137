/*
 * Binds the trailing "more" row of the proxy picker to a ProfileMoreState through data binding.
 * Tapping the row tells the listener to run onCancel.
 */
package com.health.ddmfv.ui.proxyspicker

import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.ProfileMoreBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.proxy.ProfileMoreState

class ProfileMoreViewHolder(
    private val rowProfileMoreBinding: ProfileMoreBinding,
    private val proxyUserSelection: ProxyPickerListener
) : RecyclerView.ViewHolder(rowProfileMoreBinding.root) {

    /**
     * The click handler is set again on each bind, so a recycled holder keeps only the latest one.
     */
    fun bind(more: ProfileMoreState) {
        rowProfileMoreBinding.setProfileMoreState(more)
        rowProfileMoreBinding.executePendingBindings()

        // The accessibility description is read from tvTitle after the pending bindings run, so it
        // holds the bound title text.
        rowProfileMoreBinding.clMainContainer.setOnDebouncedClick(
            contentType = ContentType.Card.value,
            contentDescription = rowProfileMoreBinding.tvTitle.text.toString()
        ) {
            proxyUserSelection.onCancel()
        }

        rowProfileMoreBinding.executePendingBindings()
    }
}
