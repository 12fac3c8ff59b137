package epic.mychart.android.library.customobjects

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import epic.mychart.android.library.R

/**
 * A list cell showing the title of the section below it (layout wp_section_header_view_holder).
 */
class SectionHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val titleView: TextView = view.findViewById<TextView>(R.id.wp_section_header_title)!!

    fun bindTitle(title: String?) {
        titleView.text = title
    }

    /** Shows a [title] written in the language of [context], telling the view that language. */
    fun bindLocalizedTitle(title: String?, context: Context) {
        bindTitle(title)
        titleView.textLocale = context.resources.configuration.locales[0]
    }
}
