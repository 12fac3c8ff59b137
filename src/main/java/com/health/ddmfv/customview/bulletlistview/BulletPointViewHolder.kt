/*
 * Binds one trimmed string to a bullet row and flushes the binding at once so recycled rows never
 * show stale text.
 */
package com.health.ddmfv.customview.bulletlistview

import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.BaseTextImageBinding

class BulletPointViewHolder(val bulletPointLayoutBinding: BaseTextImageBinding) :
    RecyclerView.ViewHolder(bulletPointLayoutBinding.root){
    fun bindText(text: String?) = bulletPointLayoutBinding.run {
        setText(text?.trim())
        executePendingBindings()
    }
}
