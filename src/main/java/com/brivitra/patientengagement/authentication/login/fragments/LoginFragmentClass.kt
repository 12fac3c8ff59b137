/*
 * The login screen shows a ViewPager2 of organization cards, built by OrgViewPagerAdapter from the
 * favorites in the shared LoginLiveModel, and brands the screen with the organization on the
 * current page. onCreate registers local broadcast receivers, each built around this fragment, and
 * starts OnCreateJob; onDestroy unregisters them. Login workflows go through executeLoginWorkflow
 * to the LoginWorkflowManager. handleLoginWorkflow resolves the organization, scrolls to its card
 * and starts the requested login. handleLoginEvent turns login events into loading-indicator and
 * locked-organization changes, and onResume replays events held while the fragment was not
 * resumed.
 */
package com.brivitra.patientengagement.authentication.login.fragments

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.login.activities.LoginActivity
import com.brivitra.patientengagement.authentication.login.activities.PreloginInternalWebViewActivity
import com.brivitra.patientengagement.authentication.login.activities.SSOLoginActivity
import com.brivitra.patientengagement.authentication.login.models.LoginLiveModel
import com.brivitra.patientengagement.authentication.login.models.LoginTheme
import com.brivitra.patientengagement.authentication.login.models.LoginWorkflowData
import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin
import com.brivitra.patientengagement.authentication.login.utilities.LoginHelper
import com.brivitra.patientengagement.authentication.login.utilities.deepLinkManager
import com.brivitra.patientengagement.authentication.login.utilities.LoginResultCode
import com.brivitra.patientengagement.authentication.login.utilities.OrgViewPagerAdapter
import com.brivitra.patientengagement.authentication.login.utilities.OrganizationLoginHelper
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.component.util.authenticationApi
import com.brivitra.patientengagement.core.component.util.onboardingApi
import com.brivitra.patientengagement.core.component.util.refApi
import com.brivitra.patientengagement.core.images.ImageLoader
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.utilities.AlertUtil
import com.brivitra.patientengagement.core.utilities.OrgResolutionUtil
import com.brivitra.patientengagement.core.utilities.OrgSource
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.brivitra.patientengagement.core.utilities.broadcast.intentFilterOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The login screen: one card per favorite organization in a horizontal pager. It runs login
 * workflows started from elsewhere (deep links, sign-up, org selection) and shows the outcome of
 * each login attempt.
 */
class LoginFragment : Fragment() {

    /**
     * A login attempt in progress locks the pager to its organization's page.
     */
    class LockedOrgState(
        val org: OrganizationLogin,
        val position: Int,
        val fromLocalAuth: Boolean,
    ) {
        /**
         * Starts false for each lock, since every START_LOGIN event for a favorite creates a new
         * LockedOrgState.
         */
        var hasShownWarning: Boolean = false
    }

    /** Live model holding the phonebook and favorite organizations, shared with the cards. */
    val loginLiveModel: LoginLiveModel by activityViewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever there is no view;
     * every use here goes through a safe call.
     */
    var orgPager: ViewPager2? = null
        private set
    var orgBackground: View? = null
        private set
    /**
     * Replaced on each onCreateView; onDestroyView only detaches it from the pager and leaves this
     * field set.
     */
    var orgAdapter: OrgViewPagerAdapter? = null
    private var loadingIndicator: View? = null

    /**
     * A set of reasons, not a counter: showing the same type twice and hiding it once clears that
     * type. For example, showing Login and Workflow and then hiding Login keeps the indicator
     * visible.
     */
    private val activeLoadingIndicators = mutableSetOf<LoadingIndicatorType>()

    /**
     * Set only by a START_LOGIN event for an organization among the favorites. Cleared by
     * LOGIN_ERROR, LOGIN_SUCCESS, clearLockedOrgState, and a workflow that targets another page.
     */
    var lockedOrgState: LockedOrgState? = null
        private set

    /** A login event received while the fragment was not resumed; handled on resume. */
    var pausedLoginEvent: Intent? = null

    /**
     * executeLoginWorkflow passes every workflow through this one manager.
     */
    internal val loginWorkflowManager = LoginWorkflowManager()

