/*
 * Drives an embedded web welcome wizard and reacts to its web view fragment's state messages, page
 * loads and detach. createIntent builds the fragment with a new manager and stores in a companion
 * flag, shared by every instance, whether closing must force a logout. State strings from the page
 * take one of three paths: they answer a one-time phonebook request through a JavaScript callback,
 * clear the forced-logout flag when a link is created, or are parsed as JSON into a target org,
 * auth code and jump URL that close the wizard. On detach those saved values decide between
 * opening the jump URL externally and logging out to a matching phonebook org. Loads of certain
 * home or bye.asp pages log out and close instead of loading.
 */
package epic.mychart.android.library.welcomewizard

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.brivitra.patientengagement.authentication.login.fragments.LoginFragment
import com.brivitra.patientengagement.authentication.login.models.LoginWorkflowData
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.component.util.refApi
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import com.brivitra.patientengagement.core.mychartweb.Parameter
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPEPhonebookEntry
import com.brivitra.patientengagement.core.session.MyChartOrgToOrgJumpManager
import com.brivitra.patientengagement.core.session.SupportedFeature
import com.brivitra.patientengagement.core.utilities.GsonUtil
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.utilities.CommunityUtil

import java.util.Locale

class WelcomeWizardWebViewFragmentManager : MyChartWebViewFragmentManager() {
    /**
     * Set on the first phonebook request, so the JavaScript answer goes out at most once per
     * manager instance.
     */
    private var phonebookRequested = false
    /**
     * This and the next three fields hold the last parsed wizard state and stay empty strings
     * until a JSON state arrives; onDetach reads them.
     */
    private var centralOrgId = ""
    private var customerOrgId = ""
    private var authCode = ""
    private var jumpUrl = ""

    companion object {
        // Whether closing the welcome wizard should force a logout.
        private var forcedLogout = false

        /**
         * Runs a guarded script that calls the page's phonebook-response callback with true, and
         * only if the page defines the whole callback chain.
         */
        private fun sendPhonebookQuery(fragment: MyChartWebViewFragment) {
            val phonebookQuery = "if(window.EpicPx && window.EpicPx.MobileIntegration && window.EpicPx.MobileIntegration.onIsCustomerPhonebookResponse) { window.EpicPx.MobileIntegration.onIsCustomerPhonebookResponse(true) }"
            fragment.runJavascript(phonebookQuery) { onPhonebookResult(it) }
        }

        private fun onPhonebookResult(result: String) {
            // Nothing to do here
        }

        /**
         * Same guarded pattern as sendPhonebookQuery, but calls the branded-app response callback.
         */
        private fun sendBrandedAppQuery(fragment: MyChartWebViewFragment) {
            val brandedAppQuery = "if (window.EpicPx && window.EpicPx.MobileIntegration && window.EpicPx.MobileIntegration.onIsBrandedAppResponse) { window.EpicPx.MobileIntegration.onIsBrandedAppResponse(true) }"
            fragment.runJavascript(brandedAppQuery) { onBrandedAppResult(it) }
        }

        private fun onBrandedAppResult(result: String) {
            // Nothing to do here
        }

        private fun launchLoginForOrg(context: Context, orgId: String) {
            LoginFragment.launchLoginWorkflow(context, LoginWorkflowData(orgId, LoginWorkflowData.Workflow.Standard))
        }

        /**
         * Finds the phonebook entry whose dxoId equals orgId and stops if the list is null,
         * nothing matches or the entry's own orgId is blank. The entry's orgId, not the dxoId
         * passed in, is the one used for login.
         */
        private fun logoutToMatchingOrg(
            authCode: String,
            applicationComponentAPI: IApplicationComponentAPI,
            context: Context,
            orgId: String,
            phonebookEntries: List<IPEPhonebookEntry>?
        ) {
            val matchingEntry = phonebookEntries?.firstOrNull { it.dxoId == orgId } ?: return
            val matchingEntryOrgId = matchingEntry.orgId
            if (matchingEntryOrgId.isNullOrBlank()) {
                return
            }

            // If we weren't able to get an authcode from the webview, just do a normal login flow.
            if (authCode.isBlank()) {
                // Login starts in the logout callback, so it runs only once logout has finished.
                applicationComponentAPI.logout(context) {
                    launchLoginForOrg(context, matchingEntryOrgId)
                }
                return
            } else {
                // Perform a login with the given auth code.
                applicationComponentAPI.logout(context)
                // Logs out without a callback and stores a token-login URI, encoding the auth code
                // first; for example, an auth code of "a b" becomes oauthtoken=a%20b.
                MyChartOrgToOrgJumpManager.setJumpUri("epichttp://tokenlogin?oauthtoken=${Uri.encode(authCode)}&orgid=$matchingEntryOrgId")
            }
        }

        /**
         * Builds the user context from the current context's organization and its first user, and
         * the patient context from the current server and user. Each step limit becomes its own
         * "stepLimit" parameter; a null list passes null.
         */
        @JvmStatic
        fun createIntent(context: Context, shouldForceLogoutOnFailure: Boolean, stepLimits: List<String>?): Intent {
            val userContext = ContextProvider.get().getContext(ContextProvider.get().context!!.organization!!, ContextProvider.get().context!!.users!![0])
            val patientContext = ContextProvider.get().getContext(WebServer.currentServer, WPUser.getCurrentUser(), WPUser.getCurrentUser()?.patient)
            val webArgs = MyChartWebArgs(userContext!!, patientContext, "welcomewizard", stepLimits?.map { Parameter("stepLimit", it) }, PEOrganizationInfo())
            val webFragment = MyChartWebViewFragment.newInstance(webArgs, WelcomeWizardWebViewFragmentManager(), "", MyChartWebViewFragment.ButtonStyle.CLOSE, true)
            // Set after the fragment is built and before the intent is returned, so the flag holds
            // whatever the most recent call asked for.
            forcedLogout = shouldForceLogoutOnFailure
            if (shouldForceLogoutOnFailure) {
                BroadcastManager.sendLocalBroadcast(context, "com.brivitra.patientengagement.homepage.broadcast.HomePageComponentAPI#ACTION_SHOULD_FORCE_MYCC_MO_LOAD_FAILURE")
            }
            return ComponentActivity.makeIntent(context, webFragment)
        }
    }

