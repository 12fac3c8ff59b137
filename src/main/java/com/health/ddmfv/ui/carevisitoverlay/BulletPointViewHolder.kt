/*
 * Holds one bullet-point row and writes its string into the layout's title binding variable.
 */
package com.health.ddmfv.ui.carevisitoverlay

import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.BulletPointLayoutBinding

class BulletPointViewHolder(private val bulletPointLayoutBinding: BulletPointLayoutBinding) : RecyclerView.ViewHolder(bulletPointLayoutBinding.root) {
    fun bindOption(option: String) {
        bulletPointLayoutBinding.title = option
        // Applies the binding right away, so the text is set before RecyclerView measures and
        // draws the row.
        bulletPointLayoutBinding.executePendingBindings()
    }
}
