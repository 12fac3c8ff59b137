/*
 * Hosts the updates web page for one encounter in a MyChartWebViewFragment, adding a tutorial
 * overlay, an invite share sheet and a badge refresh. createFor stores the EncounterContext in a
 * Bundle under "KEY_ENCOUNTER_CONTEXT", and onCreateView reads it back and loads the updates
 * tutorial from a raw JSON resource. Each onResume registers that tutorial with the fragment, and
 * each onPause unregisters it and refreshes patient alerts and the "WB_UPDATES" feature badge. The
 * tutorial model is set only in onCreateView, so that callback must run with a context present
 * before any tutorial can appear.
 */
package com.brivitra.patientengagement.friendsandfamily

import android.content.Intent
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

class FriendsAndFamilyUpdatesManager : MyChartWebViewFragmentManager() {
    companion object {
        /**
         * The returned manager keeps only this Bundle until its fragment creates a view.
         */
        fun createFor(encounterContext: EncounterContext): FriendsAndFamilyUpdatesManager {
            val bundle = Bundle()
            // This key is read again in onCreateView and onResume, and any mismatch leaves
            // encounterContext null.
            bundle.putParcelable("KEY_ENCOUNTER_CONTEXT", encounterContext)

            val manager = FriendsAndFamilyUpdatesManager()
            manager.setArgs(bundle)

            return manager
        }
    }

    private var encounterContext: EncounterContext? = null
    private var tutorialModel: PETutorialUIModel? = null

    /**
     * Runs on every pause. Does nothing when the fragment has no context, and skips each refresh
     * whose component lookup returns null.
     */
    private fun invalidateBadges(fragment: MyChartWebViewFragment) {
        val context = fragment.context ?: return

        ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)?.invalidateAlertsForPatient(context)

        // The updates badge is tied to an encounter context, so it is refreshed only when the
        // fragment args have one.
        fragment.args.encounterContext?.let {
            ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI::class.java)?.invalidateFeatureBadge(context, it, "WB_UPDATES")
        }
    }

    override fun launchShareSheet(fragment: MyChartWebViewFragment, link: String?) {
        // Build up share intent
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND

        val context = fragment.context
        val args = fragment.args
        val shareTextBuilder = StringBuilder()

        // Both a context and a patient nickname are required to add text and subject. Without
        // them, an empty text/plain intent still reaches the chooser.
        if (context != null && args?.patientContext?.patient?.nickname != null) {
            shareTextBuilder.apply {
                // The message is the invite sentence with the nickname, a newline, and then the
                // shared link.
                append(context.getString(R.string.wp_friendsandfamilyupdates_follower_invite_text, args.patientContext!!.patient!!.nickname))
                        .append("\n").append(link)
            }
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareTextBuilder.toString())
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.wp_friendsandfamilyupdates_follower_invite_subject, args.patientContext!!.patient!!.nickname))
        }

        shareIntent.type = "text/plain"
        // Passing a null title leaves the chooser heading to the system default.
        fragment.startActivity(Intent.createChooser(shareIntent, null))
    }

    override fun onCreateView(fragment: MyChartWebViewFragment) {
        super.onCreateView(fragment)
        // Reads the Bundle given to setArgs in createFor, which is separate from fragment.args.
        encounterContext = args.getParcelableCompat("KEY_ENCOUNTER_CONTEXT", EncounterContext::class.java)
        // If no context was stored, tutorialModel stays null, so register and unregister are
        // passed null.
        encounterContext?.let {
            tutorialModel = PETutorialController.loadTutorialFromJsonRes(
                    fragment.context,
                    R.raw.friendsandfamilyupdates_tutorial,
                    it
            )
        }
    }

    override fun onPause(fragment: MyChartWebViewFragment) {
        super.onPause(fragment)
        PETutorialController.unregisterTutorial(tutorialModel)
        invalidateBadges(fragment)
    }

    override fun onResume(fragment: MyChartWebViewFragment) {
        super.onResume(fragment)

        // A detached fragment gets no tutorial registration on this resume.
        if (fragment.context == null) return

        // Only the context is re-read here. The tutorial model is not rebuilt, so it stays
        // whatever onCreateView loaded.
        if (encounterContext == null) {
            encounterContext = args.getParcelableCompat("KEY_ENCOUNTER_CONTEXT", EncounterContext::class.java)
        }
        PETutorialController.registerTutorial(tutorialModel, fragment)
    }
}
