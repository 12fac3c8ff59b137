/*
 * Shows a provider's details page in a WebView, loading the URL passed in the "providerDetailsUrl"
 * argument. onViewCreated copies the activity-shared location and that URL into
 * ProviderDetailsWebViewModel, then calls setupViews, which configures the WebView and starts the
 * load; the URL must therefore be stored before setupViews runs. The WebViewClient reports
 * progress to the view model: loading is set true before each load and cleared when a page
 * finishes, and a main-frame error clears loading and raises the error state. Links to tel:,
 * Google Maps and mailto: go to phoneUtil instead of the WebView.
 */
package com.health.app.ui.providerdetails

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.BaseFragment
import com.health.mychart.databinding.FragmentProviderDetailsWebViewBinding
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.ui.main.LocationViewModel
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ProviderDetailsWebViewFragment :
    BaseFragment<ProviderDetailsWebViewModel, FragmentProviderDetailsWebViewBinding>() {

    /**
     * Fragment-scoped view model from Koin that holds the URL, loading and error state for this
     * screen.
     */
    override val viewModel: ProviderDetailsWebViewModel by viewModel()

    override val layoutId: Int
        get() = R.layout.fragment_provider_details_web_view

    override val bindingVariable: Int
        get() = 74

    /**
     * Assigned in setupViews; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentProviderDetailsWebViewBinding
    /**
     * Activity-scoped, so its location reflects what other screens sharing this activity have set.
     */
    private val mainViewModel: LocationViewModel by sharedViewModel()

    override val analyticsScreenName: String
        get() = ProviderDetailsWebViewFragment::class.java.simpleName

    /**
     * Records the screen view each time the fragment resumes, including returns from other
     * screens.
     */
    override fun onResume() {
        super.onResume()
        val screenName = ScreenName.PMC_PROVIDER_DETAILS
        trackScreen(screenName.screenName, screenName.category)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A location whose data is null is skipped, and the view model keeps its default location.
        mainViewModel.location.value?.let { it ->
            viewModel.setCurrentLocation(it.data ?: return@let)
        }
        arguments?.getString("providerDetailsUrl")?.let {
            Timber.d("PMC Details " + it)
            viewModel.setUrl(it)
        }
        setupViews()
    }

    private fun setupViews() {
        binding = viewDataBinding as FragmentProviderDetailsWebViewBinding
        binding.viewModel = sharedMainViewModel
        // Retry reloads the stored URL; setLoading(true) also clears the error flag.
        binding.header.btnRetry.setOnDebouncedClick {
            viewModel.urlLiveData.value?.let {
                viewModel.setLoading(true)
                binding.webView.loadUrl(it)
            }
        }

        // The javascript: script injected in onPageFinished runs only when JavaScript is enabled.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // hide the page's nav bar and footer
                if (view != null) {
                    // Sets the height to zero and empties the content of the first element of each
                    // class. If an element is missing, querySelector returns null and the script
                    // stops at that statement.
                    val js = "" +
                            "javascript:(function(){" +
                            "var p = document.querySelector(\".kcw__NavBar\").style.height" +
                            " = \"0\";" +
                            // Nav bar
                            "var q = document.querySelector(\".kcw__NavBar\").innerHTML = \"\";" +
                            // Footer
                            "var r = document.querySelector(\".kcw__footer\").style.height" +
                            " = \"0\";" +
                            "var s = document.querySelector(\".kcw__footer\").innerHTML = \"\";" +
                            "})();"
                    view.loadUrl(js)
                }

                // show ui
                viewModel.setLoading(false)
            }

            // A main-frame error ends loading and sets the error state. A later onPageFinished
            // clears loading again but leaves the error set.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Errors for images, scripts and other subresources are ignored.
                if (request?.isForMainFrame == true) {
                    viewModel.setLoading(false)
                    viewModel.setError(true)
                }
            }

            // Returning true means the app handled the link and the WebView does not navigate.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return handleUrl(url)
            }
        }
        // With no URL stored, nothing loads and the loading state stays false.
        viewModel.urlLiveData.value?.let {
            // loading state
            viewModel.setLoading(true)
            binding.webView.loadUrl(it)
        }

        binding.btnBack.setOnDebouncedClick {
            resetActivityState()
        }

        binding.tvClose.setOnDebouncedClick {
            showLoading()
        }
    }

    /**
     * Matches by substring anywhere in the URL, checked in the order tel:, maps, mailto:. For
     * example, "tel:123" dials "123". Any other URL returns false so the WebView loads it itself.
     */
    private fun handleUrl(url: String): Boolean {
        when {
            url.contains("tel:") -> {
                phoneUtil.dialNumber(
                    baseActivity,
                    url.replace("tel:", "")
                )
            }

            url.contains("https://www.google.com/maps/") -> {
                phoneUtil.openMapsUrl(baseActivity, url)
            }

            url.contains("mailto:") -> {
                phoneUtil.sendTo(baseActivity, url)
            }

            else -> return false
        }
        return true
    }
}
