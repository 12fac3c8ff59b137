/*
 * Hosts the proxy-access web page in a MyChartWebViewFragment, adding a tutorial overlay, a share
 * sheet and a badge refresh around the fragment's lifecycle. createFor puts the EncounterContext
 * into a Bundle under "KEY_ENCOUNTER_CONTEXT", and onCreateView reads it back and loads the
 * tutorial from a raw JSON resource. onResume then registers that tutorial with the fragment, and
 * onPause unregisters it and refreshes patient alerts and the "WB_PROXY_ACCESS" feature badge. The
 * encounter context and the tutorial model are the only state kept between these callbacks, so a
 * tutorial can only be shown once onCreateView has run with a context present.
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

class FriendsAndFamilyAccessManager : MyChartWebViewFragmentManager() {
    companion object {
        /**
         * Until onCreateView reads it back, the new manager holds nothing but this Bundle.
         */
        fun createFor(encounterContext: EncounterContext): FriendsAndFamilyAccessManager {
            val bundle = Bundle()
            // This key must match the one read in onCreateView and onResume. If it does not,
            // encounterContext stays null and no tutorial is loaded.
            bundle.putParcelable("KEY_ENCOUNTER_CONTEXT", encounterContext)

            val manager = FriendsAndFamilyAccessManager()
            manager.setArgs(bundle)

            return manager
        }
    }

    private var encounterContext: EncounterContext? = null
    private var tutorialModel: PETutorialUIModel? = null

    /**
     * Called from onPause. Returns early when the fragment has no context, and each component
     * lookup may return null, in which case that refresh is skipped.
     */
    private fun invalidateBadges(fragment: MyChartWebViewFragment) {
        val context = fragment.context ?: return

        ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)?.invalidateAlertsForPatient(context)

        // The feature badge needs an encounter context, so without one only the patient alerts are
        // invalidated.
        fragment.args.encounterContext?.let {
            ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI::class.java)?.invalidateFeatureBadge(context, it, "WB_PROXY_ACCESS")
        }
    }

    override fun launchShareSheet(fragment: MyChartWebViewFragment, link: String?) {
        // Build up share intent
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND

        val context = fragment.context
        val args = fragment.args
        val shareTextBuilder = StringBuilder()

        // Text and subject are set only when there is both a context and a patient nickname.
        // Otherwise the chooser still opens, with a text/plain intent that carries no extras.
        if (context != null && args?.patientContext?.patient?.nickname != null) {
            shareTextBuilder.apply {
                // The text is the invite sentence with the nickname filled in, then a newline,
                // then the link.
                append(context.getString(R.string.wp_friendsandfamilyupdates_follower_invite_text, args.patientContext!!.patient!!.nickname))
                        .append("\n").append(link)
            }
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareTextBuilder.toString())
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.wp_friendsandfamilyupdates_follower_invite_subject, args.patientContext!!.patient!!.nickname))
        }

        shareIntent.type = "text/plain"
        // A null title lets the system chooser use its default heading.
        fragment.startActivity(Intent.createChooser(shareIntent, null))
    }

    override fun onCreateView(fragment: MyChartWebViewFragment) {
        super.onCreateView(fragment)
        // This reads the manager's own Bundle set by createFor, not fragment.args.
        encounterContext = args.getParcelableCompat("KEY_ENCOUNTER_CONTEXT", EncounterContext::class.java)
        // With no encounter context, tutorialModel stays null, and the later register and
        // unregister calls receive null.
        encounterContext?.let {
            tutorialModel = PETutorialController.loadTutorialFromJsonRes(
                    fragment.context,
                    R.raw.manage_proxy_access_tutorial,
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
        // Skips tutorial registration when the fragment is not attached to a context.
        if (fragment.context == null) return

        // This restores the context if it was lost. The tutorial is not reloaded here, so
        // registration uses whatever onCreateView produced.
        if (encounterContext == null) {
            encounterContext = args.getParcelableCompat("KEY_ENCOUNTER_CONTEXT", EncounterContext::class.java)
        }
        PETutorialController.registerTutorial(tutorialModel, fragment)
    }
}
