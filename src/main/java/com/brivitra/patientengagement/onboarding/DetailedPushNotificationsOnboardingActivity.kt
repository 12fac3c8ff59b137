/*
 * Runs a two-page onboarding flow in a Compose HorizontalPager: an introduction page, then a
 * details page whose positive button turns on detailed push notifications for the user passed in
 * the launch intent. onCreate reads the user context and preview flag from the extras, then
 * composes the pager. During composition the pager captures pagerState and coroutineScope into
 * fields, and the button callbacks nextPage and previousPage later use those fields to animate
 * between pages. The details page lists notification categories based on the people's security
 * points and calls the MyChartRef component API to save the setting. onResume closes the screen
 * whenever app notifications are turned off at the system level.
 */
package com.brivitra.patientengagement.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import com.brivitra.patientengagement.core.compat.getParcelableCompat
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI
import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.compose.MyChartTextSegment
import com.brivitra.patientengagement.core.general.CoreActivity
import com.brivitra.patientengagement.core.pushnotifications.IEnableDetailedPushCallback
import com.brivitra.patientengagement.core.session.IPEOrganization
import com.brivitra.patientengagement.core.session.IPEPerson
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp
import com.brivitra.patientengagement.onboarding.util.OnboardingBroadcasts
import com.brivitra.patientengagement.onboarding.views.OnboardingScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * For displaying The Onboarding - Detailed Push Notification Step
 */
class DetailedPushNotificationsOnboardingActivity : CoreActivity() {

    /**
     * Filled from the "userContext" extra in onCreate and stays null if the extra is missing.
     * Every read goes through safe calls, so a null value gives a null brand-name format argument
     * and the default string resources, and it makes saving report failure.
     */
    private var userContext: UserContext? = null
    /**
     * Assigned on each composition inside setContent. It is lateinit, so reading it before the
     * first composition throws. Its size is the pager's page count, and its order is the page
     * order.
     */
    private lateinit var pages: ArrayList<IOnboardingComponentAPI.OnboardingStep>
    /**
     * Set from LocalContext each time the pager composes.
     */
    private var context: Context? = null

    /**
     * State for keeping track of the pager.
     */
    private lateinit var pagerState: PagerState

    /**
     * Coroutine scope needed to call animateScrollToPage()
     */
    private lateinit var coroutineScope: CoroutineScope

    /**
     * Indicates if this is running in preview mode.
     */
    private var previewMode = true

    /**
     * Initializes the activity with necessary information needed to display to the user.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns null when the intent has no extras or no "userContext" entry.
        userContext = intent.extras?.getParcelableCompat(
                "userContext", UserContext::class.java
        )
        // Replaces the field's initial true on every creation and falls back to false when the
        // lookup gives null. createIntent always stores false here.
        previewMode = intent.extras?.getParcelableCompat(
            "preview", Boolean::class.javaObjectType
        ) ?: false
        // Create the ComposeView which lets us render Compose content inside an Activity
        setContent {
            // rememberSaveable keeps the same step list across recompositions and saved-state
            // restoration. Because the assignment happens before DetailedPushOnboardingPager is
            // called, pages is initialized before the pager reads its size.
            pages = rememberSaveable { getSteps() }
            Surface(modifier = Modifier.fillMaxSize()) {
                DetailedPushOnboardingPager()
            }
        }
    }

    /**
     * Hosts the pager. It must compose before any button callback runs, because nextPage and
     * previousPage read the lateinit pagerState and coroutineScope fields assigned here.
     */
    @Composable
    fun DetailedPushOnboardingPager() {
        // rememberPagerState returns the same state across recompositions, so the field keeps
        // pointing at the live pager. The count lambda gives 2 for the list from getSteps.
        pagerState = rememberPagerState(initialPage = 0, initialPageOffsetFraction = 0f) { pages.size }
        context = LocalContext.current
        // The scope is tied to this composition, so scroll animations launched from button
        // callbacks are cancelled if the pager leaves the composition.
        coroutineScope = rememberCoroutineScope()
        HorizontalPager(
            state = pagerState,
        ) {
            // The page index runs from 0 to pageCount - 1, so it always indexes pages within
            // bounds.
            pageForStep(step = pages[it])
        }
    }

