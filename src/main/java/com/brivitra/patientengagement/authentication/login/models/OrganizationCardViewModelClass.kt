/*
 * Keeps one organization card's screen state in an immutable UiState that the UI reads from the
 * uiState flow. setOrganization must run first: it stores the organization and builds the state
 * from it. Most actions return early until an organization is set. Mode changes go through
 * setLoginMode, where isModeOffered and nextMode decide which mode comes next. withChangeModes
 * then recomputes canChangeModes, so that flag follows whatever mode is current. Sign-in, passkey,
 * forgot-credential and help actions hand the stored organization to LoginHelper, the hosting
 * application or dialogs.
 */
package com.brivitra.patientengagement.authentication.login.models

import android.app.Activity
import android.app.Application
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.ScrollState
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.login.activities.SamlLoginActivity
import com.brivitra.patientengagement.authentication.login.fragments.EnterPasscodeDialogFragment
import com.brivitra.patientengagement.authentication.login.fragments.LoginFragment
import com.brivitra.patientengagement.authentication.login.fragments.SupportOptionsFragment
import com.brivitra.patientengagement.authentication.login.models.menuitems.LoginMenuItem
import com.brivitra.patientengagement.authentication.login.models.menuitems.UrlImageDataSource
import com.brivitra.patientengagement.authentication.login.utilities.LoginHelper
import com.brivitra.patientengagement.authentication.login.utilities.OrganizationLoginHelper
import com.brivitra.patientengagement.authentication.login.utilities.PreloginDeeplinkManager
import com.brivitra.patientengagement.authentication.passkey.PasskeyUtilities
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.util.authenticationApi
import com.brivitra.patientengagement.core.component.util.refApi
import com.brivitra.patientengagement.core.images.IImageDataSource
import com.brivitra.patientengagement.core.model.LiveModel
import com.brivitra.patientengagement.core.mychartcentral.MyChartCentralLoginInfo
import com.brivitra.patientengagement.core.session.IPEPhonebookEntry
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.utilities.AlertUtil
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * State and actions of one organization card on the login screen.
 */
class OrganizationCardViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The banner shown at the top of the card.
     */
    data class BannerInfoModel(
        val bannerText: String = "",
        val hasMoreInfo: Boolean = false,
        val isBannerWarning: Boolean = false,
        val hasNotificationIndicator: Boolean = false,
        val onSelected: (Context) -> Unit = {},
    )

    /**
     * A feature link row under the card.
     */
    data class LoginFeatureModel(
        val imageSource: IImageDataSource?,
        val name: String,
        val onSelected: (Context) -> Unit,
    )

    /**
     * A custom login method (SAML, OpenID, ...) button of the secondary login options.
     */
    data class LoginMethodModel(
        val imageSource: IImageDataSource?,
        val name: String,
        val onSelected: (Context) -> Unit,
    )

    /**
     * Every change is made by copying inside _uiState.update, so collectors always see one
     * consistent value. scrollState lives here so that scrollToTop can reach it. The default mode,
     * HideAll, shows no sign-in controls until an organization is set.
     */
    data class UiState(
        val bannerInfo: BannerInfoModel? = null,
        val canChangeModes: Boolean = false,
        val canLaunchForgotUsernameWorkflow: Boolean = false,
        val canLaunchForgotPasswordWorkflow: Boolean = false,
        val canLaunchSignUp: Boolean = false,
        val covidLiveModel: LiveModel? = null,
        val editMode: Boolean = false,
        val hasBiometricsSetUp: Boolean = false,
        val hasPasscodeSetUp: Boolean = false,
        val hasSupportOptions: Boolean = false,
        val isLiveOnMyChartCentral: Boolean = false,
        val isMyChartCentral: Boolean = false,
        val isSelectedOrganizationCard: Boolean = false,
        val loginFeatures: List<LoginFeatureModel> = emptyList(),
        val loginMethods: List<LoginMethodModel> = emptyList(),
        val loginMode: LoginMode = LoginMode.HideAll,
        val myChartBrandName: String = "",
        val myChartCentralUsername: String = "",
        val orgLogoImageSource: IImageDataSource? = null,
        val orgName: String = "",
        val password: String = "",
        val passwordLabel: String = "",
        val phonebookEntry: IPEPhonebookEntry? = null,
        val scrollState: ScrollState = ScrollState(0),
        val showCovidWidget: Boolean = false,
        val usernameServiceLoading: Boolean = false,
        val showPrimaryPasskeyButton: Boolean = false,
        val showSecondaryPasskeyButton: Boolean = false,
        val theme: IPETheme = LoginTheme(),
        val username: String = "",
        val usernameLabel: String = "",
        val transitionModeForAXFocus: LoginMode? = null,
        val triggerUsernameFocusOnAppear: Boolean = false,
        val verifyingPasskey: Boolean = false,
    )

    /**
     * update retries its lambda if the value changes at the same time, so the lambda may run more
     * than once. setOrganization reads the organization's values before it calls update.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * The organization last passed to setOrganization. While it is null, each action below returns
     * without doing anything.
     */
    private var organization: OrganizationLogin? = null

    /**
     * Shows [org] on the card. The login mode is worked out again only when none is set yet or the
     * set one is no longer offered.
     */
    fun setOrganization(context: Context, org: OrganizationLogin) {
        // Stored before the state is built, because the openMenuItem callbacks made below read
        // this field when they run.
        organization = org
        val phonebookEntry = org.phonebookEntry
        val hostingApplication = IAuthenticationComponentHostingApplication.getInstance()
        // `== true` turns a missing authentication API into "no passkeys".
        val passkeyAvailable = authenticationApi?.isPasskeyLoginAvailable == true
        val supportFeatures = org.supportFeatures
        // Empty when no central login info is saved for this organization's central id.
        val centralUsername = phonebookEntry.getSavedCentralLoginInfo(org.getMyChartCentralDxoId())?.centralUsername ?: ""
        val defaultMode = org.getLoginMode(context)
        _uiState.update { state ->
            val keepMode = state.loginMode != LoginMode.HideAll && isModeOffered(context, org, state.loginMode)
            state.copy(
                bannerInfo = makeBannerInfo(org),
                canLaunchForgotUsernameWorkflow = hostingApplication?.canLaunchResetPasswordWorkflow(context, phonebookEntry) == true,
                canLaunchForgotPasswordWorkflow = hostingApplication?.canLaunchResetPasswordWorkflow(context, phonebookEntry) == true,
                canLaunchSignUp = refApi?.canLaunchSignUpWorkflow(phonebookEntry) == true,
                hasBiometricsSetUp = phonebookEntry.hasBiometricsSetUp(context),
                hasPasscodeSetUp = phonebookEntry.hasPasscodeSetUp(),
                hasSupportOptions = supportFeatures.isNotEmpty() ||
                    !phonebookEntry.supportPhoneNumber.isNullOrBlank() ||
                    !phonebookEntry.supportEmailAddress.isNullOrBlank(),
                isLiveOnMyChartCentral = org.isLiveOnMyChartCentral,
                isMyChartCentral = org.isMyChartCentral,
                loginFeatures = org.loginFeatures.map { feature ->
                    val filled = LoginHelper.populateMissingInfo(context, feature)
                    // The server icon is used when present, otherwise getIcon. A null name becomes
                    // empty. Selecting the row deep-links through openMenuItem.
                    LoginFeatureModel(filled.icon ?: filled.getIcon(context), filled.name ?: "") { ctx -> openMenuItem(ctx, filled) }
                },
                loginMethods = org.loginMethods
                    .filterNot { SamlLoginActivity.shouldHideSamlLoginMethod(it) }
                    .map { method -> LoginMethodModel(method.icon ?: method.getIcon(context), method.name ?: "") { ctx -> openMenuItem(ctx, method) } },
                loginMode = if (keepMode) state.loginMode else defaultMode,
                myChartBrandName = phonebookEntry.getMyChartBrandName(),
                myChartCentralUsername = centralUsername,
                orgLogoImageSource = phonebookEntry.orgLoginLogoUrl?.takeIf { it.isNotBlank() }?.let { UrlImageDataSource(it) },
                orgName = phonebookEntry.organizationName ?: "",
                phonebookEntry = phonebookEntry,
                showCovidWidget = authenticationApi?.hasRestrictedAccessToken(
                    IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus, org.orgId,
                ) == true,
                showPrimaryPasskeyButton = passkeyAvailable && org.myChartCentralPasskeyState != MyChartCentralLoginInfo.PasskeyState.NONE,
                showSecondaryPasskeyButton = passkeyAvailable && org.isPasskeyLoginEnabled,
                theme = org.loginTheme ?: LoginTheme(context, phonebookEntry),
                username = state.username.ifEmpty { centralUsername },
            ).withChangeModes(context, org)
        }
    }

    private fun makeBannerInfo(org: OrganizationLogin): BannerInfoModel? {
        // With no short text there is no banner at all, even if long text or a feature exists.
        val shortText = org.infoBannerShortText?.takeIf { it.isNotBlank() } ?: return null
        val feature = org.infoBannerFeature
        val longText = org.infoBannerLongText
        return BannerInfoModel(
            bannerText = shortText,
            hasMoreInfo = feature != null || !longText.isNullOrBlank(),
            isBannerWarning = org.bannerType == BannerType.WARNING || org.bannerType == BannerType.ALERT,
            hasNotificationIndicator = org.bannerType != BannerType.INFO,
        ) { context ->
            if (feature != null) {
                // When there is a feature, it wins over the long text.
                openMenuItem(context, feature)
            } else if (!longText.isNullOrBlank()) {
                val alert = AlertUtil.makeAlertFragment(context, null as IPETheme?, shortText, longText, true)
                (context as? androidx.fragment.app.FragmentActivity)?.let { activity ->
                    alert.addOKButton(context, null)
                    // The alert is shown only when the context is a FragmentActivity. Any other
                    // context does nothing.
                    alert.show(activity.supportFragmentManager, null)
                }
            }
        }
    }

    private fun openMenuItem(context: Context, item: LoginMenuItem) {
        // The link is resolved against the stored organization, which is read when the row is
        // tapped, not when it was built.
        PreloginDeeplinkManager.handleDeeplink(context, organization, item.uri)
    }

    /**
     * Whether [mode] can be used for [org] right now.
     */
    private fun isModeOffered(context: Context, org: OrganizationLogin, mode: LoginMode): Boolean = when (mode) {
        // Username and password are no longer offered once the organization is live on the central
        // service.
        LoginMode.UsernamePassword -> org.phonebookEntry.isUsernamePasswordLoginAllowed && !org.isLiveOnMyChartCentral
        LoginMode.Secondary -> org.areSecondaryLoginMethodsAvailable(context) || org.areCustomLoginMethodsAvailable()
        LoginMode.OneField, LoginMode.Local -> org.isLiveOnMyChartCentral
        // This mode is also offered to the central organization itself, even when it is not live.
        LoginMode.EpicID -> org.isLiveOnMyChartCentral || org.isMyChartCentral
        // HideAll never counts as offered.
        LoginMode.HideAll -> false
    }

    /**
     * The mode the change-mode button switches to from [mode], or null when there is none.
     */
    private fun nextMode(context: Context, org: OrganizationLogin, mode: LoginMode): LoginMode? = when (mode) {
        // Example for a live organization: OneField goes to Secondary and back to OneField, and
        // EpicID goes to Local and back. A non-live organization that allows passwords goes from
        // UsernamePassword to Secondary and back.
        LoginMode.UsernamePassword, LoginMode.OneField ->
            LoginMode.Secondary.takeIf { isModeOffered(context, org, it) }
        LoginMode.EpicID -> LoginMode.Local.takeIf { org.isLiveOnMyChartCentral }
        LoginMode.Local -> LoginMode.EpicID
        LoginMode.Secondary -> when {
            org.isLiveOnMyChartCentral -> LoginMode.OneField
            // Secondary with neither option returns null, which hides the change-mode button.
            org.phonebookEntry.isUsernamePasswordLoginAllowed -> LoginMode.UsernamePassword
            else -> null
        }
        LoginMode.HideAll -> null
    }

    /**
     * canChangeModes is true exactly when nextMode finds a next mode.
     */
    private fun UiState.withChangeModes(context: Context, org: OrganizationLogin): UiState =
        copy(canChangeModes = nextMode(context, org, loginMode) != null)

    fun setLoginMode(context: Context, loginMode: LoginMode) {
        val org = organization ?: return
        // Clearing the password means a typed password never carries over into another mode.
        // transitionModeForAXFocus records the new mode for focus handling.
        _uiState.update { it.copy(loginMode = loginMode, transitionModeForAXFocus = loginMode, password = "").withChangeModes(context, org) }
    }

    /**
     * Goes back to the organization's default login mode.
     */
    fun resetLoginMode(context: Context) {
        val org = organization ?: return
        val phonebookEntry = org.phonebookEntry
        // Besides the default mode, this reads the biometric and passcode setup again, so the
        // quick sign-in buttons reflect the current setup.
        _uiState.update {
            it.copy(
                loginMode = org.getLoginMode(context),
                hasBiometricsSetUp = phonebookEntry.hasBiometricsSetUp(context),
                hasPasscodeSetUp = phonebookEntry.hasPasscodeSetUp(),
                password = "",
            ).withChangeModes(context, org)
        }
    }

    fun handleChangeMode(context: Context) {
        val org = organization ?: return
        // When there is no next mode, nothing changes.
        nextMode(context, org, _uiState.value.loginMode)?.let { setLoginMode(context, it) }
    }

    fun onBackPressed(context: Context) {
        when (_uiState.value.loginMode) {
            // Back moves the two identity-entry modes back to OneField. Other modes are left
            // unchanged.
            LoginMode.EpicID, LoginMode.Local -> setLoginMode(context, LoginMode.OneField)
            else -> Unit
        }
    }

    fun setUsername(username: String, loginMode: LoginMode) {
        // Unlike setLoginMode, this keeps the password and leaves canChangeModes as it was.
        _uiState.update { it.copy(username = username, loginMode = loginMode) }
    }

    fun setPassword(password: String) {
        _uiState.update { it.copy(password = password) }
    }

    fun setEditMode(editMode: Boolean) {
        _uiState.update { it.copy(editMode = editMode) }
    }

    fun setIsSelectedOrganizationCard(isSelected: Boolean) {
        _uiState.update { it.copy(isSelectedOrganizationCard = isSelected) }
    }

    fun scrollToTop() {
        val scrollState = _uiState.value.scrollState
        // scrollTo suspends, so it runs in viewModelScope. The ScrollState is read before the
        // launch.
        viewModelScope.launch { scrollState.scrollTo(0) }
    }

    /**
     * One-field sign-in: an e-mail address continues with the MyChart Central account (EpicID);
     * any other username continues with the organization's own account.
     */
    fun onContinueButtonSelected(activity: Activity?, fragmentManager: FragmentManager) {
        val context = activity ?: return
        val state = _uiState.value
        // A blank username does nothing, so the mode is not switched.
        if (state.username.isBlank()) return
        when (state.loginMode) {
            LoginMode.OneField -> {
                val nextMode = if (EmailRegex.matches(state.username.trim())) LoginMode.EpicID else LoginMode.Local
                setLoginMode(context, nextMode)
                // Runs after setLoginMode so that the new mode does not grab focus for the
                // username field.
                _uiState.update { it.copy(triggerUsernameFocusOnAppear = false) }
            }
            // In these modes the same button submits the credentials.
            LoginMode.EpicID, LoginMode.Local -> onCredentialLoginSelected(context)
            else -> Unit
        }
    }

    fun onEditUsernameFieldSelected(context: Context) {
        setLoginMode(context, LoginMode.OneField)
        // Set after the mode change, so OneField opens with the username field focused.
        _uiState.update { it.copy(triggerUsernameFocusOnAppear = true) }
    }

    fun onEditPasskeyIdentifierSelected(context: Context) {
        // Read before setLoginMode. The username is then replaced with this value, so any typed
        // username is dropped.
        val centralUsername = _uiState.value.myChartCentralUsername
        setLoginMode(context, if (organization?.isLiveOnMyChartCentral == true) LoginMode.OneField else LoginMode.UsernamePassword)
        _uiState.update { it.copy(username = centralUsername, triggerUsernameFocusOnAppear = true) }
    }

    /**
     * Signs in with the username and password entered. In EpicID mode the credentials are those
     * of the MyChart Central account.
     */
    fun onCredentialLoginSelected(context: Context) {
        val org = organization ?: return
        val state = _uiState.value
        // A blank username fails, but a password of only spaces passes, because only the username
        // is trimmed before it is sent.
        if (state.username.isBlank() || state.password.isEmpty()) {
            Toast.makeText(context, R.string.wp_login_enter_username_and_password, Toast.LENGTH_SHORT).show()
            return
        }
        // Central credentials are used only in EpicID mode on an organization that is not itself
        // the central one. Example: the central organization in EpicID mode gives false.
        val withCentral = state.loginMode == LoginMode.EpicID && !org.isMyChartCentral
        LoginHelper.performUsernamePasswordLogin(org, state.username.trim(), state.password, true, withCentral)
        // The password is cleared once the login call returns, whatever the outcome.
        _uiState.update { it.copy(password = "") }
    }

    fun onPasscodeSelected(context: Context, fragmentManager: FragmentManager) {
        val org = organization ?: return
        // Showing a dialog after the state is saved would throw, so the request is dropped.
        if (fragmentManager.isStateSaved) return
        EnterPasscodeDialogFragment.newInstance(org.orgId).show(fragmentManager, EnterPasscodeDialogFragment.TAG)
    }

    /**
     * Signs in with a passkey: asks the system for a credential and, when the user picks one, logs
     * in with it.
     */
    fun onPasskeySelected(activity: Activity) {
        val org = organization ?: return
        // While a passkey request is running, another tap does nothing.
        if (_uiState.value.verifyingPasskey) return
        // Example: central username "" and username "pat" give "pat". When both are blank the
        // result is null, and the request goes without an identifier.
        val identifier = _uiState.value.myChartCentralUsername.ifBlank { _uiState.value.username }.takeIf { it.isNotBlank() }
        val withCentral = org.isLiveOnMyChartCentral
        _uiState.update { it.copy(verifyingPasskey = true) }
        viewModelScope.launch {
            try {
                // Success signs in. PromptError ends quietly with no toast. Any other result shows
                // the passkey error.
                when (val result = LoginHelper.tryPasskeyAuthentication(org, activity, null, identifier, withCentral)) {
                    is PasskeyUtilities.CredentialResult.Success -> LoginHelper.performPasskeyLogin(org, result, identifier, withCentral)
                    PasskeyUtilities.CredentialResult.PromptError -> Unit
                    else -> Toast.makeText(activity, R.string.wp_login_passkey_error, Toast.LENGTH_SHORT).show()
                }
            } finally {
                // Runs even on an exception or cancellation, so the button is never left stuck in
                // the verifying state.
                _uiState.update { it.copy(verifyingPasskey = false) }
            }
        }
    }

    fun onForgotUsernameSelected(context: Context) {
        val org = organization ?: return
        // true starts the forgot-username workflow. The password handler below passes false.
        IAuthenticationComponentHostingApplication.getInstance()?.launchForgotCredentialsWorkflow(context, org.phonebookEntry, true)
    }

    fun onForgotPasswordSelected(context: Context) {
        val org = organization ?: return
        IAuthenticationComponentHostingApplication.getInstance()?.launchForgotCredentialsWorkflow(context, org.phonebookEntry, false)
    }

    /**
     * The MyChart Central account's password is reset at MyChart Central.
     */
    fun onForgotEpicIDPassword(context: Context) {
        // Called on the possibly null organization. A null central entry ends the method.
        val centralEntry = organization.getMyChartCentralPhonebookEntry() ?: return
        IAuthenticationComponentHostingApplication.getInstance()?.launchForgotCredentialsWorkflow(context, centralEntry, false)
    }

    fun onMyChartCentralSupportSelected(context: Context?) {
        context ?: return
        // Sent as a local broadcast, so LoginFragment starts the help flow.
        BroadcastManager.sendLocalBroadcast(context, LoginFragment.ACTION_LAUNCH_GET_HELP)
    }

    fun onNeedHelpSelected(fragmentManager: FragmentManager) {
        val org = organization ?: return
        // Skipped after the state is saved, because showing the dialog would throw.
        if (fragmentManager.isStateSaved) return
        SupportOptionsFragment.newInstance(org.orgId).show(fragmentManager, SupportOptionsFragment.TAG)
    }

    /**
     * Asks the user to confirm, then removes the organization from the favorites.
     */
    fun onRemoveOrgSelected(context: Context, fragmentManager: FragmentManager, orgName: String) {
        val org = organization ?: return
        val alert = AlertUtil.makeAlertFragment(
            context,
            null as IPETheme?,
            context.getString(R.string.wp_login_remove_org_title),
            context.getString(R.string.wp_login_remove_org_message, orgName),
            true,
        )
        alert.addNegativeButton(context.getString(R.string.wp_login_remove_org_cancel), null)
        // When confirmed, the organization is removed from the favorites and from the preferred
        // servers. Then a broadcast tells the login screen that the favorites changed.
        alert.addPositiveButton(context.getString(R.string.wp_login_remove_org_confirm)) { _, _ ->
            OrganizationLoginHelper.removeFavorite(context, org.orgId)
            refApi?.removeWebServerFromPreferred(context, org.orgId)
            BroadcastManager.sendLocalBroadcast(context, LoginFragment.ACTION_CHANGE_FAVORITE_ORGS)
        }
        // The alert is built either way but shown only while the fragment state can still change.
        if (!fragmentManager.isStateSaved) {
            alert.show(fragmentManager, null)
        }
    }

    /**
     * Starts sign-up for the organization, or for MyChart Central when [isCentral].
     */
    @JvmOverloads
    fun launchSignUp(context: Context, isCentral: Boolean = false) {
        val org = organization ?: return
        // Central sign-up stops when the organization has no central entry. @JvmOverloads also
        // gives Java callers a version without isCentral.
        val entry = if (isCentral) org.getMyChartCentralPhonebookEntry() ?: return else org.phonebookEntry
        IAuthenticationComponentHostingApplication.getInstance()?.launchSignUpWorkflow(context, entry)
    }
}