    /**
     * Assigned at the end of onCreate; reading it earlier throws
     * UninitializedPropertyAccessException. The job runs in lifecycleScope, so it is canceled when
     * the fragment is destroyed.
     */
    lateinit var onCreateJob: Job
        private set

    var shouldLaunchPreLoginExtensibilityPage: Boolean = true

    /**
     * The prelogin extensibility page an Epic-submitted app opens once: its URL and its org id.
     */
    val epicSubmittedPreLoginExtensibilityPageData: Pair<String, String>?
        get() {
            // Null when there are no arguments, when the URL is missing or blank, or when the org
            // id is missing.
            val args = arguments ?: return null
            val url = args.getString(ARG_PRELOGIN_EXTENSIBILITY_URL)?.takeIf { it.isNotBlank() } ?: return null
            val orgId = args.getString(ARG_PRELOGIN_EXTENSIBILITY_ORG_ID) ?: return null
            return Pair(url, orgId)
        }

    /** Whether the user may add and remove organizations (false in single-org branded apps). */
    val allowOrgSelection: Boolean
        get() = refApi?.getOrgSelectionIntent(requireContext().applicationContext) != null

    /**
     * Read from the live model each time, so an index taken from this list can point to a
     * different organization after rebuildFavoriteOrgs.
     */
    val favoriteOrgs: List<OrganizationLogin>
        get() = loginLiveModel.favoriteOrgs

    val phonebookOrgs: List<OrganizationLogin>
        get() = loginLiveModel.phonebookOrgs

    /** The organization cards currently attached. */
    val visibleFragments: List<Fragment>
        get() = childFragmentManager.fragments.filter { it is OrganizationCardFragment && it.isAdded }

    /** Whether the prelogin onboarding has still to be shown before the organizations load. */
    val shouldDisplayOnboarding: Boolean
        get() {
            // False when the fragment is detached or no onboarding API is present.
            val context = context ?: return false
            if (onboardingApi == null) return false
            // Compared with == false, so a missing refApi counts as onboarding already viewed.
            return refApi?.hasUserViewedPreLoginOnboarding(context) == false
        }

    /** The page of the organization the user last logged in to, or the first page. */
    val lastOrganizationIndex: Int
        get() {
            // Org ids are matched ignoring case. An id that is no longer among the favorites gives
            // indexOfFirst's -1, which coerceAtLeast turns into page 0.
            val lastOrgId = LoginHelper.getLastLoginOrg(context) ?: return 0
            return favoriteOrgs.indexOfFirst { it.orgId.equals(lastOrgId, ignoreCase = true) }.coerceAtLeast(0)
        }

    /**
     * Every receiver registered through registerReceiver, kept so that onDestroy can unregister
     * each one.
     */
    private val receivers = mutableListOf<BroadcastReceiver>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the decrement in onDestroy; launchLoginWorkflow uses the count to choose
        // between broadcasting and starting LoginActivity.
        liveInstanceCount++
        val context = requireContext()
        // Receivers are registered for the whole fragment lifetime, not only while resumed, so
        // broadcasts can arrive while the fragment is paused or has no view.
        registerReceiver(
            context,
            LoginBroadcastReceiver(this),
            ACTION_CHANGE_FAVORITE_ORGS,
            IApplicationComponentAPI.ACTION_APP_FOREGROUNDED,
            ACTION_LAUNCH_GET_HELP,
            IAuthenticationComponentAPI.ACTION_LOGIN_EVENT,
        )
        registerReceiver(
            context,
            PreferenceChangeBroadcastReceiver(this),
            IAuthenticationComponentAPI.ACTION_DEMO_MODE_CHANGED,
            IAuthenticationComponentAPI.ACTION_INTERNAL_PHONEBOOK_CHANGED,
            IAuthenticationComponentAPI.ACTION_CUSTOM_SERVER_STATUS_CHANGED,
            IAuthenticationComponentAPI.ACTION_APP_REVIEW_MODE_CHANGED,
        )
        registerReceiver(context, SamlLoginBroadcastReceiver(this), SSOLoginActivity.ACTION_SSO_LOGIN)
        registerReceiver(context, PreLoginExtensibilityLoginBroadcastReceiver(this), ACTION_LAUNCH_PRELOGIN_EXTENSIBILITY_LOGIN)
        registerReceiver(context, PostSignupLoginBroadcastReceiver(this), IAuthenticationComponentAPI.POST_SIGNUP_AUTH_BROADCAST)
        registerReceiver(context, LoginWorkflowBroadcastReceiver(this), ACTION_LAUNCH_LOGIN_WORKFLOW)

