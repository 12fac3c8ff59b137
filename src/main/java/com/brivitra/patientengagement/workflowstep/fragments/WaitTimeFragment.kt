/*
 * Shows a wait-time card inside a workflow step: a label, an optional range, an "updated" notice
 * with an unread dot, and a learn-more button, tinted from the organization's branded theme when
 * one exists. Data arrives through the argument bundle built by newInstance, is unpacked in
 * onCreate and is bound once onViewCreated has found the views. setWaitTimeData rebinds later, and
 * isWaitTimeDataChanged lets a caller compare new data first. setWaitTimeData and
 * setLayoutVisibility touch lateinit views, so onViewCreated must run before them.
 */
package com.brivitra.patientengagement.workflowstep.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.compat.getParcelableCompat
import com.brivitra.patientengagement.core.component.IComponentHost
import com.brivitra.patientengagement.core.component.NavigationType
import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.ui.MyChartTextView
import com.brivitra.patientengagement.workflowstep.R
import com.brivitra.patientengagement.workflowstep.WaitTimeServiceLocator
import com.brivitra.patientengagement.workflowstep.models.WaitTimeData
import com.brivitra.patientengagement.workflowstep.utilities.WorkflowThemeHelper

class WaitTimeFragment : Fragment() {

    private lateinit var waitTimeLayout: ConstraintLayout
    private lateinit var waitTimeLabelText: MyChartTextView
    private lateinit var waitTimeRangeText: MyChartTextView
    private lateinit var learnMoreButton: Button
    private lateinit var waitTimeUpdateText: Button
    private lateinit var waitTimeIcon: ImageView
    private lateinit var waitTimeBar: View

    /**
     * Only onCreate assigns this, and only when arguments exist; onViewCreated reads it, so the
     * fragment must be built through newInstance.
     */
    private lateinit var waitTimeData: WaitTimeData

    /**
     * When null, branded tinting is skipped and taps on the button or notice do nothing.
     */
    private var encounterContext: EncounterContext? = null

    companion object WaitTimeFragmentFactory {
        /**
         * The bundle keys must match the ones onCreate reads back.
         */
        fun newInstance(waitTimeData: WaitTimeData, context: EncounterContext?): WaitTimeFragment {
            val intent = WaitTimeFragment()
            val args = Bundle()
            args.putParcelable("waitTimeData", waitTimeData)
            args.putParcelable("encounterContext", context)
            intent.arguments = args
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! throws if the bundle lacks waitTimeData, while a missing encounterContext is
            // simply left null.
            waitTimeData = it.getParcelableCompat("waitTimeData", WaitTimeData::class.java)!!
            encounterContext = it.getParcelableCompat("encounterContext", EncounterContext::class.java)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_wait_times, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each id must exist in fragment_wait_times, or the !! throws.
        waitTimeLayout = view.findViewById(R.id.wait_times_layout)!!
        waitTimeLabelText = view.findViewById(R.id.wait_times_label_text)!!
        waitTimeRangeText = view.findViewById(R.id.wait_times_range_text)!!
        learnMoreButton = view.findViewById(R.id.learn_more_button)!!
        waitTimeUpdateText = view.findViewById(R.id.wait_times_update_text)!!
        waitTimeIcon = view.findViewById(R.id.wait_time_icon)!!
        waitTimeBar = view.findViewById(R.id.wait_time_bar)!!

        bindWaitTimeData(waitTimeData)
    }

    private fun bindWaitTimeData(waitTimeData: WaitTimeData) {
        // A null or empty label hides the whole card, and the early return also skips the click
        // listeners and applyTheme.
        if (waitTimeData.waitTimeLabelText.isNullOrEmpty()) {
            waitTimeLayout.visibility = View.GONE
            return
        }

        waitTimeLayout.visibility = View.VISIBLE

        // With a range, the range shows in bold black and the button's text is cleared, leaving
        // only the icon from applyTheme. The content description keeps the button announced by
        // screen readers. Without a range, the button shows its text at 18sp.
        if (!waitTimeData.waitTimeRange.isNullOrEmpty()) {
            waitTimeRangeText.text = waitTimeData.waitTimeRange
            waitTimeRangeText.setTextColor(resources.getColor(R.color.wp_Black, activity?.theme))
            waitTimeRangeText.typeface = Typeface.DEFAULT_BOLD
            waitTimeRangeText.visibility = View.VISIBLE
            learnMoreButton.text = ""
            learnMoreButton.contentDescription = getString(R.string.wp_workflow_step_waittime_learn_more)
        } else {
            waitTimeRangeText.visibility = View.GONE
            learnMoreButton.text = getString(R.string.wp_workflow_step_waittime_learn_more)
            learnMoreButton.textSize = 18f
            learnMoreButton.typeface = Typeface.DEFAULT
        }

        waitTimeLabelText.text = waitTimeData.waitTimeLabelText

        // All four conditions must hold: range, update time and delay message non-empty, and
        // delayMessageSeen not true, so null counts as unseen. If the delay message is missing but
        // the other values are present, the notice stays hidden.
        if ((!waitTimeData.waitTimeRange.isNullOrEmpty() && !waitTimeData.lastUpdateTime.isNullOrEmpty()
                    && !waitTimeData.delayMessage.isNullOrEmpty()
                    && waitTimeData.delayMessageSeen != true)) {
            waitTimeUpdateText.text = getString(R.string.wp_workflow_step_waittime_updated, waitTimeData.lastUpdateTime)
            waitTimeUpdateText.visibility = View.VISIBLE
            waitTimeUpdateText.textSize = 18f

            // The dot keeps its drawable color unless a branded theme supplies the link color.
            val dot = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.unread_indicator_dot,
                    activity?.theme
            )
            encounterContext?.organization?.theme?.let { theme ->
                dot?.setTint(theme.getBrandedColor(
                        context,
                        IPETheme.BrandedColor.LINK_COLOR
                ))
            }

            waitTimeUpdateText.setCompoundDrawablesWithIntrinsicBounds(dot, null, null, null)
            waitTimeUpdateText.typeface = Typeface.DEFAULT_BOLD
        } else {
            waitTimeUpdateText.visibility = View.GONE
        }

        waitTimeIcon.setImageResource(R.drawable.clock)

        // The listeners are reassigned on each bind, so rebinding replaces them rather than adding
        // to them.
        learnMoreButton.setOnClickListener {
            openWaitTimeDetail()
        }
        waitTimeUpdateText.setOnClickListener {
            openWaitTimeDetail()
        }

        // Runs after the branches above, so the branded colors set there win over any default text
        // colors.
        applyTheme()
        view?.invalidate()
    }

