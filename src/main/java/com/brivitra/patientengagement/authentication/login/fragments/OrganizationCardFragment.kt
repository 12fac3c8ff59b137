/*
 * Renders one organization's login card as a Compose view whose state comes from a per-card
 * OrganizationCardViewModel. The organization itself is looked up by the org id in the fragment
 * arguments from an activity-scoped LoginLiveModel. onCreate registers a listener so later updates
 * to that organization are pushed into the view model. UI callbacks and the public entry points
 * start passkey, biometric, passcode, deep-link or token logins, mostly through the view model or
 * LoginHelper. Result intents reach these entry points and act only when their org id matches this
 * card's. A biometric prompt requested after the fragment's state was saved is held back until
 * onResume.
 */
package com.brivitra.patientengagement.authentication.login.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.login.activities.SSOLoginActivity
import com.brivitra.patientengagement.authentication.login.activities.SamlLoginActivity
import com.brivitra.patientengagement.authentication.login.models.LoginLiveModel
import com.brivitra.patientengagement.authentication.login.models.LoginMode
import com.brivitra.patientengagement.authentication.login.models.OrganizationCardViewModel
import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin
import com.brivitra.patientengagement.authentication.login.models.menuitems.LoginMenuItem
import com.brivitra.patientengagement.authentication.login.utilities.BiometricUtils
import com.brivitra.patientengagement.authentication.login.utilities.IOrganizationUpdateListener
import com.brivitra.patientengagement.authentication.login.utilities.LoginHelper
import com.brivitra.patientengagement.authentication.login.utilities.PreloginDeeplinkManager
import com.brivitra.patientengagement.authentication.login.views.OrganizationCard
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.component.util.refApi
import com.brivitra.patientengagement.core.mychartcentral.MyChartCentralLoginInfo
import com.brivitra.patientengagement.core.session.IPEPhonebookEntry
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.utilities.AlertUtil
import com.brivitra.patientengagement.core.utilities.ToastUtil

/**
 * Fragment holding the layout for each organization card.
 */
class OrganizationCardFragment : Fragment(), EnterPasscodeDialogFragment.IPasscodeListener {

    /**
     * Scoped to this fragment, so each card keeps its own UI state, while loginModel below is
     * scoped to the activity and shared by every card.
     */
    private val viewModel: OrganizationCardViewModel by viewModels()

    /** Live model containing the fetched orgs */
    private val loginModel: LoginLiveModel by viewModels(ownerProducer = { requireActivity() })

    /** Indicator that the biometric prompt was launched, but it occurred after the activity had been saved. */
    private var hasPendingBiometricPrompt = false

    /**
     * Pushes each updated OrganizationLogin into the view model; registered in onCreate and
     * skipped while the fragment has no context.
     */
    private val organizationUpdateListener = IOrganizationUpdateListener { organization: OrganizationLogin ->
        val context: Context = context ?: return@IOrganizationUpdateListener
        viewModel.setOrganization(context, organization)
    }

    /**
     * Read from the arguments written by getInstance, falling back to an empty string when the
     * arguments or the key are absent.
     */
    val orgId: String
    get() {
        return arguments?.getString(KEY_ORG_ID) ?: ""
    }

    /**
     * Resolved fresh on every call from the shared model; a null result makes most callers below
     * return without doing anything.
     */
    private fun getOrganization(): OrganizationLogin? {
        return loginModel.getOrganization(this.orgId)
    }

    /**
     * Launch a deep link received URI
     */
    private fun handlePreLoginDeeplink(uri: String) {
        // activity and the organization may both be null here and are passed through unchanged.
        PreloginDeeplinkManager.handleDeeplink(activity, getOrganization(), uri)
    }

