/*
 * Runs a single sign-on login inside a WebView and ends with either a login broadcast or a message
 * dialog. onCreate finds the views and calls setUpWebView, which attaches the clients and then
 * loads launchUrl. Every navigation goes through shouldOverrideUrlLoading, which routes it to one
 * of four cases: a logout page, a credential hand-off, a non-web scheme or an error/ordinary page.
 * A token found in the mobile login page is sent as a local ACTION_SSO_LOGIN broadcast and the
 * activity finishes. The open hooks let subclasses observe each case, and the companion builds the
 * start intent and checks OIDC URIs.
 */
package com.brivitra.patientengagement.authentication.login.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.login.utilities.SamlError
import com.brivitra.patientengagement.core.compat.getParcelableExtraCompat
import com.brivitra.patientengagement.core.permissions.PermissionUtil
import com.brivitra.patientengagement.core.permissions.WebkitPermissionRequestHandler
import com.brivitra.patientengagement.core.session.IPEOrganization
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.utilities.AlertUtil
import com.brivitra.patientengagement.core.utilities.SystemBarsUtils
import com.brivitra.patientengagement.core.utilities.getQueryParameterIgnoreCase
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.brivitra.patientengagement.core.webview.CoreWebViewClient
import java.util.Locale

open class SSOLoginActivity : PreloginActivity() {
    /**
     * Assigned in onCreate before setUpWebView runs, so nothing may touch it earlier.
     */
    lateinit var webView: WebView
    private lateinit var loadingView: View
    /**
     * Holds the handler returned for the most recent WebView permission request, so the launcher
     * callback can reach it; stays null until a page asks for a permission.
     */
    private var webkitPermissionInstance: WebkitPermissionRequestHandler? = null

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the activity starts; the granted map is ignored and the stored handler reads the
     * outcome itself.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { _ ->
       webkitPermissionInstance?.handleResult()
    }

