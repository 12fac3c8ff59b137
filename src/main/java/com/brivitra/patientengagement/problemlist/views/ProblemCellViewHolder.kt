/*
 * Binds one problem's text into the cell's TextView, found once when the holder is built; the !!
 * makes a layout lacking that id fail right there.
 */
package com.brivitra.patientengagement.problemlist.views

import android.view.View
import android.widget.TextView
import com.brivitra.patientengagement.problemlist.R

/**
 * A card naming one problem.
 */
class ProblemCellViewHolder(itemView: View) : ProblemViewHolder(itemView) {
    private val problemText: TextView = itemView.findViewById<TextView>(R.id.wp_problemlist_cell_textview)!!

    override fun bind(text: String) {
        problemText.text = text
    }
}
