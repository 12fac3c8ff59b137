/*
 * Runs a SAML single sign-on login in a web view on top of SSOLoginActivity, and decides whether
 * to start a fresh login or reuse an existing session. The companion helpers sort URIs by host
 * ("saml" or "samlExternal") and by their "samlurl" query parameter. They also decide which
 * login-method entries to hide, using the idp name stored in SamlSessionManager. Reading launchUrl
 * either wipes the cookies and reinjects stored ones, or appends a saved samlToken. The callback
 * overrides collect mid-path domains into a shared list, cache or persist those domains' cookies,
 * clear them, and rewind the web view once credentials or an SSO error arrive.
 */
package com.brivitra.patientengagement.authentication.login.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.Parcelable
import android.webkit.CookieManager
import android.webkit.WebView

import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.login.models.menuitems.LoginMethod
import com.brivitra.patientengagement.authentication.login.utilities.SamlSessionManager
import com.brivitra.patientengagement.core.component.util.refApi
import com.brivitra.patientengagement.core.session.IPEOrganization
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.getQueryParameterIgnoreCase
import com.brivitra.patientengagement.core.utilities.WebUtil

import java.util.ArrayList
import java.util.Locale

class SamlLoginActivity : SSOLoginActivity() {
    companion object {
        private const val IdpKey = "idp"

        private fun getSamlUrlFromUri(uri: Uri) = uri.getQueryParameterIgnoreCase("samlurl")

        /**
         * Returns true only when a non-blank idp name is stored for the session and the URL's
         * "idp" parameter matches it ignoring case. For example, a stored "idpA" and a URL with
         * idp=IDPA give true, while a null URL, a missing idp parameter or no stored name give
         * false.
         */
        private fun isSamlLoginUrlAlreadyLoggedIn(samlUrl: String?): Boolean {
            val idpNameForSaml = SamlSessionManager.getIdpNameForSAMLSession()?.takeIf { it.isNotBlank() }
            if (idpNameForSaml != null) {
                samlUrl?.let {
                    val uri = Uri.parse(it)
                    if (uri != null) {
                        val idpName = uri.getQueryParameterIgnoreCase(IdpKey) ?: return false
                        return idpName.equals(idpNameForSaml, true)
                    }
                }
            }
            return false
        }

        /**
         * Returns true only for a "saml" host whose lowercased samlurl parameter contains the SAML
         * login path. A blank or missing samlurl gives false.
         */
        private fun isUriForInternalSamlLogin(uriString: String): Boolean {
            val uri = Uri.parse(uriString).takeIf { isUriForInternalSaml(it) } ?: return false
            val samlUrlLower = getSamlUrlFromUri(uri)?.lowercase(Locale.ROOT)?.takeIf { it.isNotBlank() }
                ?: return false
            return samlUrlLower.contains("/authentication/saml/login")
        }

        @JvmStatic
        fun getSamlIntent(context: Context, launchUrl: String?, org: IPEOrganization?, statusBarColor: Int): Intent {
            val intent = Intent(context, SamlLoginActivity::class.java)
            intent.putExtra("LAUNCH_URL_KEY", launchUrl)
            intent.putExtra("STATUS_BAR_KEY", statusBarColor)
            if (org is Parcelable) {
                intent.putExtra("ORG_KEY", org as Parcelable)
            }
            return intent
        }

        @JvmStatic
        fun isUriForExternalSaml(uriString: String?): Boolean {
            uriString?.takeIf { it.isNotBlank() }?.let {
                val uri = Uri.parse(it)
                if (uri != null) {
                    return uri.host.equals("samlExternal", true)
                }
            }
            return false
        }

        @JvmStatic
        fun isUriForInternalSaml(uri: Uri?) = uri?.host.equals("saml", true)

        @JvmStatic
        fun isUriForSamlLogout(uriString: String?): Boolean {
            // Any null step (no uri, wrong host, blank samlurl) makes the chain null, and the
            // final == true turns that into false.
            return uriString?.let { Uri.parse(it) }
                ?.takeIf { isUriForInternalSaml(it) }
                ?.let { getSamlUrlFromUri(it)?.lowercase(Locale.ROOT)?.takeIf { lower -> lower.isNotBlank() } }
                ?.let {
                    it.contains("/authentication/saml/logout") || it.contains("/home/logout") || it.contains("/logout.ashx")
                } == true
        }

        @JvmStatic
        fun shouldHideSamlLoginMethod(loginMethod: LoginMethod): Boolean {
            if (isUriForInternalSamlLogin(loginMethod.uri)) {
                val uri = Uri.parse(loginMethod.uri)
                if (isSamlLoginUrlAlreadyLoggedIn(getSamlUrlFromUri(uri))) {
                    return true
                }
            }

            if (isUriForSamlLogout(loginMethod.uri)) {
                val uri = Uri.parse(loginMethod.uri)
                if (!isSamlLoginUrlAlreadyLoggedIn(getSamlUrlFromUri(uri))) {
                    return true
                }
            }

            return false
        }
    }

