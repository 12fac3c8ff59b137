/*
 * Row holder for the awards list. bind hands the award to the row's binding and wires the row's
 * link view so that a click reports that same award to the listener.
 */
package com.health.app.ui.awards

import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.AwardsBase
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.awards.AwardsList

class AwardViewHolder(val rowAwardsListBinding: AwardsBase, private val awardSelection: AwardsListener) : RecyclerView.ViewHolder(rowAwardsListBinding.root) {

    fun bind(item: AwardsList) {
        rowAwardsListBinding.setAwards(item)
        rowAwardsListBinding.webLinkView.setOnDebouncedClick(false) {
            awardSelection.onAwardSelected(item)
        }
    }
}
