/*
 * Shows a prelogin web page or HTML content inside a single PreloginInternalWebViewFragment, with
 * a branded action bar and one close item. The companion's builders pack a URL or HTML, allowed
 * hosts, org details, flags and a LoginTheme into intent extras. onCreate reads these back through
 * lazy properties, passes them to the fragment, then themes the action bar and system bars. The
 * options menu adds the close item, styled by the extensibility flag, and selecting it finishes
 * the activity.
 */
package com.brivitra.patientengagement.authentication.login.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.login.models.LoginTheme
import com.brivitra.patientengagement.core.compat.getSerializableExtraCompat
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.IPETheme.BrandedColor
import com.brivitra.patientengagement.core.utilities.SystemBarsUtils
import com.brivitra.patientengagement.core.utilities.UiUtil

/**
 * Wrapper for [PreloginInternalWebViewFragment]
 */
class PreloginInternalWebViewActivity : PreloginActivity() {
    /**
     * These keys link the builders to the lazy readers below, so a key renamed on one side only
     * stops that extra from arriving. DOWNLOAD_MANAGER_URI_KEY is public, and no code in this
     * class reads it.
     */
    companion object {
        private const val URL_KEY = "URL_KEY"
        private const val HTML_CONTENT_KEY = "HTML_CONTENT_KEY"
        private const val ORG_ID_KEY = "ORG_ID_KEY"
        private const val ORG_NAME_KEY = "ORG_NAME_KEY"
        private const val ALLOWED_HOSTS_KEY = "ALLOWED_HOSTS_KEY"
        private const val IS_PRELOGIN_EXTENSIBILITY = "IS_PRELOGIN_EXTENSIBILITY_KEY"
        private const val LOGIN_THEME_KEY = "LOGIN_THEME_KEY"
        private const val IS_ROOT_WEB_VIEW_KEY = "IS_ROOT_WEB_VIEW_KEY"
        const val DOWNLOAD_MANAGER_URI_KEY = "DOWNLOAD_MANAGER_URI_KEY"

        @JvmStatic
        @JvmOverloads
        fun getWebViewIntent(
            context: Context?,
            url: String?,
            allowedHosts: Array<out String>?,
            isPreLoginExtensibility: Boolean,
            orgId: String?,
            loginTheme: LoginTheme,
            downloadManagerUri: Uri? = null,
            isRootWebView: Boolean = true,
        ): Intent {
            return Intent(context, PreloginInternalWebViewActivity::class.java)
                .putExtra(URL_KEY, url)
                .putExtra(ORG_ID_KEY, orgId)
                .putExtra(IS_PRELOGIN_EXTENSIBILITY, isPreLoginExtensibility)
                .putExtra(ALLOWED_HOSTS_KEY, allowedHosts?.let { arrayOf(*it, url) } ?: arrayOf(url))
                .putExtra(LOGIN_THEME_KEY, loginTheme)
                .putExtra(DOWNLOAD_MANAGER_URI_KEY, downloadManagerUri)
                .putExtra(IS_ROOT_WEB_VIEW_KEY, isRootWebView)
        }

        /**
         * Always opens a root view with the extensibility flag off and a theme built from the
         * context with a null IPETheme. No org ID or HTML is set, so the fragment receives null
         * for both.
         */
        @JvmStatic
        fun getApplicationWebViewIntent(
            context: Context,
            url: String,
            allowedHosts: Array<String>?,
        ): Intent {
            return Intent(context, PreloginInternalWebViewActivity::class.java)
                .putExtra(URL_KEY, url)
                .putExtra(IS_PRELOGIN_EXTENSIBILITY, false)
                .putExtra(ALLOWED_HOSTS_KEY, allowedHosts?.let { arrayOf(*it, url) } ?: arrayOf(url))
                .putExtra(IS_ROOT_WEB_VIEW_KEY, true)
                .putExtra(LOGIN_THEME_KEY, LoginTheme(context, null as IPETheme?))
        }

        /**
         * Loads HTML instead of a URL, so nothing is appended to the hosts, and null hosts become
         * an empty array. IS_ROOT_WEB_VIEW_KEY is not set here, so onCreate falls back to true.
         */
        @JvmStatic
        fun getWebViewContentIntent(
            context: Context?,
            htmlContent: String,
            allowedHosts: Array<out String>?,
            orgId: String?,
            loginTheme: LoginTheme,
            orgName: String?
        ): Intent {
            return Intent(context, PreloginInternalWebViewActivity::class.java)
                .putExtra(HTML_CONTENT_KEY, htmlContent)
                .putExtra(ORG_ID_KEY, orgId)
                .putExtra(ALLOWED_HOSTS_KEY, allowedHosts ?: arrayOf<String>())
                .putExtra(IS_PRELOGIN_EXTENSIBILITY, false)
                .putExtra(LOGIN_THEME_KEY, loginTheme)
                .putExtra(ORG_NAME_KEY, orgName)
        }
    }

