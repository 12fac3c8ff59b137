/*
 * Shows the bundled terms HTML from the app's assets in a WebView as a read-only screen with a
 * back button. Views are wired up in onViewCreated from BaseFragment's viewDataBinding. Each
 * resume logs the read-only terms screen to analytics.
 */
package com.health.ddmfv.ui.termsandconditions

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.BaseFragment
import com.health.mychart.databinding.WebViewScreenBase
import com.health.ddmfv.extension.setOnDebouncedClick
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReadTermsAndConditionsFragment : BaseFragment<TermsAndConditionsViewModel, WebViewScreenBase>() {

    override val bindingVariable: Int get() = 74
    override val analyticsScreenName: String get() =
        ReadTermsAndConditionsFragment::class.java.simpleName

    override val layoutId: Int get() = R.layout.fragment_read_terms_and_conditions
    override val viewModel: TermsAndConditionsViewModel by viewModel()
    override fun onResume() {
        super.onResume()
        trackScreen(
            ScreenName.READ_ONLY_TERMS_AND_CONDITION.screenName,
            ScreenName.READ_ONLY_TERMS_AND_CONDITION.category
        )
    }

    /**
     * Copied from viewDataBinding in setupViews, so reading it before onViewCreated throws because
     * it is lateinit.
     */
    lateinit var binding: WebViewScreenBase
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
    private fun setupViews() {
        binding = viewDataBinding
        // Returning true for ACTION_MOVE consumes the event, so drag movements never reach the
        // WebView; all other touch actions pass through.
        binding.webView.setOnTouchListener { v, event -> isMoveEvent(v, event) }
        binding.webView.loadUrl("file:///android_asset/terms_and_conditions.html")
        binding.btnBack.setOnDebouncedClick { navigateBack() }
    }

    override fun navigateBack() {
        // Back is handled by resetActivityState, not by a navigation action.
        resetActivityState()
    }

    companion object {
        private fun isMoveEvent(v: View, event: MotionEvent) = event.action == MotionEvent.ACTION_MOVE
    }
}