    /** this list is used to store the domains that need their cookies deleted. */
    private val domainsToClearForSaml = ArrayList<String>(1)

    /**
     * Every read has side effects (cookie reset, recording the tried domain), so repeated reads
     * repeat them. With no launch URL extra it returns null without touching any state.
     */
    override val launchUrl: String?
        get() {
            var launchUrl = intent.getStringExtra("LAUNCH_URL_KEY") ?: return null
            val samlToken = SamlSessionManager.getSamlToken()

            // The branches are exclusive: a fresh login never gets a token appended, and a
            // matching idp with a blank token returns the URL unchanged.
            if (!isSamlLoginUrlAlreadyLoggedIn(launchUrl)) {
                val uri = Uri.parse(launchUrl)
                clearAndInjectSamlLoginCookies()

                //We need to store the domain so we know that we tried to log in
                val loginDomain = uri.scheme + "://" + uri.host
                SamlSessionManager.addDomainTriedLogin(loginDomain)
            } else if (!samlToken.isNullOrBlank()) {
                //User has already logged in with this idp in this session, so log in again with the samlToken.
                launchUrl = WebUtil.addQueryParamToUrl(launchUrl, "samlToken", samlToken)
            }

            return launchUrl
        }

    /**
     * All cookies are removed and flushed before injection, so the stored SAML cookies end up as
     * the only ones present. When none are stored, or the organization is null, the cookie store
     * is left empty.
     */
    private fun clearAndInjectSamlLoginCookies() {
        val cookieManager = CookieManager.getInstance()

        //Clear all cookies
        cookieManager.removeAllCookies(null)
        cookieManager.flush()

        //Get the stored SAML cookies
        val organizationId = organization?.identifier
        val cookiesToInject = SamlSessionManager.getStoredCookiesForSAML(this, organizationId)

        //Inject all SAML login cookies under the correct domain
        val currentOrganization = organization
        if (cookiesToInject.size > 0 && currentOrganization != null) {
            val myCookieManager = CookieManager.getInstance()
            myCookieManager.setAcceptCookie(true)
            val samlLoginFullDomain = currentOrganization.samlLoginDomainToUseForCookiesToPersist
            for (cookie in cookiesToInject) {
                // Every stored cookie is set under the organization's single SAML login domain,
                // whatever domain it came from.
                myCookieManager.setCookie(samlLoginFullDomain, cookie)
            }
            myCookieManager.flush()
        }
    }

    /**
     * The list is emptied even when refApi is null, so later rounds only see domains collected
     * after this call.
     */
    private fun clearCookiesInDomainsToClearForSaml() {
        for (domain in domainsToClearForSaml) {
            refApi?.clearCookiesInDomain(domain, true)
        }
        domainsToClearForSaml.clear()
    }

    /**
     * Cookies are cleared first. The web view then steps back by its current index, so from index
     * 3 it moves -3 to the first entry. Storing the idp name afterward makes later launches and
     * menu checks treat that idp as logged in.
     */
    private fun exitSamlWorkflow(webView: WebView, samlLoggedInParam: String?) {
        clearCookiesInDomainsToClearForSaml()

        //Go back to the very beginning of the web view history
        val webBackForwardList = webView.copyBackForwardList()
        webView.goBackOrForward(-webBackForwardList.currentIndex)

        //Preserve the idpName used in the log in flow
        if (!StringUtils.isNullOrWhiteSpace(samlLoggedInParam)) {
            SamlSessionManager.setIdpNameForSAMLSession(samlLoggedInParam)
        }
    }

