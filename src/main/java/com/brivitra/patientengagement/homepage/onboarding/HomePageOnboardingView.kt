/*
 * Shows a Compose onboarding pager as a fragment, with at most one welcome page, and tells a
 * listener when it ends. configure must run before the view is created, because the stored user
 * context gates both the welcome video lookup and the step computation in onCreateView.
 * onCreateView grays the status bar, starts observing the video link so onChanged can fill
 * videoUrl, and computes the steps. If no steps remain it dismisses at once; otherwise the
 * composed pager shows the welcome page. That page's positive button opens the video when a URL
 * and a host are known, then advances, and past the last page it restores the status bar and
 * reports completion.
 */
package com.brivitra.patientengagement.homepage.onboarding

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IComponentHost
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI.OnboardingDetails
import com.brivitra.patientengagement.core.component.NavigationType
import com.brivitra.patientengagement.core.model.VideoResponse
import com.brivitra.patientengagement.core.model.VideoResponseViewModel
import com.brivitra.patientengagement.core.onboarding.IOnboardingListener
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.ui.EmbeddedVideoFragment
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.homepage.HomePageWindowInsets
import com.brivitra.patientengagement.homepage.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomePageOnboardingView : Fragment(), Observer<VideoResponse?> {

    private var onboardingListener: IOnboardingListener? = null
    private var userContext: UserContext? = null
    private var componentHost: IComponentHost? = null
    /**
     * Stays null until an observed response carries a URL; later responses without one keep the
     * earlier value.
     */
    private var videoUrl: String? = null

    /**
     * Both are assigned while HomePageOnboardingPager composes, so the page navigation methods can
     * only run once the pager has been composed.
     */
    private lateinit var pagerState: PagerState
    private lateinit var navigatorCoroutineScope: CoroutineScope

    private val welcomeVideoKey = "OnboardingVideoWelcomeMobile"
    /**
     * Serves both as the preferences file name and as the key read inside that file.
     */
    private val onboardingCompleteKey = "isOnboardingComplete"

    /**
     * Holds at most one step after computeOnboardingSteps, and its size is the pager's page count.
     */
    private var onboardingSteps = ArrayList<IOnboardingComponentAPI.OnboardingStep>()
    /**
     * Looked up once per fragment instance; when it is null, no steps are computed and no page
     * content is drawn.
     */
    private val onboardingComponentApi = ComponentAPIProvider.get(ComponentAPIKey.Onboarding, IOnboardingComponentAPI::class.java)

    fun configure(userContext: UserContext?, onboardingListener: IOnboardingListener?, componentHost: IComponentHost?) {
        this.userContext = userContext
        this.onboardingListener = onboardingListener
        this.componentHost = componentHost
    }

    /**
     * A null response or a null URL leaves the current videoUrl unchanged.
     */
    fun setVideoUrl(viewModelVideoResponse: VideoResponse?) {
        if (viewModelVideoResponse != null) {
            viewModelVideoResponse.getVideoURL()?.let {
                videoUrl = it
            }
        }
    }

    /***
     * Onboarding pager and flow control
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun HomePageOnboardingPager() {
        pagerState = rememberPagerState { onboardingSteps.size }
        val navigatorScope = rememberCoroutineScope()

        // Store the CoroutineScope in a variable
        navigatorCoroutineScope = navigatorScope

        Box {
            // User swiping is off, so only the button actions change pages. Every page renders the
            // same welcome content, because GetPageForStep ignores the page index.
            HorizontalPager(pagerState, userScrollEnabled = false) {
                GetPageForStep()
            }
        }
    }

    private fun goToNextPage() {
        // With one step, pressing forward on page 0 gives 0 + 1 >= 1, so the flow dismisses
        // instead of scrolling.
        if ((pagerState.currentPage + 1) >= onboardingSteps.size) {
            dismiss()
        } else {
            navigatorCoroutineScope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
            }
        }
    }

    private fun goToPreviousPage() {
        navigatorCoroutineScope.launch {
            pagerState.animateScrollToPage(pagerState.currentPage - 1)
        }
    }

    /**
     * Always reports true to the listener, even when called because no steps apply; the
     * intermediate view then removes this fragment.
     */
    private fun dismiss() {
        restoreStatusBar()
        onboardingListener?.onboardingDismissed(true)
    }

    private fun launchWelcomeVideo() {
        // When either the URL or the host is missing, nothing opens, and the positive action still
        // advances.
        if (!StringUtils.isNullOrWhiteSpace(videoUrl) && componentHost != null) {
            val videoView: DialogFragment = EmbeddedVideoFragment.getInstance(videoUrl!!)
            videoView.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            componentHost!!.launchComponentFragment(videoView, NavigationType.ALERT)

            // The video is marked handled and logged only after a launch was requested.
            VideoResponseViewModel.setVideoHandled(welcomeVideoKey)
            VideoResponseViewModel.logVideoView(welcomeVideoKey)
        }
    }

    private fun computeOnboardingSteps() {
        // Without the API or a user context, the list is left untouched and dismiss is not called.
        if (onboardingComponentApi != null && userContext != null) {
            onboardingSteps.clear()

            val sharedPreferences: SharedPreferences? = activity?.applicationContext?.getSharedPreferences(onboardingCompleteKey, Context.MODE_PRIVATE)
            // A missing key yields the default empty string, so the welcome step is added only
            // when nothing non-empty is stored and the user has a patient. A null preferences
            // object compares as not equal, so no step is added.
            if (sharedPreferences?.getString(onboardingCompleteKey, "").equals("")) {
                val patientOptional = userContext?.user?.patient
                if (patientOptional != null)
                {
                    onboardingSteps.add(IOnboardingComponentAPI.OnboardingStep.HOME_PAGE_WELCOME)
                }
            }

            // This runs inside onCreateView, so with no steps the listener is told before the
            // pager is ever composed.
            if (onboardingSteps.size == 0) {
                dismiss()
            }
        }
    }

    private fun applyStatusBarGray() {
        requireActivity().window.statusBarColor = Color.GRAY
    }

    /**
     * Sets the color to transparent rather than restoring whatever color was in place before
     * applyStatusBarGray.
     */
    private fun restoreStatusBar() {
        requireActivity().window.statusBarColor = Color.TRANSPARENT
    }

    @Preview(showBackground = true, showSystemUi = true)
    @Composable
    fun GetPageForStep() {
        val context = LocalContext.current

        var displayName = userContext?.user?.nickname
        // A null name reaches the format calls below and is rendered as the text null.
        var organizationName = userContext?.organization?.organizationName

        // The details always describe the welcome step with a one-item step list, whatever page is
        // being drawn.
        val onboardingDetails = OnboardingDetails(
                currentStep = IOnboardingComponentAPI.OnboardingStep.HOME_PAGE_WELCOME,
                onboardingSteps = listOf(IOnboardingComponentAPI.OnboardingStep.HOME_PAGE_WELCOME),
                headerTitle = context.getString(R.string.wp_home_onboarding_welcome_header, organizationName),
                headerImage = R.drawable.onboarding_welcome,
                bodyCaption = context.getString(R.string.wp_home_onboarding_welcome_title, displayName),
                bodyContent = context.getString(R.string.wp_home_onboarding_welcome_description),
                positiveButtonText = context.getString(R.string.wp_core_onboarding_complete),
                negativeButtonText = context.getString(R.string.wp_core_onboarding_back),
                positiveButtonAction = { launchWelcomeVideo(); goToNextPage() },
                negativeButtonAction = { goToPreviousPage() },
                showProgressIndicator = false
        )
        // When no window insets state is available, null is passed in place of adjusted insets.
        onboardingComponentApi?.OnboardingStepView(onboardingDetails = onboardingDetails, windowInsets = HomePageWindowInsets.getWindowInsetsState().value?.let {
            adjustInsets(
                    it
            )
        })
    }

    /**
     * Left and right come from the navigation, display cutout and status bar insets, top from the
     * navigation, display cutout and ime insets, and bottom is forced to 0. The same Insets value
     * fills the ime, status bar and navigation types. For example, a 126px bottom navigation bar and a 63px status bar top,
     * with nothing else, both become 0.
     */
    private fun adjustInsets(insets: WindowInsetsCompat): WindowInsetsCompat {
        val currentImeInsets: androidx.core.graphics.Insets = insets.getInsets(
                WindowInsetsCompat.Type.navigationBars()
                        or WindowInsetsCompat.Type.displayCutout()
                        or WindowInsetsCompat.Type.ime()
        )

        val currentStatusBarInsets: androidx.core.graphics.Insets = insets.getInsets(
                WindowInsetsCompat.Type.navigationBars()
                        or WindowInsetsCompat.Type.displayCutout()
                        or WindowInsetsCompat.Type.statusBars()
        )

        // For example, a landscape navigation bar with right 126 and a status bar with top 63 give
        // left 0, top 0, right 126 and bottom 0.
        val keyboardInsetsWithoutBottomPadding: androidx.core.graphics.Insets =
                androidx.core.graphics.Insets.of(
                        currentStatusBarInsets.left,
                        currentImeInsets.top,
                        currentStatusBarInsets.right,
                        0
                )

        // The builder sets only these three types, so any other type read from the result carries
        // no insets.
        val computedInsets = WindowInsetsCompat.Builder()
                .setInsets(
                        WindowInsetsCompat.Type.ime(),
                        keyboardInsetsWithoutBottomPadding
                )
                .setInsets(
                        WindowInsetsCompat.Type.statusBars(),
                        keyboardInsetsWithoutBottomPadding
                )
                .setInsets(
                        WindowInsetsCompat.Type.navigationBars(),
                        keyboardInsetsWithoutBottomPadding
                )

        return computedInsets.build()
    }

    /**
     * The order matters: the status bar is grayed before computeOnboardingSteps can dismiss and
     * restore it, and the steps exist before the pager reads their count during composition.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Configure the status bar appearance
        applyStatusBarGray()

        // Load the video link
        loadVideoLink()

        // Compute the onboarding steps based on the user's current status
        computeOnboardingSteps()

        // Create the compose view displaying the onboarding pager
        return ComposeView(requireContext()).apply {
            // Composition runs after onCreateView returns, so pagerState and the coroutine scope
            // are not yet assigned while the steps are computed.
            setContent {
                HomePageOnboardingPager()
            }
        }
    }

    private fun loadVideoLink() {
        // The key is a fixed non-blank constant, so only a missing user context skips the load.
        if (!StringUtils.isNullOrWhiteSpace(welcomeVideoKey) && userContext != null) {
            val viewModel = ViewModelProvider(this).get(VideoResponseViewModel::class.java)
            // This fragment is the observer, and the observation is tied to the view lifecycle, so
            // it ends when the view is destroyed.
            viewModel.loadVideoLink(userContext!!, welcomeVideoKey).observe(viewLifecycleOwner, this)
        }
    }

    /**
     * A response that arrives after the positive button was pressed sets the URL too late for that
     * press to open the video.
     */
    override fun onChanged(videoResponse: VideoResponse?) {
        setVideoUrl(videoResponse)
    }
}