    private fun onBiometricsSelected() {
        // Showing the prompt after state is saved is deferred: the flag is set and onResume calls
        // this method again.
        if (isStateSaved) {
            hasPendingBiometricPrompt = true
            return
        }
        val organization: OrganizationLogin = getOrganization() ?: return
        // The organization's brand name is passed as the reason text shown in the prompt.
        val biometricsReason: String = organization.phonebookEntry.getMyChartBrandName()
        BiometricUtils.showBiometricPrompt(this, biometricsReason, object : BiometricUtils.IOnBiometricLogin {
            override fun onSuccess(result: BiometricPrompt.AuthenticationResult) {
                val componentApi: IAuthenticationComponentHostingApplication =
                    IAuthenticationComponentHostingApplication.getInstance() ?: return
                // A successful result without a crypto object is handled like a biometric change:
                // the stored biometric login is removed, an alert is shown and the login mode is
                // reset.
                val cryptoObject: BiometricPrompt.CryptoObject = result.cryptoObject ?: run {
                    onBiometricsChanged()
                    return
                }
                val orgId: String = organization.orgId
                val username: String = componentApi.getDeviceTokenLoginUsername(orgId)
                // The login token is obtained from the crypto object's signature, then passed with
                // true, where onPasscodeSuccess passes false for the same call.
                val token: String = componentApi.getDeviceBiometricLoginToken(orgId, cryptoObject.signature)
                LoginHelper.performDeviceTokenLogin(organization, username, token, true)
            }

            // A plain failure only shows a generic alert and keeps the biometric login stored,
            // unlike the three error callbacks below.
            override fun onFailure() {
                val context: Context = getContext() ?: return
                val alert: AlertUtil.AlertDialogFragment = AlertUtil.makeAlertFragment(
                    context,
                    null as IPETheme?,
                    null as CharSequence?,
                    resources.getString(R.string.wp_login_biometric_unknown_error),
                    true
                )
                alert.addOKButton(context, null)
                alert.show(childFragmentManager, null)
            }

            override fun onBiometricsChanged() {
                onBiometricsError(R.string.wp_login_new_alert_biometric_changed_error)
            }

            override fun onMaxAttempts() {
                onBiometricsError(R.string.wp_login_alert_biometric_max_attempts_error)
            }

            override fun onPermanentLockout() {
                onBiometricsError(R.string.wp_login_alert_biometric_permanent_lockout)
            }
            // Shared handler for changed biometrics, too many attempts and permanent lockout: it
            // removes this org's stored biometric login, shows the given message, then resets the
            // login mode.
            fun onBiometricsError(@StringRes  messageResId: Int) {
                val context: Context = getContext() ?: return
                // Without the ref API the method returns before the removal, the alert and the
                // mode reset.
                val myChartRefApi: IMyChartRefComponentAPI = refApi ?: return
                myChartRefApi.removeBiometricLogin(context, organization.orgId)
                val alert: AlertUtil.AlertDialogFragment = AlertUtil.makeAlertFragment(
                    context,
                    null as IPETheme?,
                    null as CharSequence?,
                    resources.getString(messageResId),
                    true
                )
                alert.addOKButton(context, null)
                alert.show(childFragmentManager, null)
                viewModel.resetLoginMode(context)
            }
        }, organization.orgId)
    }

    /**
     * Picks a login URI to open automatically. For example, methods with URIs [A, a SAML logout
     * URI, null] reduce to [A], and A is returned unless it is an external SAML or external OIDC
     * URI.
     */
    private fun selectLoginMethodUri(organization: OrganizationLogin): String? {
        val listOfUris: List<String> = organization.loginMethods
            .mapNotNull { loginMethod -> loginMethod.uri }
            .filter { uri: String -> !SamlLoginActivity.isUriForSamlLogout(uri) }
        // Zero or several usable URIs yield null, so no deep link is chosen.
        val singleDeepLinkUriToUse: String? = listOfUris.takeIf { it.size == 1 }?.get(0)
        val isExternalSamlUri: Boolean = singleDeepLinkUriToUse?.let { SamlLoginActivity.isUriForExternalSaml(it) } ?: false
        val isExternalOidcUri: Boolean = singleDeepLinkUriToUse?.let { SSOLoginActivity.isUriForExternalOidcLogin(it) } ?: false
        // takeIf on a nullable String keeps the null when no single URI exists and turns an
        // external SAML or OIDC URI into null.
        return singleDeepLinkUriToUse.takeIf { !isExternalSamlUri && !isExternalOidcUri }
    }

