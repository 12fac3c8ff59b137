/*
 * Connects the sign-in screen to LoginViewModel through LiveData observers. onViewCreated restores
 * a remembered username, loads the education cards from a raw JSON resource, loads the banner and
 * registers the login observers before it sets the click handlers. Sign-in then runs in stages. An
 * API error shows the failure text. A true progress flag writes the username, or null when
 * remember me is off, marks the app signed in, logs analytics and starts the MuleSoft login. A
 * true progress value then loads the user into the shared UserContextViewModel and switches
 * MainActivity to bottom navigation.
 */
package com.health.app.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.health.app.base.BaseFragment
import com.health.app.util.AppState
import com.health.app.util.EventContentObserver
import com.health.app.util.Resource
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.LoginMethod
import com.health.ddmfv.analytic.ScreenName
import com.health.ddmfv.customview.banner.BannerListener
import com.health.ddmfv.customview.banner.BannerModel
import com.health.ddmfv.enums.FeatureMenu
import com.health.ddmfv.enums.PatientEducationType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.patienteducation.PatientEducationData
import com.health.ddmfv.ui.main.MainActivity
import com.health.ddmfv.ui.main.UserContextViewModel
import com.health.mychart.databinding.LoginBinding
import com.squareup.moshi.Moshi
import com.welmevel.mhealthfairview.auth.AuthCallback
import com.welmevel.mhealthfairview.enums.NavigationFeature
import com.welmevel.mhealthfairview.util.SecurePrefs
import java.io.BufferedReader
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.welmevel.mychart.R

/**
 * The signed-out start screen (login_navigation_graph): username/password sign-in through
 * [LoginViewModel], the patient education cards and the footer links. A finished sign-in
 * switches MainActivity to the signed-in tabs.
 */
