package com.brivitra.patientengagement.workflowstep.fragments

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.compat.getParcelableCompat
import com.brivitra.patientengagement.core.component.IComponentHost
import com.brivitra.patientengagement.core.component.NavigationType
import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.OrganizationContext
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp
import com.brivitra.patientengagement.core.ui.MyChartCardView
import com.brivitra.patientengagement.core.ui.MyChartTextView
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil
import com.brivitra.patientengagement.workflowstep.R
import com.brivitra.patientengagement.workflowstep.models.WorkflowStepWidget

/**
 * Fragment used to create workflow step widgets in the container view.
 */
class WorkflowStepWidgetFragment : Fragment() {
    private lateinit var widgetData: WorkflowStepWidget
    private var encounterContext: EncounterContext? = null

    private lateinit var mainCard: MyChartCardView
    private lateinit var widgetIcon: ImageView
    private lateinit var unreadIndicatorView: View
    private lateinit var titleText: MyChartTextView
    private lateinit var titleTextContainer: ConstraintLayout
    private lateinit var newDataTextContainer: FrameLayout
    private lateinit var newDataText: MyChartTextView
    private lateinit var detailsText: MyChartTextView
    private lateinit var detailsTextContainer: ConstraintLayout
    private lateinit var deepLinkIcon: ImageView


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        if (args != null) {
            widgetData = checkNotNull(args.getParcelableCompat(ARG_WIDGET_DATA, WorkflowStepWidget::class.java))
            encounterContext = args.getParcelableCompat(ARG_ENCOUNTER_CONTEXT, EncounterContext::class.java)
        }
    }

    public override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_workflow_step_widget, container, false)

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainCard = view.findViewById(R.id.widget_card_view)!!
        widgetIcon = view.findViewById(R.id.widget_icon)!!
        unreadIndicatorView = view.findViewById(R.id.unread_indicator_view)!!
        titleText = view.findViewById(R.id.title_text)!!
        titleTextContainer = view.findViewById(R.id.title_text_container)!!
        newDataTextContainer = view.findViewById(R.id.new_data_text_container)!!
        newDataText = view.findViewById(R.id.new_data_text)!!
        detailsText = view.findViewById(R.id.details_text)!!
        detailsTextContainer = view.findViewById(R.id.details_text_container)!!
        deepLinkIcon = view.findViewById(R.id.deep_link_icon)!!

        bindWidgetType(widgetData.type)
        updateDetails(widgetData)
    }

    private fun bindWidgetType(widgetType: WorkflowStepWidget.WidgetType?) {
        if (widgetType == null) {
            mainCard.visibility = View.GONE
            return
        }

        //Set widget title
        titleText.text = requireContext().getString(widgetType.getWidgetTitle())
        //Set widget icon
        widgetIcon.setImageResource(widgetType.getWidgetIcon())
        //Enable the deep link if the user has security for it
        if (widgetType.hasSecurity(checkNotNull(encounterContext))) {
            mainCard.setOnClickListener { this.launchWidgetFragment() }
            mainCard.isClickable = true
            mainCard.isFocusable = true
            AccessibilityUtil.setAccessibilityRole(mainCard, AccessibilityUtil.Role.BUTTON)
            deepLinkIcon.setImageResource(R.drawable.arrowrightsmall)
        } else {
            deepLinkIcon.visibility = View.INVISIBLE
        }

        //Change new data capsule corner sizing if the font scale is at least 1.5
        if (resources.configuration.fontScale >= FONT_SCALE_THRESHOLD)
            newDataTextContainer.background = AppCompatResources.getDrawable(requireContext(), R.drawable.new_data_text_capsule_small_corners)

        applyOrganizationTheme()
    }

    /**
     * Updates widget details after initial creation.
     * @param widgetData The widget data model containing the details.
     */
    fun setWidgetData(widgetData: WorkflowStepWidget) {
        this.widgetData = widgetData
        updateDetails(widgetData)
    }

    fun launchWidgetFragment(): Boolean {
        val widgetType = checkNotNull(widgetData.type)
        val encounterContext = checkNotNull(encounterContext)
        if (widgetType.hasSecurity(encounterContext)) {
            val containerContext = requireContext()
            val title = requireContext().getString(widgetType.getWidgetTitle())
            val launchFragment = widgetType.getLaunchFragment(encounterContext, containerContext, title)
            val context = context
            if (launchFragment != null && context is IComponentHost) {
                context.launchComponentFragment(launchFragment, NavigationType.NEW_WORKFLOW)
            }
            return true
        }
        return false
    }

    @Suppress("DEPRECATION")
    private fun applyOrganizationTheme() {
        val encounterContext = encounterContext ?: return
        val organizationContext: OrganizationContext = encounterContext
        val theme = organizationContext.organization?.theme ?: return

        newDataText.setTextColor(resources.getColor(R.color.status_badge_unread_text, activity?.theme))
        val drawable = newDataTextContainer.background
        if (drawable is GradientDrawable) {
            drawable.mutate()
            drawable.setStroke(1, resources.getColor(R.color.status_badge_unread_back, activity?.theme))
            drawable.setColor(theme.getBrandedColor(context, IPETheme.BrandedColor.INFORMATIONAL_BACKGROUND_COLOR))
        }
        val unreadDrawable = unreadIndicatorView.background
        if (unreadDrawable is GradientDrawable) {
            unreadDrawable.mutate()
            unreadDrawable.setColor(resources.getColor(R.color.status_badge_unread_back, activity?.theme))
        }
    }

    /**
     * Updates the details text and new data text views based on the widget data.
     * @param widgetData The widget data model containing the details and new data text.
     */
    private fun updateDetails(widgetData: WorkflowStepWidget) {
        //Set widget details text
        if (!widgetData.detailsText.isNullOrEmpty()) {
            detailsText.text = widgetData.detailsText
            detailsTextContainer.visibility = View.VISIBLE

            //Set title margin if details text is visible
            titleTextContainer.layoutParams = (titleTextContainer.layoutParams as ConstraintLayout.LayoutParams).apply { bottomMargin = 0 }
        } else {
            detailsText.text = ""
            detailsTextContainer.visibility = View.GONE

            //Set title margin if details text is not visible
            titleTextContainer.layoutParams = (titleTextContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = topMargin
            }
        }
        //Setup new data capsule
        if (!widgetData.newDataText.isNullOrEmpty()) {
            newDataText.text = widgetData.newDataText
            titleText.setFontRamp(FontRamp.H4)
            titleText.setTextColor(resources.getColor(R.color.status_badge_unread_text, activity?.theme))
            newDataTextContainer.visibility = View.VISIBLE
            unreadIndicatorView.visibility = View.VISIBLE
        } else {
            newDataText.text = ""
            titleText.setFontRamp(FontRamp.Body)
            titleText.setTextColor(Color.BLACK)
            newDataTextContainer.visibility = View.GONE
            unreadIndicatorView.visibility = View.GONE
        }

        view?.invalidate()
    }

    /**
     * Returns the text from the details text view.
     * @return The details text as a string.
     */
    fun getDetailsText(): String = detailsText.text.toString()

    /**
     * Returns the text from the new data text view.
     * @return The new data text as a string.
     */
    fun getNewDataText(): String = newDataText.text.toString()

    companion object {
        private const val ARG_WIDGET_DATA = "widgetData"
        private const val ARG_ENCOUNTER_CONTEXT = "encounterContext"

        private const val FONT_SCALE_THRESHOLD = 1.5f

        /**
         * Creates a new instance of WorkflowStepWidgetFragment with the provided parameters.
         * @param widgetData The widget data model.
         * @param encounterContext The encounter context.
         * @return A new instance of WorkflowStepWidgetFragment.
         */
        fun newInstance(widgetData: WorkflowStepWidget, encounterContext: EncounterContext?): WorkflowStepWidgetFragment =
                WorkflowStepWidgetFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(ARG_WIDGET_DATA, widgetData)
                        putParcelable(ARG_ENCOUNTER_CONTEXT, encounterContext)
                    }
                }
    }
}
