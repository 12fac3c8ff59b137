/*
 * Shows an explanation screen for a wait-time estimate. It has an optional delay card, a
 * how-it-works section and a disclaimer, each worded for either the patient or a proxy. The
 * Factory puts the encounter and wait-time data into arguments, and onCreate reads them.
 * onViewCreated finds every view and sets the branded page background, and refreshContent fills in
 * text and colors. refreshContent runs at the end of onViewCreated and again in each onResume,
 * which also sets the activity title, so every section is rebuilt each time the screen returns to
 * the foreground.
 */
package com.brivitra.patientengagement.workflowstep.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.compat.getParcelableCompat
import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.ui.MyChartTextView
import com.brivitra.patientengagement.workflowstep.R
import com.brivitra.patientengagement.workflowstep.models.WaitTimeData
import com.brivitra.patientengagement.workflowstep.views.LearnMoreCurveView

class WaitTimeLearnMoreFragment : Fragment() {
    companion object {
        /**
         * The Factory constructor is internal, so fragments outside the module come from this
         * shared instance.
         */
        val factory = Factory()
    }

    private lateinit var topBar: LinearLayout
    private lateinit var warning: MyChartTextView
    private lateinit var learnMoreView: ConstraintLayout
    private lateinit var learnMoreGroup: ConstraintLayout
    private lateinit var delayLayout: LinearLayout
    private lateinit var delayCard: CardView
    private lateinit var delayIcon: ImageView
    private lateinit var delayTitle: MyChartTextView
    private lateinit var delayMessageText: MyChartTextView
    private lateinit var delayCurve: LearnMoreCurveView
    private lateinit var howLayout: LinearLayout
    private lateinit var howTitle: MyChartTextView
    private lateinit var howDetails: MyChartTextView
    private lateinit var disclaimerLayout: LinearLayout
    private lateinit var disclaimerTitle: MyChartTextView
    private lateinit var disclaimer: MyChartTextView
    /**
     * Read from arguments in onCreate; because it is lateinit, refreshContent fails if the
     * arguments lack it.
     */
    private lateinit var waitTimeData: WaitTimeData

    private var encounterContext: EncounterContext? = null
    private var patientContext: PatientContext? = null

    private fun refreshContent() {
        val orgBrandName = encounterContext?.organization?.myChartBrandName
        // With no encounter, the patient wording is used and the brand name and nickname are null.
        val isPatientProxy = encounterContext?.isPatientProxy ?: false
        val patientNickname = encounterContext?.patient?.nickname

            learnMoreGroup.visibility = View.VISIBLE

            // Hide delay text view if no delay information is available
            if (waitTimeData.delayMessage.isNullOrEmpty()) {
                delayLayout.visibility = View.GONE
            } else {
                delayLayout.visibility = View.VISIBLE
                // The proxy and patient headers differ, and both take lastUpdateTime as their
                // format argument.
                val descriptionId = if (isPatientProxy) R.string.wp_workflow_step_waittime_delay_header_proxies else R.string.wp_workflow_step_waittime_delay_header_patients
                delayTitle.text = getString(descriptionId, waitTimeData.lastUpdateTime)
                delayIcon.setImageResource(R.drawable.clock_emblem)
                delayTitle.setTextColor(requireContext().getColor(R.color.wp_Blue))
                delayMessageText.text = waitTimeData.delayMessage
                delayCurve.setPaintColor(requireContext().getColor(R.color.wait_times_delay_curve))
                delayCurve.alpha = 0.75f
            }

            // Set background and text colors
        val organizationTheme = encounterContext?.organization?.getTheme()
            // Without a theme, the top bar keeps the background from its layout.
            if (organizationTheme != null) {
                this.topBar.setBackgroundColor(organizationTheme.getBrandedColor(this.context, IPETheme.BrandedColor.BAR_TINT_COLOR))
            }
            // Alpha 50 on the 0 to 255 scale leaves the bar mostly transparent; it is set after
            // the color so that it applies to whichever background the bar now has.
            this.topBar.background.alpha = 50
            howTitle.setTextColor(requireContext().getColor(R.color.wp_Blue))
            disclaimerTitle.setTextColor(requireContext().getColor(R.color.wp_Blue))

            this.howDetails.text = this.waitTimeData.stepExplanation
            // The newline is passed as a format argument, so the string resource decides where the
            // break falls; only the proxy text also receives the nickname.
            this.disclaimer.text = if (isPatientProxy) {
                getString(R.string.wp_workflow_step_waittime_generic_explanation_proxies, orgBrandName, "\n", patientNickname)
            } else {
                getString(R.string.wp_workflow_step_waittime_generic_explanation_patients, orgBrandName, "\n")
            }

        // The banner follows the same proxy test as the delay header and the disclaimer.
        this.warning.text = if (isPatientProxy)
            getString(R.string.wp_workflow_step_waittime_learn_more_banner_proxies, patientNickname)
        else
            getString(R.string.wp_workflow_step_waittime_learn_more_banner_patients)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            encounterContext = it.getParcelableCompat("encounterContext", EncounterContext::class.java)
            patientContext = it.getParcelableCompat("patientContext", PatientContext::class.java)
            // The wait-time data is required; if it is missing, the non-null assertion throws
            // while the fragment is being created.
            waitTimeData = it.getParcelableCompat("waitTimeData", WaitTimeData::class.java)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_learn_more, container, false)
    }

    /**
     * Content and title are applied again on every resume, not only on first creation.
     */
    override fun onResume() {
        super.onResume()
        refreshContent()
        activity?.title = getString(R.string.wp_workflow_step_waittime_learn_more)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topBar = view.findViewById(R.id.top_bar)!!
        warning = view.findViewById(R.id.warning)!!
        learnMoreView = view.findViewById(R.id.learn_more_view)!!
        learnMoreGroup = view.findViewById(R.id.learn_more_group)!!
        delayLayout = view.findViewById(R.id.delay_layout)!!
        delayCard = view.findViewById(R.id.delay_card)!!
        delayIcon = view.findViewById(R.id.delay_icon)!!
        delayTitle = view.findViewById(R.id.delay_title_text)!!
        delayMessageText = view.findViewById(R.id.delay_message_text)!!
        delayCurve = view.findViewById(R.id.delay_curve)!!
        howLayout = view.findViewById(R.id.how_layout)!!
        howTitle = view.findViewById(R.id.how_title_text)!!
        howDetails = view.findViewById(R.id.how_message_text)!!
        disclaimerLayout = view.findViewById(R.id.disclaimer_layout)!!
        disclaimerTitle = view.findViewById(R.id.disclaimer_title_text)!!
        disclaimer = view.findViewById(R.id.disclaimer_message_text)!!

        // The page background comes from the organization theme and is set once here rather than
        // in refreshContent.
        val organizationTheme = encounterContext?.organization?.getTheme()
        if (organizationTheme != null) {
            learnMoreView.setBackgroundColor(organizationTheme.getBrandedColor(context, IPETheme.BrandedColor.BACKGROUND_COLOR))
        }
        refreshContent()
    }

    class Factory internal constructor() {
        fun create(
            encounterContext: EncounterContext?,
            waitTimeData: WaitTimeData
        ): WaitTimeLearnMoreFragment {
            val fragment = WaitTimeLearnMoreFragment()

            val args = Bundle()
            // These keys must match the ones read in onCreate.
            args.putParcelable("encounterContext", encounterContext)
            args.putParcelable("waitTimeData", waitTimeData)

            fragment.arguments = args
            return fragment
        }
    }
}
