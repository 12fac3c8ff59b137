/*
 * Onboarding screen that stores the first-launch preference, reports a screen view on each resume
 * and moves to the guest step when Next is tapped. onViewCreated calls setupNextButton, which
 * stores the base class's binding in the binding field and attaches the debounced click handler.
 * Navigation goes through the action built by the matching Directions class.
 */
package com.health.ddmfv.ui.onboarding.appfeature

import android.os.Bundle
import android.view.View
import com.health.app.base.BaseFragment
import com.health.ddmfv.analytic.ScreenName
import com.health.ddmfv.data.source.sharedpreference.Preferences
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.mychart.databinding.AppFeatureItemBinding
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppFeatureOnBoardingFragment: BaseFragment<AppFeatureOnboardingViewModel, AppFeatureItemBinding>() {
    override val viewModel: AppFeatureOnboardingViewModel by viewModel()
    // data binding variable id
    override val bindingVariable: Int
        get() = 74
    override val layoutId: Int
        get() = R.layout.fragment_app_feature_onboarding
    override val analyticsScreenName: String
        get() = AppFeatureOnBoardingFragment::class.java.simpleName

    /**
     * Assigned only in setupNextButton, so it is usable from onViewCreated onward; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AppFeatureItemBinding

    override fun onResume() {
        super.onResume()
        trackScreen(ScreenName.ONBOARDING_MY_CHART_ACCOUNT_SCREEN.screenName, ScreenName.ONBOARDING_MY_CHART_ACCOUNT_SCREEN.category)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNextButton()
    }

    fun navigateToGuestFeature() {
        navigateSafely(AppFeatureOnBoardingFragmentDirections.toGuestFeatureFragment())
    }

    fun setupNextButton() {
        // Written each time the view is created, before any tap, so showing this screen is enough
        // to set the flag to true.
        Preferences.putBoolean("app_first_launch", true)
        // The cast throws ClassCastException if the base class's binding is of another type.
        binding = viewDataBinding as AppFeatureItemBinding
        binding.btnNext.setOnDebouncedClick {
            navigateToGuestFeature()
        }
    }
}
