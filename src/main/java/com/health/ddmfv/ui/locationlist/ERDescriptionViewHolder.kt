/*
 * Fills an ErDescriptionBinding with one ERDescription and applies it at once, so the row shows
 * its values when first drawn.
 */
package com.health.ddmfv.ui.locationlist

import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.ErDescriptionBinding
import com.health.ddmfv.model.erdescription.ERDescription

open class ERDescriptionViewHolder(val eRDescriptionBinding: ErDescriptionBinding)
    : RecyclerView.ViewHolder(eRDescriptionBinding.root) {

    fun bind(eRDescription: ERDescription) {
        eRDescriptionBinding.description = eRDescription
        eRDescriptionBinding.executePendingBindings()
    }
}
