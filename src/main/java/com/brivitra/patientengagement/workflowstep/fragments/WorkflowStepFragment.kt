/*
 * Shows the patient's current workflow step for an encounter. It draws a themed header card with
 * the step title, the details text and a Read More toggle, plus child fragments for wait time,
 * self-registration and a stack of widgets. Data comes from WorkflowStepService, fetched once when
 * the view is created and again through performAutoRefresh, which the badge-invalidated broadcast
 * or a resume request can trigger. Each result passes through bindWorkflowStep, which updates or
 * creates the child fragments and queues spoken announcements for what changed; an auto-refresh
 * reads them out together. Results or errors that arrive before the fragment is resumed are parked
 * in pending fields and replayed in onResume.
 */
package com.brivitra.patientengagement.workflowstep.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.StaticLayout
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import com.brivitra.patientengagement.core.compat.getParcelableCompat
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI
import com.brivitra.patientengagement.core.locales.TextAlignment
import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.ui.MyChartTextView
import com.brivitra.patientengagement.core.utilities.LocaleUtil
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException
import com.brivitra.patientengagement.workflowstep.R
import com.brivitra.patientengagement.workflowstep.WorkflowStepService
import com.brivitra.patientengagement.workflowstep.models.CurrentStep
import com.brivitra.patientengagement.workflowstep.models.CurrentWorkflowStepDetails
import com.brivitra.patientengagement.workflowstep.models.SelfRegistration
import com.brivitra.patientengagement.workflowstep.models.WaitTimeData
import com.brivitra.patientengagement.workflowstep.models.WorkflowStepWidget
import com.brivitra.patientengagement.workflowstep.utilities.WorkflowThemeHelper

internal class WorkflowStepFragment : Fragment(), IMyChartNowComponentAPI.AutoRefreshWidgette {