    /**
     * Deserialized welcome wizard state reported by the web view.
     */
    class WelcomeWizardState {
        /**
         * Gson fills these fields by reflection, and keys missing from the JSON leave them at
         * empty string; the JSON key for jumpUrl is "jumpURL".
         */
        @get:JvmName("getAuthCode")
        @SerializedName("authCode") var authCode: String = ""
            private set
        @get:JvmName("getCentralOrgId")
        @SerializedName("centralOrgId") var centralOrgId: String = ""
            private set
        @get:JvmName("getCustomerOrgId")
        @SerializedName("customerOrgId") var customerOrgId: String = ""
            private set
        @get:JvmName("getJumpUrl")
        @SerializedName("jumpURL") var jumpUrl: String = ""
            private set
    }

    /**
     * The jump is handled before super.onDetach and before any forced logout.
     */
    override fun onDetach(fragment: MyChartWebViewFragment) {
        // The central org wins; for example, central "" and customer "42" yields "42".
        val matchingOrgId = if(centralOrgId.isEmpty()) customerOrgId else centralOrgId
        handleCustomerJump(fragment, fragment.context, authCode, matchingOrgId, jumpUrl)
        super.onDetach(fragment)
        // When logout is not forced, full feature access information is requested again, but only
        // if both component APIs and an app context are available.
        if (forcedLogout) {
            super.onForcedLogout(fragment)
        } else {
            val authAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI::class.java)
            val appAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
            val context = appAPI?.appContext
            context?.let { authAPI?.getFullFeatureAccessInformation(it, null) }
        }
    }

    /**
     * Returns early if either component API or the context is missing. For example, a branded app
     * with an empty jumpUrl returns here, and so does a non-branded app with an empty orgId.
     */
    private fun handleCustomerJump(fragment: MyChartWebViewFragment, context: Context?, authCode: String, orgId: String, jumpUrl: String) {
        val refAPI = refApi ?: return
        val appAPI = applicationApi ?: return
        if (context == null) {
            return
        }
        // A branded app goes on only with a jump URL. A non-branded app always needs an org to
        // look up in the phonebook.
        if ((orgId.isEmpty() && !appAPI.isBrandedApp()) || (appAPI.isBrandedApp() && jumpUrl.isEmpty())) {
            return
        }
        // A branded app opens the jump URL outside the app and schedules a logout for the next
        // resume. Otherwise the phonebook is loaded asynchronously and the logout happens in its
        // callback.
        if (appAPI.isBrandedApp()) {
            fragment.launchInExternalApp(Uri.parse(jumpUrl), true)
            MyChartManager.logoutOnResume()
        } else {
            refAPI.loadAllPhonebookEntries(context) { entries ->
                logoutToMatchingOrg(authCode, appAPI, context, orgId, entries)
            }
        }
    }

    /**
     * Both comparisons in this method lowercase the two sides with Locale.ROOT, so the state names
     * match without regard to case.
     */
    override fun onWebViewStateChanged(fragment: MyChartWebViewFragment, state: String?) {
        super.onWebViewStateChanged(fragment, state)

        // A created link means the forced logout is no longer wanted, and the method returns
        // before any JSON parsing.
        if (state != null && state.lowercase(Locale.ROOT) == "myccH2GLinkCreated".lowercase(Locale.ROOT)) {
            forcedLogout = false
            BroadcastManager.sendLocalBroadcast(fragment.requireContext(), "com.brivitra.patientengagement.homepage.broadcast.HomePageComponentAPI#ACTION_MYCC_H2G_LINK_CREATED")
            return
        }

        val webServer = WebServer.currentServer
        // Answers the phonebook request only when the server is unknown or lacks the central
        // feature, and only once. Any other state, including a repeated request, falls through to
        // JSON parsing.
        if ((webServer == null || !webServer.isFeatureAvailable(SupportedFeature.MYCHART_CENTRAL)) && state?.lowercase(Locale.ROOT).equals("isCustomerPhonebookRequest".lowercase(Locale.ROOT)) && !phonebookRequested) {
            phonebookRequested = true
            if (MyChartManager.isBrandedApp()) {
                fragment.activity?.runOnUiThread {
                    sendBrandedAppQuery(fragment)
                }
            } else {
                fragment.activity?.runOnUiThread {
                    sendPhonebookQuery(fragment)
                }
            }
        } else {
            try {
                // A null state makes Gson return null, which ends the method; text that is not
                // valid JSON is caught below and leaves the stored fields unchanged.
                val welcomeWizardState = GsonUtil.getGson().fromJson(state, WelcomeWizardState::class.java) ?: return
                authCode = welcomeWizardState.authCode
                centralOrgId = welcomeWizardState.centralOrgId
                customerOrgId = welcomeWizardState.customerOrgId
                jumpUrl = welcomeWizardState.jumpUrl
                // A target org or jump URL means the wizard is done; the jump happens on detach.
                if (centralOrgId.isNotEmpty() || customerOrgId.isNotEmpty() || jumpUrl.isNotEmpty() ) {
                    // logoutAndClose detaches the fragment, and onDetach then uses the values just
                    // stored.
                    fragment.logoutAndClose()
                }
            } catch (e: JsonSyntaxException) {
                // not valid wizard info
            }
        }
    }

    /**
     * The two listed URLs are refused outright. Every other URL, including the string "null" for a
     * null uri, is judged by CommunityUtil.
     */
    override fun shouldAllowNavigation(uri: Uri?): Boolean {
        val uriString = uri.toString()
        // Privacy policy and terms links are not navigated to in the web view.
        if (!StringUtils.isNullOrWhiteSpace(uriString)
            && (uriString == "https://www.vendor.example/privacypolicies/?privacy-policy=vendor-privacy-policy"
                    || uriString == "https://www.vendor.example/vendor/page/mychart-central-sms-terms-and-conditions/")) {
            return false
        }
        return CommunityUtil.isNavigationAllowed(uriString)
    }

    /**
     * Returning true means this manager handled the load by logging out and closing; completed
     * workflows and null URIs go straight to the base class.
     */
    override fun shouldOverrideAllowedPageLoad(fragment: MyChartWebViewFragment, uri: Uri?, workflowCompleted: Boolean): Boolean {
        if (workflowCompleted || uri == null) {
            return super.shouldOverrideAllowedPageLoad(fragment, uri, workflowCompleted)
        }

        if (shouldLogoutOnUri(uri)) {
            fragment.logoutAndClose()
            return true
        } else if (uri.lastPathSegment.equals("bye.asp", true)) {
            // bye.asp without a post-logout or post-login mode closes the wizard.
            val postLogoutMode = uri.getQueryParameter("postlogoutmode")
            val postLoginMode = uri.getQueryParameter("postloginmode")
            if (postLogoutMode.isNullOrEmpty() && postLoginMode.isNullOrEmpty()) {
                fragment.logoutAndClose()
                return true
            }
        }

        return super.shouldOverrideAllowedPageLoad(fragment, uri, workflowCompleted)
    }

    /**
     * Decides whether a page load should end the wizard with a logout.
     */
    private fun shouldLogoutOnUri(uri: Uri): Boolean {
        // Without a last path segment this is not a logout link.
        if (StringUtils.isNullOrWhiteSpace(uri.lastPathSegment)) {
            return false
        }

        // Segments are matched case-insensitively and in any position, so /Home/Bypass/x yields
        // false while /home/x can yield true.
        val pathSegments = uri.pathSegments
        val hasHome = pathSegments.any { it.equals("home", ignoreCase = true) }
        val hasBypass = pathSegments.any { it.equals("bypass", ignoreCase = true) }
        val hasHandleRedirect = pathSegments.any { it.equals("handleredirect", ignoreCase = true) }
        // Only log out for /home/ paths that are neither bypass nor handleredirect.
        if (hasHome && !hasBypass && !hasHandleRedirect) {
            // Don't log out in the MyChart Central mode.
            val mode = uri.getQueryParameter("mode")
            if (mode != null && mode.contains("mychartcentral", true)) {
                return false
            }

            // Without a post-logout or post-login mode, log out unless the step completes and closes.
            val postLogoutMode = uri.getQueryParameter("postlogoutmode")
            val postLoginMode = uri.getQueryParameter("postloginmode")
            if (StringUtils.isNullOrWhiteSpace(postLogoutMode) &&
                    StringUtils.isNullOrWhiteSpace(postLoginMode)) {
                // Non-hierarchical URIs count as NONE and therefore log out. Only a step that
                // resolves to COMPLETE_AND_CLOSE stops a plain home URL from logging out.
                val targetStep = if (uri.isHierarchical) MyChartWebWorkflowStep.fromUrl(uri) else MyChartWebWorkflowStep.NONE
                if (targetStep != MyChartWebWorkflowStep.COMPLETE_AND_CLOSE) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Always true, so onboarding is suppressed while the wizard is shown.
     */
    override fun shouldSuppressOnboarding(): Boolean {
        return true
    }
}
