/*
 * Displays an encounter's problems in a RecyclerView, using the encounter context and a title
 * passed in through the arguments Bundle that newInstance builds. onCreate reads the context from
 * the arguments. onCreateView inflates the layout, derives the organization theme and calls
 * setUpList, which fetches problems from the MyChartNow component API and hands them to
 * EncounterProblemListAdapter. onResume pushes the title to the enclosing component host, or to
 * the activity when there is no host.
 */
package com.brivitra.patientengagement.problemlist.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IComponentHost
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI
import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.problemlist.R
import com.brivitra.patientengagement.problemlist.viewadapters.EncounterProblemListAdapter

/**
 * Shows the list of problems for an encounter.
 */
class EncounterProblemListFragment : Fragment() {

    /**
     * Read once in onCreate; onCreateView takes the theme from its organization, and setUpList
     * passes it to the adapter.
     */
    private var encounterContext: EncounterContext? = null

    private var recyclerView: RecyclerView? = null
    private var adapter: EncounterProblemListAdapter? = null

    /**
     * Stays null when no MyChartNow component API is registered; the adapter then ignores the null
     * list and shows no rows.
     */
    private var problems: List<Any?>? = null

    private var emptyListView: View? = null

    /**
     * Gets the encounter context saved to this fragment's arguments.
     */
    private val encounterContextFromArgs: EncounterContext?
        get() {
            // Yields null when there are no arguments or the key is absent; newInstance always
            // writes the key, so a null context passed there also comes back as null.
            var encounterContext: EncounterContext? = null
            if (arguments != null
                && arguments!!.containsKey(KEY_ENCOUNTER_CONTEXT)) {
                encounterContext = requireArguments().getParcelable(KEY_ENCOUNTER_CONTEXT)
            }
            return encounterContext
        }

    /**
     * Sets up the RecyclerView.
     * @param theme The theme to apply to the views.
     */
    private fun setUpList(theme: IPETheme?) {
        // Needs recyclerView to be assigned first, which onCreateView does before calling this
        // method; with a null recyclerView these safe calls do nothing.
        recyclerView?.setHasFixedSize(true)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        val componentAPI = ComponentAPIProvider.getComponentAPIProvider()
            .get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI::class.java)
        // When the provider has no API for this key, problems keeps its previous value, which is
        // null on first creation.
        if (componentAPI != null) {
            val encounterContext = encounterContextFromArgs
            problems = componentAPI.getListOfProblems(encounterContext?.encounter)
        }
        adapter = EncounterProblemListAdapter(context, encounterContext, problems, theme)
        recyclerView?.adapter = adapter
        // Without a theme the list background is left unchanged.
        if (theme != null) {
            recyclerView!!.setBackgroundColor(theme.getBrandedColor(context, IPETheme.BrandedColor.BACKGROUND_COLOR))
        }
    }

    /**
     * Checking the KEY_ACTIVITY_TITLE on the arguments for the title of the activity.
     */
    private val activityTitle: String?
        get() {
            var title: String? = null
            if (arguments != null
                && arguments!!.containsKey(KEY_ENCOUNTER_CONTEXT)) {
                title = requireArguments().getString(KEY_ACTIVITY_TITLE)
            }
            return title
        }

    /**
     * A parent fragment that implements IComponentHost takes precedence over a hosting context
     * that implements it; the result is null when neither does.
     */
    private val componentHost: IComponentHost?
        get() {
            return when {
                parentFragment is IComponentHost -> {
                    parentFragment as IComponentHost?
                }
                context is IComponentHost -> {
                    context as IComponentHost?
                }
                else -> null
            }
        }

    /**
     * Sets the activity title based on the type of [IComponentHost].
     */
    private fun updateTitle() {
        // Either the host or the activity receives the title, never both; with neither attached
        // nothing happens.
        if (componentHost != null) {
            componentHost?.setComponentTitle(activityTitle)
        } else if (activity != null) {
            requireActivity().setTitle(activityTitle)
        }
    }

    /**
     * Called when the fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cached here so onCreateView can use it without rereading the arguments.
        encounterContext = encounterContextFromArgs
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(
            R.layout.wp_problemlist_edproblem_fragment,
            container,
            false
        )
        val orgContext = encounterContext
        var theme: IPETheme? = null
        // The theme is derived only when the context and its organization are both present;
        // otherwise theme stays null, and neither the root view nor the list gets a branded
        // background.
        if (orgContext != null && orgContext.organization != null) {
            val encounterOrganization = orgContext.organization
            theme = encounterOrganization?.theme
            v.setBackgroundColor(theme!!.getBrandedColor(context, IPETheme.BrandedColor.BACKGROUND_COLOR))
        }
        recyclerView = v.findViewById(R.id.wp_problemlist_recyclerview)
        // The list is hidden while setUpList attaches the adapter and is shown again right after.
        recyclerView?.visibility = View.GONE
        setUpList(theme)
        recyclerView?.visibility = View.VISIBLE
        emptyListView = v.findViewById(R.id.wp_problemlist_emptylist_textview)
        return v
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title is applied again after returning to this fragment.
        updateTitle()
    }

    companion object {
        private const val KEY_ENCOUNTER_CONTEXT =
            "com.brivitra.patientengagement.problemlist.ed.ProblemListFragment.KEY_ENCOUNTER_CONTEXT"
        private const val KEY_ACTIVITY_TITLE =
            "com.brivitra.patientengagement.problemlist.ed.ProblemListFragment.KEY_ACTIVITY_TITLE"

        /**
         * Creates a new instance of EncounterProblemListFragment
         */
        @JvmStatic
        fun newInstance(
            encounterContext: EncounterContext?,
            activityTitle: String?
        ): EncounterProblemListFragment {
            val fragment = EncounterProblemListFragment()
            val bundle = Bundle()
            // Both values may be null; the keys are still written, so the argument getters find
            // them.
            bundle.putParcelable(KEY_ENCOUNTER_CONTEXT, encounterContext)
            bundle.putString(KEY_ACTIVITY_TITLE, activityTitle)
            fragment.arguments = bundle
            return fragment
        }
    }
}
