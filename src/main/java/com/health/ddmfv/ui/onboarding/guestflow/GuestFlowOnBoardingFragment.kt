/*
 * Onboarding screen that follows the app-feature step: it reports a screen view each time the
 * fragment resumes and, when Next is tapped, navigates to the location step. onViewCreated calls
 * setupNextButton, which casts the base class's binding and keeps it in the binding field before
 * attaching the debounced click handler.
 */
package com.health.ddmfv.ui.onboarding.guestflow

import android.os.Bundle
import android.view.View
import com.health.app.base.BaseFragment
import com.health.ddmfv.analytic.ScreenName
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.mychart.databinding.GuestFlowBinding
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class GuestFlowOnBoardingFragment: BaseFragment<GuestFlowOnboardingViewModel, GuestFlowBinding>(){
    override val viewModel: GuestFlowOnboardingViewModel by viewModel()
    // data binding variable id
    override val bindingVariable: Int
        get() = 74
    override val layoutId: Int
        get() = R.layout.fragment_guest_flow_onboarding
    override val analyticsScreenName: String
        get() = GuestFlowOnBoardingFragment::class.java.simpleName

    /**
     * Set only in setupNextButton; any access before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: GuestFlowBinding
    override fun onResume() {
        super.onResume()
        trackScreen(ScreenName.ONBOARDING_GUEST_CONTEXT_SCREEN.screenName, ScreenName.ONBOARDING_GUEST_CONTEXT_SCREEN.category)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNextButton()
    }

    fun navigateToLocation() {
        navigateSafely(GuestFlowOnBoardingFragmentDirections.toLocationOnBoardingFragment())
    }

    fun setupNextButton() {
        // Throws ClassCastException if the base class's binding is not a GuestFlowBinding.
        binding = viewDataBinding as GuestFlowBinding
        binding.btnNext.setOnDebouncedClick {
            navigateToLocation()
        }
    }
}
