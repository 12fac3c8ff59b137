/*
 * Runs the pre-login onboarding as a pager of steps that the user cannot swipe. In onCreate, the
 * step list is built once from flags read from component APIs. The progress dots are that list
 * without WELCOME. Each page composable fills an OnboardingScreen with button actions. An action
 * either launches a permission request, whose result callback records the step as viewed and then
 * advances, or calls advancePageOrFinish directly. pagerState, pagerContext and coroutineScope are
 * lateinit fields that only get set once PreLoginPager has been composed, so advancing depends on
 * that composition having run first.
 */
package com.brivitra.patientengagement.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.IntentCompat

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI.OnboardingDetails
import com.brivitra.patientengagement.core.component.util.refApi
import com.brivitra.patientengagement.core.general.CoreActivity
import com.brivitra.patientengagement.core.permissions.PermissionGroup
import com.brivitra.patientengagement.core.permissions.PermissionUtil
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ControlType
import com.brivitra.patientengagement.onboarding.ui.OnboardingWelcomeNavHost
import com.brivitra.patientengagement.onboarding.ui.OnboardingWelcomeViewModel
import com.brivitra.patientengagement.onboarding.views.OnboardingScreen
import com.brivitra.patientengagement.onboarding.util.OnboardingBroadcasts
import com.brivitra.patientengagement.onboarding.service.EulaPromptGate
import com.brivitra.patientengagement.onboarding.service.SubmittedAppPromptGate
import com.brivitra.patientengagement.onboarding.repository.EulaRepository
import com.brivitra.patientengagement.onboarding.repository.PrivacyPolicyRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PreLoginOnboardingActivity : CoreActivity() {
    /**
     * Steps in display order; a step's index here is its pager page. The list is assigned inside
     * setContent, so it stays uninitialized until the first composition.
     */
    private lateinit var pages : ArrayList<IOnboardingComponentAPI.OnboardingStep>
    /**
     * Same as pages but without WELCOME, so the welcome step gets no progress dot. For example,
     * pages [WELCOME, NOTIFICATIONS, LOCATION] give the dots [NOTIFICATIONS, LOCATION].
     */
    private lateinit var preLoginProgressDots : List<IOnboardingComponentAPI.OnboardingStep>
    /**
     * Reassigned on every composition of PreLoginPager; advancePageOrFinish and onResume read it.
     */
    private lateinit var pagerState : PagerState
    /**
     * Context of the composition hosting the pager. advancePageOrFinish casts it to Activity in
     * order to finish.
     */
    private lateinit var pagerContext : Context
    /**
     * Composition-bound scope that runs the animated page scroll in advancePageOrFinish.
     */
    private lateinit var coroutineScope : CoroutineScope

    /**
     * May be null. In that case no viewed flags are recorded, and getOnboardingSteps includes
     * every flag-based step, because each check compares against true.
     */
    private val myChartRefApi : IMyChartRefComponentAPI? = ComponentAPIProvider.get(
        ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java
    )

    /**
     * Registered as a field initializer so that registration happens before the activity starts.
     * The grant map is ignored: whether the permission is granted or denied, the step is marked
     * viewed and the flow moves on. The toggle first switches off the indicator that
     * requestNotificationPermission switched on.
     */
    private val notificationPermissionLauncher = registerForActivityResult(RequestMultiplePermissions()) {
        OnboardingBroadcasts.sendToggleLoadingIndicator(this)
        myChartRefApi?.setNotificationsOnboardingViewed()
        advancePageOrFinish()
    }

    /**
     * Works like the notification launcher, but records the location step as viewed.
     */
    private val locationPermissionLauncher = registerForActivityResult(RequestMultiplePermissions()) {
        OnboardingBroadcasts.sendToggleLoadingIndicator(this)
        myChartRefApi?.setLocationOnboardingViewed()
        advancePageOrFinish()
    }

    @Composable
    fun PreLoginPager() {
        // The page count is a lambda over pages.size, so the pager reads the current list size.
        pagerState = rememberPagerState(pageCount = { pages.size })
        pagerContext = LocalContext.current
        coroutineScope = rememberCoroutineScope()
        // Scrolling is disabled, so pages change only through advancePageOrFinish.
        HorizontalPager(state = pagerState, userScrollEnabled = false) { page ->
            val step = pages[page]
            GetPageForPager(step)
        }
    }

    @Composable
    fun GetPageForPager(step: IOnboardingComponentAPI.OnboardingStep?) {
        // A null step renders an empty full-width spacer instead of a screen.
        if (step == null) {
            Spacer(Modifier.fillMaxWidth())
            return
        }
        when (step) {
            IOnboardingComponentAPI.OnboardingStep.WELCOME ->
                OnboardingWelcomeNavHost(
                    workflow = OnboardingWelcomeViewModel.Workflow.FirstTimeOnboarding(
                        eulaModel = if (EulaPromptGate.isEulaCheckboxHidden()) {
                            null
                        } else {
                            OnboardingWelcomeViewModel.DocumentModel(
                                uri = EulaRepository.getEulaUri(),
                                updateLastConsentInstant = EulaPromptGate::recordEulaPrompt
                            )
                        },
                        privacyPolicyModel = OnboardingWelcomeViewModel.DocumentModel(
                            uri = PrivacyPolicyRepository.buildPrivacyPolicyUri(),
                            updateLastConsentInstant = SubmittedAppPromptGate::recordPromptAndReset
                        )
                    ),
                    onWorkflowComplete = {
                        refApi?.setEulaAccepted()
                        advancePageOrFinish()
                    }
                )
            IOnboardingComponentAPI.OnboardingStep.NOTIFICATIONS -> NotificationsView()
            IOnboardingComponentAPI.OnboardingStep.APP_HIBERNATION -> AppHibernationView()
            IOnboardingComponentAPI.OnboardingStep.LOCATION -> LocationView()
            IOnboardingComponentAPI.OnboardingStep.ORG_SELECTION -> OrgSelectionView()
            else -> Spacer(Modifier.fillMaxWidth())
        }
    }

    @Composable
    fun NotificationsView() {
        val localContext = LocalContext.current
        OnboardingScreen(details = OnboardingDetails(
            currentStep = IOnboardingComponentAPI.OnboardingStep.NOTIFICATIONS,
            onboardingSteps = preLoginProgressDots,
            headerImage = R.drawable.phone_with_bell,
            headerTitle = localContext.getString(R.string.wp_onboarding_notifications),
            bodyCaption = localContext.getString(R.string.wp_onboarding_notifications_title),
            bodyContent = localContext.getString(R.string.wp_onboarding_notifications_content),
            positiveButtonText = localContext.getString(R.string.wp_core_generic_continue),
            positiveButtonAction = {
                // The notification permission only has to be requested from Android 13 on
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On Android 13 and up, the step advances from the permission launcher's
                    // callback rather than here.
                    requestNotificationPermission(localContext)
                } else {
                    // Below Android 13, the step is marked viewed and advanced immediately,
                    // without any permission prompt.
                    myChartRefApi?.setNotificationsOnboardingViewed()
                    advancePageOrFinish()
                }
            },
            showProgressIndicator = true
        ))
    }

    @Composable
    fun LocationView() {
        val localContext = LocalContext.current
        val applicationApi = ComponentAPIProvider.get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
        OnboardingScreen(details = OnboardingDetails(
            currentStep = IOnboardingComponentAPI.OnboardingStep.LOCATION,
            onboardingSteps = preLoginProgressDots,
            headerImage = R.drawable.globe_with_pin,
            headerTitle = localContext.getString(R.string.wp_onboarding_location),
            bodyCaption = localContext.getString(R.string.wp_onboarding_location_title),
            bodyContent = localContext.getString(R.string.wp_onboarding_location_content, applicationApi?.getAppDisplayName(localContext)),
            positiveButtonText = localContext.getString(R.string.wp_core_generic_continue),
            positiveButtonAction = { requestLocationPermission(localContext) },
            showProgressIndicator = true
        ))
    }

    @Composable
    fun OrgSelectionView() {
        val localContext = LocalContext.current
        OnboardingScreen(details = OnboardingDetails(
            currentStep = IOnboardingComponentAPI.OnboardingStep.ORG_SELECTION,
            onboardingSteps = preLoginProgressDots,
            headerImage = R.drawable.wp_globe_hospitalbuilding,
            headerTitle = getString(R.string.wp_onboarding_org_select_title),
            bodyCaption = getString(R.string.wp_onboarding_org_select_body_caption),
            bodyContent = "${getString(R.string.wp_onboarding_org_select_body_line_1)}\n\n" +
                    getString(R.string.wp_onboarding_org_select_body_line_2),
            positiveButtonText = getString(R.string.wp_onboarding_org_select_positive_button_text),
            negativeButtonText = getString(R.string.wp_org_selection_scan_qr_code),
            negativeButtonPriority = ButtonPriority.SECONDARY,
            positiveButtonAction = {
                advancePageOrFinish()
                val myChartRefApi = ComponentAPIProvider.get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)
                if(myChartRefApi != null) {
                    startActivity(myChartRefApi.getOrgSelectionIntent(localContext))
                }
            },
            negativeButtonAction = {
                val myChartRefApi = ComponentAPIProvider.get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)
                myChartRefApi?.scanOrgSelectQRCode(localContext)
            },
            showProgressIndicator = true
        ))
    }

    @Composable
    fun AppHibernationView() {
        val localContext = LocalContext.current
        val applicationApi = ComponentAPIProvider.get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
        OnboardingScreen(details = OnboardingDetails(
            currentStep = IOnboardingComponentAPI.OnboardingStep.APP_HIBERNATION,
            onboardingSteps = preLoginProgressDots,
            headerImage = R.drawable.phone_bell_with_slash,
            headerTitle = localContext.getString(R.string.wp_onboarding_app_hibernation),
            bodyCaption = localContext.getString(R.string.wp_onboarding_app_hibernation_title, applicationApi?.getAppDisplayName(localContext)),
            bodyContent = localContext.getString(R.string.wp_onboarding_app_hibernation_content, applicationApi?.getAppDisplayName(localContext)),
            positiveButtonText = localContext.getString(R.string.wp_generic_go_to_settings),
            negativeButtonText = getString(R.string.wp_onboarding_skip_button),
            positiveButtonAction = {
                myChartRefApi?.setAppHibernationOnboardingViewed()
                openUnusedAppSettings(localContext)
            },
            negativeButtonAction = {
                myChartRefApi?.setAppHibernationOnboardingViewed()
                advancePageOrFinish()
            },
            positiveButtonIcon = R.drawable.box_with_outward_arrow,
            isPositiveButtonIconAfterText = true,
            positiveButtonControlTypeOverride = ControlType.LINK,
            showProgressIndicator = true
        ))
    }

    /**
     * Builds the step list in a fixed order, adding each step only when its flag is not true. With
     * a null API every flag-based step is included, but ORG_SELECTION is added only when the
     * submitted-app flag is exactly false. For example, EULA accepted, notifications viewed and a
     * false flag give [APP_HIBERNATION, LOCATION, ORG_SELECTION].
     */
    private fun getOnboardingSteps(): ArrayList<IOnboardingComponentAPI.OnboardingStep> {
        val applicationApi = ComponentAPIProvider.get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
        return ArrayList<IOnboardingComponentAPI.OnboardingStep>().apply {
            if (myChartRefApi?.getEulaAccepted(this@PreLoginOnboardingActivity) != true) {
                add(IOnboardingComponentAPI.OnboardingStep.WELCOME)
            }
            if (myChartRefApi?.hasUserViewedNotificationsOnboarding() != true) {
                add(IOnboardingComponentAPI.OnboardingStep.NOTIFICATIONS)
            }
            if (myChartRefApi?.hasUserViewedAppHibernationOnboarding() != true) {
                add(IOnboardingComponentAPI.OnboardingStep.APP_HIBERNATION)
            }
            if (myChartRefApi?.hasUserViewedLocationOnboarding() != true) {
                add(IOnboardingComponentAPI.OnboardingStep.LOCATION)
            }
            if (applicationApi?.isEpicSubmittedApp == false) {
                add(IOnboardingComponentAPI.OnboardingStep.ORG_SELECTION)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // rememberSaveable keeps the list across recreation. Steps recorded as viewed mid-flow
            // are therefore not dropped, and the saved page index still points at the same step.
            pages = rememberSaveable { getOnboardingSteps() }
            // Recomputed on every composition from the remembered pages.
            preLoginProgressDots = pages.filter { it != IOnboardingComponentAPI.OnboardingStep.WELCOME }
            Surface(
                modifier = Modifier.fillMaxWidth()
            ) {
                PreLoginPager()
            }
        }
    }

    override fun onResume() {
        // Runs before the first composition has assigned pages and pagerState; any exception from
        // that, or from an out-of-range index, is swallowed.
        try {
            // Move on once the app has been exempted from hibernation in the system settings
            if(pages[pagerState.currentPage] == IOnboardingComponentAPI.OnboardingStep.APP_HIBERNATION) {
                refApi?.let { mca ->
                    if(mca.isAppExemptedFromHibernation(this)) {
                        // Advancing is posted to the main looper with a 250 ms delay instead of
                        // running synchronously inside onResume.
                        Handler(Looper.getMainLooper()).postDelayed({
                            advancePageOrFinish()
                        }, 250)
                    }
                }
            }
        } catch (e : Exception) {
            // no-op just keep the existing flow going
        }
        // Placed after the try/catch so the super call is always reached.
        super.onResume()
    }

    private fun requestNotificationPermission(context: Context) {
        // Switches the loading indicator on; the launcher callback toggles it again once the
        // permission result arrives.
        OnboardingBroadcasts.sendToggleLoadingIndicatorWithExtra(context)
        PermissionUtil.requestPermission(this, PermissionGroup.NOTIFICATION, notificationPermissionLauncher)
    }

    private fun openUnusedAppSettings(context: Context) {
        // Builds the system intent that manages unused-app restrictions for this package.
        val unusedAppIntent: Intent = IntentCompat.createManageUnusedAppRestrictionsIntent(context, packageName)
        // A negative request code means no result is delivered back, so this behaves like
        // startActivity.
        startActivityForResult(unusedAppIntent, -1)
    }

    private fun requestLocationPermission(context: Context) {
        OnboardingBroadcasts.sendToggleLoadingIndicatorWithExtra(context)
        PermissionUtil.requestPermission(this, PermissionGroup.LOCATION, locationPermissionLauncher)
    }

    /**
     * Gets the authentication API through the provider instance rather than the static get used
     * elsewhere.
     */
    private fun advancePageOrFinish() {
        val authCompApi = ComponentAPIProvider.getComponentAPIProvider()
            .get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI::class.java)
        // Advances only when a next page exists. The last page is skipped when the auth API says
        // to skip the org selection step. For example, with four pages at page 2, 3 < 4 holds but
        // 4 < 4 fails, so the pager advances only if the auth API is null or does not ask to skip;
        // otherwise the activity finishes. At page 3 it always finishes.
        if(pagerState.currentPage + 1 < pagerState.pageCount
            && (pagerState.currentPage + 2 < pagerState.pageCount
                    || authCompApi == null
                    || !authCompApi.shouldSkipOnboardingOrgSelectionStep(this))) {
            coroutineScope.launch {
                // Move page forward:
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
            }
            // The indicator is toggled only on the advance path, not when finishing.
            OnboardingBroadcasts.sendToggleLoadingIndicator(this)
        } else {
            (pagerContext as? Activity)?.finish()
        }
    }
}