    /**
     * Holds either the fragment the fragment manager restored or the one onCreate just created.
     */
    private var webFragment: PreloginInternalWebViewFragment? = null
    /**
     * Each extra is read from the intent on first access. A missing extra gives null here, while
     * the theme, hosts and flag below fall back to a default LoginTheme, an empty array and false.
     */
    private val htmlContent: String? by lazy {
        intent?.getStringExtra(HTML_CONTENT_KEY)
    }
    private val url: String? by lazy {
        intent?.getStringExtra(URL_KEY)
    }
    private val orgId: String? by lazy {
        intent?.getStringExtra(ORG_ID_KEY)
    }

    private val orgName: String? by lazy {
        intent?.getStringExtra(ORG_NAME_KEY)
    }

    private val loginTheme: LoginTheme by lazy {
        intent?.getSerializableExtraCompat<LoginTheme>(LOGIN_THEME_KEY, LoginTheme::class.java)
            ?: LoginTheme()
    }
    private val allowedHosts: Array<String> by lazy {
        intent?.getStringArrayExtra(ALLOWED_HOSTS_KEY)
            ?: arrayOf()
    }
    private val isPreloginExtensibility: Boolean by lazy {
        intent?.getBooleanExtra(IS_PRELOGIN_EXTENSIBILITY, false) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wp_login_prelogin_webview_activity)

        // After a configuration change the fragment manager restores the fragment into this
        // container, so looking it up first keeps a second copy from being added; a new one is
        // created only when none is found.
        webFragment = supportFragmentManager.findFragmentById(R.id.wp_prelogin_webview_container)
            as? PreloginInternalWebViewFragment
        if (webFragment == null) {
            val fragment: PreloginInternalWebViewFragment =
                PreloginInternalWebViewFragment.newInstance(
                    url,
                    allowedHosts,
                    isPreloginExtensibility,
                    intent?.getBooleanExtra(IS_ROOT_WEB_VIEW_KEY, true) ?: true,
                    orgId,
                    loginTheme,
                    htmlContent,
                    orgName,
                )
            webFragment = fragment
            supportFragmentManager.beginTransaction()
                .replace(R.id.wp_prelogin_webview_container, fragment)
                .commit()
        }
        // Bar colors come from the same theme passed to the fragment, so the page and its bars
        // share one branding.
        setActionBarColor(
            loginTheme.getBrandedColor(this, BrandedColor.BAR_TINT_COLOR),
            loginTheme.getBrandedColor(this, BrandedColor.BAR_TEXT_COLOR),
        )
        // An empty title leaves the action bar showing only its colors and the close item.
        title = ""
        // This runs after setContentView because it finds its views by ID in the inflated layout.
        SystemBarsUtils.configureEdgeToEdge(
            this,
            findViewById(R.id.wp_sudo_status_bar),
            findViewById(R.id.wp_sudo_action_bar),
            findViewById(R.id.wp_root_component_view),
            findViewById(R.id.wp_main_layout_view),
            findViewById(R.id.wp_prelogin_webview_container),
            loginTheme,
            supportActionBar,
        )
        SystemBarsUtils.applyThemeToSystemBars(this, loginTheme)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates only when the close item is missing, so a menu rebuilt with the item already
        // present is not given a second one.
        if (menu.findItem(R.id.wp_mychartweb_close) == null) {
            menuInflater.inflate(R.menu.wp_mychart_close, menu)
            val item = menu.findItem(R.id.wp_mychartweb_close)
            val tintColor = loginTheme.getBrandedColor(this, BrandedColor.BAR_BUTTON_COLOR)
            // In extensibility mode the item shows the login button text, colored by a span across
            // its whole length, instead of an icon. Otherwise the existing icon is tinted with the
            // same color.
            if (isPreloginExtensibility) {
                item.icon = null
                val spannable = SpannableString(getString(R.string.wp_login_login_button))
                spannable.setSpan(ForegroundColorSpan(tintColor), 0, spannable.length, 0)
                item.title = spannable
            } else {
                val leftIcon = item.icon
                UiUtil.colorifyDrawable(leftIcon, tintColor)
                item.icon = leftIcon
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Close only finishes the activity, and the return value still comes from the superclass.
        if (item.itemId == R.id.wp_mychartweb_close) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