    /**
     * Tries login methods in a fixed priority: used passkey, then biometrics, then passcode, then
     * a single deep link when username/password is not allowed, else an optional toast. For
     * example, an org with both biometrics and passcode set up starts only biometrics.
     */
    fun autoStartLogin(org: OrganizationLogin, showLoginToAccessFeatureToast: Boolean) {
        val phonebookEntry: IPEPhonebookEntry? = org.getPhonebookEntry()
        if(phonebookEntry == null) return
        val context: Context = getContext() ?: return
        val activity: FragmentActivity? = getActivity()
        // The passkey branch also needs an activity; with no activity the chain falls through to
        // the biometrics check.
        if(org.myChartCentralPasskeyState == MyChartCentralLoginInfo.PasskeyState.USED && activity != null) {
            viewModel.onPasskeySelected(activity)
        } else if(phonebookEntry.hasBiometricsSetUp(context)) {
            onBiometricsSelected()
        } else if(phonebookEntry.hasPasscodeSetUp()) {
            viewModel.onPasscodeSelected(context, childFragmentManager)
        } else if (!phonebookEntry.isUsernamePasswordLoginAllowed) {
            val deepLink: String? = selectLoginMethodUri(org)
            // A null or blank URI ends the chain with no login and no toast.
            if (!deepLink.isNullOrBlank()) {
                handlePreLoginDeeplink(deepLink)
            }
        } else if (showLoginToAccessFeatureToast) {
            // Reached only when username/password login is allowed and none of the earlier methods
            // apply.
            ToastUtil.makeText(context, R.string.wp_login_deep_link_prompt_message, Toast.LENGTH_SHORT).show()
        }
    }

