/*
 * Feeds a list of strings to RecyclerView rows, inflating a data-bound layout per row and handing
 * each string to BulletPointViewHolder. BulletListView swaps the whole list through setItems.
 */
package com.health.ddmfv.customview.bulletlistview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.BaseTextImageBinding
import org.welmevel.mychart.R

/**
 * @see BulletListView
 */
class BulletPointAdapter : RecyclerView.Adapter<BulletPointViewHolder>() {
    private var items: List<String>? =mutableListOf()
    /**
     * A null list counts as zero rows, so bindItem is never asked for a position.
     */
    override fun getItemCount(): Int =items?.size ?:0
    override fun onBindViewHolder(holder: BulletPointViewHolder, position: Int)=bindItem(holder,position)


    fun bindItem(holder: BulletPointViewHolder, position: Int) = holder.run {
        bindText(items?.get(position))
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BulletPointViewHolder {
        val binding: BaseTextImageBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.bullet_point_custom_view_layout,
                parent,
             false)
        return BulletPointViewHolder(binding)
    }


    /**
     * The list reference is kept as given, and notifyDataSetChanged redraws every row since no
     * diff is computed.
     */
    fun setItems(items:List<String>?){
        this.items=items
        notifyDataSetChanged()
    }
}