    companion object Factory {

        /**
         * Result of measureTruncation; updateReadMore turns it into a collapsed line limit, or
         * into no limit at all.
         */
        enum class TruncationState {
            NO_TRUNCATE,        // 8 lines or fewer
            TRUNCATE,           // more than 8 lines
            TRUNCATE_AND_TRIM   // more than 8 lines, and the fourth is a blank line
        }

        /**
         * Stores the encounter context under the same "encounterContext" argument key that
         * onCreate reads back; a null context is stored as is, and every fetch then sends empty
         * strings for the encounter identifier and CSN.
         */
        fun newInstance(context: EncounterContext?): WorkflowStepFragment {
            val fragment = WorkflowStepFragment()
            val bundle = Bundle()
            bundle.putParcelable("encounterContext", context)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read from the arguments in onCreate; it supplies the theme, the encounter identifiers for
     * each fetch and the context handed to child fragments.
     */
    private var encounterContext: EncounterContext? = null

    /**
     * Created on the first data that has content, then kept and updated in place rather than
     * recreated on later binds.
     */
    private var waitTimesFragment: WaitTimeFragment? = null
    private var selfRegFragment: SelfRegistrationFragment? = null
    /**
     * Widget fragments in display order; widgetFragmentsByType maps each widget type to its
     * fragment and is replaced wholesale at the end of each bindWidgets pass, so it records which
     * types the last data contained.
     */
    private var widgetFragments: ArrayList<WorkflowStepWidgetFragment> = ArrayList()
    private var widgetFragmentsByType: HashMap<WorkflowStepWidget.WidgetType?, WorkflowStepWidgetFragment> = HashMap()

    /**
     * Whether the details text is shown in full; setUpHeader loads it from shared preferences and
     * every toggle saves it, so later instances start in the same state.
     */
    private var expanded: Boolean = false

    //region Views
    private lateinit var errorView: FrameLayout
    private lateinit var errorText: MyChartTextView        // "Something went wrong" text
    private lateinit var contentStackView: LinearLayout    // top level stack

    private lateinit var widgetStack: LinearLayout
    private lateinit var currentStepGroup: FrameLayout     // top level container for current step views
    private lateinit var currentStepLayout: LinearLayout   // Container for all current step subviews

    private lateinit var titleRow: CardView                // Header card with the gradient background
    private lateinit var headerGradient: FrameLayout       // Gradient background for the header
    private lateinit var currentStepIconContainer: CardView
    private lateinit var currentStepIcon: ImageView
    private lateinit var currentStepTitleText: MyChartTextView
    private lateinit var currentStepDetailsText: MyChartTextView
    private lateinit var currentStepDetailsIcon: ImageView
    private lateinit var detailsContainer: ConstraintLayout
    private lateinit var readMoreButton: MyChartTextView   // "ReadMore/ReadLess" button

    private lateinit var selfRegContainer: FragmentContainerView

    private lateinit var loadingIndicator: View
    //endregion

    //region Announcements
    // Announcements collected during a refresh cycle and read out together as one section update
    private var announcements: ArrayList<String> = ArrayList()

    //endregion

    //region Fragment Lifecycle
    //----------------------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            encounterContext = it.getParcelableCompat("encounterContext", EncounterContext::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered with the view and unregistered in onDestroyView, so a broadcast only triggers
        // a refresh while there is a view to bind into.
        BroadcastManager.registerLocalReceiver(requireContext(), badgeInvalidatedReceiver, "com.brivitra.patientengagement.mychartnow.broadcast.IMyChartNowComponentAPI#ACTION_BADGE_INVALIDATED")

        return inflater.inflate(R.layout.fragment_workflow_step, container, false)
    }

    override fun onDestroyView() {
        BroadcastManager.unregisterReceiver(requireContext(), badgeInvalidatedReceiver)

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // A pending error wins over a pending step: if both were set before resuming, only the
        // error is shown.
        if (pendingError) {
            showError()
        } else {
            pendingWorkflowStep?.let {
                bindWorkflowStep(it)
            }
        }

        // Runs after the parked data is replayed, so the newer fetch binds over it when it
        // completes; the fetch itself is asynchronous.
        if (pendingAutoRefresh) {
            performAutoRefresh()
        }

        // Cleared after use so a later resume does not rebind or refetch the same state.
        pendingError = false
        pendingWorkflowStep = null
        pendingAutoRefresh = false
    }

    /**
     * Lets a caller ask for a refresh that runs at the next onResume instead of immediately.
     */
    fun requestAutoRefreshOnResume() {
        pendingAutoRefresh = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Use findViewById to initialize all views after view inflation is completed
        errorView = view.findViewById(R.id.error_view)!!
        errorText = view.findViewById(R.id.error_text)!!
        contentStackView = view.findViewById(R.id.content_stack_view)!!
        widgetStack = view.findViewById(R.id.widget_stack)!!
        currentStepGroup = view.findViewById(R.id.current_step_group)!!
        currentStepLayout = view.findViewById(R.id.current_step_layout)!!
        titleRow = view.findViewById(R.id.title_row)!!
        headerGradient = view.findViewById(R.id.header_gradient)!!
        currentStepIconContainer = view.findViewById(R.id.current_step_icon_container)!!
        currentStepIcon = view.findViewById(R.id.current_step_icon)!!
        currentStepTitleText = view.findViewById(R.id.current_step_title_text)!!
        currentStepDetailsText = view.findViewById(R.id.current_step_details_text)!!
        currentStepDetailsIcon = view.findViewById(R.id.current_step_details_icon)!!
        detailsContainer = view.findViewById(R.id.details_container)!!
        readMoreButton = view.findViewById(R.id.read_more_button)!!
        selfRegContainer = view.findViewById(R.id.ed_self_reg_fragment)!!
        loadingIndicator = view.findViewById(R.id.workflow_step_loading)!!

        // Set up theme
        val theme: IPETheme? = encounterContext?.organization?.theme
        // Without an organization theme the content stack keeps the background from the layout.
        if (theme != null) {
            contentStackView.setBackgroundColor(
                theme.getBrandedColor(context, IPETheme.BrandedColor.BACKGROUND_COLOR))
        }

        // setUpHeader has to run before any bind, because it loads the saved expanded state that
        // updateReadMore reads.
        showLoading()
        setUpHeader()

        // Missing encounter values fall back to empty strings rather than skipping the fetch.
        val inEncounterId = encounterContext?.encounter?.identifier ?: ""
        val inEncounterCSN = encounterContext?.encounter?.universalIdentifier ?: ""

        // Initial fetch: bind if resumed, otherwise park the result for onResume. A non-null
        // response whose details are null binds nothing; it only hides the loading indicator and
        // reveals the step layout.
        WorkflowStepService.getInstance().fetchCurrentWorkflowStep(
            encounterContext,
            inEncounterId,
            inEncounterCSN
        )
            .setCompleteListener { responseData ->

                if (responseData != null) {
                    // we got some sort of valid response - nullable, but not an error
                    responseData.currentWorkflowStepDetails?.let { workflowStepData ->
                        // we have the workflow step, so bind the data
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            bindWorkflowStep(workflowStepData)
                        } else {
                            // Only the latest parked step is kept, and onResume binds it without
                            // speaking the queued announcements.
                            pendingWorkflowStep = workflowStepData
                        }
                    }
                } else {
                    // we "succeeded" but didn't get any data - show or schedule showing an error
                    // message
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        showError()
                    } else {
                        pendingError = true
                    }
                }

                hideLoading()
                // The step layout is revealed only on the complete path; the error path leaves it
                // as inflated and shows the error view instead.
                currentStepLayout.visibility = View.VISIBLE
            }
            .setErrorListener {
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    showError()
                } else {
                    pendingError = true
                }
                hideLoading()
            }
            .run()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The new width is only known after the next layout pass, so the Read More check waits for
        // it; the listener removes itself so it fires once per configuration change.
        currentStepDetailsText.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    updateReadMore()
                    currentStepDetailsText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        )
    }
    //endregion

    //region Binding
    //----------------------------------------------------------------------------------------------
    private fun bindWorkflowStep(workflowStepData: CurrentWorkflowStepDetails) {
        // This is the same test bindWaitTime applies to the label, so the clipboard icon beside
        // the details shows exactly when the wait-time card is shown.
        val waitTimeDataExists = !workflowStepData.waitTimeData?.waitTimeLabelText.isNullOrEmpty()

        // The order of these calls is the order in which their announcements are queued and later
        // spoken: step, wait time, self-registration, widgets.
        bindCurrentStep(workflowStepData.currentStep, waitTimeDataExists)
        bindWaitTime(workflowStepData.waitTimeData)
        bindSelfRegistration(workflowStepData.selfRegistration)
        bindWidgets(workflowStepData.workflowStepWidgets)
    }

    private fun bindCurrentStep(currentStep: CurrentStep?, waitTimeDataExists: Boolean) {

        // A null step or an empty title hides the whole step group, but the other sections are
        // still bound.
        val isVisible = currentStep != null && !currentStep.titleText.isNullOrEmpty()
        if (!isVisible) {
            currentStepGroup.visibility = View.GONE
            return
        }

        // Compares against the title the view currently shows, so a title unchanged since the
        // previous bind is not announced again; the trailing space separates it from the next
        // joined announcement.
        if (currentStep!!.titleText != currentStepTitleText.text) {
            announce("${getString(R.string.wp_workflow_step_care_progressed, currentStep.titleText)} ")
        }

        currentStepGroup.visibility = View.VISIBLE

        currentStepTitleText.text = currentStep.titleText
        currentStepTitleText.setTextColor(requireContext().getColor(R.color.wp_White))
        currentStepTitleText.typeface = Typeface.DEFAULT_BOLD

        currentStepDetailsText.text = currentStep.detailsText
        if (waitTimeDataExists) {
            currentStepDetailsIcon.visibility = View.VISIBLE
            val iconRes = R.drawable.clipboard_with_heart
            currentStepDetailsIcon.setImageResource(iconRes)

            val color = WorkflowThemeHelper.getHeaderBackgroundColor()
            currentStepDetailsIcon.setColorFilter(resources.getColor(color, activity?.theme))
        } else {
            currentStepDetailsIcon.visibility = View.GONE
        }

        // category is asserted non-null whenever a title is present; it picks both the step icon
        // and the colour of its card.
        currentStepIcon.setImageResource(currentStep.category!!.getWorkflowStepIcon())

        currentStepIconContainer.setCardBackgroundColor(
            resources.getColor(currentStep.category!!.getIconBackgroundColor(), activity?.theme)
        )

        // Re-measures after the details text changes so the line limit and button match the new
        // text.
        updateReadMore()
    }


    /**
     * Three cases: an existing fragment is hidden when the label is missing, or shown and updated
     * when its data changed; with no fragment, one is created only once a label exists.
     */
    private fun bindWaitTime(waitTimeData: WaitTimeData?) {
        val existingFragment = waitTimesFragment
        val hasLabel = (waitTimeData?.waitTimeLabelText?.isNotEmpty() == true)

        if (existingFragment != null) {
            // we have an existing fragment - update it
            if (!hasLabel) {
                // Hiding keeps the fragment, so it is reused if a label returns on a later
                // refresh.
                existingFragment.setLayoutVisibility(View.GONE)
                return
            } else {
                existingFragment.setLayoutVisibility(View.VISIBLE)

                // Announces only when the fragment reports a difference, so a refresh with
                // identical data stays silent.
                if (existingFragment.isWaitTimeDataChanged(waitTimeData!!)) {
                    existingFragment.setWaitTimeData(waitTimeData)
                    announce(getString(R.string.wp_workflow_step_waittime_updated_announcement))
                }
            }
        } else if (!hasLabel) {
            // do nothing (no data & no fragment yet)
            return
        } else {
            // need to create and add a new fragment
            val fragmentManager = childFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()

            // waitTimeData is non-null here because hasLabel required a non-empty label.
            val newFragment = WaitTimeFragment.newInstance(waitTimeData!!, encounterContext)
            fragmentTransaction.replace(R.id.wait_times_fragment, newFragment, null)
            waitTimesFragment = newFragment
            fragmentTransaction.commit()

            announce(getString(R.string.wp_workflow_step_waittime_added_announcement))
        }
    }

    private fun bindSelfRegistration(selfRegData: SelfRegistration?) {
        val existingFragment = selfRegFragment
        // An empty url counts as no data; an existing fragment is only hidden, not removed, and is
        // updated if data comes back.
        if (selfRegData == null || selfRegData.url.isNullOrEmpty()) {
        // no self-registration data, so make sure the fragment is not visible
            selfRegContainer.visibility = View.GONE
            return
        }

        if (existingFragment != null) {
            // we already have an existing fragment - check the fields for changes before updating it
            if (existingFragment.getTitleText() != selfRegData.title ||
                existingFragment.isInProgressVisible != selfRegData.inProgress ||
                existingFragment.getSelfRegistrationData() != selfRegData.url
            ) {
                existingFragment.setSelfRegistrationData(selfRegData)
                announce(getString(R.string.wp_workflow_step_sef_reg_updated_announcement))
            }
        } else {
            // we need to create a new fragment and add it to this fragment
            val fragmentManager = childFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()

            val newFragment = SelfRegistrationFragment.factory.create(selfRegData, encounterContext)
            fragmentTransaction.replace(R.id.ed_self_reg_fragment, newFragment, null)
            selfRegFragment = newFragment
            fragmentTransaction.commit()

            announce(getString(R.string.wp_workflow_step_sef_reg_added_announcement))
        }

        selfRegContainer.visibility = View.VISIBLE
    }

    private fun bindWidgets(workflowStepWidgets: ArrayList<WorkflowStepWidget>?) {

        // Built fresh in each pass and becomes widgetFragmentsByType at the end, so types missing
        // from the new data drop out.
        val newFragmentsByType: HashMap<WorkflowStepWidget.WidgetType?, WorkflowStepWidgetFragment> = HashMap()
        val fragmentManager = childFragmentManager
        // One transaction collects every add and remove in this pass and is committed at the end.
        val fragmentTransaction = fragmentManager.beginTransaction()

        workflowStepWidgets?.forEach { widget ->
            val widgetType = widget.type
            // Widgets without a type are skipped entirely; if that widget was shown before, its
            // fragment is removed as a leftover below.
            if (widgetType != null) {
                val existingFragment = widgetFragmentsByType[widgetType]
                if (existingFragment != null) {
                    // Track any changes that need announcements.
                    var announcementPortion = ""

                    // Only non-blank text that differs from what the fragment shows is announced.
                    // Example: newDataText changes to "2 new" and detailsText is unchanged, so the
                    // portion becomes "2 new. " after the updated-button phrase.
                    if (!widget.newDataText.isNullOrBlank()) {
                        if (existingFragment.getNewDataText() != widget.newDataText) {
                            announcementPortion += "${widget.newDataText}. "
                        }
                    }

                    if (!widget.detailsText.isNullOrBlank()) {
                        if (existingFragment.getDetailsText() != widget.detailsText) {
                            announcementPortion += "${widget.detailsText}. "
                        }
                    }

                    if (!announcementPortion.isBlank()) {
                        announce(
                            "${getString(R.string.wp_workflow_step_button_updated_announcement, getString(widgetType.getWidgetTitle()))} $announcementPortion"
                        )
                    }

                    // Data is pushed to the fragment on every pass, even when nothing was
                    // announced.
                    existingFragment.setWidgetData(widget)
                    newFragmentsByType[widgetType] = existingFragment
                } else {
                    // Track any changes that need announcements.
                    var announcementPortion = ""

                    if (!widget.newDataText.isNullOrBlank()) {
                        announcementPortion = "${widget.newDataText}. "
                    }

                    if (!widget.detailsText.isNullOrBlank()) {
                        announcementPortion += "${widget.detailsText}. "
                    }

                    // Adding a widget is always announced, even when both texts are blank and the
                    // portion stays empty.
                    announce(
                        "${getString(R.string.wp_workflow_step_button_added_announcement, getString(widgetType.getWidgetTitle()))} $announcementPortion"
                    )

                    val newFragment =
                        WorkflowStepWidgetFragment.newInstance(widget, encounterContext)
                    fragmentTransaction.add(R.id.widget_stack, newFragment, null)
                    // Inserted at the number of typed widgets already handled in this pass, so new
                    // fragments land among existing ones in the order of the incoming data.
                    widgetFragments.add(newFragmentsByType.size, newFragment)
                    newFragmentsByType[widgetType] = newFragment
                }
            }
        }


        // remove any leftover widgets that no longer exist in the data
        for (widgetType in widgetFragmentsByType.keys) {
            // A type shown before but absent from the new data is removed.
            if (newFragmentsByType[widgetType] == null) {
                widgetFragmentsByType[widgetType]?.let { leftoverFragment ->
                    widgetStack.removeView(leftoverFragment.view)
                    fragmentTransaction.remove(leftoverFragment)
                    widgetFragments.remove(leftoverFragment)
                }
            }
        }

        widgetFragmentsByType = newFragmentsByType
        fragmentTransaction.commit()
    }

    private fun announce(announcement: String) {
        // Only queued here; announceSectionUpdate speaks the queue and is called only after an
        // auto-refresh bind.
        announcements.add(announcement)
    }
    //endregion

    private fun updateReadMore() {
        // If the details don't have enough lines to be truncated, keep the Read More button hidden and show all lines
        val truncationState = measureTruncation(currentStepDetailsText)

        // With eight lines or fewer there is no limit and no button, whatever the expanded flag
        // says.
        if (truncationState == TruncationState.NO_TRUNCATE) {
            currentStepDetailsText.maxLines = Int.MAX_VALUE
            readMoreButton.visibility = View.GONE
        } else {
            readMoreButton.visibility = View.VISIBLE

            if (expanded) {
                currentStepDetailsText.maxLines = Int.MAX_VALUE
                // Builds an upward chevron by drawing the down chevron into a new bitmap rotated
                // 180 degrees around its centre.
                val originalDrawable = BitmapFactory.decodeResource(resources, R.drawable.chevrondown)
                val bitmapResult = Bitmap.createBitmap(originalDrawable.width, originalDrawable.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmapResult)
                canvas.rotate(180F, originalDrawable.width / 2F, originalDrawable.height / 2F)
                canvas.drawBitmap(originalDrawable, 0F, 0F, null)
                val drawable = BitmapDrawable(resources, bitmapResult)
                // 24 density-independent pixels converted to pixels; at a density of 2.0 this
                // gives a 48 by 48 px icon.
                val iconSizePx = (24 * resources.displayMetrics.density).toInt()
                drawable.setBounds(0, 0, iconSizePx, iconSizePx)
                drawable.setTint(readMoreButton.currentTextColor)
                readMoreButton.setCompoundDrawables(null, null, drawable, null)
                val expandedString = context?.resources?.getString(R.string.wp_core_ax_section_expanded)
                // The spoken label pairs the button text with the expanded or collapsed state.
                readMoreButton.contentDescription = "${readMoreButton.text}, $expandedString"
            } else {
                // Collapsed limits: a 10-line text with a blank fourth line shows 3 lines, so it
                // does not end on the blank line; a 9-line text whose fourth line has content
                // shows 4.
                if (truncationState == TruncationState.TRUNCATE) {
                    currentStepDetailsText.maxLines = 4
                } else if (truncationState == TruncationState.TRUNCATE_AND_TRIM) {
                    currentStepDetailsText.maxLines = 3
                }
                context?.let { ctx ->
                    val drawable = ContextCompat.getDrawable(ctx, R.drawable.chevrondown)
                    val iconSizePx = (24 * resources.displayMetrics.density).toInt()
                    drawable?.setBounds(0, 0, iconSizePx, iconSizePx)
                    drawable?.setTint(readMoreButton.currentTextColor)
                    readMoreButton.setCompoundDrawables(null, null, drawable, null)
                    val collapsedString = context?.resources?.getString(R.string.wp_core_ax_section_collapsed)
                    readMoreButton.contentDescription = "${readMoreButton.text}, $collapsedString"
                }
            }
        }
        // maxLines and the compound drawable both change the size of the group, so it is redrawn
        // and measured again.
        currentStepGroup.invalidate()
        currentStepGroup.requestLayout()
    }

    private fun measureTruncation(textView: TextView): TruncationState {
        val lineThreshold = 8
        val paint = TextPaint().apply {
            isAntiAlias = true
            textSize = textView.textSize
        }
        // Lays the text out at the view's current width with a paint carrying only its text size,
        // so the result depends on the view already having a width; onConfigurationChanged waits
        // for a layout pass for this reason.
        val layout = StaticLayout.Builder.obtain(
            textView.text, 0, textView.text.length, paint, textView.width
        ).build()

        // Example: 12 lines whose fourth line holds only whitespace gives TRUNCATE_AND_TRIM; 8
        // lines gives NO_TRUNCATE whatever they contain.
        return if (layout.lineCount > lineThreshold) {
            val fourthLineStart = layout.getLineStart(3)
            val fourthLineEnd = layout.getLineEnd(3)
            val fourthLine = layout.text.subSequence(fourthLineStart, fourthLineEnd)
            if (fourthLine.toString().isBlank()) {
                TruncationState.TRUNCATE_AND_TRIM
            } else {
                TruncationState.TRUNCATE
            }
        } else {
            TruncationState.NO_TRUNCATE
        }
    }

    /**
     * Flips the flag, saves it, then re-applies the line limit and chevron.
     */
    private fun toggleExpanded() {
        expanded = !expanded
        saveExpandedState(expanded)
        updateReadMore()
    }

    private fun setUpHeader() {
        titleRow.cardElevation = 6F
        readMoreButton.text = getString(R.string.wp_workflow_step_additional_information)
        readMoreButton.setOnClickListener { toggleExpanded() }

        // Only the gradient layer is switched to right-to-left; other views keep the direction
        // they get from the layout.
        if (LocaleUtil.currentPELocale().textAlignment == TextAlignment.RIGHTTOLEFT) {
            headerGradient.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }

        val headerBackgroundColor = WorkflowThemeHelper.getHeaderBackgroundColor()
        titleRow.setCardBackgroundColor(resources.getColor(headerBackgroundColor, activity?.theme))
        // The gradient drawable matches one of the three header colours; any other colour leaves
        // the gradient with the background from the layout.
        if (headerBackgroundColor == R.color.header_background_morning) {
            headerGradient.setBackgroundResource(R.drawable.header_gradient_morning)
        } else if (headerBackgroundColor == R.color.header_background_afternoon) {
            headerGradient.setBackgroundResource(R.drawable.header_gradient_day)
        } else if (headerBackgroundColor == R.color.header_background_evening) {
            headerGradient.setBackgroundResource(R.drawable.header_gradient_evening)
        }

        // Loaded last in setup; it stays unused until updateReadMore runs on the first bind.
        expanded = loadExpandedState()
    }

    private fun saveExpandedState(isExpanded: Boolean) {
        context?.let { context ->
            val prefs = context.getSharedPreferences("workflow_step_prefs", Context.MODE_PRIVATE)
            // The same file and key that loadExpandedState reads; with no context nothing is
            // saved.
            prefs?.edit { putBoolean("workflow_step_expanded", isExpanded) }
        }
    }

    private fun loadExpandedState(): Boolean {
        val prefs = context?.getSharedPreferences("workflow_step_prefs", Context.MODE_PRIVATE)
        // Defaults to collapsed when nothing was saved or the fragment has no context.
        return prefs?.getBoolean("workflow_step_expanded", false) ?: false
    }

    private fun showLoading() {
        loadingIndicator.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        loadingIndicator.visibility = View.GONE
    }

    /**
     * Hides only the step group; callers hide the loading indicator themselves.
     */
    private fun showError() {
        errorView.visibility = View.VISIBLE
        errorText.text = context?.resources?.getString(R.string.wp_generic_servererror)
        currentStepGroup.visibility = View.GONE
    }

    // Errors during an auto-refresh are ignored
    private fun ignoreServiceError(e: WebServiceFailedException) {
    }

    /**
     * Set by fetch callbacks that complete while the fragment is not resumed, then consumed and
     * reset in onResume.
     */
    private var pendingWorkflowStep: CurrentWorkflowStepDetails? = null
    private var pendingError = false
    private var pendingAutoRefresh = false

    /**
     * Handler for perform auto-refresh.  Called through the receiver and on resume.  Runs the
     * service call to check the current workflow step details for changes.
     */
    override fun performAutoRefresh() {
        // Same identifier fallbacks as the initial fetch.
        val inEncounterId = encounterContext?.encounter?.identifier ?: ""
        val inEncounterCSN = encounterContext?.encounter?.universalIdentifier ?: ""

        WorkflowStepService.getInstance().fetchCurrentWorkflowStep(
            this@WorkflowStepFragment.encounterContext,
            inEncounterId,
            inEncounterCSN
        )
            .setCompleteListener { responseData ->
                responseData?.currentWorkflowStepDetails?.let { workflowStepData ->
                    // we have the workflow step, so bind it
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        // Cleared first so only changes found in this refresh are spoken.
                        announcements.clear()
                        bindWorkflowStep(workflowStepData)
                        announceSectionUpdate()
                    } else {
                        pendingWorkflowStep = workflowStepData
                    }
                }
            }
            .setErrorListener { e -> ignoreServiceError(e) }
            .run()
    }

    private fun announceSectionUpdate() {
        if (announcements.isEmpty()) return
        // Each queued piece ends in a space or ". ", so joining with no separator still reads as
        // separate phrases, for example "<updated phrase> <step phrase> <wait time phrase>".
        val combinedAnnouncements = announcements.joinToString("")
        val announcementText = getString(R.string.wp_workflow_step_section_updated_announcement) + " " + combinedAnnouncements
        // Without a view nothing is spoken, but the queue is still cleared.
        view?.announceForAccessibility(announcementText)
        announcements.clear()
    }

    private val badgeInvalidatedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Both extras must be present; only an activity of "WB_RESULTS", in any letter case,
            // triggers a refresh, and the encounter context extra is checked for presence but not
            // compared.
            if (!intent.hasExtra("IMyChartNowComponentAPI#EXTRA_BADGE_INVALIDATED_ACTIVITY") || !intent.hasExtra("IMyChartNowComponentAPI#EXTRA_BADGE_INVALIDATED_ENCOUNTER_CONTEXT")) {
                return
            }

            val extraActivity = intent.getStringExtra("IMyChartNowComponentAPI#EXTRA_BADGE_INVALIDATED_ACTIVITY")
            if (extraActivity != null && extraActivity.equals("WB_RESULTS", ignoreCase = true)) {
                performAutoRefresh()
            }
        }
    }

}
