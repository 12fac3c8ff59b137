/*
 * Loads the encounter context into a web view page for test results, drives a tutorial overlay
 * from it and refreshes badges as the page loads and pauses. newInstance stores the encounter
 * context in the args bundle, and onCreateView reads it back to load the tutorial model from a raw
 * JSON resource. onResume registers that model with the fragment and onPause unregisters it, so
 * the two calls pair up across each resume/pause cycle. Both onPageFinished and onPause call
 * invalidateBadges, which asks the MyChartRef component to clear patient alerts and the MyChartNow
 * component to clear the results feature badge.
 */
package com.brivitra.patientengagement.testresults

import android.os.Bundle
import com.brivitra.patientengagement.core.compat.getParcelableCompat
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.core.ui.tutorials.PETutorialController
import com.brivitra.patientengagement.core.ui.tutorials.PETutorialUIModel

/**
 * A [MyChartWebViewFragmentManager] subclass which facilitates loading the Web View for
 * Test Results
 */
class TestResultsFragmentManager: MyChartWebViewFragmentManager() {
    /**
     * Read from args in onCreateView, and read again in onResume if still null; the tutorial is
     * only loaded when this is non-null.
     */
    private var encounterContext: EncounterContext? = null
    /**
     * Stays null if no encounter context was passed; the null is then handed as-is to
     * registerTutorial and unregisterTutorial.
     */
    private var tutorialModel: PETutorialUIModel? = null

    companion object {
        @JvmStatic
        fun newInstance(encounterContext: EncounterContext) : TestResultsFragmentManager {
            val args = Bundle()
            // This key must match the one read back in onCreateView and onResume.
            args.putParcelable("KEY_ENCOUNTER_CONTEXT", encounterContext)

            val fragmentManager = TestResultsFragmentManager()
            fragmentManager.setArgs(args)
            return fragmentManager
        }
    }

    /**
     * Answers true unconditionally to the base-class hook.
     */
    override fun launchesH2GContextLocally(): Boolean {
        return true
    }

    override fun onCreateView(fragment: MyChartWebViewFragment){
        super.onCreateView(fragment)
        encounterContext = args.getParcelableCompat("KEY_ENCOUNTER_CONTEXT", EncounterContext::class.java)
        encounterContext?.let { encounterContext ->
            tutorialModel = PETutorialController.loadTutorialFromJsonRes(fragment.context, R.raw.testresults_tutorial, encounterContext)
        }
    }

    override fun onPageFinished(fragment: MyChartWebViewFragment) {
        super.onPageFinished(fragment)
        // Badges are refreshed after every page load, not only when the page is paused.
        invalidateBadges(fragment)
    }

    override fun onPause(fragment: MyChartWebViewFragment) {
        super.onPause(fragment)
        invalidateBadges(fragment)
        PETutorialController.unregisterTutorial(tutorialModel)
    }

    override fun onResume(fragment: MyChartWebViewFragment) {
        super.onResume(fragment)
        if (fragment.context == null) {
            // If there is no context, no point in attempting to show a tutorial
            return
        }
        // Only the context is re-read here; the tutorial model loaded in onCreateView is left as
        // it is.
        if (encounterContext == null) {
            encounterContext = args.getParcelableCompat("KEY_ENCOUNTER_CONTEXT", EncounterContext::class.java)
        }
        // Registration runs on every resume and is undone by the unregister call in onPause.
        PETutorialController.registerTutorial(tutorialModel, fragment)
    }

    private fun invalidateBadges(fragment: MyChartWebViewFragment){
        val context = fragment.context
        if(context == null){
            return
        }

        // The provider lookup is null-safe, so an unregistered component just skips the alert
        // invalidation.
        val refApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)
        refApi?.invalidateAlertsForPatient(context)

        // Takes the encounter context from the fragment's own args rather than the field, so this
        // does not depend on onCreateView having stored it.
        val encounterContext = fragment.args.encounterContext
        if (encounterContext != null) {
            val componentApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI::class.java)
            componentApi?.invalidateFeatureBadge(context, encounterContext, "WB_RESULTS")
        }
    }
}
