/*
 * Routes a link tapped before sign-in to the screen or app that opens it. handleDeeplink checks
 * SAML and OpenID sign-in links first, then dispatches by scheme. epichttp links go through
 * handleLoginWorkflowLink, which starts org selection, token login or sign-up; any other epichttp
 * feature starts a login to an organization. Query parameters are read by name without regard to
 * case. Each method's Boolean result tells whether an activity was started or a workflow launched.
 */
package com.brivitra.patientengagement.authentication.login.utilities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import com.brivitra.patientengagement.authentication.login.activities.PreloginInternalWebViewActivity
import com.brivitra.patientengagement.authentication.login.activities.SSOLoginActivity
import com.brivitra.patientengagement.authentication.login.activities.SamlLoginActivity
import com.brivitra.patientengagement.authentication.login.fragments.LoginFragment
import com.brivitra.patientengagement.authentication.login.models.LoginTheme
import com.brivitra.patientengagement.authentication.login.models.LoginWorkflowData
import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin
import com.brivitra.patientengagement.core.component.util.refApi
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.session.IPETheme

/**
 * Opens the links a user can follow before signing in: "epichttp" links that start a login
 * workflow (org selection, token login, sign-up), SAML and OpenID sign-in links, web pages, and
 * phone, SMS and e-mail links.
 */
object PreloginDeeplinkManager {
    const val EpicHttpPrefix = "epichttp://"
    /**
     * Query parameter names; getQueryParameter matches them without regard to case, so orgid and
     * ORGID also work.
     */
    const val OrgIdParameter = "orgId"
    private const val WebsiteNameParameter = "websiteName"
    private const val TokenParameter = "token"
    private const val UsernameParameter = "username"
    private const val SamlUrlParameter = "samlurl"
    private const val OidcUrlParameter = "oidcurl"

    /**
     * Opens a deep link received by the app before sign-in. Returns whether it was handled.
     */
    @JvmStatic
    fun handleDeeplink(context: Context, deepLink: IDeepLink): Boolean =
        handleDeeplink(context, null, deepLink.url)

