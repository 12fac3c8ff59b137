package com.brivitra.patientengagement.visits.fragments

import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.Parameter
import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.visits.AfterVisitSummaryFragmentManager

/**
 * Builds the web page with the after visit summary of the current encounter. The page gets the
 * encounter as "csn" and whether to draw its own header as "showHeader" ("1" or "0").
 */
internal object BedsideAfterVisitSummaryFactory {
    private const val KEY_CSN = "csn"
    private const val KEY_SHOW_HEADER = "showHeader"

    fun newInstance(encounterContext: EncounterContext, showHeader: Boolean, activityTitle: String?): Fragment {
        val parameters = ArrayList<Parameter>()
        parameters.add(Parameter(KEY_CSN, encounterContext.encounter?.identifier))
        parameters.add(Parameter(KEY_SHOW_HEADER, if (showHeader) "1" else "0"))
        val args = MyChartWebArgs(encounterContext, encounterContext, encounterContext, "aftervisitsummary", parameters)
        return MyChartWebViewFragment.newInstance(
            args,
            AfterVisitSummaryFragmentManager.newInstance(encounterContext),
            activityTitle,
            MyChartWebViewFragment.ButtonStyle.CLOSE
        )
    }
}