        // Tied to this fragment as lifecycle owner, so the callback is active only while the
        // fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, LoginFragmentBackPressedCallback())

        // The onboarding activity is started before OnCreateJob is launched.
        if (shouldDisplayOnboarding) {
            onboardingApi?.getPreloginOnboardingActivityIntent(context)?.let { startActivity(it) }
        }

        onCreateJob = lifecycleScope.launch {
            OnCreateJob(this@LoginFragment).run()
        }
    }

    /**
     * One IntentFilter covers all the given actions for this receiver.
     */
    private fun registerReceiver(context: Context, receiver: BroadcastReceiver, vararg actions: String) {
        BroadcastManager.registerLocalReceiver(context, receiver, intentFilterOf(*actions))
        receivers.add(receiver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.wp_login_fragment, container, false)
        orgBackground = view.findViewById(R.id.wp_login_org_background)
        loadingIndicator = view.findViewById(R.id.wp_login_loading_indicator)
        // The add-organization button is hidden when no org selection intent exists.
        view.findViewById<View>(R.id.wp_login_add_org_button)?.let { button ->
            button.visibility = if (allowOrgSelection) View.VISIBLE else View.GONE
            button.setOnClickListener { launchOrgSelection() }
        }
        view.findViewById<View>(R.id.wp_login_get_help_button)?.setOnClickListener { launchGetHelp() }

        val pager: ViewPager2? = view.findViewById(R.id.wp_login_org_pager)
        // A new adapter is created for each view and gets allowOrgSelection as it is at that
        // moment.
        orgAdapter = OrgViewPagerAdapter(this, allowOrgSelection)
        pager?.adapter = orgAdapter
        pager?.registerOnPageChangeCallback(LoginPagerPageChangeCallback(this))
        orgPager = pager
        // Applies reasons added while there was no view, since activeLoadingIndicators outlives
        // the view.
        updateLoadingIndicator()
        return view
    }

    override fun onResume() {
        super.onResume()
        // The event held for this instance is replayed before the shared static one. Each is
        // cleared before it is handled, so it is handled only once.
        pausedLoginEvent?.let {
            pausedLoginEvent = null
            handleLoginEvent(it)
        }
        pendingLoginEvent?.let {
            pendingLoginEvent = null
            handleLoginEvent(it)
        }
        // Launched on every resume, after the queued events above.
        lifecycleScope.launch {
            OnResumeJob(this@LoginFragment).run()
        }
    }

    override fun onDestroyView() {
        // Detaches the adapter from the pager, then drops the view references, so view-dependent
        // methods become no-ops until the next onCreateView.
        orgPager?.adapter = null
        orgPager = null
        orgBackground = null
        loadingIndicator = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Receivers are unregistered with whatever context is still attached, and the list is
        // cleared in either case.
        context?.let { context ->
            receivers.forEach { BroadcastManager.unregisterReceiver(context, it) }
        }
        receivers.clear()
        liveInstanceCount--
        super.onDestroy()
    }

    // region Loading indicator

    fun showLoadingIndicator(type: LoadingIndicatorType) {
        activeLoadingIndicators.add(type)
        updateLoadingIndicator()
    }

    fun hideLoadingIndicator(type: LoadingIndicatorType) {
        activeLoadingIndicators.remove(type)
        updateLoadingIndicator()
    }

    private fun updateLoadingIndicator() {
        // Visible while at least one reason is active; a view created later picks up the state in
        // onCreateView.
        loadingIndicator?.visibility = if (activeLoadingIndicators.isEmpty()) View.GONE else View.VISIBLE
    }

    // endregion

    // region Pager

    /**
     * Rebuilds the pages from the current favorites and refreshes the page shown.
     */
    fun rebuildLoginPager() {
        // Rebuilds first, then re-applies branding for whatever item the pager now shows.
        updateLoginPagerState()
        orgPager?.let { updateUIForPage(it.currentItem) }
    }

    fun scrollToPage(index: Int, animated: Boolean) {
        // Out-of-range indexes are ignored, including any index when there are no favorites.
        if (index < 0 || index >= favoriteOrgs.size) return
        scrollToPageNow(index, animated)
    }

    /**
     * Applies the branding of the organization on page [index]: its background color and image.
     */
    fun updateUIForPage(index: Int) {
        val context = context ?: return
        val org = orgAdapter?.getOrgAtPosition(index) ?: return
        // An organization without its own login theme gets one built from its phonebook entry.
        val theme: IPETheme = org.loginTheme ?: LoginTheme(context, org.phonebookEntry)
        val backgroundColor = theme.getBrandedColor(context, IPETheme.BrandedColor.BACKGROUND_COLOR)
        orgBackground?.visibility = View.VISIBLE
        orgBackground?.setBackgroundColor(backgroundColor)
        // The window background gets the same color as the background view.
        activity?.window?.setBackgroundDrawable(ColorDrawable(backgroundColor))
        // The image loads asynchronously; the listener receives this fragment and the color
        // already applied.
        org.backgroundImage?.let { image ->
            ImageLoader.loadImage(context, image, BackgroundImageListener(this, backgroundColor))
        }
    }

    /**
     * Maps a page index to its organization, then looks up the attached card by org id.
     */
    fun getOrganizationCardFragment(index: Int): OrganizationCardFragment? {
        val org = orgAdapter?.getOrgAtPosition(index) ?: return null
        return getOrganizationCardFragment(org.orgId)
    }

    fun getOrganizationCardFragment(orgId: String?): OrganizationCardFragment? {
        // Null or blank ids match no card; otherwise the first attached card whose orgId matches,
        // ignoring case, is returned.
        if (orgId.isNullOrBlank()) return null
        return childFragmentManager.fragments
            .filterIsInstance<OrganizationCardFragment>()
            .firstOrNull { it.orgId.equals(orgId, ignoreCase = true) }
    }

    /**
     * The card at [index], waiting for the pager to create it when it is not attached yet.
     */
    suspend fun getOrganizationCardFragmentAsync(index: Int): OrganizationCardFragment? {
        // An index outside the favorites returns null without waiting. An attached card is
        // returned at once, and only otherwise does the call suspend in
        // awaitOrganizationCardFragment.
        if (index < 0 || index >= favoriteOrgs.size) return null
        getOrganizationCardFragment(index)?.let { return it }
        return awaitOrganizationCardFragment(index)
    }

    // endregion

    // region Favorites

    fun addOrgToFavorites(orgId: String) {
        val context = context ?: return
        // The pager and the API list are refreshed only when addFavorite reports a change.
        if (OrganizationLoginHelper.addFavorite(context, orgId)) {
            onFavoriteOrgsChanged()
        }
    }

    /**
     * In demo mode the phonebook holds the demo organizations; all of them become favorites.
     */
    fun addDemoOrgsToFavorites() {
        val context = context ?: return
        // All demo organizations are added first, and the refresh runs once at the end, only if at
        // least one of them was new.
        var changed = false
        phonebookOrgs.forEach { org ->
            if (OrganizationLoginHelper.addFavorite(context, org.orgId)) changed = true
        }
        if (changed) onFavoriteOrgsChanged()
    }

    fun onFavoriteOrgsChanged() {
        // The model is rebuilt first, so the pager and the authentication API both read the new
        // favorites.
        loginLiveModel.rebuildFavoriteOrgs()
        rebuildLoginPager()
        updateAuthenticationComponentAPIFavoriteOrgList()
    }

    fun updateAuthenticationComponentAPIFavoriteOrgList() {
        // The API gets the phonebook entries in favorites order; nothing happens when there is no
        // authentication API.
        authenticationApi?.setFavoritedOrgs(favoriteOrgs.map { it.phonebookEntry })
    }

    // endregion

    // region Locked organization

    /**
     * Whether moving to page [index] must be stopped because a login to [org] is in progress.
     */
    fun shouldEnforceLockedOrgData(org: OrganizationLogin, index: Int): Boolean {
        val pageOrg = orgAdapter?.getOrgAtPosition(index)
        // True when the page has no organization or shows a different one. Example: with a login
        // locked to org A, a page showing org B returns true and a page showing A returns false.
        return pageOrg == null || !pageOrg.orgId.equals(org.orgId, ignoreCase = true)
    }

    fun clearLockedOrgState() {
        lockedOrgState = null
    }

    fun showOrgSwitchWarningAlert(org: OrganizationLogin, onDismiss: () -> Unit) {
        // Without a context, onDismiss runs at once so the caller still continues.
        val context = context ?: return onDismiss()
        val alert = AlertUtil.makeAlertFragment(
            context,
            null as IPETheme?,
            null as CharSequence?,
            getString(R.string.wp_login_org_switch_warning, org.phonebookEntry.getMyChartBrandName()),
            false,
        )
        // Once the alert is shown, the OK button is the only place that calls onDismiss.
        alert.addOKButton(context) { _, _ -> onDismiss() }
        alert.show(childFragmentManager, null)
    }

    // endregion

    // region Alerts and launchers

    fun showPhonebookLoadingFailedAlert(onDismiss: () -> Unit) {
        val context = context ?: return onDismiss()
        val alert = AlertUtil.makeAlertFragment(
            context,
            null as IPETheme?,
            getString(R.string.wp_login_phonebook_load_failed_title),
            getString(R.string.wp_login_phonebook_load_failed_message),
            false,
        )
        // The retry button runs onDismiss; what a retry does is up to the caller.
        alert.addPositiveButton(getString(R.string.wp_login_phonebook_load_failed_retry)) { _, _ -> onDismiss() }
        alert.show(childFragmentManager, null)
    }

    fun launchOrgSelection() {
        val context = context ?: return
        // Does nothing when there is no refApi or it supplies no intent.
        refApi?.getOrgSelectionIntent(context.applicationContext)?.let { startActivity(it) }
    }

    /**
     * Opens the support options of the organization shown.
     */
    fun launchGetHelp() {
        // Nothing is shown when there is no pager or no organization on the current page.
        val org = orgPager?.let { orgAdapter?.getOrgAtPosition(it.currentItem) } ?: return
        // DialogFragment.show commits a transaction, which throws after the state is saved, so the
        // request is dropped in that case.
        if (childFragmentManager.isStateSaved) return
        SupportOptionsFragment.newInstance(org.orgId).show(childFragmentManager, SupportOptionsFragment.TAG)
    }

    fun launchPreLoginExtensibilityPage(url: String, orgId: String) {
        val context = context ?: return
        val org = loginLiveModel.getOrganization(orgId)
        // Uses a theme built from null when the organization is unknown or has no login theme.
        val theme = org?.loginTheme ?: LoginTheme(context, null as IPETheme?)
        startActivity(PreloginInternalWebViewActivity.getWebViewIntent(context, url, null, true, orgId, theme))
    }

    // endregion

    // region Organizations

    suspend fun loadMyChartCentralPhonebookIfNeeded(context: Context?, invalidatePhonebook: Boolean) {
        // Returns at once unless the application API reports the submitted-app flag; a missing API
        // counts as false.
        if (applicationApi?.isEpicSubmittedApp != true) return
        loginLiveModel.fetchOrganizations(context, invalidatePhonebook, fetchOnlyMyChartCentralPhonebook = true)
    }

    suspend fun onAppForegrounded() {
        // Organizations are loaded before configurations are fetched for the favorites.
        loadOrganizations()
        loginLiveModel.fetchConfigurationsForFavoriteOrgs(context)
    }

    fun onLoginMethodsChanged(forceRecalculate: Boolean) {
        // Only the cards currently attached are notified.
        childFragmentManager.fragments
            .filterIsInstance<OrganizationCardFragment>()
            .forEach { it.onLoginMethodsChanged(forceRecalculate) }
    }

    // endregion

    // region Login workflows and events

    /**
     * Runs [data] after any workflow still running.
     */
    suspend fun executeLoginWorkflow(data: LoginWorkflowData) {
        // Each workflow gets a new LoginWorkflowRunner, run through the shared manager.
        loginWorkflowManager.launchWorkflow { LoginWorkflowRunner(this, data).run() }
    }

    /**
     * Brings the workflow's organization onto the screen (adding it to the favorites when needed)
     * and starts what the workflow asks for. Returns true when a login was started.
     */
    suspend fun handleLoginWorkflow(data: LoginWorkflowData): Boolean {
        // The Workflow reason is removed in finally, so the indicator clears on every return and
        // on cancellation.
        showLoadingIndicator(LoadingIndicatorType.Workflow)
        try {
            // Resolves the workflow's org id and website name against both the favorites and the
            // phonebook, with selectors for matching by id and by website name.
            val resolved = OrgResolutionUtil.resolveOrg(
                data.orgId,
                favoriteOrgs,
                phonebookOrgs,
                data.preferExactOrgMatch,
                { org -> org.orgId },
                data.websiteName,
                { org -> org.phonebookEntry.websiteName },
            )
            // An unresolved organization shows an alert, and the method returns false only after
            // the user presses OK.
            if (resolved == null) {
                showOrganizationNotFoundAlert()
                return false
            }
            val org = resolved.resolvedElement
            // An organization found only in the phonebook becomes a favorite, so it gets a page in
            // the pager.
            if (resolved.source == OrgSource.PHONEBOOK) {
                addOrgToFavorites(org.orgId)
            }
            val index = favoriteOrgs.indexOfFirst { it.orgId.equals(org.orgId, ignoreCase = true) }
            // The index is looked up again after the possible add; when the organization still has
            // no page, nothing is started.
            if (index < 0) return false
            // A lock for an organization other than the target is dropped before scrolling.
            lockedOrgState?.let { if (shouldEnforceLockedOrgData(it.org, index)) clearLockedOrgState() }
            scrollToPage(index, true)
            // Waits for the pager to attach the card at the target index; without a card nothing
            // is started.
            val card = getOrganizationCardFragmentAsync(index) ?: return false

            // Token logins return true because they start a login; sign-up and the card's
            // auto-start return false.
            return when (val workflow = data.workflow) {
                is LoginWorkflowData.Workflow.AuthTokenLogin -> {
                    LoginHelper.performTokenLogin(org, workflow.username, workflow.token, false)
                    true
                }
                is LoginWorkflowData.Workflow.OAuthTokenLogin -> {
                    LoginHelper.performOAuthTokenLogin(org, workflow.token)
                    true
                }
                is LoginWorkflowData.Workflow.CentralAccessTokenLogin -> {
                    LoginHelper.performCentralAccessTokenLogin(org, workflow.token)
                    true
                }
                is LoginWorkflowData.Workflow.SignUp -> {
                    card.launchSignUp()
                    false
                }
                else -> {
                    // Credentials the host handed to the login screen (WPAPIAuthentication.login) sign in at once, and only once.
                    val username = activity?.intent?.getStringExtra("Username")
                    val password = activity?.intent?.getStringExtra("Password")
                    // The extras are removed before the check, so at most one workflow uses them,
                    // even when one of them is blank.
                    activity?.intent?.removeExtra("Username")
                    activity?.intent?.removeExtra("Password")
                    if (!username.isNullOrBlank() && !password.isNullOrBlank()) {
                        LoginHelper.performUsernamePasswordLogin(org, username, password, false)
                        return true
                    }
                    // Without both credentials, the card's autoStartLogin gets the organization
                    // and the workflow's toast flag.
                    card.autoStartLogin(org, data.showLoginToAccessFeatureToast)
                    false
                }
            }
        } finally {
            hideLoadingIndicator(LoadingIndicatorType.Workflow)
        }
    }

    private suspend fun showOrganizationNotFoundAlert() {
        val context = context ?: return
        // Suspends until OK is pressed; without a context it returns at once.
        suspendCoroutine { continuation ->
            val alert = AlertUtil.makeAlertFragment(
                context,
                null as IPETheme?,
                null as CharSequence?,
                getString(R.string.wp_login_org_not_found),
                false,
            )
            alert.addOKButton(context) { _, _ -> continuation.resume(Unit) }
            alert.show(childFragmentManager, null)
        }
    }

    /**
     * Reacts to a login event sent by [LoginHelper]: the indicator, the locked organization and
     * the error message of a failed login.
     */
    fun handleLoginEvent(intent: Intent) {
        when (LoginHelper.getEventCode(intent)) {
            LoginHelper.LoginEventCode.START_LOGIN -> {
                showLoadingIndicator(LoadingIndicatorType.Login)
                val orgId = LoginHelper.getOrgId(intent)
                // Only a favorite organization locks the pager; an unknown org id still shows the
                // indicator.
                val index = favoriteOrgs.indexOfFirst { it.orgId.equals(orgId, ignoreCase = true) }
                if (index >= 0) {
                    val org = favoriteOrgs[index]
                    // The lock counts as local authentication when the last attempt used a
                    // passcode or biometrics.
                    val fromLocalAuth = org.lastAttemptType == OrganizationLogin.LoginAttemptType.Passcode ||
                        org.lastAttemptType == OrganizationLogin.LoginAttemptType.Biometric
                    lockedOrgState = LockedOrgState(org, index, fromLocalAuth)
                }
            }
            LoginHelper.LoginEventCode.LOGIN_ERROR -> {
                hideLoadingIndicator(LoadingIndicatorType.Login)
                clearLockedOrgState()
                val resultCode = LoginHelper.getResultCode(intent)
                // MUST_USE_PASSWORD makes the card recompute its login methods, and
                // getLoginErrorMessage gives it no alert.
                if (resultCode == LoginResultCode.MUST_USE_PASSWORD) {
                    getOrganizationCardFragment(LoginHelper.getOrgId(intent))?.onLoginMethodsChanged(true)
                }
                // Codes with no message still reach setResult below.
                getLoginErrorMessage(resultCode)?.let { showLoginErrorAlert(it) }
                // The host that started the login screen reads the event as its result (WPAPIAuthentication.getLoginResult).
                activity?.setResult(Activity.RESULT_OK, intent)
            }
            LoginHelper.LoginEventCode.LOGIN_SUCCESS -> {
                hideLoadingIndicator(LoadingIndicatorType.Login)
                clearLockedOrgState()
                // A link that waited for the sign-in opens now.
                LoginHelper.getDeepLink(intent)?.let { link -> activity?.let { deepLinkManager?.execute(it, link) } }
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            }
            LoginHelper.LoginEventCode.UNKNOWN -> Unit
        }
    }

    private fun showLoginErrorAlert(message: String) {
        val context = context ?: return
        // Skipped once the state is saved, because showing the alert then would throw.
        if (childFragmentManager.isStateSaved) return
        val alert = AlertUtil.makeAlertFragment(context, null as IPETheme?, getString(R.string.wp_login_error_title), message, true)
        alert.addOKButton(context, null)
        alert.show(childFragmentManager, null)
    }

    /**
     * The message shown for a failed login, or null when the user needs no message (e.g. they
     * canceled).
     */
    private fun getLoginErrorMessage(code: LoginResultCode): String? {
        // Several codes share a message: for example, PASSWORD_EXPIRED and PASSWORD_EXPIRED_FAILED
        // both map to the password-expired string. Codes not listed fall through to the generic
        // message.
        val resId = when (code) {
            LoginResultCode.SUCCESS,
            LoginResultCode.USER_CANCELED,
            LoginResultCode.MUST_USE_PASSWORD -> return null
            LoginResultCode.NETWORK_NOT_AVAILABLE -> R.string.wp_login_error_no_network
            LoginResultCode.SERVER_OVERLOAD -> R.string.wp_login_error_server_overload
            LoginResultCode.READ_ONLY_SERVER -> R.string.wp_login_error_read_only_server
            LoginResultCode.EXPIRED_TEST_LIBRARY -> R.string.wp_login_error_expired_test_library
            LoginResultCode.USERNAME_PASSWORD_FAILED -> R.string.wp_login_error_username_password_failed
            LoginResultCode.PASSWORD_EXPIRED,
            LoginResultCode.PASSWORD_EXPIRED_FAILED -> R.string.wp_login_error_password_expired
            LoginResultCode.LOGIN_INACTIVE,
            LoginResultCode.LOGIN_DELETED,
            LoginResultCode.LOGIN_EXPIRED -> R.string.wp_login_error_account_inactive
            LoginResultCode.PROXY_ONLY -> R.string.wp_login_error_proxy_only
            LoginResultCode.MAX_ATTEMPTS_EXCEEDED,
            LoginResultCode.MAX_PASSWORD_EXCEEDED_CAN_NOT_RESET -> R.string.wp_login_error_max_attempts
            LoginResultCode.MAX_PASSWORD_EXCEEDED_CAN_RESET -> R.string.wp_login_error_max_attempts_can_reset
            LoginResultCode.MAX_PASSWORD_RESET_TRIES_REACHED -> R.string.wp_login_error_max_reset_tries
            LoginResultCode.APP_VERSION_TOO_LOW -> R.string.wp_login_error_app_version_too_low
            LoginResultCode.TWO_FACTOR_FAILED -> R.string.wp_login_error_two_factor_failed
            LoginResultCode.SECONDARY_LOGIN_PASSWORD_CHANGED -> R.string.wp_login_error_secondary_login_password_changed
            LoginResultCode.SECONDARY_LOGIN_UNKNOWN_ERROR,
            LoginResultCode.SECONDARY_LOGIN_INVALID_AUTH_TOKEN,
            LoginResultCode.SECONDARY_LOGIN_DEVICE_INACTIVE,
            LoginResultCode.SECONDARY_LOGIN_DEVICE_NOT_FOUND -> R.string.wp_login_error_secondary_login
            LoginResultCode.SECONDARY_LOGIN_DISABLED_BY_ORGANIZATION,
            LoginResultCode.SECONDARY_LOGIN_METHOD_DISABLED_BY_ORGANIZATION -> R.string.wp_login_error_secondary_login_disabled
            LoginResultCode.COULD_NOT_AUTHENTICATE_WITH_EPIC_ID -> R.string.wp_login_error_epic_id
            LoginResultCode.EPIC_ID_NO_LINKED_ACCOUNTS -> R.string.wp_login_error_epic_id_no_linked_accounts
            else -> R.string.wp_login_error_generic
        }
        return getString(resId)
    }

    // endregion

    companion object {
        const val ACTION_CHANGE_FAVORITE_ORGS = "com.brivitra.patientengagement.authentication.broadcast.LoginFragment#ACTION_CHANGE_FAVORITE_ORGS"
        const val ACTION_LAUNCH_GET_HELP = "com.brivitra.patientengagement.authentication.broadcast.LoginFragment#ACTION_LAUNCH_GET_HELP"
        const val ACTION_LAUNCH_PRELOGIN_EXTENSIBILITY_LOGIN = "com.brivitra.patientengagement.authentication.broadcast.LoginFragment#ACTION_LAUNCH_PRELOGIN_EXTENSIBILITY_LOGIN"
        const val ACTION_LAUNCH_LOGIN_WORKFLOW = "com.brivitra.patientengagement.authentication.broadcast.LoginFragment#ACTION_LAUNCH_LOGIN_WORKFLOW"

        private const val ARG_PRELOGIN_EXTENSIBILITY_URL = "LoginFragment#PRELOGIN_EXTENSIBILITY_URL"
        private const val ARG_PRELOGIN_EXTENSIBILITY_ORG_ID = "LoginFragment#PRELOGIN_EXTENSIBILITY_ORG_ID"

        /** A login workflow waiting for the login screen to run it. */
        var pendingLoginWorkflowData: LoginWorkflowData? = null

        /** How many login screens exist (created and not yet destroyed). */
        private var liveInstanceCount = 0

        /** The last login event, kept for a login screen that was not listening when it was sent. */
        var pendingLoginEvent: Intent? = null

        /**
         * Runs [workflowData] on the login screen: a running login screen receives it by broadcast,
         * otherwise the login screen is started and picks it up when it resumes.
         */
        @JvmStatic
        fun launchLoginWorkflow(context: Context, workflowData: LoginWorkflowData) {
            // Stored before either path, so the login screen that receives the workflow can find
            // it.
            pendingLoginWorkflowData = workflowData
            if (liveInstanceCount > 0) {
                BroadcastManager.sendLocalBroadcast(context, ACTION_LAUNCH_LOGIN_WORKFLOW)
            } else {
                val intent = Intent(context, LoginActivity::class.java)
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                if (context !is android.app.Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // CLEAR_TOP with SINGLE_TOP brings an existing LoginActivity in the task to the
                // top and delivers the intent to it, instead of creating another instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                context.startActivity(intent)
            }
        }
    }
}
