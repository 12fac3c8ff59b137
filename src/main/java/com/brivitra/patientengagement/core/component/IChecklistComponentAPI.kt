/*
 * Declares what the checklist component offers other components: a checklist fragment for an
 * encounter and an access check for it.
 */
package com.brivitra.patientengagement.core.component

import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.session.EncounterContext

/**
 * API of the checklist component.
 */
interface IChecklistComponentAPI : IComponentAPI {
    /**
     * The result is nullable, so callers must handle getting no fragment.
     */
    fun getChecklistFragment(
        encounterContext: EncounterContext,
        activityTitle: String,
        buttonStyle: MyChartWebViewFragment.ButtonStyle
    ): Fragment?

    fun hasAccessForChecklist(encounterContext: EncounterContext): ComponentAccessResult
}
