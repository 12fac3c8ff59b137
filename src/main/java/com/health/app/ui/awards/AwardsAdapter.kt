/*
 * Feeds award rows to a RecyclerView. Each row is inflated through data binding and shares one
 * listener, and bind fills the row from the current list by position.
 */
package com.health.app.ui.awards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.AwardsBase
import com.health.ddmfv.model.awards.AwardsList
import org.welmevel.mychart.R

class AwardsAdapter(private val awardSelection: AwardsListener) : RecyclerView.Adapter<AwardViewHolder>() {

    private var awards = listOf<AwardsList>()
    override fun getItemCount(): Int = awards.size

    override fun onBindViewHolder(holder: AwardViewHolder, position: Int) {
        holder.bind(awards[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AwardViewHolder {
        val binding = DataBindingUtil.inflate<AwardsBase>(
            LayoutInflater.from(parent.context),
            R.layout.row_awards_list, parent, false
        )
        return AwardViewHolder(binding, awardSelection)
    }

    /**
     * This replaces the list reference and redraws every row. The list is kept by reference, so
     * later changes to it appear the next time a row is bound.
     */
    fun setAwards(awardList: List<AwardsList>) {
        awards = awardList
        notifyDataSetChanged()
    }
}
