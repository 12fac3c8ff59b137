/*
 * Shows provider search results in a WebView loaded from the "search_url" argument, hides the
 * page's nav bar and footer once each page finishes, and handles some links natively. Links under
 * the search path stay in the WebView, while handleUrl takes phone, provider detail, Google Maps
 * and scheduling links. When the page asks for geolocation, the answer depends on the Android
 * location permission; if that permission is missing, the page's callback and origin wait on the
 * fragment until PermissionResultHandler answers them. Web view state is saved in onPause and
 * restored by the next setupWebView instead of reloading. The sidebar-open flag is set true when a
 * load starts and false when a page finishes or a request fails.
 */
package com.health.ddmfv.ui.providerlist

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import com.welmevel.myfairviewchart.navigation.DeepLinkExecutor
import com.welmevel.mhealthfairview.enums.NavigationFeature
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.BaseFragment
import com.health.ddmfv.customview.alert.AlertModel
import com.health.ddmfv.customview.alert.AlertOptionListener
import com.health.ddmfv.customview.alert.AlertOptionTypeEnum
import com.health.ddmfv.customview.alert.SimpleAlertDialog
import com.health.ddmfv.data.source.remote.util.ServerConfig
import com.health.ddmfv.data.source.sharedpreference.Preferences
import com.health.mychart.databinding.FragmentProviderResultListWebViewBinding
import com.health.ddmfv.enums.PermissionResponse
import com.health.ddmfv.extension.isNetworkAvailable
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.ui.main.LocationViewModel
import com.health.ddmfv.ui.main.MainActivity
import com.health.app.util.AppState
import com.health.app.util.PermissionHelper
import com.health.app.util.PermissionHelper.PermissionListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.welmevel.mychart.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProviderResultListWebViewFragment : BaseFragment<ProviderSidebarViewModel, FragmentProviderResultListWebViewBinding>() {

    companion object {}

    // MARK: - ViewModel Providers
    override val viewModel: ProviderSidebarViewModel by viewModel()
    /**
     * Shared with the activity; its manualLocation flag decides how scheduling links are opened.
     */
    private val mainViewModel: LocationViewModel by sharedViewModel()
    val navigator: DeepLinkExecutor by inject()

    // MARK: - Properties
    lateinit var binding: FragmentProviderResultListWebViewBinding
    /**
     * Set only in onPause. The isInitialized check in setupWebView is what tells a view recreated
     * after a pause, which restores, apart from a first creation, which loads the URL.
     */
    lateinit var outState: Bundle
    /**
     * These two fields are filled only when the permission is missing. They stay set after the
     * answer, so a later result would reuse the last origin.
     */
    private var geolocationCallback: GeolocationPermissions.Callback? = null
    private var pendingOrigin: String? = null

    // MARK: - BaseFragment Implementation
    override val bindingVariable: Int get() = 74
    override val layoutId: Int get() = R.layout.fragment_provider_result_list_web_view
    override val analyticsScreenName: String get() = this::class.java.simpleName
    override fun isActivityUpdateRequired(): Boolean = false

    // MARK: - View Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an arguments bundle the search URL keeps whatever value the view model already
        // holds.
        arguments?.let {
            viewModel.setSearchUrl(it.getString("search_url").toString())
        }
        // Must run after setSearchUrl because setupWebView reads viewModel.searchUrl to choose
        // what to load.
        setupWebView()
    }

    // MARK: - Private Methods
    @SuppressLint("SetJavaScriptEnabled", "SuspiciousIndentation")
    fun setupWebView() {
        // binding is assigned here, so onPause and the click handlers depend on setupWebView
        // having run first.
        binding = this.viewDataBinding
        binding.setViewModel(sharedMainViewModel)
        // Retry reloads the current search URL and does nothing while searchUrl is null.
        binding.headerBinding.btnRetry.setOnDebouncedClick {
            viewModel.searchUrl.value?.let {
                viewModel.setSidebarOpen(true)
                binding.webView.loadUrl(it)
            }
        }

        // Only load URL if there's no saved state to restore
        if (::outState.isInitialized) {
            viewModel.setSidebarOpen(true)
            binding.webView.restoreState(outState)
        } else {
            viewModel.searchUrl.value?.let {
                viewModel.setSidebarOpen(true)
                binding.webView.loadUrl(it)
            }
        }

        // JavaScript is required for the javascript: URL in onPageFinished that hides the header
        // and footer.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true


        binding.webView.webChromeClient = object : WebChromeClient() {
                override fun onGeolocationPermissionsShowPrompt(
                    origin: String,
                    callback: GeolocationPermissions.Callback
                ) {
                    // Only the fine-location grant is checked, but the request below asks for both
                    // coarse and fine.
                    if (ContextCompat.checkSelfPermission(
                            baseActivity,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // Save callback for later use in permission result
                        geolocationCallback = callback
                        // These are kept on the fragment so PermissionResultHandler can answer the
                        // page after the system dialog. The ALLOWED and DENIED results invoke
                        // the callback.
                        pendingOrigin = origin


                        PermissionHelper.requestPermission(
                            baseActivity,
                            arrayOf(
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ),
                            listener = PermissionResultHandler(this@ProviderResultListWebViewFragment)
                        )
                    } else {
                        // Permission already granted, allow geolocation
                        callback.invoke(origin, true, false)
                    }
                }
            }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // onReceivedError also fires for failed subresources such as images, not only the
                // main page, so any failed request closes the sidebar and sets loading.
                viewModel.setSidebarOpen(false)
                viewModel.setLoading(true)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                // Hide the header and footer of the web page
                val header = """
                    javascript:(function(){var p = document.querySelector(".kcw__NavBar").style.height = "0";var q = document.querySelector(".kcw__NavBar").innerHTML = "";var r = document.querySelector(".kcw__footer").style.height = "0";var s = document.querySelector(".kcw__footer").innerHTML = "";})();
                    """.trimIndent()

                // Runs the script in the already loaded page. It sets the height of the nav bar
                // and footer elements to 0 and empties their HTML.
                view.loadUrl(header)
                viewModel.setSidebarOpen(false)

            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
               super.shouldOverrideUrlLoading(view, url)
                // Returning false lets the WebView load search pages itself. Every other URL goes
                // to handleUrl, and a false result from it also lets the WebView load the URL.
                if (url.startsWith(ServerConfig.getSitecoreUrl() + "search")) return false
                return handleUrl(url)
            }
        }

        // Close the web view
        binding.textView.setOnDebouncedClick { showLoading() }

        // Navigate back
        binding.imageView.setOnDebouncedClick { resetActivityState() }
    }

    /**
     * Custom alert listener to handle settings alert options
     */
    class SettingsAlertListener(private val fragment: ProviderResultListWebViewFragment) :
        AlertOptionListener {
        /**
         * Only the positive button opens the app settings; any other option just closes the alert.
         */
        override fun onOptionSelected(option: AlertOptionTypeEnum) {
            if (option == AlertOptionTypeEnum.ALERT_POSITIVE_BUTTON) {
                fragment.phoneUtil.openAppSettings()
            }
        }
    }

    /**
     * Custom permission listener to handle permission responses
     */
    class PermissionResultHandler(private val fragment: ProviderResultListWebViewFragment) :
        PermissionListener {
        /**
         * DENIED records the refusal in preferences and answers the pending geolocation callback
         * with a refusal.
         */
        override fun onResult(result: PermissionResponse) {
            when (result) {
                PermissionResponse.DENIED -> {
                    // Records the refusal under "location_permission_deny" before answering the
                    // page.
                    Preferences.putBoolean(
                        "location_permission_deny",
                        true
                    )
                    fragment.geolocationCallback?.invoke(fragment.pendingOrigin, false, false)
                }

                PermissionResponse.NEVER_ASK_AGAIN -> {
                    // When the system dialog can no longer be shown, an alert offers the app
                    // settings instead.
                    SimpleAlertDialog.show(
                        fragment.baseActivity,
                        AlertModel(
                            fragment.baseActivity.getString(R.string.location_preference_title),
                            fragment.baseActivity.getString(R.string.location_rational_message),
                            fragment.baseActivity.getString(R.string.action_settings),
                            fragment.baseActivity.getString(R.string.action_cancel)
                        ),
                        listener = SettingsAlertListener(fragment)
                    )
                }

                PermissionResponse.ALLOWED -> {
                    // Answers the stored callback on the main thread through Dispatchers.Main.
                    GlobalScope.launch(Dispatchers.Main) {
                        fragment.geolocationCallback?.invoke(fragment.pendingOrigin, true, false)
                    }
                }
            }
        }
    }

    /**
     * Returns true when it consumed the link. For example, "tel:123" dials "123" and returns true,
     * while an unmatched URL returns false so the WebView loads it. replace removes every "tel:"
     * in the URL, not just the prefix.
     */
    private fun handleUrl(url: String): Boolean {
        when {
            url.startsWith("tel:") -> {
                phoneUtil.dialNumber(
                    baseActivity,
                    url.replace("tel:", "")
                )
            }

            url.startsWith(ServerConfig.getSitecoreUrl() + "provider/") -> {
                // Offline, it shows the alert and still returns true, so the WebView does not try
                // to load the page either.
                if(!isNetworkAvailable(baseActivity)){
                    showNoInternetAlert()
                    return true
                }

                // The whole provider URL is passed as the argument to the details destination.
                val action = ProviderResultListWebViewFragmentDirections.actionToProviderDetails(url)
                navigateSafely(action)
            }

            url.startsWith("https://www.google.com/maps/") -> {
                phoneUtil.openMapsUrl(baseActivity, url)
            }

            url.startsWith("https://mychart.welmevel.org/MyChart/Scheduling") -> {
                // With a manual location (signed in), the link runs as a deep link of the
                // navigator's scheme.
                // Otherwise a MainActivity host gets a fresh MainActivity with the URL in
                // AppState.searchQuery and is then finished. Any other host opens the URL
                // externally.
                if (mainViewModel.manualLocation) {
                    // trimToScheduling may give null; launchMapNavigation then uses the scheme
                    // alone.
                    launchMapNavigation(navigator.scheme,  phoneUtil.trimToScheduling(url))
                }else {
                    if(baseActivity is MainActivity){
                        AppState.searchQuery = url
                        startActivity(Intent(baseActivity, MainActivity::class.java))
                        baseActivity.finish()
                    }else
                        phoneUtil.openBrowser(baseActivity, url)
                }

            }

            else -> return false
        }

        return true
    }

    private fun launchMapNavigation(protocol: String, url: String?) {
        // Concatenates the scheme and the trimmed path; with url null, urlCampus equals protocol.
        val urlCampus = protocol + (url ?: "")
        // The signed-in user is the app's, for whom its navigation handler answers; the library,
        // which the app's sign-in never signs in, would keep the link pending for a login of its
        // own. So the link opens through the handler, as the home screen opens a visit's deep link.
        navigateToWebView(urlCampus, NavigationFeature.SCHEDULE_VISIT_WITH_DEEP_LINK)
    }


    /**
     * A fresh Bundle on each pause replaces the previous one and becomes what setupWebView
     * restores.
     */
    override fun onPause() {
        super.onPause()

        // Save the state of the web view
        outState = Bundle()
        binding.webView.saveState(outState)
    }

    override fun onResume() {
        super.onResume()

        // Logged on every resume, so returning to this screen records another screen view.
        trackScreen(
            ScreenName.PMC_PROVIDER_RESULT.screenName,
            ScreenName.PMC_PROVIDER_RESULT.category
        )
    }
}
