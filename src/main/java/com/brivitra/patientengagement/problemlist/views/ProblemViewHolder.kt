package com.brivitra.patientengagement.problemlist.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the encounter problem list. Each row shows one line of text.
 */
abstract class ProblemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(text: String)
}
