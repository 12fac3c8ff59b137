/*
 * Shows a pre-login web page or HTML snippet in a WebView. For each navigation or download, it
 * decides whether to load it in place, hand it to the browser, open a nested web view activity,
 * route it as a deep link, or end the screen with a login request. onCreate copies the newInstance
 * arguments into fields, and onCreateView builds the WebView with the lazily created clients and a
 * download manager before loading url, or htmlContent if url is blank. Navigation runs through the
 * web view client into shouldOverrideUrlLoading, which tries handleDismissForLogin first;
 * downloads enter at onDownloadStart and always end in onDownloadComplete or a browser prompt. A
 * login request leaves as a local broadcast when this is the root web view, or otherwise as an
 * activity result that webPageLauncher in the launching fragment relays as a broadcast.
 */
package com.brivitra.patientengagement.authentication.login.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.DownloadListener
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.login.models.LoginTheme
import com.brivitra.patientengagement.authentication.login.utilities.PreloginDeeplinkManager
import com.brivitra.patientengagement.core.compat.getParcelableExtraCompat
import com.brivitra.patientengagement.core.compat.getSerializableCompat
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.extensions.uri.getBlobOriginUri
import com.brivitra.patientengagement.core.extensions.uri.isBlobUri
import com.brivitra.patientengagement.core.file.FileViewActivity
import com.brivitra.patientengagement.core.mychartweb.MyChartChromeClient
import com.brivitra.patientengagement.core.permissions.PermissionUtil
import com.brivitra.patientengagement.core.permissions.WebkitPermissionRequestHandler
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.utilities.AlertUtil
import com.brivitra.patientengagement.core.utilities.IntentUtil
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.ToastUtil
import com.brivitra.patientengagement.core.utilities.WebUtil
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.brivitra.patientengagement.core.utilities.file.FileChooserType
import com.brivitra.patientengagement.core.utilities.file.FileUtil
import com.brivitra.patientengagement.core.webview.CoreWebViewClient
import com.brivitra.patientengagement.core.webview.CoreWebViewDownloadManager
import com.brivitra.patientengagement.core.webview.WebViewCrasher
import com.brivitra.patientengagement.core.webview.showWebViewCrashedToast

internal class PreloginInternalWebViewFragment : Fragment(), FileUtil.FileChooserTypeSelectionListener, DownloadListener {

    /**
     * Defaults to true when arguments are missing or lack the key, so a fragment built without
     * newInstance sends login requests as a broadcast rather than an activity result.
     */
    private val isRootWebView: Boolean by lazy {
        arguments?.getBoolean(IS_ROOT_WEB_VIEW, true) ?: true
    }

    /**
     * The fields from url through htmlContent are filled in onCreate; if arguments is null they
     * keep these defaults, and onCreateView then finds neither url nor htmlContent and finishes
     * the activity.
     */
    private var url: String? = null
    private var orgId: String? = null
    private var orgName: String? = null
    private var loginTheme = LoginTheme()
    private var isPreLoginExtensibility = false
    private var allowedHosts: List<String> = listOf()
    private var htmlContent: String? = null
    private lateinit var webView: WebView
    private lateinit var loadingView: View
    private var actionBar: ActionBar? = null
    private lateinit var downloadManager: CoreWebViewDownloadManager
    private lateinit var resultLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Set by the latest onPermissionRequest so the permission launcher's callback can report back
     * to it; a newer request replaces the older handler.
     */
    private var webkitPermissionInstance: WebkitPermissionRequestHandler? = null
    /**
     * Holds the type chosen in onUserChoseType until fileSelectionLauncher's callback passes it
     * along with the picker result.
     */
    private var uploadFileChooserType: FileChooserType? = null

    /**
     * Both clients are lazy, so they are built on first use in onCreateView, once the fragment is
     * attached, and they read this fragment's fields at call time.
     */
    private val webChromeClient by lazy { makeWebChromeClient() }
    private val webViewClient by lazy { makeWebViewClient() }

