/*
 * Shows one self-registration row inside the workflow step screen and opens its link when it is
 * tapped. The Factory packs the row data and the encounter into arguments, and onCreate unpacks
 * them. onViewCreated then finds the views, styles the capsule and badges, and binds the row.
 * Binding chooses between an in-progress capsule and an unread dot and wires the button. A click
 * builds a deep link carrying the encounter identifier, asks the parent WorkflowStepFragment to
 * refresh on resume, and hands the link to the deep link component.
 */
package com.brivitra.patientengagement.workflowstep.fragments

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.compat.getParcelableCompat
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI
import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp
import com.brivitra.patientengagement.core.ui.MyChartTextView
import com.brivitra.patientengagement.workflowstep.R
import com.brivitra.patientengagement.workflowstep.models.SelfRegistration
import com.brivitra.patientengagement.workflowstep.utilities.WorkflowThemeHelper

class SelfRegistrationFragment : Fragment() {
    companion object {
        /**
         * The Factory constructor is internal, so code outside the module creates fragments
         * through this shared instance.
         */
        val factory = Factory()

        /**
         * When the self-reg button is clicked, start the self-registration flow
         */
        private fun launchFromClick(fragment: SelfRegistrationFragment, selfReg: SelfRegistration, view: View) {
            fragment.startSelfRegistration(selfReg)
        }
    }

    private lateinit var unreadIndicatorView: View
    private lateinit var selfRegLayout: LinearLayout
    private lateinit var selfRegTitleText: MyChartTextView
    private lateinit var selfRegInProgressContainer: FrameLayout
    private lateinit var selfRegInProgressText: MyChartTextView
    private lateinit var launchSelfRegButton: Button
    /**
     * Null when the arguments carry no encounter; the deep link then gets no csn parameter.
     */
    private var encounterContext: EncounterContext? = null
    /**
     * Set from arguments in onCreate or replaced by setSelfRegistrationData; because it is
     * lateinit, reading it before either of these throws.
     */
    private lateinit var selfRegData: SelfRegistration

    /**
     * Apply theme-appropriate colors to all status badges (IN PROGRESS and unread dot).
     */
    private fun applyStatusBadgeColors() {
        selfRegInProgressText.setTextColor(resources.getColor(R.color.status_badge_pending_fore, activity?.theme))

        val inProgressBg = selfRegInProgressContainer.background
        if (inProgressBg is GradientDrawable) {
            // mutate gives this view its own drawable state, so recoloring does not change other
            // views that share the same background resource.
            inProgressBg.mutate()
            inProgressBg.setStroke(1, resources.getColor(R.color.status_badge_pending_border, activity?.theme))
            inProgressBg.setColor(resources.getColor(R.color.status_badge_pending_back, activity?.theme))
        }

        val unreadBg = unreadIndicatorView.background
        if (unreadBg is GradientDrawable) {
            unreadBg.mutate()
            unreadBg.setColor(resources.getColor(R.color.status_badge_unread_back, activity?.theme))
        }
    }

