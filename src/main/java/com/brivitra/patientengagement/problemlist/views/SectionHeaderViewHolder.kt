package com.brivitra.patientengagement.problemlist.views

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.problemlist.R

/**
 * The heading above the problems, in the organization's header text colour when a theme is given.
 */
class SectionHeaderViewHolder(itemView: View, theme: IPETheme?, context: Context) : ProblemViewHolder(itemView) {
    private val titleText: TextView = itemView.findViewById<TextView>(R.id.wp_problemlist_sectionheader_textview)!!

    init {
        if (theme != null) {
            titleText.setTextColor(theme.getBrandedColor(context, IPETheme.BrandedColor.HEADER_TEXT_COLOR))
        }
    }

    override fun bind(text: String) {
        titleText.text = text
    }
}
