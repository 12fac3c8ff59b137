/*
 * Builds the checklist web view fragment for an encounter and reports whether the checklist can be
 * opened. The fragment loads the "checklist" page, passing the encounter's identifier and
 * universal identifier as parameters. It also gets a tutorial manager built from the same
 * encounter context.
 */
package com.brivitra.patientengagement.checklist

import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.component.ComponentAccessResult
import com.brivitra.patientengagement.core.component.IChecklistComponentAPI
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.Parameter
import com.brivitra.patientengagement.core.session.EncounterContext

class ChecklistComponentAPI : IChecklistComponentAPI {
    override fun getChecklistFragment(
        encounterContext: EncounterContext,
        activityTitle: String,
        buttonStyle: MyChartWebViewFragment.ButtonStyle
    ): Fragment? {
        // Without an encounter no fragment is built, and the caller gets null.
        val encounter = encounterContext.encounter ?: return null

        val parameters = ArrayList<Parameter>()
        // Keys are lower-cased, so the parameter names sent are nowencountercsn and
        // nowencounteruci.
        parameters.add(Parameter("NowEncounterCSN".lowercase(), encounter.identifier))
        parameters.add(Parameter("NowEncounterUCI".lowercase(), encounter.universalIdentifier))

        val args = MyChartWebArgs(
            encounterContext, encounterContext, encounterContext, "checklist", parameters)
        return MyChartWebViewFragment.newInstance(
            args, ChecklistTutorialFragmentManager.create(encounterContext),
            activityTitle, buttonStyle
        )
    }

    /**
     * Access needs a patient, an organization and an encounter. Lacking any is reported as not
     * authenticated, since getChecklistFragment then returns null.
     */
    override fun hasAccessForChecklist(encounterContext: EncounterContext): ComponentAccessResult {
        // The organization is only checked for presence and is not otherwise used.
        val organization = encounterContext.organization
        return if (encounterContext.patient != null && organization != null && encounterContext.encounter != null) {
            ComponentAccessResult.ACCESS_ALLOWED
        } else ComponentAccessResult.NOT_AUTHENTICATED
    }

    companion object
}