    private fun startSelfRegistration(selfReg: SelfRegistration) {
        // If the provider yields no deep link component, the let block is skipped and the click
        // does nothing.
        val deepLinkComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI::class.java)
        deepLinkComponentAPI?.let {
            val queryParams = HashMap<String, String>()
            // The encounter identifier is added as csn only when it is present.
            encounterContext?.encounter?.identifier?.let {
                queryParams["csn"] = encounterContext?.encounter?.identifier!!
            }

            // Notify the parent WorkflowStepFragment before the deep link is executed
            (parentFragment as? WorkflowStepFragment)?.requestAutoRefreshOnResume()


            val url = selfReg.url
            // Uri.Builder keeps any existing query and encodes the values; for example, a url
            // ending in ?a=1 with identifier 123 becomes ...?a=1&csn=123. With no parameters the
            // url is passed through unchanged, and it may be null.
            val target = if (url != null && queryParams.isNotEmpty()) {
                val builder = Uri.parse(url).buildUpon()
                queryParams.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
                builder.build().toString()
            } else url
            it.execute(requireContext(), target)
        }
    }

    /**
     * Requires onViewCreated to have run, because binding touches the lateinit views.
     */
    fun setSelfRegistrationData(selfRegistrationData: SelfRegistration) {
        this.selfRegData = selfRegistrationData
        bindSelfRegistration(selfRegistrationData)
    }

    /**
     * Returns only the stored row's URL, not the whole object.
     */
    fun getSelfRegistrationData(): String? {
        return this.selfRegData.url
    }

    fun getTitleText(): String {
        return this.selfRegTitleText.text.toString()
    }

    private fun bindSelfRegistration(selfRegistrationData: SelfRegistration) {
        selfRegTitleText.text = selfRegistrationData.title

        // In-progress rows show the progress capsule; other rows show the unread indicator
        if (selfRegistrationData.inProgress == true) {
            selfRegTitleText.setFontRamp(FontRamp.Body)
            selfRegTitleText.setTextColor(Color.BLACK)
            selfRegInProgressContainer.visibility = View.VISIBLE
            unreadIndicatorView.visibility = View.GONE
        } else {
            selfRegTitleText.setFontRamp(FontRamp.H4)
            selfRegTitleText.setTextColor(resources.getColor(R.color.status_badge_unread_text, activity?.theme))
            selfRegInProgressContainer.visibility = View.GONE
            unreadIndicatorView.visibility = View.VISIBLE
        }

        // The listener is replaced on every bind, so a click always launches the most recently
        // bound data.
        launchSelfRegButton.setOnClickListener { view -> launchFromClick(this, selfRegistrationData, view) }

        view?.invalidate()
    }

    private fun applyInProgressStyle() {
        val box = selfRegInProgressContainer.background
        if (box is GradientDrawable) {
            // These fixed colors are applied first; applyStatusBadgeColors at the end sets the
            // text color, stroke and fill again from theme resources.
            val txtColor = Color.parseColor("#935D15")
            val bgColor = Color.parseColor("#FFE8C9")
            val borderColor = Color.parseColor("#FFA020")
            selfRegInProgressText.setTextColor(txtColor)
            box.mutate()
            box.setStroke(1, borderColor)
            box.setColor(bgColor)
            // textSize is already in pixels and is multiplied by scaledDensity, then 6 dp is
            // added; for example, textSize 28 px with scaledDensity 2 and density 2 gives 28*2 +
            // 6*2 = 68 px.
            box.cornerRadius = (selfRegInProgressText.textSize * resources.displayMetrics.scaledDensity) + (6 * resources.displayMetrics.density)
        }

        // Apply day-part background for the self-reg container
        when (WorkflowThemeHelper.getCurrentDayPart()) {
            // The day part is read only here, when the view is created, so the background stays
            // the same while the fragment remains shown.
            WorkflowThemeHelper.DayPart.Morning -> selfRegLayout.setBackgroundColor(resources.getColor(R.color.to_do_background_morning, activity?.theme))
            WorkflowThemeHelper.DayPart.Afternoon -> selfRegLayout.setBackgroundColor(resources.getColor(R.color.to_do_background_afternoon, activity?.theme))
            WorkflowThemeHelper.DayPart.Evening -> selfRegLayout.setBackgroundColor(resources.getColor(R.color.to_do_background_evening, activity?.theme))
        }

        applyStatusBadgeColors()
    }

    /**
     * Reflects the last bind and needs the view to exist, because it reads a lateinit view.
     */
    val isInProgressVisible: Boolean
        get() = selfRegInProgressContainer.visibility == View.VISIBLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The row data must be present in the arguments, or this line throws. If the arguments
            // are null altogether, selfRegData stays unset and onViewCreated fails when it binds.
            selfRegData = it.getParcelableCompat("selfRegData", SelfRegistration::class.java)!!
            encounterContext = it.getParcelableCompat("encounterContext", EncounterContext::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_ed_self_reg, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        unreadIndicatorView = view.findViewById(R.id.unread_indicator_view)!!
        selfRegLayout = view.findViewById(R.id.ed_self_reg_layout)!!
        selfRegTitleText = view.findViewById(R.id.ed_self_reg_title_text)!!
        selfRegInProgressContainer = view.findViewById(R.id.ed_self_reg_progress_capsule)!!
        selfRegInProgressText = view.findViewById(R.id.ed_self_reg_progress_text)!!
        launchSelfRegButton = view.findViewById(R.id.ed_self_reg_button)!!

        // Styling runs before binding, and binding then decides which badge is visible.
        applyInProgressStyle()
        bindSelfRegistration(selfRegData)
    }

    class Factory internal constructor() {
        /**
         * These keys must match the ones read in onCreate.
         */
        fun create(selfRegistrationData: SelfRegistration, encounterContext: EncounterContext?): SelfRegistrationFragment {
            val fragment = SelfRegistrationFragment()

            val args = Bundle()
            args.putParcelable("selfRegData", selfRegistrationData)
            args.putParcelable("encounterContext", encounterContext)

            fragment.arguments = args
            return fragment
        }
    }
}