    fun launchSignUp() {
        // Does nothing when the fragment is detached.
        viewModel.launchSignUp(getContext() ?: return)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the organization or context is missing, onCreate returns before registering the
        // update listener and the passcode attach listener below.
        val organization: OrganizationLogin = getOrganization() ?: return
        val context: Context = getContext() ?: return
        this.loginModel.addListener(organization, organizationUpdateListener)
        viewModel.setOrganization(context, organization)

        // Setting the passcode listener whenever a dialog attaches covers both new dialogs and
        // those the child fragment manager restores after recreation.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is EnterPasscodeDialogFragment) {
                fragment.setOnPasscodeListener(this@OrganizationCardFragment)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val context = context ?: return null
        // Returns null instead of a view when there is no context.
        return ComposeView(context).apply {
            setContent {
                // collectAsState makes the content recompose on each new uiState value.
                val uiState = viewModel.uiState.collectAsState().value
                with(uiState) {
                    // Most callbacks forward to the view model; those that open dialogs pass
                    // childFragmentManager so the dialogs belong to this card, and the biometric
                    // callback goes through onBiometricsSelected to keep its deferral.
                    OrganizationCard(
                        bannerInfoModel = bannerInfo,
                        shouldShowBackButton = canChangeModes,
                        canLaunchForgotUsernameWorkflow = canLaunchForgotUsernameWorkflow,
                        canLaunchForgotPasswordWorkflow = canLaunchForgotPasswordWorkflow,
                        isSignUpEnabled = canLaunchSignUp,
                        covidStatusModel = covidLiveModel,
                        editMode = editMode,
                        handleChangeMode = viewModel::handleChangeMode,
                        hasBiometricsSetUp = hasBiometricsSetUp,
                        hasPasscodeSetUp = hasPasscodeSetUp,
                        hasSupportOptions = hasSupportOptions,
                        isCentralSignUpEnabled = isLiveOnMyChartCentral,
                        isMyChartCentral = isMyChartCentral,
                        isSelectedOrganizationCard = isSelectedOrganizationCard,
                        launchMyChartCentralSignUp = { context -> viewModel.launchSignUp(context, true) },
                        launchSignUp = viewModel::launchSignUp,
                        loginFeatures = loginFeatures,
                        loginMethods = loginMethods,
                        loginMode = loginMode,
                        myChartBrandName = myChartBrandName,
                        myChartCentralUsername = myChartCentralUsername,
                        onBiometricLoginSelected = { onBiometricsSelected() },
                        onBackPressed = viewModel::onBackPressed,
                        onContinueSelected = { context ->
                            viewModel.onContinueButtonSelected(activity, childFragmentManager) 
                        },
                        onEditPasskeyIdentifierSelected = viewModel::onEditPasskeyIdentifierSelected,
                        onEditUsernameSelected = viewModel::onEditUsernameFieldSelected,
                        onCredentialLoginSelected = viewModel::onCredentialLoginSelected,
                        onForgotEpicIDPasswordSelected = viewModel::onForgotEpicIDPassword,
                        onForgotUsernameSelected = viewModel::onForgotUsernameSelected,
                        onForgotPasswordSelected = viewModel::onForgotPasswordSelected,
                        onMyChartCentralSupportSelected = { viewModel.onMyChartCentralSupportSelected(context) },
                        onNeedHelpSelected = { viewModel.onNeedHelpSelected(childFragmentManager) },
                        onRemoveOrgSelected = { context, orgName -> viewModel.onRemoveOrgSelected(context, childFragmentManager, orgName) },
                        onPasscodeSelected = { context -> viewModel.onPasscodeSelected(context, childFragmentManager) },
                        onPasskeySelected = {
                            activity?.let {
                                // Skipped when the fragment is no longer attached to an activity.
                                viewModel.onPasskeySelected(it)
                            }
                        },
                        imageDataSource = orgLogoImageSource,
                        orgName = orgName,
                        password = password,
                        passwordLabel = passwordLabel,
                        phonebookEntry = phonebookEntry,
                        scrollState = scrollState,
                        setPassword = viewModel::setPassword,
                        setUsername = viewModel::setUsername,
                        shouldShowCovidStatusButton = showCovidWidget,
                        usernameServiceLoading = usernameServiceLoading,
                        showPrimaryPasskeyButton = showPrimaryPasskeyButton,
                        showSecondaryPasskeyButton = showSecondaryPasskeyButton,
                        theme = theme,
                        username = username,
                        usernameLabel = usernameLabel,
                        transitionModeForAXFocus = uiState.transitionModeForAXFocus,
                        triggerUsernameFocusOnAppear = uiState.triggerUsernameFocusOnAppear,
                        verifyingPasskey = verifyingPasskey
                    )
                }
            }
        }
    }