    @Composable
    fun pageForStep(
        step: IOnboardingComponentAPI.OnboardingStep?
    ) {
        // A null step, or any step other than the two handled ones, renders a blank full-size
        // Spacer rather than failing.
        if (step != null) {
            when (step) {
                IOnboardingComponentAPI.OnboardingStep.DETAILED_PUSH_NOTIFICATION_INTRODUCTION -> IntroView()
                IOnboardingComponentAPI.OnboardingStep.DETAILED_PUSH_NOTIFICATION_DETAILS_AND_ENABLE -> DetailsView()
                else -> Spacer(modifier = Modifier.fillMaxSize())
            }
        } else {
            Spacer(modifier = Modifier.fillMaxSize())
        }
    }

    @Composable
    fun IntroView() {
        val context = LocalContext.current
        // On the intro page the positive button advances to the next page, while back and cancel
        // both close the activity because there is no earlier page. The body text is formatted
        // with the organization's brand name, which is null when userContext or its organization
        // is missing.
        val onboardingDetails = IOnboardingComponentAPI.OnboardingDetails(
                currentStep = IOnboardingComponentAPI.OnboardingStep.DETAILED_PUSH_NOTIFICATION_INTRODUCTION,
                onboardingSteps = pages,
                headerTitle = context.getString(R.string.wp_onboarding_detailed_push_header),
                headerImageView = {
                    Image(
                        painter = painterResource(id = R.drawable.wp_notification_icon),
                        contentDescription = null,
                    )
                },
                minimalHeader = false,
                bodyCaption = context.getString(R.string.wp_onboarding_detailed_push_intro_title),
                bodyContent = context.getString(R.string.wp_onboarding_detailed_push_intro_body_line_1, userContext?.organization?.myChartBrandName),
                bodyContentView = null,
                positiveButtonText = context.getString(R.string.wp_onboarding_detailed_push_intro_positive_button_text),
                positiveButtonAction = this@DetailedPushNotificationsOnboardingActivity::nextPage,
                backButtonAction = this@DetailedPushNotificationsOnboardingActivity::dismiss,
                cancelButtonAction = this@DetailedPushNotificationsOnboardingActivity::dismiss,
                isPositiveButtonDisabled = false,
                showProgressIndicator = true,
        )
        OnboardingScreen(
                details = onboardingDetails
        )
    }

