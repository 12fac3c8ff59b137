/*
 * Extends the base web-view fragment manager for after-visit summary pages. It reads an optional
 * EncounterContext from its arguments when the view is created. It then adds that encounter's
 * identifier to PDF deep links and clears a feature badge for the encounter once a page finishes
 * loading. Build it through newInstance so the arguments bundle carries the context. onCreateView
 * must run before the other two hooks, because they read the field it sets.
 */
package com.brivitra.patientengagement.visits

import android.os.Bundle
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import com.brivitra.patientengagement.core.session.EncounterContext

internal class AfterVisitSummaryFragmentManager : MyChartWebViewFragmentManager() {

    /**
     * Null when newInstance was given no context; then links pass through unchanged and no badge
     * is cleared.
     */
    private var encounterContext: EncounterContext? = null

    override fun onCreateView(fragment: MyChartWebViewFragment) {
        super.onCreateView(fragment)
        encounterContext = args.getParcelable(KEY_ENCOUNTER_CONTEXT)
    }

    override fun onEpicHttpRequest(fragment: MyChartWebViewFragment, deepLink: IDeepLink, info: PEOrganizationInfo?) {
        var newDeepLink = deepLink
        // The prefix match ignores case, and both the context and the encounter identifier must be
        // present. Example: a link ending in ?id=5 with identifier 123 becomes
        // ...?id=5&nowEncounterCSN=123. Because the value is appended with &, the link is expected
        // to already carry a query string.
        if (deepLink.url.startsWith("epichttp://avs-pdf", ignoreCase = true) && encounterContext?.encounter?.identifier != null) {
            newDeepLink = deepLink.copyWithNewUrl(
                deepLink.url + "&nowEncounterCSN=" + encounterContext?.encounter?.identifier
            )
        }
        super.onEpicHttpRequest(fragment, newDeepLink, info)
    }

    override fun onPageFinished(fragment: MyChartWebViewFragment) {
        super.onPageFinished(fragment)
        encounterContext?.let {
            val myChartNowApi = ComponentAPIProvider.getComponentAPIProvider().get(
                ComponentAPIKey.MyChartNow,
                IMyChartNowComponentAPI::class.java
            )
            // The badge is cleared only after super has handled the finished page; if the
            // component API is not registered, this step is silently skipped.
            myChartNowApi?.invalidateFeatureBadge(fragment.context, it, WB_AVS)
        }
    }

    companion object {
        private const val KEY_ENCOUNTER_CONTEXT = "KEY_ENCOUNTER_CONTEXT"
        private const val WB_AVS = "WB_AVS"

        /**
         * A null context is stored as-is, which disables both overrides above.
         */
        fun newInstance(encounterContext: EncounterContext?): AfterVisitSummaryFragmentManager {
            val args = Bundle()
            args.putParcelable(KEY_ENCOUNTER_CONTEXT, encounterContext)
            val fragmentManager = AfterVisitSummaryFragmentManager()
            fragmentManager.setArgs(args)
            return fragmentManager
        }
    }
}
