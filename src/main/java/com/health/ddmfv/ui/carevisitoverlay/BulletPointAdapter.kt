/*
 * Shows a list of strings in a RecyclerView, one bullet-point row per string. The caller replaces
 * the whole list through setOptions, and each row is bound by position through
 * BulletPointViewHolder.
 */
package com.health.ddmfv.ui.carevisitoverlay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import org.welmevel.mychart.R

class BulletPointAdapter : RecyclerView.Adapter<BulletPointViewHolder>() {
    /**
     * Starts empty, so getItemCount returns zero and no rows are drawn until setOptions is called.
     */
    private var options: ArrayList<String> = ArrayList()

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: BulletPointViewHolder, position: Int) {
        holder.bindOption(options[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BulletPointViewHolder {
        return BulletPointViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.bullet_point_layout,
                parent,
                false,
            ),
        )
    }

    /**
     * Keeps the caller's list object itself, not a copy, then redraws every row.
     */
    fun setOptions(options: ArrayList<String>) {
        this.options = options
        notifyDataSetChanged()
    }
}