    /**
     * Lowercased to match the lowercased scheme in shouldOverrideUrlLoading; when it is null it
     * can never match there, because that scheme is non-null.
     */
    private val launchScheme: String?
        get() = applicationApi?.getAppLaunchScheme(context)?.lowercase()


    /**
     * Becomes true when a download's URL equals the page currently shown, so the screen existed
     * only to deliver that file; onDownloadComplete then closes the activity whether the download
     * succeeded or failed.
     */
    private var shouldFinishOnDownloadComplete = false

    /**
     * Receives results from nested web view activities; only a RESULT_OK carrying the login action
     * is relayed as a local broadcast, after which this activity also finishes.
     */
    private val webPageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val context = context ?: return@registerForActivityResult
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult

            result.data?.takeIf { it.action == "com.brivitra.patientengagement.authentication.broadcast.LoginFragment#ACTION_LAUNCH_PRELOGIN_EXTENSIBILITY_LOGIN" }?.let { resultIntent ->
                BroadcastManager.sendLocalBroadcast(context, resultIntent)
                activity?.finish()
            }
        }

    /**
     * Starts disabled; onPageFinished enables it only while the web view has history, so back
     * presses otherwise fall through to the activity's default handling.
     */
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            webView.goBack()
        }
    }

    /**
     * Clearing the type after each result keeps a later picker result from being paired with a
     * stale choice.
     */
    private val fileSelectionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            webChromeClient.onFileUploadActivityFinished(it, uploadFileChooserType)
            uploadFileChooserType = null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The permission map is ignored; the current handler is asked to act on the outcome
        // itself.
        resultLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { _ ->
            webkitPermissionInstance?.handleResult()
        }

        // When arguments is null the early return also skips registering the back callback.
        arguments?.let {
            url = it.getString(URL_KEY)
            orgId = it.getString(ORG_ID_KEY)
            orgName = it.getString(ORG_NAME_KEY)
            loginTheme = it.getSerializableCompat(LOGIN_THEME_KEY, LoginTheme::class.java) ?: LoginTheme()
            isPreLoginExtensibility = it.getBoolean(IS_PRELOGIN_EXTENSIBILITY, false)
            allowedHosts = it.getStringArray(ALLOWED_HOSTS_KEY)?.toList().orEmpty()
            htmlContent = it.getString(HTML_CONTENT_KEY)
        } ?: return

        requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no context the view cannot be built, so the activity is finished and no view is
        // returned.
        val context = context ?: run {
            activity?.finish()
            return null
        }
        val view = inflater.inflate(R.layout.wp_login_prelogin_webview_fragment, container, false)
        webView = view.findViewById(R.id.wp_webview)!!
        loadingView = view.findViewById(R.id.wp_loading_view)!!
        // The cast requires an AppCompatActivity host; any other host throws here.
        actionBar = (activity as AppCompatActivity).supportActionBar
        webView.settings.apply {
            javaScriptEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            domStorageEnabled = true
            // Every load goes to the network instead of the HTTP cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            mediaPlaybackRequiresUserGesture = false
        }
        webView.apply {
            webViewClient = this@PreloginInternalWebViewFragment.webViewClient
            webChromeClient = this@PreloginInternalWebViewFragment.webChromeClient
        }
        // If the host activity's intent supplies a download directory URI, the manager uses it;
        // otherwise the manager picks its own. shouldOverrideUrlLoading passes this manager's
        // downloadDirectory to nested web view activities.
        val downloadUri = activity?.intent?.getParcelableExtraCompat("DOWNLOAD_MANAGER_URI_KEY", Uri::class.java)
        downloadManager = if (downloadUri != null) {
            CoreWebViewDownloadManager(
                    webView, context, this, this, { onDownloadComplete(it) }, downloadUri
            )
        } else {
            CoreWebViewDownloadManager(
                    webView, context, this, this, { onDownloadComplete(it) }
            )
        }
        // The fragment itself is the listener, so each download passes the host checks in
        // onDownloadStart before the manager sees it.
        webView.setDownloadListener(this)

        // The loading view stays up until onPageFinished or a download outcome hides it.
        loadingView.visibility = View.VISIBLE
        // url takes priority over htmlContent when both are set.
        when {
            !url.isNullOrBlank() -> {
                webView.loadUrl(url ?: "")
            }
            !htmlContent.isNullOrBlank() -> {
                // The snippet has no base URL and is wrapped in alignment CSS before loading.
                webView.loadDataWithBaseURL(null, StringUtils.wrapHtmlContentInAlignmentCss(context, htmlContent), "text/html", "UTF-8", null)
            }
            else -> {
                activity?.finish()
                return null
            }
        }

        return view
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    /**
     * For example, a non-blob URL that WebUtil.applicationShouldHandleUrlWithAllowedHosts rejects
     * is downloaded by the manager; one it accepts gets a browser prompt instead. A blob URI is
     * downloaded only when its origin is rejected by that check; an accepted origin, or no origin
     * at all, ends as a failed download.
     */
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        if (url == null) return
        val uri = Uri.parse(url) ?: return
        // Compared before any branch runs, so even a blob failure or browser hand-off of the
        // current page leaves the flag set.
        if (url == webView.url) shouldFinishOnDownloadComplete = true
        loadingView.visibility = View.VISIBLE

        val isUrlNotAllowed = when {
            uri.isBlobUri() -> uri.getBlobOriginUri()?.let { !WebUtil.applicationShouldHandleUrlWithAllowedHosts(it.toString(), allowedHosts) } == true
            !WebUtil.applicationShouldHandleUrlWithAllowedHosts(url, allowedHosts) -> true
            else -> false
        }

        when {
            isUrlNotAllowed -> downloadManager.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength)
            // The failure goes through onDownloadComplete so the error toast, the loading view and
            // the optional finish are handled in one place.
            !isUrlNotAllowed && uri.isBlobUri() -> onDownloadComplete(Result.failure(IllegalArgumentException("Blob uri not allowed")))
            else -> {
                launchOutsideUrl(url)
                // Nothing is downloaded on this path, so the loading view is hidden here rather
                // than in onDownloadComplete.
                loadingView.visibility = View.GONE
            }
        }
    }

    private fun onDownloadComplete(result: Result<Any>) {
        result.onSuccess {
            // A success value must be a DownloadResult; any other type makes this cast throw.
            val (file, mimeType) = it as CoreWebViewDownloadManager.DownloadResult
            val context = context ?: return
            startActivity(FileViewActivity.makeIntent(context, file, mimeType, false))
        }
        result.onFailure {
            Toast.makeText(context, R.string.wp_generic_download_failed_message, Toast.LENGTH_LONG).show()
        }
        // Runs for both outcomes, after the viewer activity or the toast has been started.
        loadingView.visibility = View.GONE
        if (shouldFinishOnDownloadComplete) activity?.finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Proceeds only when every permission was granted; the request code is mapped back through
        // FileChooserType.fromValue, and codes it does not recognise are ignored.
        if (grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED }) return
        FileChooserType.fromValue(requestCode)?.let { fileChooserType ->
            onUserChoseType(fileChooserType)
        }
    }

    override fun onUserChoseType(type: FileChooserType) {
        // If the chrome client has no intent for this type, nothing is launched and no type is
        // stored.
        val intent = webChromeClient.getUploadIntent(type) ?: return
        uploadFileChooserType = type
        fileSelectionLauncher.launch(intent)
    }

    override fun onUserCanceledTypeSelection() {
        webChromeClient.cancelUpload()
    }

    private fun makeWebViewClient() = object : CoreWebViewClient() {
        // Returning true stops the WebView from loading the URL, and stopLoading also halts any
        // load already in progress.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val requestUrl = request.url.toString()
            if (shouldOverrideUrlLoading(requestUrl)) {
                view.stopLoading()
                return true
            }
            return false
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            loadingView.visibility = View.GONE
            // Re-evaluated after every page so the back callback follows the web view's history.
            backPressedCallback.isEnabled = webView.canGoBack()
        }

        override fun onUnhandledKeyEvent(view: WebView, event: KeyEvent) {
            // An Enter key the page did not consume hides the soft keyboard and moves focus into
            // the web view.
            if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)
                webView.requestFocus(View.FOCUS_DOWN)
            }
            super.onUnhandledKeyEvent(view, event)
        }

        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
            // A render process crash in some other WebView is reported as handled, without any
            // further action.
            if (webView != view) return true

            // Without an activity the default handling applies; otherwise the user is told and the
            // screen closes, and returning true keeps the app process alive.
            val context = activity ?: return super.onRenderProcessGone(view, detail)
            showWebViewCrashedToast(context)
            context.finish()

            return true
        }
    }

    private fun makeWebChromeClient() = object : MyChartChromeClient<PreloginInternalWebViewFragment>(this) {
        override fun onCloseWindow(window: WebView) {
            super.onCloseWindow(window)
            // A page that closes its window also closes this activity.
            activity?.finish()
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            // A loaded URL uses the page's own title, while HTML content uses orgName, or an empty
            // title when orgName is blank.
            if (htmlContent.isNullOrBlank()) {
                activity?.setTitle(title)
            } else if (orgName.isNullOrBlank()) {
                activity?.setTitle("")
            } else {
                activity?.setTitle(orgName)
            }
        }

        override fun onPermissionRequest(request: PermissionRequest) {
            // The request is passed to PermissionUtil with resultLauncher, and the returned
            // handler is kept for the launcher's callback.
            webkitPermissionInstance = PermissionUtil.handleWebkitPermissionRequest(requireActivity() as AppCompatActivity, request, resultLauncher)
        }

        override fun onReceivedIcon(view: WebView, icon: Bitmap) {
            // Skipped once detached, because resources needs an attached context.
            context ?: return
            super.onReceivedIcon(view, icon)
            actionBar?.setIcon(BitmapDrawable(resources, icon))
        }
    }

    /**
     * Checks run in a fixed order: the crash hook, login-dismiss hosts, parsing, then the scheme.
     * A URL with no scheme returns false and loads normally, and an http(s) URL that matches no
     * rule also loads in place.
     */
    private fun shouldOverrideUrlLoading(url: String): Boolean {

        // A URL that WebViewCrasher.shouldCrashWebView accepts is consumed after crashWebView is
        // called on this web view.
        if (WebViewCrasher.shouldCrashWebView(url)) {
            WebViewCrasher.crashWebView(webView)
            return true
        }

        if (handleDismissForLogin(url)) return true
        val injectedUrl = Uri.parse(url) ?: return false

        val protocol = injectedUrl.scheme?.lowercase() ?: return false
        when (protocol) {
            "http", "https" -> {
                // A .txt link or a URL the hand-off check accepts goes to the browser prompt. In
                // extensibility mode every other http(s) link opens a nested web view activity,
                // whose result comes back through webPageLauncher.
                if (shouldLaunchExternalPage(url)) {
                    launchOutsideUrl(url)
                    return true
                } else if (isPreLoginExtensibility) {
                    // Open the page in a new, non-root web view activity
                    webPageLauncher.launch(
                            PreloginInternalWebViewActivity.getWebViewIntent(context, url, allowedHosts.toTypedArray(), false, orgId, loginTheme, Uri.fromFile(downloadManager.downloadDirectory), false)
                    )
                    return true
                }
            }
            "blob" -> {
                // Blob URIs are only loaded when their origin is a host the app does not hand off
                val blobOriginUri = injectedUrl.getBlobOriginUri()
                if (blobOriginUri != null && !WebUtil.applicationShouldHandleUrlWithAllowedHosts(blobOriginUri.toString(), allowedHosts)) {
                    // let the web view load it; the download is handled in onDownloadStart
                    return false
                }
                // Reached when the origin is missing or the hand-off check accepts it; the user
                // sees the download-failed toast, and the activity closes if a download of the
                // current page had set the finish flag.
                onDownloadComplete(Result.failure(IllegalArgumentException("Blob uri not allowed")))
                return true
            }
            "epicmychart", "epichttp", launchScheme -> {
                // The host is compared lowercased: the org-select feature string goes to
                // handleDeeplink with the full URL string, and any other host goes to
                // handlePreloginMyChartDeepLink with orgId, or an empty string when orgId is null.
                val hostString = injectedUrl.host?.lowercase()
                if (hostString == DeepLinkFeatureIdentifier.ORG_SELECT.featureString) {
                    PreloginDeeplinkManager.handleDeeplink(context, null, url)
                } else {
                    PreloginDeeplinkManager.handlePreloginMyChartDeepLink(context, orgId ?: "", injectedUrl)
                }
                activity?.finish()
                return true
            }
            else -> {
                // Any other scheme, for example mailto, is offered to whatever app can view it.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = injectedUrl
                // No URI grants are passed to whatever app handles the URI.
                intent.flags = 0
                // If starting the intent throws, the user is told instead; the navigation is
                // consumed either way.
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    // Either the user does not have the correct application installed, or the URL is invalid.
                    if (intent.`package`.isNullOrBlank()) {
                        ToastUtil.makeText(requireContext(), R.string.wp_generic_missingapplicationbrowser, Toast.LENGTH_LONG).show()
                    } else {
                        launchUnknownPlayStore(intent.`package`!!)
                    }
                }
                return true
            }
        }
        return false
    }

    private fun handleDismissForLogin(url: String): Boolean {
        // Without an activity no login request can be sent, so the URL falls through to the normal
        // navigation rules.
        val activity = activity ?: return false
        // Built lazily, so no intent is created for URLs that match none of the hosts below.
        val intent by lazy {
            Intent("com.brivitra.patientengagement.authentication.broadcast.LoginFragment#ACTION_LAUNCH_PRELOGIN_EXTENSIBILITY_LOGIN").apply {
                putExtra("OrganizationCardFragment#EXTRA_ORG_ID", orgId)
            }
        }

        when {
            WebUtil.doesURLStringContainHost(url, "openlogin") -> { /*No extra*/
            }
            WebUtil.doesURLStringContainHost(url, "biologin") -> intent.putExtra("OrganizationCardFragment#EXTRA_LAUNCH_BIOMETRIC", true)
            WebUtil.doesURLStringContainHost(url, "passcode") -> intent.putExtra("OrganizationCardFragment#EXTRA_LAUNCH_PASSCODE", true)
            WebUtil.doesURLStringContainHost(url, "customloginmethod") -> {
                intent.putExtra("OrganizationCardFragment#EXTRA_LAUNCH_CUSTOM_LOGIN", true)
                // The first query parameter named methoduri, matched case-insensitively, becomes
                // the custom login URI; if there is none, that extra is omitted and only the
                // launch flag is sent.
                WebUtil.queryParametersAsDictionary(url).mapNotNull { (key, value) ->
                    value.takeIf { key.equals("methoduri", true) }
                }.firstOrNull()?.let {
                    intent.putExtra("OrganizationCardFragment#EXTRA_CUSTOM_LOGIN_URI", it)
                }
            }
            WebUtil.doesURLStringContainHost(url, "userpasslogin") -> intent.putExtra("OrganizationCardFragment#EXTRA_LAUNCH_USERNAME_PASSWORD", true)
            else -> return false
        }

        when {
            // A root web view broadcasts the request directly, while a nested one returns it as a
            // result for the launching fragment's webPageLauncher to relay.
            isRootWebView -> BroadcastManager.sendLocalBroadcast(activity, intent)
            else -> activity.setResult(Activity.RESULT_OK, intent)
        }
        activity.finish()

        return true
    }

    private fun shouldLaunchExternalPage(url: String): Boolean {
        // The .txt test ignores case, so a link ending in notes.TXT also goes to the browser
        // prompt.
        return (url.endsWith(".txt", ignoreCase = true) ||
                WebUtil.applicationShouldHandleUrlWithAllowedHosts(url, allowedHosts))
    }

    private fun launchOutsideUrl(url: String) {
        // The user must confirm before leaving the app; No only dismisses the dialog, and Yes
        // opens the browser in a new task.
        val alertFragment = AlertUtil.makeAlertFragment(requireContext(), null as IPETheme?, null, resources.getString(R.string.wp_login_web_gotobrowser, url), false)
        alertFragment.addNegativeButton(resources.getString(R.string.wp_login_web_no)) { _, _ -> }
        alertFragment.addPositiveButton(resources.getString(R.string.wp_login_web_yes)) { _, _ ->
            val browserIntent = IntentUtil.getBrowserIntent(url).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(browserIntent)
        }
        alertFragment.show(childFragmentManager, null)
    }

    private fun launchUnknownPlayStore(packageName: String) {
        // Use an alert fragment dialog to ask user if they'd like to download the unknown app.
        val alertFragment = AlertUtil.makeAlertFragment(requireContext(), null as IPETheme?, resources.getString(R.string.wp_login_generic_missingapplicationtitle_noname), resources.getString(R.string.wp_login_generic_missingapplication_noname), false)
        alertFragment.addNegativeButton(resources.getString(R.string.wp_login_generic_missingapplication_no), null)
        alertFragment.addPositiveButton(resources.getString(R.string.wp_login_generic_missingapplication_yes)) { _, _ ->
            val playStoreIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
            )
            playStoreIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            startActivity(playStoreIntent)
        }
        alertFragment.show(childFragmentManager, null)
    }

    companion object {
        /**
         * newInstance writes and onCreate reads every argument under these key names.
         */
        private const val URL_KEY = "URL_KEY"
        private const val IS_PRELOGIN_EXTENSIBILITY = "IS_PRELOGIN_EXTENSIBILITY_KEY"
        private const val ALLOWED_HOSTS_KEY = "ALLOWED_HOSTS_KEY"
        private const val IS_ROOT_WEB_VIEW = "IS_ROOT_WEB_VIEW"
        private const val HTML_CONTENT_KEY = "HTML_CONTENT_KEY"
        @JvmField
        var ORG_ID_KEY = "ORG_ID_KEY"
        @JvmField
        var LOGIN_THEME_KEY = "LOGIN_THEME_KEY"
        @JvmField
        var ORG_NAME_KEY = "ORG_NAME_KEY"

        @JvmStatic
        fun newInstance(url: String?, allowedHosts: Array<String>?, isPreLoginExtensibility: Boolean, isRootWebView: Boolean, orgId: String?, loginTheme: LoginTheme, htmlContent: String? = null, orgName: String? = null): PreloginInternalWebViewFragment {
            val fragment = PreloginInternalWebViewFragment()
            fragment.arguments = Bundle().apply {
                putString(URL_KEY, url)
                putStringArray(ALLOWED_HOSTS_KEY, allowedHosts)
                putBoolean(IS_PRELOGIN_EXTENSIBILITY, isPreLoginExtensibility)
                putBoolean(IS_ROOT_WEB_VIEW, isRootWebView)
                putString(ORG_ID_KEY, orgId)
                putString(ORG_NAME_KEY, orgName)
                putSerializable(LOGIN_THEME_KEY, loginTheme)
                putString(HTML_CONTENT_KEY, htmlContent)
            }
            return fragment
        }
    }
}