    /**
     * Handles a pre-login result intent
     */
    fun onHandlePreLoginResult(data: Intent) {
        val organization: OrganizationLogin = getOrganization() ?: return
        val context: Context = getContext() ?: return
        val orgIdExtra: String? = data.getStringExtra(EXTRA_ORG_ID)
        // Results meant for another card are ignored; a missing org id extra never matches.
        if(organization.orgId != orgIdExtra) {
            return
        }
        val launchPasscodeExtra: Boolean = data.getBooleanExtra(EXTRA_LAUNCH_PASSCODE, false)
        val launchBiometricsExtra: Boolean = data.getBooleanExtra(EXTRA_LAUNCH_BIOMETRIC, false)
        val launchUsernamePasswordExtra: Boolean = data.getBooleanExtra(EXTRA_LAUNCH_USERNAME_PASSWORD, false)
        val launchCustomLoginExtra: Boolean = data.getBooleanExtra(EXTRA_LAUNCH_CUSTOM_LOGIN, false)
        // Checked in order passcode, biometrics, username/password, custom login; a flag whose
        // capability is not set up falls through to the next check.
        if (launchPasscodeExtra && organization.getPhonebookEntry().hasPasscodeSetUp()) {
            viewModel.onPasscodeSelected(context, childFragmentManager)
        } else if (launchBiometricsExtra && organization.getPhonebookEntry().hasBiometricsSetUp(context)) {
            onBiometricsSelected()
        } else if (launchUsernamePasswordExtra && organization.getPhonebookEntry().isUsernamePasswordLoginAllowed) {
            // Chooses the mode by org type; an org that is both MyChartCentral and live on it gets
            // EpicID because that case is tested first.
            val loginMode: LoginMode = when {
                organization.isMyChartCentral -> LoginMode.EpicID
                organization.isLiveOnMyChartCentral -> LoginMode.OneField
                else -> LoginMode.UsernamePassword
            }
            viewModel.setLoginMode(context, loginMode)
        } else if (launchCustomLoginExtra && data.hasExtra(EXTRA_CUSTOM_LOGIN_URI)) {
            val customLoginMethodUri: String? = data.getStringExtra(EXTRA_CUSTOM_LOGIN_URI)
            // The URI from the extra must match one of the organization's login methods; the
            // matched item's URI is what gets launched, and an unmatched URI does nothing.
            val customLoginMatch: LoginMenuItem? = organization.getLoginMethodMatch(customLoginMethodUri)
            customLoginMatch?.let { handlePreLoginDeeplink(it.uri) }
        }
    }

    /**
     * Handles a change to the allowed login methods.
     */
    fun onLoginMethodsChanged(forceRecalculate: Boolean = false) {
        val context: Context = getContext() ?: return
        // The mode is recalculated only while the card shows the Secondary mode, unless the caller
        // forces it.
        if (viewModel.uiState.value.loginMode == LoginMode.Secondary || forceRecalculate) {
            viewModel.resetLoginMode(context)
        }
    }

    /**
     * After the last passcode attempt fails, an alert is shown and the login mode is reset.
     */
    override fun onPasscodeOutOfAttempts() {
        val context: Context = getContext() ?: return
        val alert: AlertUtil.AlertDialogFragment = AlertUtil.makeAlertFragment(
            context,
            null as IPETheme?,
            null as CharSequence?,
            resources.getString(R.string.wp_login_alert_passcode_wrong_no_more_tries),
            true
        )
        alert.addOKButton(context, null)
        alert.show(childFragmentManager, null)
        viewModel.resetLoginMode(context)
    }

    override fun onPasscodeSuccess(username: String, token: String) {
        // The organization may be null here and is passed through unchanged.
        LoginHelper.performDeviceTokenLogin(getOrganization(), username, token, false)
    }

    override fun onResume() {
        super.onResume()
        if (hasPendingBiometricPrompt) {
            // The flag is cleared before the call so onBiometricsSelected can set it again if
            // state is saved once more.
            hasPendingBiometricPrompt = false
            onBiometricsSelected()
        }
    }

    /**
     * Performs a login after signup using the tokens stored in the intent
     */
    fun performPostSignupLogin(intent: Intent?) {
        intent ?: return
        val context: Context = getContext() ?: return
        val organization: OrganizationLogin = getOrganization() ?: return
        val signupOrgId: String? = intent.getStringExtra("IAuthenticationComponentAPI#EXTRA_POST_SIGNUP_AUTH_ORG_ID")
        val lucyToken: String? = intent.getStringExtra("IAuthenticationComponentAPI#EXTRA_POST_SIGNUP_AUTH_TOKEN")
        val deepLinkUrl: String? = intent.getStringExtra("IAuthenticationComponentAPI#EXTRA_POST_SIGNUP_AUTH_DEEP_LINK_URL")

        // Logs in only with a nonblank token and an org id that matches this card's org, ignoring
        // case.
        if(!signupOrgId.isNullOrBlank() && !lucyToken.isNullOrBlank()
                && organization.orgId.equals(signupOrgId, true)) {
            // If no hosting application instance exists, the deep link is not stored but the login
            // still runs.
            val componentApi: IAuthenticationComponentHostingApplication? = IAuthenticationComponentHostingApplication.getInstance()
            if(!deepLinkUrl.isNullOrBlank()) {
                // The post-signup deep link is stored before the OAuth token login starts.
                componentApi?.pendPostSignupDeepLink(context, deepLinkUrl)
            }
            LoginHelper.performOAuthTokenLogin(organization, lucyToken)
        }
    }