    /**
     * Computes the target page from the current page. With 2 pages: from page 0 the target is 1,
     * which is less than 2, so it scrolls; from page 1 the target is 2, which is not less than 2,
     * so the activity finishes.
     */
    private fun nextPage() {
        val nextPage: Int = pagerState.currentPage + 1
        if (nextPage < pagerState.pageCount) {
            // The scroll runs asynchronously in the composition scope. The loading-indicator
            // broadcast below is therefore sent right away, not after the animation ends.
            coroutineScope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
            }
            OnboardingBroadcasts.sendToggleLoadingIndicator(this)
        } else {
            finishActivity()
        }
    }

    /**
     * Mirror of nextPage. From page 0 the target is -1, so the whole flow is dismissed; from page
     * 1 it scrolls back to page 0 and sends the same loading-indicator broadcast.
     */
    private fun previousPage() {
        val previousPage: Int = pagerState.currentPage - 1
        if (previousPage < 0) {
            dismiss()
        } else {
            coroutineScope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage - 1)
            }
            OnboardingBroadcasts.sendToggleLoadingIndicator(this)
        }
    }

    @Composable
    fun DetailsView() {
        val context = LocalContext.current
        // On the details page back returns to the intro page, cancel closes, and the positive
        // button saves the setting and then closes.
        val onboardingDetails = IOnboardingComponentAPI.OnboardingDetails(
                currentStep = IOnboardingComponentAPI.OnboardingStep.DETAILED_PUSH_NOTIFICATION_DETAILS_AND_ENABLE,
                onboardingSteps = pages,
                headerTitle = context.getString(R.string.wp_onboarding_detailed_push_header),
                minimalHeader = true,
                bodyContentView = {
                    detailsBody()
                },
                positiveButtonText = context.getString(R.string.wp_onboarding_detailed_push_details_positive_button_text),
                positiveButtonAction = this@DetailedPushNotificationsOnboardingActivity::saveDetailedPushSettings,
                backButtonAction = this@DetailedPushNotificationsOnboardingActivity::previousPage,
                cancelButtonAction = this@DetailedPushNotificationsOnboardingActivity::dismiss,
                isPositiveButtonDisabled = false,
                showProgressIndicator = true,
        )
        OnboardingScreen(
                details = onboardingDetails
        )
    }

    /**
     * Scrolls vertically so long translated text and custom strings stay reachable on small
     * screens. The title is marked as a heading and made focusable for accessibility navigation.
     */
    @Composable
    private fun detailsBody() {
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(bottom = 8.dp)
        ) {
            MyChartText(
                text = context.getString(R.string.wp_onboarding_detailed_push_details_title),
                fontRamp = FontRamp.H2,
                modifier = Modifier
                    .align(Alignment.Start)
                    .semantics { heading() }
                    .focusable(),
            )
            // Null when userContext is null or carries no person list. In that case the three
            // flags below take the previewMode value.
            val personList = userContext?.personList

            // Show the detail rows only if any person has one of the security points;
            // without a person list, preview mode decides
            val hasTestResults = personList.anyPersonHasSecurityPoint("LABCPTDETAILS") ?: previewMode
            val hasAppointments = personList.anyPersonHasSecurityPoint("APPTDETAILS") ?: previewMode
            val hasMessages = personList.anyPersonHasSecurityPoint("INBOX") ?: previewMode

            // Example: with no person list and previewMode false, all three flags are false. Only
            // the title, disclaimer and turn-off line then appear, and the intro sentence and
            // category rows are skipped.
            if (hasTestResults ||
                    hasAppointments ||
                    hasMessages) {
                MyChartText(
                    text = context.getString(R.string.wp_onboarding_detailed_push_details_body),
                    fontRamp = FontRamp.Body,
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(vertical = 4.dp),
                )
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    if (hasTestResults) {
                        // Merging descendants makes a screen reader read the row title and subtext
                        // as one item. The icon has a null content description, so it adds nothing
                        // to what is announced.
                        Column(
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier
                                .semantics(
                                    mergeDescendants = true
                                ) {}
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.wp_test_result),
                                    contentDescription = null,
                                    modifier = Modifier.height(24.dp).aspectRatio(1f),
                                )
                                MyChartText(
                                    text = context.getString(R.string.wp_onboarding_detailed_push_details_test_row_title),
                                    fontRamp = FontRamp.Body,
                                    modifier = Modifier
                                        .padding(horizontal = 8.dp),
                                )
                            }
                            // An organization-specific string takes priority. The bundled default
                            // is used when getCustomString returns null or when userContext or its
                            // organization is null.
                            MyChartText(
                                text = userContext?.organization?.getCustomString(
                                    context,
                                    IPEOrganization.OrganizationCustomString.DETAILED_PUSH_DETAILS_TEST_RESULTS
                                )
                                    ?: context.getString(R.string.wp_onboarding_detailed_push_details_test_row_subtext),
                                fontRamp = FontRamp.Subtle,
                                modifier = Modifier
                                    .padding(horizontal = 32.dp),
                            )
                        }
                    }
                    if (hasAppointments) {
                        Column(
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier
                                .semantics(
                                    mergeDescendants = true
                                ) {}
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.wp_calendar),
                                    contentDescription = null,
                                    modifier = Modifier.height(24.dp).aspectRatio(1f),
                                )
                                MyChartText(
                                    text = context.getString(R.string.wp_onboarding_detailed_push_details_appointments_row_title),
                                    fontRamp = FontRamp.Body,
                                    modifier = Modifier
                                        .padding(horizontal = 8.dp),
                                )
                            }
                            // Same custom-string-then-default fallback as the test results row,
                            // keyed to appointments.
                            MyChartText(
                                text = userContext?.organization?.getCustomString(
                                        context,
                                        IPEOrganization.OrganizationCustomString.DETAILED_PUSH_DETAILS_APPOINTMENTS
                                    )
                                    ?: context.getString(R.string.wp_onboarding_detailed_push_details_appointments_row_subtext),
                                fontRamp = FontRamp.Subtle,
                                modifier = Modifier
                                    .padding(horizontal = 32.dp),
                            )
                        }
                    }
                    if (hasMessages) {
                        Column(
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier
                                .semantics(
                                    mergeDescendants = true
                                ) {}
                            ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.wp_envelope_filled),
                                    contentDescription = null,
                                    modifier = Modifier.height(24.dp).aspectRatio(1f),
                                )
                                MyChartText(
                                    text = context.getString(R.string.wp_onboarding_detailed_push_details_messages_row_title),
                                    fontRamp = FontRamp.Body,
                                    modifier = Modifier
                                        .padding(horizontal = 8.dp),
                                )
                            }
                            // Same custom-string-then-default fallback, keyed to messages.
                            MyChartText(
                                text = userContext?.organization?.getCustomString(
                                        context,
                                        IPEOrganization.OrganizationCustomString.DETAILED_PUSH_DETAILS_MESSAGES
                                    )
                                    ?: context.getString(R.string.wp_onboarding_detailed_push_details_messages_row_subtext),
                                fontRamp = FontRamp.Subtle,
                                modifier = Modifier
                                    .padding(horizontal = 32.dp),
                            )
                        }

                        // This row sits inside the hasMessages block, so it shows only when some
                        // person has the INBOX security point or the preview fallback applies.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .semantics(
                                    mergeDescendants = true
                                ) {}
                            ) {
                            Image(
                                painter = painterResource(id = R.drawable.plus_icon),
                                contentDescription = null,
                                modifier = Modifier.height(24.dp).aspectRatio(1f),
                            )
                            MyChartText(
                                text = context.getString(R.string.wp_onboarding_detailed_push_details_and_more_row_title),
                                fontRamp = FontRamp.Body,
                                modifier = Modifier
                                    .padding(horizontal = 8.dp),
                            )
                        }
                    }
                }
            }
            Spacer(modifier = Modifier
                .height(16.dp))
            // Always shown whatever the flags are, using the organization's disclaimer when it
            // provides one.
            MyChartText(
                text = userContext?.organization?.getCustomString(
                        context,
                        IPEOrganization.OrganizationCustomString.DETAILED_PUSH_DISCLAIMER
                    )
                    ?: context.getString(R.string.wp_onboarding_detailed_push_details_disclaimer_line),
                fontRamp = FontRamp.Subtle,
            )
            Spacer(modifier = Modifier
                .height(16.dp))
            // The whole turn-off paragraph is one click target that opens the system notification
            // settings for this app. The semantics block gives it a single spoken description and
            // the Button role, so accessibility services present it as one actionable control.
            MyChartText(
                segments = buildTurnOffSegments(context),
                modifier = Modifier
                    .semantics { notificationSettingsSemantics(context) }
                    .clickable { openNotificationSettings() }
            )
        }
    }

    /**
     * Builds the spoken label by joining the brand-formatted settings sentence and the
     * accessibility link text directly, with no separator added between them.
     */
    private fun SemanticsPropertyReceiver.notificationSettingsSemantics(context: Context) {
        contentDescription = context.getString(
            R.string.wp_onboarding_detailed_push_details_notification_settings_line,
            userContext?.organization?.myChartBrandName
        ) +
                context.getString(R.string.wp_onboarding_detailed_push_details_notification_settings_ax_link)
        role = Role.Button
    }

    /**
     * Produces five segments in display order: the turn-off sentence, a space, the brand-formatted
     * settings sentence, a space, and the link text. The link uses the Link style but takes its
     * font size from Subtle so it matches the surrounding text.
     */
    private fun buildTurnOffSegments(context: Context): List<MyChartTextSegment> {
        val list: MutableList<MyChartTextSegment> = ArrayList()
        list.add(
                MyChartTextSegment(
                        context.getString(R.string.wp_onboarding_detailed_push_details_turn_off_method_line),
                        FontRamp.Subtle,
                        emptyList()
                )
        )
        list.add(
            MyChartTextSegment(
                " ",
                FontRamp.Subtle,
                emptyList()
            )
        )
        list.add(
                MyChartTextSegment(
                        context.getString(
                            R.string.wp_onboarding_detailed_push_details_notification_settings_line,
                            userContext?.organization?.myChartBrandName
                        ),
                        FontRamp.Subtle,
                        emptyList()
                )
        )
        list.add(
            MyChartTextSegment(
                " ",
                FontRamp.Subtle,
                emptyList()
            )
        )
        list.add(
                MyChartTextSegment(
                        context.getString(R.string.wp_onboarding_detailed_push_details_notification_settings_link),
                        FontRamp.Link,
                        overrideFontSizeRef = FontRamp.Subtle
                )
        )
        return list
    }

    /**
     * The component API lookup may return null. With a null userContext the failure toast is shown
     * at once and the save is skipped by the check below. With a null API, nothing is saved and no
     * toast appears. The activity finishes on every path, without waiting for the callback.
     */
    private fun saveDetailedPushSettings() {
        val iMyChartRefComponentAPI = ComponentAPIProvider.get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)
        val callback: IEnableDetailedPushCallback = object : IEnableDetailedPushCallback {
            override fun onSuccess() {
                showEnableResultToast(true)
            }

            override fun onFailure() {
                showEnableResultToast(false)
            }
        }
        if (userContext == null) {
            // There is no return here, so execution continues. The non-null check below is what
            // actually prevents the save.
            callback.onFailure()
        }
        // Copied to a local value so the smart cast to non-null holds for the call, since the
        // field is a mutable var.
        val currentUserContext = userContext
        if (currentUserContext != null && iMyChartRefComponentAPI != null) {
            // Passes the application context rather than the activity, and true to request
            // enabling. The outcome arrives later through the callback's onSuccess or onFailure.
            iMyChartRefComponentAPI.saveDetailedPushNotifications(this@DetailedPushNotificationsOnboardingActivity.applicationContext, currentUserContext, true, callback)
        }
        finishActivity()
    }
    /**
     * Chooses between the enabled and failed-to-enable messages. Both callback paths and the
     * null-user path go through here.
     */
    private fun showEnableResultToast(toastSuccess: Boolean) {
        Toast.makeText(
                this@DetailedPushNotificationsOnboardingActivity,
            if (toastSuccess) R.string.wp_account_settings_detailed_push_notifications_enabled else R.string.wp_account_settings_detailed_push_notifications_failed_to_enable,
                Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Used by back and cancel wherever leaving the flow is intended; it simply finishes the
     * activity.
     */
    private fun dismiss() {
        finishActivity()
    }

    private fun finishActivity() {
        this@DetailedPushNotificationsOnboardingActivity.finish()
    }

    /**
     * Runs on every resume, including the return from the notification settings screen opened by
     * the turn-off link. If the user turned app notifications off there, this shows a toast and
     * closes the flow.
     */
    public override fun onResume() {
        super.onResume()
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            Toast.makeText(
                this,
                R.string.wp_account_settings_detailed_push_notifications_need_enable_notifications_first,
                Toast.LENGTH_SHORT
            ).show()
            finishActivity()
        }
    }

    /**
     * The list order sets the page indices: 0 is the introduction and 1 is details and enable.
     * pageForStep maps each entry to its view.
     */
    private fun getSteps(): ArrayList<IOnboardingComponentAPI.OnboardingStep> {
        return arrayListOf(
            IOnboardingComponentAPI.OnboardingStep.DETAILED_PUSH_NOTIFICATION_INTRODUCTION,
            IOnboardingComponentAPI.OnboardingStep.DETAILED_PUSH_NOTIFICATION_DETAILS_AND_ENABLE
        )
    }

    /**
     * Returns a three-state result. A null list gives null so the caller falls back to
     * previewMode, an empty list gives false with no fallback, and otherwise the result is true if
     * any person has the named point.
     */
    private fun List<IPEPerson>?.anyPersonHasSecurityPoint(securityPointName: String): Boolean? {
        if (this == null) return null
        if (isEmpty()) return false
        return any { person -> person.hasSecurityPoint(securityPointName) }
    }
    private fun openNotificationSettings() {
        // Uses the system action that opens this app's notification settings, identified by
        // package name. FLAG_ACTIVITY_NEW_TASK launches it as a separate task.
        val intent: Intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        startActivity(intent)
    }
    companion object IntentFactory {
        /**
         * Creates an intent to start this activity
         * @param context Context
         * @param userContext User context passed to the activity
         * @return Intent to launch this activity
         */
        fun createIntent(context: Context, userContext: UserContext): Intent {
            // Targets this activity explicitly. The extra keys must match the ones onCreate reads.
            val launchIntent = Intent(context, DetailedPushNotificationsOnboardingActivity::class.java)
            launchIntent.putExtra("userContext", userContext)
            // Marks normal, non-preview use. With preview off, missing person data hides all
            // detail rows instead of showing them.
            launchIntent.putExtra("preview", false)
            return launchIntent
        }
    }
}