class LoginFragment : BaseFragment<LoginViewModel, LoginBinding>(), LoginPatientEducationListener,
    AuthCallback, BannerListener {

    /**
     * Assigned from viewDataBinding in onViewCreated; because it is lateinit, reading it before
     * then throws.
     */
    lateinit var binding: LoginBinding

    override val viewModel: LoginViewModel by viewModel()

    override val bindingVariable: Int get() = 74

    override val layoutId: Int get() = R.layout.fragment_login

    override val analyticsScreenName: String get() = LoginFragment::class.java.simpleName

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = viewDataBinding
        // A saved username fills the field and turns remember me on, so the name is kept after the
        // next successful sign-in unless the user unticks it.
        AppState.getSavedUsername()?.let {
            viewModel.getUsername().value = it
            viewModel.setRememberMe(true)
        }
        // The adapter has to be set before setEducationItems, because the educationItems binding
        // adapter ignores items while the list has no adapter.
        binding.optionsList.adapter = PatientEducationAdapter(this)
        // Reads the whole raw file as text and parses it with Moshi as an array; a null parse
        // becomes an empty list.
        viewModel.setEducationItems(
            baseActivity.resources.openRawResource(R.raw.patient_education_list).bufferedReader()
                .use(BufferedReader::readText)
                .let { Moshi.Builder().build().adapter(Array<PatientEducationData>::class.java).fromJson(it) }
                ?.toList().orEmpty()
        )
        viewModel.loadBanner()
        // The banner's actions are bound once its texts are, which name them.
        viewModel.getBanner().observe(viewLifecycleOwner) {
            // executePendingBindings applies the new banner data now, not on the next frame.
            binding.executePendingBindings()
            binding.banner.setActionListener(this)
        }
        observeLogin()

        binding.submitButton.setOnDebouncedClick {
            // Passes the current username and password values, which may be null, and passes this
            // fragment as the AuthCallback.
            viewModel.loginWithCredentials(this, viewModel.getUsername().value, viewModel.getPassword().value)
        }
        binding.rememberLayout.setOnDebouncedClick {
            // A null value counts as off, so the first tap turns remember me on.
            viewModel.setRememberMe(viewModel.getRememberMe().value != true)
        }
        binding.actionText4.setOnDebouncedClick { navigateToFeature(NavigationFeature.FORGOT_PASSWORD) }
        binding.actionText6.setOnDebouncedClick { navigateToFeature(NavigationFeature.REGISTRATION) }
        binding.infoText.setOnDebouncedClick {
            navigateSafely(LoginFragmentDirections.actionToPrivacyPolicyFragment(true))
        }
        // The footer: find care, payment, contact us (the help overlay).
        binding.forgotLayout.setOnDebouncedClick {
            navigateSafely(LoginFragmentDirections.actionToSearchHomeFragment())
        }
        binding.buttonLayout.setOnDebouncedClick { navigateToFeature(NavigationFeature.BILL_PAY) }
        binding.emailLayout.setOnDebouncedClick {
            navigateSafely(
                LoginFragmentDirections.actionToLanguageAssistanceBottomDialogFragment(ScreenName.LOGIN_HELP_OVERLAY.value)
            )
        }
    }

    private fun observeLogin() {
        viewModel.getApiError().observe(viewLifecycleOwner, EventContentObserver { _: String ->
            viewModel.dismissBiometricDialog()
            viewModel.showLoginError(getString(R.string.login_unsuccessful))
        })
        viewModel.getProgressFlag().observe(viewLifecycleOwner) { signedIn ->
            if (signedIn == true) {
                val username = viewModel.getUsername().value?.trim()
                // takeIf gives null unless remember me is on, so the username is written only for
                // a remembered sign-in.
                SecurePrefs.putString("login_username", username.takeIf { viewModel.getRememberMe().value == true })
                AppState.isSignedIn = true
                AnalyticsTracker.logLogin(LoginMethod.USERNAME_PASSWORD.value, ScreenName.LOGIN_SCREEN.value)
                viewModel.loginToMuleSoft(username.toString())
            }
        }
        // Sign-in is finished only for a true value with a MainActivity host; the safe cast skips
        // any other host.
        viewModel.getProgress().observe(viewLifecycleOwner) { done ->
            if (done == true) (baseActivity as? MainActivity)?.let { main ->
                // The signed-in user, loaded as setupScreen loads it for a new MainActivity.
                getSharedViewModel<UserContextViewModel>().run {
                    loadPrimaryUser(main)
                    loadUserContext(main)
                }
                main.setupBottomNavigation()
            }
        }
    }

    /**
     * The sign-in answer (a login result code) is handed back as the result intent that
     * [LoginViewModel.handleAccountResult] reads.
     */
    override fun onTokenReceived(accessToken: String) {
        viewModel.handleAccountResult(baseActivity, Intent().putExtra("loginResponseCode", accessToken))
    }

    override fun onPatientEducationSelected(item: PatientEducationData) {
        // Types are compared with the enums' string values; a type that matches none of them does
        // nothing.
        when (item.type) {
            PatientEducationType.ESTIMATE_COSTS.value ->
                navigateSafely(LoginFragmentDirections.actionToEstimateListFragment(ScreenName.LOGIN_ESTIMATES.value))
            PatientEducationType.COVID_19_STATUS.value ->
                navigateSafely(LoginFragmentDirections.actionToCovidStatusFragment())
            PatientEducationType.VIRTUAL_URGENT_CARE.value ->
                FeatureMenu.ON_DEMAND_VIDEO_VISIT.value?.let { navigateToFeature(it) }
        }
    }

    /** Close hides the banner until the screen loads it again. */
    override fun onBannerDismissed(bannerModel: BannerModel) {
        // Setting a Resource that wraps null, rather than null itself, still notifies the banner
        // observer above.
        viewModel.getBanner().value = Resource(null)
    }

    /** A dialer banner dials its number; a navigation banner opens its link. */
    override fun onBannerClicked(bannerModel: BannerModel) {
        // A banner without a value does nothing, and so does one with neither flag set; when both
        // flags are set, dialing wins.
        val value = bannerModel.value ?: return
        if (bannerModel.dialerAction) phoneUtil.dialNumber(baseActivity, value)
        else if (bannerModel.navigationAction) phoneUtil.openBrowser(baseActivity, value)
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, not only on creation, so coming back from another screen tracks
        // the screen again.
        trackScreen(ScreenName.LOGIN_SCREEN.screenName, ScreenName.LOGIN_SCREEN.category)
    }
}
