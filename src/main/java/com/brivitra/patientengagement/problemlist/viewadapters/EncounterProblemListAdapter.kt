/*
 * Adapts a flat list for a RecyclerView in which position 0 is a section header and every later
 * position is a problem cell. setItems copies the incoming list behind a header title chosen by
 * getHeaderTitle. getItemViewType maps positions to ViewType values, and onCreateViewHolder turns
 * those values back into a header or cell view holder. The header text uses proxy wording when the
 * encounter context says the viewer is a proxy.
 */
package com.brivitra.patientengagement.problemlist.viewadapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.problemlist.R
import com.brivitra.patientengagement.problemlist.views.ProblemCellViewHolder
import com.brivitra.patientengagement.problemlist.views.ProblemViewHolder
import com.brivitra.patientengagement.problemlist.views.SectionHeaderViewHolder

/**
 * Used by the EncounterProblemListFragment to populate a list of problems.
 */
class EncounterProblemListAdapter(
    context: Context?, private val encounterContext: EncounterContext?,
    list: List<Any?>?, private val theme: IPETheme?
) : RecyclerView.Adapter<ProblemViewHolder>() {
    /**
     * Starts empty and is replaced only by setItems, so with a null list the adapter reports zero
     * items.
     */
    private var items: MutableList<Any?> = ArrayList()

    /**
     * The integer values are what getItemViewType returns and what onCreateViewHolder receives.
     */
    enum class ViewType(value: Int) {
        SECTION_HEADER(1),
        PROBLEM_CARD_CELL(2);

        internal val value: Int
        companion object {
            /**
             * Any value other than 1 or 2 throws IllegalArgumentException, so only results from
             * getItemViewType should reach this method.
             */
            fun fromValue(value: Int): ViewType {
                return when (value) {
                    1 -> SECTION_HEADER
                    2 -> PROBLEM_CARD_CELL
                    else -> throw IllegalArgumentException()
                }
            }
        }

        init {
            this.value = value
        }
    }

    /**
     * A null list leaves the current items untouched. Otherwise a fresh list is built, and the
     * header title goes first only when a context is given; for example, a context and three
     * problems give four items, the header plus three problems.
     */
    fun setItems(context: Context?, list: List<Any?>?) {
        if (list == null) {
            return
        } else {
            items = ArrayList()
            if(context != null)
                items.add(getHeaderTitle(context))
            items?.addAll(list)
        }
    }

    override fun onBindViewHolder(holder: ProblemViewHolder, position: Int) {
        // With items present, position indexes straight into items.
        if(items.isEmpty()) return
        val `object` = items[position]
        if (`object` is String) {
            holder.bind(`object` as String)
        } else {
            holder.bind("")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProblemViewHolder {
        val viewHolder: ProblemViewHolder
        if (ViewType.fromValue(viewType) == ViewType.SECTION_HEADER) {
            val view: View = LayoutInflater.from(parent.context).inflate(
                R.layout.wp_problemlist_encounterspecificproblem_sectionheader, parent, false
            )
            viewHolder = SectionHeaderViewHolder(view, theme, parent.context)
        } else {
            val view: View = LayoutInflater.from(parent.context).inflate(
                R.layout.wp_problemlist_encounterspecificproblem_cell, parent, false
            )
            viewHolder = ProblemCellViewHolder(view)
        }

        return viewHolder
    }

    /**
     * Gets the section header title, naming the patient when viewed by a proxy.
     *
     * @param context the context used to resolve strings.
     */
    private fun getHeaderTitle(context: Context): String {
        // The proxy wording with the patient's nickname is used only when the viewer is a proxy
        // and a patient is set; every other case, including a null encounter context, gets the
        // plain title.
        return if (encounterContext != null && encounterContext.isPatientProxy && encounterContext.patient != null) {
            StringUtils.getBidiStringFromResources(
                context,
                R.string.wp_problem_list_header_title_principal_problem_proxy,
                encounterContext.patient?.nickname
            )
        } else {
            context.getString(R.string.wp_problem_list_header_title_principal_problem)
        }
    }

    /**
     * Includes the header entry when setItems added one.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val viewType: Int
        // Only position 0 is a header, matching where setItems places the title.
        viewType = if (position == 0) {
            ViewType.SECTION_HEADER.value
        } else {
            ViewType.PROBLEM_CARD_CELL.value
        }
        return viewType
    }

    /**
     * Runs after items is initialized, because property initializers and init blocks execute in
     * the order they appear in the class body.
     */
    init {
        setItems(context, list)
    }
}