    /**
     * Branch order matters: the logout check runs first, so a bye page on the launch domain is
     * never treated as an error or a plain page. Returning true stops the WebView from loading the
     * URL; returning false lets it load.
     */
    private val webViewClient: WebViewClient = object : CoreWebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Hides the spinner that launchUrl() shows, once any page has finished loading.
            loadingView.visibility = View.GONE
        }
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val uri = request?.url
            val url = uri.toString()
            val lowUrl = url.lowercase()
            val domain = (uri?.scheme ?: "") + "://" + (uri?.host ?: "")
            when {
                // bye.asp on the launch domain ends the session
                isMyChartBye(domain, lowUrl) -> {
                    onHandleMyChartBye(domain)
                    // The WebView is hidden and the bye page is never loaded; the dialog's OK
                    // button closes the screen.
                    showMessageAndExit(
                        resources.getString(R.string.wp_saml_logout_popup_message)
                    )
                }
                // The mobile login page on the launch domain carries the credentials as query parameters
                lowUrl.contains("/authentication/saml/showmobileloginpage") && isLaunchDomain(domain) -> {
                    // Accepts any query parameter. A token parameter wins over oauthtoken when
                    // both are present; with neither present the page is allowed to load normally.
                    val sanitizer = UrlQuerySanitizer()
                    sanitizer.allowUnregisteredParamaters = true
                    sanitizer.parseUrl(url)
                    // A missing username becomes an empty string, while the tokens stay nullable
                    // so they can be tested for blankness.
                    val username = sanitizer.getValue("username") ?: ""
                    val lucyToken = sanitizer.getValue("token")
                    val oauthToken = sanitizer.getValue("oauthtoken")
                    when {
                        !lucyToken.isNullOrBlank() -> {
                            // The hook runs before the login call because the login call finishes
                            // the activity.
                            onHandleReceivedCreds(url, domain, sanitizer)
                            performLoginWithLucyToken(username, lucyToken)
                            return true
                        }

                        !oauthToken.isNullOrBlank() -> {
                            onHandleReceivedCreds(url, domain, sanitizer)
                            performLoginWithOAuthToken(username, oauthToken)
                            return true
                        }

                        else -> return false
                    }
                }

                // Non-web schemes are handed to other apps
                (!lowUrl.startsWith("http://") && !lowUrl.startsWith("https://")) -> {
                    // Schemes such as tel: or mailto: are passed to the system. NEW_TASK lets the
                    // target start outside this task, and the navigation is still consumed by the
                    // final return true.
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        // No app can handle the scheme, so the user gets a toast and stays on the
                        // current page.
                        Toast.makeText(baseContext, R.string.wp_generic_missingapplicationbrowser, Toast.LENGTH_LONG).show()
                    }
                }

                else -> {
                    // A blank message is treated the same as no error, so the URL falls through to
                    // the mid-path case.
                    val message = getMessageForSsoError(url).takeIf { it.isNotBlank() }
                    if (message != null) {
                        onHandleSsoError(url, domain)
                        showMessageAndExit(message)
                    } else {
                        // Only the query string is dropped before the hook sees the path, and
                        // returning false lets the WebView continue the flow.
                        onHandleMidPath(domain + uri?.path)
                        return false
                    }
                }
            }
            // Reached by the logout, error and non-web scheme cases, all of which consume the
            // navigation.
            return true
        }
    }

    open fun onHandleMyChartBye(domain: String){}
    open fun onHandleSsoError(url: String, domain: String){}
    open fun onHandleMidPath(path: String){}
    open fun onHandleReceivedCreds(url: String, domain: String, sanitizer: UrlQuerySanitizer){}

    /**
     * Picks the query parameter that carries the error text, e.g. ".../default.asp?msg=..." gives
     * "msg"; any other URL gives null, meaning it is not an error page.
     */
    private fun getKeyForSamlError(lowUrl : String) : String? {
        return when {
            lowUrl.contains("/default.asp") -> "msg"
            lowUrl.contains("/authentication/saml/showmobileerrorpage?") -> "message"
            else -> null
        }
    }

    /**
     * Returns an empty string for non-error URLs. A "status" parameter takes precedence over the
     * page's own message parameter.
     */
    private fun getMessageForSsoError(url: String): String {
        val lowUrl = url.lowercase()
        val errorKey = getKeyForSamlError(lowUrl)?.takeIf { it.isNotBlank() } ?: return ""
        var errorMessage = ""

        val sanitizer = UrlQuerySanitizer()
        sanitizer.allowUnregisteredParamaters = true
        // The message key is registered with the space-legal sanitizer so spaces inside the error
        // text are kept.
        sanitizer.registerParameter(errorKey, UrlQuerySanitizer.getSpaceLegal())
        sanitizer.parseUrl(url)

        // Check for an error from saml. If found, look up the error string
        val errFromSaml = sanitizer.getValue("status")
        if (!errFromSaml.isNullOrBlank()){
            // valueOf needs an exact enum-name match, so a status with different case or an
            // unknown name maps to UNKNOWN_ERROR instead of throwing.
            val samlError = try {
                SamlError.valueOf(errFromSaml)
            } catch(e : Exception) {
                SamlError.UNKNOWN_ERROR
            }
            // The samlLoggedIn parameter is looked up ignoring case and passed along so the error
            // text can reflect it.
            errorMessage = samlError.getErrorMessageWithCode(this@SSOLoginActivity, Uri.parse(url).getQueryParameterIgnoreCase("samlLoggedIn"))!!
        } else {
            sanitizer.getValue(errorKey)?.let { errorMessage = it }
        }
        return errorMessage
    }

    private fun isLaunchDomain(domain: String): Boolean {
        val launchUri = Uri.parse(launchUrl?.lowercase() ?: "")
        return "${launchUri.scheme}://${launchUri.host}" == domain.lowercase()
    }

    private fun isMyChartBye(domain: String, lowerCaseUrl: String): Boolean {
        fun getMyByeDomain(url: String?) = Uri.parse(url?.lowercase() ?: "").let {
            "${it.scheme}://${it.host}"
        }
        return if (getMyByeDomain(launchUrl) != domain.lowercase())
            false
        else
            lowerCaseUrl.contains("/bye.asp")
    }

    /**
     * The local val reads the open property, so a subclass override decides what loads. A null or
     * blank URL closes the screen at once, leaving the spinner visible until then.
     */
    private fun launchUrl() {
        loadingView.visibility = View.VISIBLE
        val launchUrl = launchUrl
        if (launchUrl.isNullOrBlank())
            finish()
        else
            webView.loadUrl(launchUrl)
    }

    /**
     * Carries the organization id (null when the intent had no organization), the username and the
     * token, then closes the screen.
     */
    private fun performLoginWithLucyToken(username: String, token: String) {
        val intent = Intent(ACTION_SSO_LOGIN)
        intent.putExtra(EXTRA_SSO_LOGIN_ORG_ID, organization?.identifier)
        intent.putExtra(EXTRA_SSO_LOGIN_USERNAME, username)
        intent.putExtra(EXTRA_SSO_LOGIN_LUCY_TOKEN, token)
        BroadcastManager.sendLocalBroadcast(this, intent)

        // Token received, close the login screen.
        finish()
    }

    /**
     * Identical to the token variant except for the extra key that carries the token.
     */
    private fun performLoginWithOAuthToken(username: String, oauthToken: String) {
        val intent = Intent(ACTION_SSO_LOGIN)
        intent.putExtra(EXTRA_SSO_LOGIN_ORG_ID, organization?.identifier)
        intent.putExtra(EXTRA_SSO_LOGIN_USERNAME, username)
        intent.putExtra(EXTRA_SSO_LOGIN_OAUTH_TOKEN, oauthToken)
        BroadcastManager.sendLocalBroadcast(this, intent)

        // Token received, close the login screen.
        finish()
    }

    /**
     * The cache is off so every login starts from fresh pages. With multiple windows unsupported,
     * links that target new windows load in this same WebView and still pass through the URL
     * routing.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView() {
        // Enable JavaScript
        webView.settings.apply {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE // Do not use browser cache at all
            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = true
            displayZoomControls = false
            // Allows some insecure subresources on secure pages, following the WebView
            // compatibility policy.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            domStorageEnabled = true // enable local storage
            javaScriptCanOpenWindowsAutomatically = false
            setSupportMultipleWindows(false)
        }

        // Attach WebChromeClient to handle WebKit permission requests
        webView.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest) {
                // Each new request replaces the stored handler, so only the latest request
                // receives the permission result.
                webkitPermissionInstance = PermissionUtil.handleWebkitPermissionRequest(
                    this@SSOLoginActivity,
                    request,
                    resultLauncher
                )
            }
        }
        // Attach WebViewClient to handle SAML flow.
        webView.webViewClient = webViewClient

        // Loading starts only after both clients are attached, so even the first navigation is
        // routed.
        launchUrl()
    }

    internal fun showMessageAndExit(message: String) {
        webView.visibility = View.GONE
        // Hiding the WebView first keeps the page from being used behind the dialog, and only the
        // OK button finishes the activity.
        val fragment = AlertUtil.makeAlertFragment(baseContext, null as IPETheme?, null, message, false)
        fragment.addOKButton(this) { _: DialogInterface?, _: Int -> finish() }
        fragment.show(supportFragmentManager, null)
    }

    /**
     * Launch Url passed via the Intent
     */
    open val launchUrl: String?
        get() = intent.getStringExtra(LaunchUrlKey)

    /**
     * getIntent stores the organization only when it is Parcelable, so otherwise this is null.
     */
    val organization: IPEOrganization?
        get() = intent.getParcelableExtraCompat<IPEOrganization>(OrgKey, IPEOrganization::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.wp_sso_login_activity)

        // Both views must be found before setUpWebView, which uses webView directly and
        // loadingView through launchUrl().
        webView = findViewById(R.id.wp_webview)!!
        loadingView = findViewById(R.id.wp_loading_view)!!

        setUpWebView()

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back steps through the WebView history first and leaves the screen only when
                    // there is no history left.
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        finish()
                    }
                }
            }
        )

        SystemBarsUtils.configureEdgeToEdge(
            this,
            findViewById(R.id.wp_sudo_status_bar),
            findViewById(R.id.wp_sudo_action_bar),
            findViewById(R.id.wp_root_component_view),
            findViewById(R.id.wp_main_layout_view),
            findViewById(R.id.wp_sso_content)
        )
    }

    companion object {
        /**
         * The action and the EXTRA keys form the contract of the login broadcast sent by the two
         * login methods.
         */
        const val ACTION_SSO_LOGIN = "com.brivitra.patientengagement.authentication.broadcast.SSOLoginActivity#ACTION_SSO_LOGIN"
        const val EXTRA_SSO_LOGIN_ORG_ID = "SSOLoginActivity#EXTRA_SSO_LOGIN_ORG_ID"
        const val EXTRA_SSO_LOGIN_USERNAME = "SSOLoginActivity#EXTRA_SSO_LOGIN_USERNAME"
        const val EXTRA_SSO_LOGIN_LUCY_TOKEN = "SSOLoginActivity#EXTRA_SSO_LOGIN_LUCY_TOKEN"
        const val EXTRA_SSO_LOGIN_OAUTH_TOKEN = "SSOLoginActivity#EXTRA_SSO_LOGIN_OAUTH_TOKEN"
        const val LaunchUrlKey = "LAUNCH_URL_KEY"
        const val OrgKey = "ORG_KEY"
        const val StatusBarKey = "STATUS_BAR_KEY"

        /**
         * Builds the intent that starts this activity, storing the launch URL, the status bar
         * color and, when it is Parcelable, the organization.
         */
        @JvmStatic
        fun getIntent(
            context: Context?,
            launchUrl: String?,
            org: IPEOrganization?,
            statusBarColor: Int
        ): Intent = Intent(context, SSOLoginActivity::class.java).apply {
            putExtra(LaunchUrlKey, launchUrl)
            putExtra(StatusBarKey, statusBarColor)
            if (org is Parcelable) putExtra(OrgKey, org)
        }

        /**
         * Checks if the host is for an external openID IdP
         * @param {Uri} uri - The current uri
         * @return {Boolean} true if the host is for external openID IdP
         */
        private fun isUriForExternalOidc(uri: Uri?) = (uri?.host ?: "").equals("oidcexternal", ignoreCase = true)

        /**
         * Checks if the host is for an internal openID IdP
         * @param {Uri} uri - The current uri
         * @return {Boolean} true if the host is for an internal openID IdP
         */
        private fun isUriForInternalOidc(uri: Uri?) = (uri?.host ?: "").equals("oidcinternal", ignoreCase = true)

        /**
         * Checks if the uri string is for an external openID IdP and the oidcurl contains an openid path
         * @param {String} uriString - The current uri in string format
         * @return {Boolean} true if the host is for an external openID IdP and the oidcurl contains "/openid"
         */
        @JvmStatic
        fun isUriForExternalOidcLogin(uriString: String?): Boolean {
            uriString.takeIf { !it.isNullOrBlank() }?.let { uri ->
                Uri.parse(uri)?.let { currentUri ->
                    if (isUriForExternalOidc(currentUri))
                        getOidcUrlFromUri(currentUri)?.let {
                            return it.lowercase().contains("/openid")
                        } ?: return false
                    else
                        return false
                } ?: return false
            } ?: return false
        }

        /**
         * Checks if the uri string is for an internal openID IdP and the oidcurl contains an openid path
         * @param {String} uriString - The current uri in string format
         * @return {Boolean} true if the host is for an internal openID IdP and the oidcurl contains "/openid"
         */
        @JvmStatic
        fun isUriForInternalOidcLogin(uriString: String?): Boolean {
            uriString.takeIf { !it.isNullOrBlank() }?.let { uri ->
                Uri.parse(uri)?.let { currentUri ->
                    if (isUriForInternalOidc(currentUri))
                        getOidcUrlFromUri(currentUri)?.let {
                            return it.lowercase().contains("/openid")
                        } ?: return false
                    else
                        return false
                } ?: return false
            } ?: return false
        }

        /**
         * Retrieves the oidcurl value from the Uri query parameters
         * @param {Uri} uri - The current uri
         * @return {String | null} the oidcurl value
         */
        private fun getOidcUrlFromUri(uri: Uri) =
            uri.getQueryParameterIgnoreCase("oidcurl")
    }
}