    /**
     * Opens [url], chosen on the card of [org] (or outside any card when null). Returns whether it
     * was handled.
     */
    @JvmStatic
    fun handleDeeplink(context: Context?, org: OrganizationLogin?, url: String?): Boolean {
        if (context == null || url.isNullOrBlank()) return false
        val uri = Uri.parse(url.trim())
        // A link without a scheme, such as a bare host name, is not handled.
        val scheme = uri.scheme?.lowercase() ?: return false
        // The SAML and OpenID checks run before the scheme branches, so a link they accept is
        // handled there whatever its scheme.
        return when {
            SamlLoginActivity.isUriForInternalSaml(uri) -> {
                // A sign-in link without its samlurl parameter returns false from the whole method
                // instead of trying the later branches.
                val samlUrl = getQueryParameter(uri, SamlUrlParameter) ?: return false
                startActivity(context, SamlLoginActivity.getSamlIntent(context, samlUrl, null, statusBarColor(context, org)))
            }
            // External sign-in opens the target in whichever app handles ACTION_VIEW for it, not
            // in this app.
            SamlLoginActivity.isUriForExternalSaml(url) -> {
                val samlUrl = getQueryParameter(uri, SamlUrlParameter) ?: return false
                startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(samlUrl)))
            }
            SSOLoginActivity.isUriForInternalOidcLogin(url) -> {
                val oidcUrl = getQueryParameter(uri, OidcUrlParameter) ?: return false
                startActivity(context, SSOLoginActivity.getIntent(context, oidcUrl, null, statusBarColor(context, org)))
            }
            SSOLoginActivity.isUriForExternalOidcLogin(url) -> {
                val oidcUrl = getQueryParameter(uri, OidcUrlParameter) ?: return false
                startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(oidcUrl)))
            }
            scheme == "epichttp" -> handleEpicHttpLink(context, org, uri)
            scheme == "http" || scheme == "https" -> {
                // Without a card, the web page gets a theme built from no organization theme.
                val theme = org?.loginTheme ?: LoginTheme(context, null as IPETheme?)
                startActivity(
                    context,
                    PreloginInternalWebViewActivity.getWebViewIntent(context, url, null, false, org?.orgId, theme),
                )
            }
            // ACTION_DIAL opens the dialer with the number filled in; the user still places the
            // call.
            scheme == "tel" -> startActivity(context, Intent(Intent.ACTION_DIAL, uri))
            // SMS and e-mail links go to the app that handles them; any other scheme, such as ftp,
            // returns false.
            scheme == "sms" || scheme == "smsto" || scheme == "mailto" -> startActivity(context, Intent(Intent.ACTION_VIEW, uri))
            else -> false
        }
    }

    /**
     * A MyChart link opened from a prelogin web page of [orgId]: the user signs in to that
     * organization first.
     */
    @JvmStatic
    fun handlePreloginMyChartDeepLink(context: Context?, orgId: String, url: Uri?): Boolean {
        if (context == null || orgId.isBlank()) return false
        // A workflow link is handled as such; any other or missing url still starts a login to
        // orgId, so past the guard the result is true.
        if (url != null && handleLoginWorkflowLink(context, url)) return true
        launchLoginWorkflow(context, LoginWorkflowData(orgId, LoginWorkflowData.Workflow.PreLoginDeepLink))
        return true
    }

    /**
     * Runs a login workflow on the login screen.
     */
    @JvmStatic
    fun launchLoginWorkflow(context: Context, workflowData: LoginWorkflowData) {
        LoginFragment.launchLoginWorkflow(context, workflowData)
    }

    private fun handleEpicHttpLink(context: Context, org: OrganizationLogin?, uri: Uri): Boolean {
        if (handleLoginWorkflowLink(context, uri)) return true
        // Any other MyChart feature needs the user signed in to the card's organization first.
        val orgId = getQueryParameter(uri, OrgIdParameter) ?: org?.orgId ?: return false
        launchLoginWorkflow(context, LoginWorkflowData(orgId, LoginWorkflowData.Workflow.PreLoginDeepLink))
        return true
    }

    /**
     * Handles the org-select, token-login and sign-up links. Returns false for any other link.
     */
    private fun handleLoginWorkflowLink(context: Context, uri: Uri): Boolean {
        // Needed because handlePreloginMyChartDeepLink passes any URI here, not only epichttp
        // ones.
        if (!uri.scheme.equals("epichttp", ignoreCase = true)) return false
        // Joins host and trimmed path into the feature name: host a with path /b/ gives a/b, and
        // host a with path / gives just a. The name is lowercased before lookup, and an
        // unrecognised name returns false.
        val feature = listOfNotNull(uri.host, uri.path?.trim('/')?.takeIf { it.isNotEmpty() }).joinToString("/")
        val identifier = DeepLinkFeatureIdentifier.fromString(feature.lowercase()) ?: return false
        val orgId = getQueryParameter(uri, OrgIdParameter)
        val websiteName = getQueryParameter(uri, WebsiteNameParameter)
        return when (identifier) {
            DeepLinkFeatureIdentifier.ORG_SELECT -> {
                // Without an orgId, the org selection screen opens instead; if no intent is
                // available, the link is not handled.
                if (orgId.isNullOrBlank()) {
                    val intent = refApi?.getOrgSelectionIntent(context.applicationContext) ?: return false
                    startActivity(context, intent)
                } else {
                    launchLoginWorkflow(context, LoginWorkflowData(orgId, websiteName, LoginWorkflowData.Workflow.OrgSelect))
                    true
                }
            }
            DeepLinkFeatureIdentifier.TOKEN_LOGIN -> {
                val token = getQueryParameter(uri, TokenParameter)
                // A token login needs both an org and a token; the username is optional.
                if (orgId.isNullOrBlank() || token.isNullOrBlank()) return false
                val username = getQueryParameter(uri, UsernameParameter)
                launchLoginWorkflow(context, LoginWorkflowData(orgId, websiteName, LoginWorkflowData.Workflow.AuthTokenLogin(username, token)))
                true
            }
            DeepLinkFeatureIdentifier.GOTO_SIGNUP -> {
                if (orgId.isNullOrBlank()) return false
                launchLoginWorkflow(context, LoginWorkflowData(orgId, websiteName, LoginWorkflowData.Workflow.SignUp))
                true
            }
            else -> false
        }
    }

    private fun getQueryParameter(uri: Uri, name: String): String? {
        // Opaque URIs such as mailto:x have no query, and Uri.getQueryParameter throws on them.
        if (uri.isOpaque) return null
        // Finds the name as the link spells it, then reads its value; a blank value counts as
        // absent.
        return uri.queryParameterNames.firstOrNull { it.equals(name, ignoreCase = true) }
            ?.let { uri.getQueryParameter(it) }
            ?.takeIf { it.isNotBlank() }
    }

    /**
     * Black is used when there is no card or the color lookup gives null.
     */
    private fun statusBarColor(context: Context, org: OrganizationLogin?): Int =
        org?.loginTheme?.getBrandedColor(context, IPETheme.BrandedColor.BAR_TINT_COLOR) ?: Color.BLACK

    private fun startActivity(context: Context, intent: Intent): Boolean {
        // Starting an activity from a context that is not an Activity requires a new task.
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