    /**
     * Each path is appended as it arrives, duplicates included. The list is cleared only by
     * clearCookiesInDomainsToClearForSaml.
     */
    override fun onHandleMidPath(path: String) {
        super.onHandleMidPath(path)

        //Add the domain to our list of domains where we need to delete cookies
        domainsToClearForSaml.add(path)
    }

    /**
     * Clearing the idp name and token makes isSamlLoginUrlAlreadyLoggedIn return false, so the
     * next launch starts a fresh login.
     */
    override fun onHandleMyChartBye(domain: String) {
        super.onHandleMyChartBye(domain)
        SamlSessionManager.removeDomainTriedLogin(domain)
        SamlSessionManager.setIdpNameForSAMLSession(null)
        SamlSessionManager.setSamlToken(null)
    }

    //Store SAML cookies
    override fun onHandleReceivedCreds(url: String, domain: String, sanitizer: UrlQuerySanitizer) {
        super.onHandleReceivedCreds(url, domain, sanitizer)

        //Check for skipCache == "1"
        if (sanitizer.getValue("skipCache").equals("1", true)) {
            // The logout domain is the lowercased URL up to the mobile login page path. For
            // example, "X/authentication/saml/showmobileloginpage?a=1" gives "x".
            val logoutDomain = url.lowercase(Locale.ROOT).substring(0, url.lowercase(Locale.ROOT).indexOf("/authentication/saml/showmobileloginpage"))
            SamlSessionManager.setLogoutDomainAndSkipCache(logoutDomain)
            SamlSessionManager.storeCookiesForDomainsToPersistentStorage(this, domainsToClearForSaml, organization)
        } else {
            val logoutDomain = url.lowercase(Locale.ROOT).substring(0, url.lowercase(Locale.ROOT).indexOf("/authentication/saml/showmobileloginpage"))
            SamlSessionManager.cacheSamlCookies(this, domainsToClearForSaml, domain, logoutDomain, organization)
        }

        //Try and clear cookies in these domains as well
        clearCookiesInDomainsToClearForSaml()
    }

    //handle SSO Error
    override fun onHandleSsoError(url: String, domain: String) {
        super.onHandleSsoError(url, domain)
        var logoutDomain: String? = null
        val lowerUrl = url.lowercase(Locale.ROOT)
        val currentOrganization = this.organization
        // Without an organization, cookies can't be stored, so the default error is shown and the
        // web view is neither rewound nor cleared.
        if (currentOrganization == null) {
            val errorMessage = resources.getString(R.string.wp_login_saml_error_default)
            showMessageAndExit(errorMessage)
            return
        }

        val uri = Uri.parse(url)
        val samlLoggedInParam = uri.getQueryParameter("samlLoggedIn")
        var samlTokenParam: String? = null
        // Cookies and token are saved only when samlLoggedIn is non-blank. Otherwise the flow just
        // exits.
        if (!StringUtils.isNullOrWhiteSpace(samlLoggedInParam)) {
            samlTokenParam = uri.getQueryParameter("samlToken")

            //Parse the url to get the logout domain
            if (lowerUrl.contains("/authentication/saml/showmobileerrorpage")) {
                // The logout domain is the URL prefix before the error page path. When that path
                // is absent, it falls back to the callback's domain.
                logoutDomain = lowerUrl.substring(0, lowerUrl.indexOf("/authentication/saml/showmobileerrorpage"))
            }

            if (logoutDomain == null) {
                logoutDomain = domain
            }

            //If there was a saml token param, we want to store the samltoken and the saml cookies to persistent storage
            if (!StringUtils.isNullOrWhiteSpace(samlTokenParam)) {
                SamlSessionManager.setLogoutDomainAndSkipCache(logoutDomain)
                SamlSessionManager.setSamlToken(samlTokenParam)
                SamlSessionManager.storeCookiesForDomainsToPersistentStorage(this, domainsToClearForSaml, currentOrganization)
            } else {
                SamlSessionManager.cacheSamlCookies(this, domainsToClearForSaml, domain, logoutDomain, currentOrganization)
            }
        }

        // Runs whenever an organization exists, so the collected cookies are cleared and the
        // history rewound even when samlLoggedIn is missing.
        exitSamlWorkflow(webView, samlLoggedInParam)
    }
}
