/*
 * Attaches a checklist tutorial to the web view fragment's lifecycle. create stores the encounter
 * context in the argument bundle, and onCreateView reads it back and loads the tutorial model from
 * a raw JSON resource. onResume registers that model with the fragment and onPause unregisters it,
 * so the tutorial is registered only while the fragment is resumed.
 */
package com.brivitra.patientengagement.checklist

import android.os.Bundle
import com.brivitra.patientengagement.core.compat.getParcelableCompat
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.core.ui.tutorials.PETutorialController
import com.brivitra.patientengagement.core.ui.tutorials.PETutorialUIModel

class ChecklistTutorialFragmentManager : MyChartWebViewFragmentManager() {
    private var tutorialModel: PETutorialUIModel? = null
    private var encounterContext: EncounterContext? = null

    override fun onCreateView(fragment: MyChartWebViewFragment) {
        super.onCreateView(fragment)

        // If the bundle has no context, tutorialModel stays null, and the later register and
        // unregister calls receive null.
        encounterContext = args.getParcelableCompat(KEY_ENCOUNTER_CONTEXT, EncounterContext::class.java)
        encounterContext?.let {
            tutorialModel =
                PETutorialController.loadTutorialFromJsonRes(
                    fragment.context,
                    R.raw.checklist_tutorial,
                    it
                )
        }
    }

    override fun onPause(fragment: MyChartWebViewFragment) {
        super.onPause(fragment)

        PETutorialController.unregisterTutorial(tutorialModel)
    }

    override fun onResume(fragment: MyChartWebViewFragment) {
        super.onResume(fragment)

        if (fragment.context == null) {
            return
        }

        // Reload the encounter context from the arguments if it is missing
        if (encounterContext == null) encounterContext = args.getParcelableCompat(KEY_ENCOUNTER_CONTEXT, EncounterContext::class.java)

        PETutorialController.registerTutorial(tutorialModel, fragment)
    }

    companion object {
        private const val KEY_ENCOUNTER_CONTEXT = "KEY_ENCOUNTER_CONTEXT"

        fun create(encounterContext: EncounterContext) : ChecklistTutorialFragmentManager {
            val bundle = Bundle()
            bundle.putParcelable(KEY_ENCOUNTER_CONTEXT, encounterContext)
            val fm = ChecklistTutorialFragmentManager()
            // The same KEY_ENCOUNTER_CONTEXT must be used here and when the args are read back in
            // onCreateView and onResume.
            fm.setArgs(bundle)

            return fm
        }
    }
}