    /**
     * Performs a SAML login using the tokens stored in the intent.
     */
    fun performSAMLLogin(intent: Intent?) {
        intent ?: return
        val organization: OrganizationLogin = getOrganization() ?: return
        val orgId: String? = intent.getStringExtra("SSOLoginActivity#EXTRA_SSO_LOGIN_ORG_ID")
        val username: String? = intent.getStringExtra("SSOLoginActivity#EXTRA_SSO_LOGIN_USERNAME")
        val lucyToken: String? = intent.getStringExtra("SSOLoginActivity#EXTRA_SSO_LOGIN_LUCY_TOKEN")
        val oauthToken: String? = intent.getStringExtra("SSOLoginActivity#EXTRA_SSO_LOGIN_OAUTH_TOKEN")
        // Acts only when the org id matches, ignoring case; a lucy token is preferred, so when
        // both tokens are present only performTokenLogin runs, with a username that may be null.
        if (!orgId.isNullOrBlank() && organization.orgId.equals(orgId, true)) {
            if (!lucyToken.isNullOrBlank()) {
                LoginHelper.performTokenLogin(organization, username, lucyToken, false)
            } else if (!oauthToken.isNullOrBlank()) {
                LoginHelper.performOAuthTokenLogin(organization, oauthToken)
            }
        }
    }

    fun scrollToTop() {
        // The scroll position lives in the view model's state, so callers reach it through this
        // fragment.
        viewModel.scrollToTop()
    }

    fun setIsSelectedOrganizationCard(isSelected: Boolean) {
        // Forwarded to the view model, which exposes it to the card as isSelectedOrganizationCard.
        viewModel.setIsSelectedOrganizationCard(isSelected)
    }

    fun toggleEditMode(editMode: Boolean) {
        // Forwarded to the view model, whose editMode value is passed to the card.
        viewModel.setEditMode(editMode)
    }

    companion object {
        /**
         * Public so other code can read the org id argument by the same key.
         */
        const val KEY_ORG_ID = "Org_Id"
        private const val KEY_FIRST_ORG = "First_Org"

        /** Extras used to pass along data about how to handle a pre-login result */
        const val EXTRA_ORG_ID = "OrganizationCardFragment#EXTRA_ORG_ID"
        const val EXTRA_LAUNCH_PASSCODE = "OrganizationCardFragment#EXTRA_LAUNCH_PASSCODE"
        const val EXTRA_LAUNCH_BIOMETRIC = "OrganizationCardFragment#EXTRA_LAUNCH_BIOMETRIC"
        const val EXTRA_LAUNCH_USERNAME_PASSWORD = "OrganizationCardFragment#EXTRA_LAUNCH_USERNAME_PASSWORD"
        const val EXTRA_LAUNCH_CUSTOM_LOGIN = "OrganizationCardFragment#EXTRA_LAUNCH_CUSTOM_LOGIN"
        const val EXTRA_CUSTOM_LOGIN_URI = "OrganizationCardFragment#EXTRA_CUSTOM_LOGIN_URI"

        @JvmStatic
        fun getInstance(org: OrganizationLogin, isFirstOrg: Boolean): OrganizationCardFragment {
            // Only the org id and first-org flag are stored in the arguments; the fragment
            // resolves the organization from the shared LoginLiveModel each time, so the arguments
            // survive recreation without holding the object.
            val frag = OrganizationCardFragment()
            val args = Bundle()
            args.putString(KEY_ORG_ID, org.orgId)
            args.putBoolean(KEY_FIRST_ORG, isFirstOrg)
            frag.arguments = args
            return frag
        }
    }
}
