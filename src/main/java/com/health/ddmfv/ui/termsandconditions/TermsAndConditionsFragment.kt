/*
 * Shows the bundled terms HTML in a WebView at app launch, with an agree button that leads to the
 * app-feature onboarding screen through the navigation graph. Setup runs in onViewCreated from
 * BaseFragment's viewDataBinding, and each resume logs the launch terms screen to analytics.
 */
package com.health.ddmfv.ui.termsandconditions

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.findNavController
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.BaseFragment
import com.health.mychart.databinding.WebContentBinding
import com.health.ddmfv.extension.setOnDebouncedClick
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class TermsAndConditionsFragment : BaseFragment<TermsAndConditionsViewModel, WebContentBinding>() {

    override val bindingVariable: Int get() = 74
    override val analyticsScreenName: String get() =
        TermsAndConditionsFragment::class.java.simpleName

    override val layoutId: Int get() = R.layout.fragment_terms_and_conditions
    override val viewModel: TermsAndConditionsViewModel by viewModel()
    override fun onResume() {
        super.onResume()
        trackScreen(ScreenName.APP_LAUNCH_CUSTOM_T_C.screenName, ScreenName.APP_LAUNCH_CUSTOM_T_C.category)
    }

    /**
     * Assigned in setupViews, so any use before onViewCreated throws because it is lateinit.
     */
    lateinit var binding: WebContentBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
    private fun setupViews() {
        binding = viewDataBinding
        // ACTION_MOVE events are consumed here and never reach the WebView, while taps and other
        // actions still do.
        binding.webView.setOnTouchListener { v, event -> isMoveEvent(v, event) }
        binding.webView.loadUrl("file:///android_asset/terms_and_conditions.html")
        binding.btnAgree.setOnDebouncedClick { navigateToOnBoarding() }
    }

    private fun navigateToOnBoarding() {
        // NavController throws if this action is not reachable from the current destination, for
        // example after navigation has already happened.
        this.findNavController().navigate(TermsAndConditionsFragmentDirections.toAppFeatureOnBoarding())
    }

    companion object {
        private fun isMoveEvent(v: View, event: MotionEvent) = event.action == MotionEvent.ACTION_MOVE
    }
}