    private fun applyTheme() {
        // One color resource tints both the clock icon and the bar.
        val iconColorID = WorkflowThemeHelper.getHeaderBackgroundColor()
        waitTimeIcon.setColorFilter(resources.getColor(iconColorID, activity?.theme))
        waitTimeBar.setBackgroundColor(resources.getColor(iconColorID, activity?.theme))
        val theme = encounterContext?.organization?.theme
        theme?.let {
            waitTimeUpdateText.setTextColor(theme.getBrandedColor(
                    context,
                    IPETheme.BrandedColor.LINK_COLOR
            ))
            learnMoreButton.setTextColor(theme.getBrandedColor(
                    context,
                    IPETheme.BrandedColor.LINK_COLOR
            ))

            val infoIconBg = ResourcesCompat.getDrawable(
                    resources, R.drawable.wp_icon_info, activity?.theme
            )
            infoIconBg?.setTint(theme.getBrandedColor(
                    context,
                    IPETheme.BrandedColor.LINK_COLOR
            ))
            learnMoreButton.setCompoundDrawablesWithIntrinsicBounds(infoIconBg, null, null, null)
        }

        // The alpha of 64 out of 255 shows the bar at about one quarter opacity;
        // setBackgroundColor above gives it the background this alpha acts on.
        waitTimeBar.background.alpha = 64
    }

    /**
     * This rebinds at once, so the views must already exist.
     */
    fun setWaitTimeData(waitTimeData: WaitTimeData) {
        this.waitTimeData = waitTimeData
        bindWaitTimeData(waitTimeData)
    }

    /**
     * This writes straight to the root layout and is not checked against the label rule in
     * bindWaitTimeData.
     */
    fun setLayoutVisibility(visibility: Int) {
        waitTimeLayout.visibility = visibility;
    }

    /**
     * The six fields are compared with Kotlin's !=, which uses equals, and the first difference
     * returns true. Fields outside these six never count as a change.
     */
    fun isWaitTimeDataChanged(waitTimeData: WaitTimeData): Boolean {
        if (this.waitTimeData.delayMessage != waitTimeData.delayMessage
                || this.waitTimeData.delayMessageSeen != waitTimeData.delayMessageSeen
                || this.waitTimeData.lastUpdateTime != waitTimeData.lastUpdateTime
                || this.waitTimeData.waitTimeLabelText != waitTimeData.waitTimeLabelText
                || this.waitTimeData.waitTimeRange != waitTimeData.waitTimeRange
                || this.waitTimeData.stepExplanation != waitTimeData.stepExplanation
        ) {
            return true
        }

        return false
    }

    /**
     * Nothing happens without an encounter context.
     */
    private fun openWaitTimeDetail() {
        encounterContext?.let {
            // Clearing the dot and un-bolding the notice marks it read on screen before the
            // service call finishes.
            waitTimeUpdateText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            waitTimeUpdateText.typeface = Typeface.DEFAULT
            // Missing identifiers are sent as empty strings rather than skipping the call.
            val encounterId = it.encounter?.identifier ?: ""
            val encounterContactCsn = it.encounter?.universalIdentifier ?: ""
            val parent = parentFragment as? WorkflowStepFragment
            val waitTimeService = WaitTimeServiceLocator.getService()
            // The completion listener is empty, so the call is not awaited and its result is not
            // used here.
            waitTimeService.markDelaySeen(it, encounterId, encounterContactCsn)
                    .setCompleteListener { }
                    .run()
            // Only a WorkflowStepFragment parent is asked to refresh on resume, so the seen state
            // can be reloaded on return.
            parent?.requestAutoRefreshOnResume()
            val nextFragment = WaitTimeLearnMoreFragment.factory.create(it, this.waitTimeData)
            // The parent fragment is tried as host first, then the hosting context; if neither is
            // an IComponentHost, the detail fragment is created but never launched.
            if (parentFragment is IComponentHost) {
                (parentFragment as IComponentHost).launchComponentFragment(nextFragment, NavigationType.NEW_WORKFLOW)
            } else if (context is IComponentHost) {
                (context as IComponentHost).launchComponentFragment(nextFragment, NavigationType.NEW_WORKFLOW)
            }
        }
    }
}
