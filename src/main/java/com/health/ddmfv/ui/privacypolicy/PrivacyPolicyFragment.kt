/*
 * Shows the privacy policy page in a WebView inside a MotionLayout screen, with loading, error and
 * retry state held in PrivacyPolicyViewModel. setupViews reads whether the screen was opened from
 * login, resets loading and error before the page loads, and lets the WebView client update that
 * state as the page finishes or fails. Links tapped in the page never load in the WebView; they go
 * to the dialer or to phoneUtil.openBrowser. The login flag picks which analytics screen is
 * tracked on resume.
 */
package com.health.ddmfv.ui.privacypolicy

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.BaseFragment
import com.health.mychart.databinding.PrivacyPolicyBinding
import com.health.ddmfv.extension.setOnDebouncedClick
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class PrivacyPolicyFragment : BaseFragment<PrivacyPolicyViewModel, PrivacyPolicyBinding>() {

    lateinit var binding: PrivacyPolicyBinding

    override val viewModel: PrivacyPolicyViewModel by viewModel()

    /**
     * Turns the header transition on or off; it is driven by the view model's retry value.
     */
    private fun setHeaderEnabled(enable: Boolean) {
        val transition = binding.motionLayout.getTransition(R.id.transition_header)
        transition.setEnabled(enable)
    }

    override val bindingVariable: Int get() = 74

    override val analyticsScreenName: String get() = PrivacyPolicyFragment::class.java.simpleName

    override val layoutId get() = R.layout.fragment_privacy_policy
    override fun onResume() {
        super.onResume()
        // isLoginFlow is set in setupViews, which runs from onViewCreated, so it is known by the
        // time onResume tracks the screen.
        val name = if (viewModel.isLoginFlow) ScreenName.LOGIN_PRIVACY_POLICY else ScreenName.PRIVACY_POLICY
        trackScreen(name.screenName, name.category)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }


    fun setupViews() {
        binding = viewDataBinding as PrivacyPolicyBinding
        arguments?.let {
            viewModel.isLoginFlow = it.getBoolean("isFromLogin")
        }
        binding.webView.run {
            // A touch listener that returns true consumes the event, so move events stop here and
            // do not reach the WebView, while other events pass through.
            setOnTouchListener { v: View, event: MotionEvent -> isMoveEvent(v, event) }
            settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
            }
            // The header transition is enabled only while retry is true; a null value counts as
            // false.
            viewModel.retry.observe(viewLifecycleOwner) {
                setHeaderEnabled(it == true)
            }
            // Reset before loading, so the page starts in a loading, error-free state.
            viewModel.setLoading(true)
            viewModel.setError(false)
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    viewModel.setLoading(false)
                }

                override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                    viewModel.setLoading(false)
                    viewModel.setError(true)
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // tel: links open the dialer only when some activity can handle ACTION_DIAL;
                    // otherwise the tap does nothing.
                    if (url.startsWith("tel:")) {
                        val intent = Intent(Intent.ACTION_DIAL).apply {
                            data = Uri.parse(url)
                        }
                        if (intent.resolveActivity(baseActivity.packageManager) != null) {
                            baseActivity.startActivity(intent)
                        }
                    } else {
                        phoneUtil.openBrowser(baseActivity, url)
                    }
                    // Returning true stops the WebView from loading any clicked link itself.
                    return true
                }
            }
            loadUrl("https://health-app.example/app-privacy-policy")
        }
        binding.btnBack.setOnDebouncedClick { resetActivityState() }
    }

    private fun isMoveEvent(
        v: View,
        event: MotionEvent
    ) = event.action == MotionEvent.ACTION_MOVE
}
