/*
 * Implements the authentication component's cross-component API, which other parts of the app call
 * to manage device-bound restricted access tokens, log in with those tokens, start login and
 * sign-up flows, build two-factor and passkey screens, and refresh patient access lists. Many
 * methods first fetch peer components from the component API provider and return early, or report
 * an error, success or false, when a needed peer, context or organization is missing. Stored
 * tokens are handled by the restricted access utilities and the live session by the session store
 * singleton, so removing a token is paired with clearing that session. Network work goes through
 * web service objects whose complete and error listeners are attached before run is called, and
 * results reach callers only through those listeners. The prelogin theme is a static field, so
 * every instance shares it.
 */
package com.brivitra.patientengagement.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.authentication.activities.TwoFactorAuthenticationActivity;
import com.brivitra.patientengagement.authentication.activities.TwoFactorEnrollmentActivity;
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow;
import com.brivitra.patientengagement.authentication.fragments.TwoFactorOptInFragment;
import com.brivitra.patientengagement.authentication.fragments.TwoFactorDemographicsFragment;
import com.brivitra.patientengagement.authentication.login.fragments.LoginFragment;
import com.brivitra.patientengagement.authentication.login.models.GetPatientAccessesResponse;
import com.brivitra.patientengagement.authentication.login.models.LoginWorkflowData;
import com.brivitra.patientengagement.authentication.login.models.MyChartUser;
import com.brivitra.patientengagement.authentication.login.utilities.AuthenticationThemeLoader;
import com.brivitra.patientengagement.authentication.login.utilities.BiometricUtils;
import com.brivitra.patientengagement.authentication.login.utilities.GeneratedLoginWebServiceAPI;
import com.brivitra.patientengagement.authentication.login.utilities.LoginResultCode;
import com.brivitra.patientengagement.authentication.login.utilities.LoginWebServiceAPI;
import com.brivitra.patientengagement.authentication.login.utilities.OrganizationLoginHelper;
import com.brivitra.patientengagement.authentication.login.utilities.PreloginDeeplinkManager;
import com.brivitra.patientengagement.authentication.login.utilities.SamlSessionManager;
import com.brivitra.patientengagement.authentication.models.GetRestrictedAccessTokenResponse;
import com.brivitra.patientengagement.authentication.models.RestrictedAccessPatientContext;
import com.brivitra.patientengagement.authentication.models.RestrictedAccessToken;
import com.brivitra.patientengagement.authentication.models.RestrictedAccessUser;
import com.brivitra.patientengagement.authentication.models.TicketEncryptionMethod;
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation;
import com.brivitra.patientengagement.authentication.passkey.PasskeyUtilities;
import com.brivitra.patientengagement.authentication.passkey.PasskeyWebViewFragmentManager;
import com.brivitra.patientengagement.authentication.utilities.AuthSessionStore;
import com.brivitra.patientengagement.authentication.utilities.RestrictedAccessUtils;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.Parameter;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPEPhonebookEntry;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.IPEUser;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.annotation.TokenType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * The api that allows other components to interact with the Authentication Component.
 */
public class AuthenticationComponentAPI implements IAuthenticationComponentAPI{

    /**
     * Mode name passed in the web view arguments built for the two-factor and passkey web
     * fragments.
     */
    private static final String EpicHttpMode = "handleepichttp";

    /**
     * Static, so a theme set through setCurrentPreLoginTheme is seen by every instance of this
     * API; it stays null until that setter runs.
     */
    private static IPETheme currentPreLoginTheme;

    // Favorite orgs kept in memory
    private List<IPEPhonebookEntry> _favoriteOrgs;

    /**
     * @return The current theme for prelogin/restricted access workflows
     */
    @Override
    public IPETheme getCurrentPreLoginTheme() {
        return currentPreLoginTheme;
    }

    @Override
    public void loadThemeFromInterconnect(IPEPhonebookEntry phonebookEntry, final Function1 onCompleteAction) {
        AuthenticationThemeLoader.loadThemeFromInterconnect(phonebookEntry, onCompleteAction);
    }

    @Override
    public void setFavoritedOrgs(List<? extends IPEPhonebookEntry> favoritedOrgs) {
        // The unchecked cast keeps a reference to the caller's list object rather than copying it,
        // so later changes the caller makes to that list show up in getFavoritedOrgs.
        _favoriteOrgs = (List<IPEPhonebookEntry>) favoritedOrgs;
    }

    @Override
    public List<IPEPhonebookEntry> getFavoritedOrgs() {
        // When nothing has been set, a fresh empty list is built on each call and is not stored,
        // so adding to it does not persist between calls.
        return _favoriteOrgs == null ? new ArrayList<>() : _favoriteOrgs;
    }

    @Override
    public boolean isBiometricAvailable(Context context) {
        return BiometricUtils.isBiometricAvailable(context);
    }

    @Override
    public boolean hasRestrictedAccessToken(RestrictedAccessTokenType tokenType, String userId) {
        // Delegates the existence check; the user id is passed through as given, including null.
        return RestrictedAccessUtils.hasRestrictedAccessToken(tokenType, userId);
    }

    @Override
    public void createRestrictedAccessToken(
            final Context context,
            final UserContext userContext,
            final RestrictedAccessTokenType tokenType,
            final String authenticatedUserId,
            final ICreateRestrictedAccessTokenListener createRestrictedAccessTokenListener) {
        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider
                .getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        // A missing context, application component, user context or organization is reported to
        // the listener as an error with a null message before any request is built.
        if(context == null || applicationComponentAPI == null || userContext == null || userContext.getOrganization() == null) {
            createRestrictedAccessTokenListener.onError(null);
            return;
        }

        // Store org information about the user context before making web service call
        final String orgId = userContext.getOrganization().getIdentifier();

        // The request is built from the user context, the device name, the token type's value and
        // the application id supplied by the application component.
        IWebService getTokenWebService = RestrictedAccessServiceFactory.getInstance().createGetRestrictedAccessTokenService(
                userContext,
                applicationComponentAPI.getDeviceName(),
                tokenType.getValue(),
                applicationComponentAPI.getApplicationId()
        );

        getTokenWebService.setCompleteListener((OnWebServiceCompleteListener<GetRestrictedAccessTokenResponse>) getResponse ->  {
            // A response with no token or no user id counts as a failure, and nothing is saved to
            // the device.
            if(getResponse == null || getResponse.getToken() == null || getResponse.getUserId() == null) {
                createRestrictedAccessTokenListener.onError(null);
                return;
            }

            // The reference component is only checked for presence; its absence fails the call
            // even though the save below does not use it.
            IMyChartRefComponentAPI myChartRefComponentAPI = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
            if(myChartRefComponentAPI == null) {
                createRestrictedAccessTokenListener.onError(null);
                return;
            }

            // If saving throws, the exception message goes to onError and onSuccess is skipped, so
            // the listener still gets exactly one outcome from this path.
            try {
                RestrictedAccessUtils.saveRestrictedAccessToken(context, tokenType, getResponse.getToken(), authenticatedUserId, orgId);
                createRestrictedAccessTokenListener.onSuccess();
            }
            catch(Exception e) {
                createRestrictedAccessTokenListener.onError(e.getMessage());
            }
        });

        // Request failures are forwarded with the error's message.
        getTokenWebService.setErrorListener(getResponse -> createRestrictedAccessTokenListener.onError(getResponse.getMessage()));

        // run web service to get the Restricted Access Token
        getTokenWebService.run();
    }

    @Override
    public void recreateRestrictedAccessTokenIfNeeded(final Context context, final UserContext currentUserContext, final RestrictedAccessTokenType tokenType,
                                               final String authenticatedUserId, final ICreateRestrictedAccessTokenListener createRestrictedAccessTokenListener) {
        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        // Unlike createRestrictedAccessToken, a missing application component or user context is
        // reported as success, treating it as nothing to recreate.
        if(applicationComponentAPI == null || currentUserContext == null) {
            createRestrictedAccessTokenListener.onSuccess();
            return;
        }

        final RestrictedAccessToken restrictedAccessToken = RestrictedAccessUtils.getRestrictedAccessToken(tokenType);
        // A missing or blank stored token also ends in success without any network call.
        if (restrictedAccessToken == null || StringUtils.isNullOrWhiteSpace(restrictedAccessToken.getToken())) {
            // There is nothing to recreate
            createRestrictedAccessTokenListener.onSuccess();
            return;
        }

        // The removal service takes a list of tokens; here it holds the single stored token for
        // this type.
        List<String> authTokens = new ArrayList<>();
        authTokens.add(restrictedAccessToken.getToken());

        // Remove the token from the device before asking the server to remove it
        RestrictedAccessUtils.removeRestrictedAccessToken(tokenType);
        // Clearing the session store goes with the local token removal, the same pairing used in
        // removeRestrictedAccessTokenFromDevice.
        AuthSessionStore.INSTANCE.clearSession();

        // Removal is keyed by the device unique id, whereas creation sends the device name.
        IWebService service = RestrictedAccessServiceFactory.getInstance().createRemoveRestrictedAccessTokensService(
                currentUserContext,
                applicationComponentAPI.getDeviceUId(),
                authTokens,
                tokenType.getValue()
        );

        // A new token is requested only after the server confirms removal, and the caller's
        // listener then receives the outcome of createRestrictedAccessToken. Example: with a
        // stored token for a type, the sequence is local delete, session clear, server delete,
        // server create, local save, then onSuccess.
        service.setCompleteListener(getResponse -> {
            // If we have successfully deleted the token, we can create a new one
            AuthenticationComponentAPI.this.createRestrictedAccessToken(context, currentUserContext, tokenType, authenticatedUserId, createRestrictedAccessTokenListener);
        });

        // On a removal error, the local token and session are already gone and no new token is
        // created; the listener gets the error message.
        service.setErrorListener(error -> {
            createRestrictedAccessTokenListener.onError(error.getMessage());
        });

        service.run();

    }

    @Override
    public void removeRestrictedAccessTokenFromDevice(RestrictedAccessTokenType tokenType) {
        // Returns without clearing the session when no token of this type is stored.
        if (!hasRestrictedAccessToken(tokenType, null)) {
            // there is no token to remove
            return;
        }

        RestrictedAccessUtils.removeRestrictedAccessToken(tokenType);
        AuthSessionStore.INSTANCE.clearSession();
    }

    @Override
    public void removeRestrictedAccessTokenFromDeviceAndServer(RestrictedAccessTokenType tokenType, UserContext fullUserContext) {
        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        // Returns silently when the application component or user context is missing, so nothing
        // is removed on either side.
        if(applicationComponentAPI == null || fullUserContext == null) {
            return;
        }

        final RestrictedAccessToken restrictedAccessToken = RestrictedAccessUtils.getRestrictedAccessToken(tokenType);
        if (restrictedAccessToken == null || StringUtils.isNullOrWhiteSpace(restrictedAccessToken.getToken())) {
            // There is nothing to delete
            return;
        }

        // Remove token from server
        List<String> authTokens = new ArrayList<>();
        authTokens.add(restrictedAccessToken.getToken());

        // The removal request is started with no listeners attached, so its outcome is not
        // observed here.
        IWebService service = RestrictedAccessServiceFactory.getInstance().createRemoveRestrictedAccessTokensService(
                fullUserContext,
                applicationComponentAPI.getDeviceUId(),
                authTokens,
                tokenType.getValue()
        );

        // The local purge below does not wait for a server response; it runs as soon as run
        // returns.
        service.run();

        // Purge token from device
        removeRestrictedAccessTokenFromDevice(tokenType);
    }

    @Override
    public void clearCurrentRestrictedAccessSession() {
        // Clears only the in-memory session; stored tokens are left in place.
        AuthSessionStore.INSTANCE.clearSession();
    }

    @Override
    public IPEOrganization getCurrentRestrictedAccessOrganization() {
        return AuthSessionStore.INSTANCE.getOrganization();
    }

    @Override
    public boolean hasCurrentRestrictedAccessSession() {
        // A session counts as present whenever the store holds a patient context, whatever that
        // user's timeout state.
        return AuthSessionStore.INSTANCE.getPatientContext() != null;
    }

    @Override
    public IRestrictedAccessToken getRestrictedAccessToken(RestrictedAccessTokenType tokenType) {
        return RestrictedAccessUtils.getRestrictedAccessToken(tokenType);
    }

    @Override
    public void loginWithRestrictedAccessToken(
            Context context,
            RestrictedAccessTokenType tokenType,
            IPEPhonebookEntry phonebookEntry,
            IPETheme theme,
            final IRestrictedAccessTokenLoginListener loginListener) {
        RestrictedAccessToken restrictedAccessToken = RestrictedAccessUtils.getRestrictedAccessToken(tokenType);

        // The stored token must hold its values and belong to the same organization as the
        // phonebook entry; a token saved for another organization is treated as absent and
        // reported as an error with a null message.
        if (restrictedAccessToken == null || !restrictedAccessToken.hasValues() || !StringUtils.isEqual(restrictedAccessToken.getOrgId(), phonebookEntry.getOrgId())) {
            // treat improper storage as none
            loginListener.onError(null);
            return;
        }

        // The passed theme is applied at once, and loadThemeAsync may later replace it with the
        // theme loaded for the organization.
        AuthSessionStore.INSTANCE.applyTheme(theme);
        loadThemeAsync(phonebookEntry);

        RestrictedAccessPatientContext patientContext = AuthSessionStore.INSTANCE.getPatientContext();
        // An existing session is reused with no network call when its user is a restricted access
        // user that has not timed out.
        if (patientContext != null && patientContext.getUser() instanceof RestrictedAccessUser && !patientContext.getUser().isTimeout()) {
            RestrictedAccessUser user = (RestrictedAccessUser) patientContext.getUser();
            // The token type follows the encryption method of the user's ticket: OAuth2 for
            // OAuth2-with-AES128, otherwise the legacy ticket type, which is also used when there
            // is no ticket.
            boolean isOAuthTicketEncryptedAes = user.getTicket() != null && user.getTicket().getEncryptionMethod() == TicketEncryptionMethod.OAUTH2_WITH_AES128;
            loginListener.onLogin(patientContext,
                    isOAuthTicketEncryptedAes ? TokenType.OAuth2 : TokenType.MyChartLegacyTicket);
        } else {
            // The hosting application's headless-auth-disabled flag is read, defaulting to false
            // when no hosting application is registered.
            boolean isHeadlessDisabled = Optional.ofNullable(IAuthenticationComponentHostingApplication.getInstance())
                    .map(IAuthenticationComponentHostingApplication::isHeadlessAuthDisabled)
                    .orElse(false);

            // Logs in with the stored username and token as a device-token credential; the two
            // false flags and the null are passed to the login request as they stand.
            IWebService loginWebService = LoginWebServiceAPI.performLogin(
                    new LoginRequest(phonebookEntry,
                            restrictedAccessToken.getUsername(),
                            restrictedAccessToken.getToken(),
                            LoginRequest.AuthType.DEVICE_TOKEN,
                            false,
                            false,
                            null,
                            isHeadlessDisabled
                    ) , loginResponse -> {
                // The login status is mapped to a result code, which selects both the message
                // shown and whether the stored token is deleted.
                LoginResultCode loginResult = LoginResultCode.getCodeForStatus(loginResponse.getLoginStatus());

                switch(loginResult) {
                    case SUCCESS:
                        // Starting a session from the response can return null, which is reported
                        // with the inactive-account message while the token is kept.
                        RestrictedAccessPatientContext sessionContext = AuthSessionStore.INSTANCE.startSession(loginResponse, phonebookEntry);
                        if(sessionContext == null) {
                            loginListener.onError(context.getString(R.string.wp_rat_covid_login_error_account_inactive));
                            return;
                        }

                        // Same ticket check as for a reused session, with an added type check
                        // because the new session's user is not cast beforehand.
                        boolean isOAuthTicketEncryptedAes = sessionContext.getUser() instanceof RestrictedAccessUser
                                && ((RestrictedAccessUser) sessionContext.getUser()).getTicket() != null
                                && ((RestrictedAccessUser) sessionContext.getUser()).getTicket().getEncryptionMethod() == TicketEncryptionMethod.OAUTH2_WITH_AES128;

                        loginListener.onLogin(sessionContext, isOAuthTicketEncryptedAes ? TokenType.OAuth2 : TokenType.MyChartLegacyTicket);
                        break;
                    // An expired password reports an error but keeps the stored token.
                    case PASSWORD_EXPIRED:
                        loginListener.onError(context.getString(R.string.wp_rat_covid_login_error_secondary_login_password_expired));
                        break;
                    case SECONDARY_LOGIN_INVALID_AUTH_TOKEN:
                        RestrictedAccessUtils.removeRestrictedAccessToken(tokenType);//token is no longer valid, remove it
                        loginListener.onError(context.getString(R.string.wp_rat_covid_login_error_secondary_login));
                        break;
                    case SECONDARY_LOGIN_PASSWORD_CHANGED:
                        RestrictedAccessUtils.removeRestrictedAccessToken(tokenType);//token is no longer valid, remove it
                        loginListener.onError(context.getString(R.string.wp_rat_covid_login_error_secondary_login_password_changed));
                        break;
                    // All of these account states delete the token and share the inactive-account
                    // message.
                    case USERNAME_PASSWORD_FAILED:
                    case LOGIN_INACTIVE:
                    case LOGIN_DELETED:
                    case LOGIN_EXPIRED:
                    case PROXY_ONLY:
                    case MAX_ATTEMPTS_EXCEEDED:
                    case MAX_PASSWORD_EXCEEDED_CAN_RESET:
                    case MAX_PASSWORD_EXCEEDED_CAN_NOT_RESET:
                        RestrictedAccessUtils.removeRestrictedAccessToken(tokenType); //login can no longer be used, remove the token
                        loginListener.onError(context.getString(R.string.wp_rat_covid_login_error_account_inactive));
                        break;
                    // Any other code keeps the token and reports a general error.
                    default:
                        loginListener.onError(context.getString(R.string.wp_rat_covid_login_error_general));
                }
            }, error -> {
                // Request failures keep the token and report a generic server error; the error's
                // own details are not passed on.
                loginListener.onError(context.getString(R.string.wp_generic_failed_servererror));
            });

            loginWebService.run();
        }
    }

    /**
     * Asynchronously loads the theme for the org of the passed phonebook entry and stores it in the
     * restricted access session when it is ready.
     * @param phonebookEntry The phonebook entry for an org to load the theme for
     */
    private void loadThemeAsync(IPEPhonebookEntry phonebookEntry) {
        IMyChartRefComponentAPI myChartRefComponentAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        IAuthenticationComponentHostingApplication hostingApplication = IAuthenticationComponentHostingApplication
                .getInstance();

        // The theme load is skipped silently when any of the three dependencies is missing; the
        // reference component is checked but not otherwise used here.
        if(myChartRefComponentAPI != null &&  hostingApplication != null && applicationComponentAPI != null) {
            IAuthenticationComponentHostingApplication.IThemeListener themeListener = new IAuthenticationComponentHostingApplication.IThemeListener() {
                @Override
                public void onThemeLoaded(IPETheme loadedTheme) {
                    AuthSessionStore.INSTANCE.applyTheme(loadedTheme);
                }

                // On failure the theme applied earlier in loadTheme's caller stays in place.
                @Override
                public void onThemeFailed() {
                    // no-op
                }
            };

            // An entry with a website branding URL is treated as an enterprise organization when
            // loading its theme.
            boolean isEnterpriseOrg = phonebookEntry.getWebsiteBrandingUrl() != null;
            hostingApplication.loadLegacyThemeForServer(phonebookEntry,
                    isEnterpriseOrg,
                    applicationComponentAPI.getCommandLocale().getCommandCode(),
                    themeListener);

        }
    }

    @Override
    public void launchLoginWorkflow(final Context context, final String userName) {
        // Both overloads return quietly on a null user name; this one passes a null organization
        // code to the other.
        if (userName == null) {
            return;
        }
        launchLoginWorkflow(context, userName, null);
    }

    @Override
    public void launchLoginWorkflow(final Context context, final String userName, final String workflowOrgCode) {
        if (userName == null)
            return;

        // Builds workflow data for the standard login flow, which the login fragment launches.
        LoginWorkflowData workFlowData = new LoginWorkflowData(userName, workflowOrgCode, LoginWorkflowData.Workflow.Standard.INSTANCE);
        LoginFragment.launchLoginWorkflow(context, workFlowData);
    }

    @Override
    public void launchSignUpWorkflow(final Context context, final String userName) {
        // Unlike the login launch, a null user name is passed through to the sign-up workflow
        // data.
        LoginWorkflowData workFlowData = new LoginWorkflowData(userName, null, LoginWorkflowData.Workflow.SignUp.INSTANCE);
        LoginFragment.launchLoginWorkflow(context, workFlowData);
    }

    @Override
    public boolean shouldSkipOnboardingOrgSelectionStep(Context context) {
        // The step is skipped when favorited servers exist or login workflow data is already
        // pending. Example: no favorites but pending data still gives true.
        if (OrganizationLoginHelper.hasFavoritedWebServers(context)) {
            return true;
        }
        return LoginFragment.Companion.getPendingLoginWorkflowData() != null;
    }

    @Override
    public Fragment getFragmentForTwoFactorOptIn(final UserContext userContext, final String modeValue) {

        // A patient context is built only when the user has a patient; otherwise null goes into
        // the web arguments. userContext itself must be non-null, because its user is read before
        // any check.
        PatientContext patientContext = null;
        if(userContext.getUser() != null && userContext.getUser().getPatient() != null) {
            IPEPatient ipePatient = userContext.getUser().getPatient();
            IPEUser ipeUser = userContext.getUser();
            IPEOrganization ipeOrganization = userContext.getOrganization();
            patientContext = ContextProvider.get().getContext(ipeOrganization, ipeUser, ipePatient);
        }

        // The single parameter carries the caller's mode value under the key shown.
        List<Parameter> parameters = Collections.singletonList(new Parameter("epichttp", modeValue));

        MyChartWebArgs args = new MyChartWebArgs(userContext, patientContext, EpicHttpMode, parameters);
        // The two-factor web view manager handles this fragment's web events, and the fragment
        // shows a close button.
        return MyChartWebViewFragment.newInstance(args, new TwoFactorWebViewFragmentManager(), null, MyChartWebViewFragment.ButtonStyle.CLOSE);
    }

    @Override
    public Fragment getFragmentForTwoFactorOptIn(final UserContext userContext, final ITwoFactorInformation twoFactorInformation) {
        // Only the concrete TwoFactorInformation type is accepted; any other implementation, or
        // null, yields a null fragment.
        if(!(twoFactorInformation instanceof TwoFactorInformation)) {
            return null;
        }

        // An opted-in user gets the opt-out workflow, and a user who is not opted in gets the
        // opt-in workflow.
        TwoFactorWorkflow workflow = twoFactorInformation.isOptedIn() ? TwoFactorWorkflow.OPT_OUT : TwoFactorWorkflow.OPT_IN;
        return TwoFactorDemographicsFragment.newInstance(userContext, (TwoFactorInformation) twoFactorInformation, workflow);
    }

    @Override
    public Fragment getFragmentForTwoFactorOnboarding(final UserContext userContext, final ITwoFactorInformation twoFactorInformation) {
        // Other implementations become null instead of being rejected, so onboarding still builds
        // a fragment, always for the opt-in workflow.
        TwoFactorInformation information = twoFactorInformation instanceof TwoFactorInformation
                ? (TwoFactorInformation) twoFactorInformation : null;
        return TwoFactorOptInFragment.newInstance(userContext, TwoFactorWorkflow.OPT_IN, information);
    }

    @Override
    public Intent getIntentForTwoFactorAuthentication(
            final Context context,
            final UserContext userContext,
            final ITwoFactorInformation twoFactorInformation) {
        // Returns null instead of an intent when the information is not the concrete type, so
        // callers must check before starting an activity.
        if(!(twoFactorInformation instanceof TwoFactorInformation)) {
            return null;
        }

        return TwoFactorAuthenticationActivity.makeIntent(context, userContext, (TwoFactorInformation) twoFactorInformation);
    }

    @Override
    public Intent getIntentForTwoFactorEnrollment(
            final Context context,
            final UserContext userContext,
            final ITwoFactorInformation twoFactorInformation) {
        // Same type rule as the authentication intent above.
        if(!(twoFactorInformation instanceof TwoFactorInformation)) {
            return null;
        }

        return TwoFactorEnrollmentActivity.makeIntent(context, userContext, (TwoFactorInformation) twoFactorInformation);
    }

    @Override
    public void loadTwoFactorInformation(
            final UserContext userContext,
            OnWebServiceCompleteListener<ITwoFactorInformation> completeListener, OnWebServiceErrorListener errorListener) {

        // Requests two-factor data with the false flag and the UNKNOWN workflow, and hands the
        // caller's listeners straight to the service.
        IWebService twoFactorInformationWebService =  RestrictedAccessServiceFactory
                .getInstance()
                .createGetTwoFactorInformationService(userContext, false, TwoFactorWorkflow.UNKNOWN);
        twoFactorInformationWebService.setCompleteListener(completeListener);
        twoFactorInformationWebService.setErrorListener(errorListener);
        twoFactorInformationWebService.run();
    }

    @Override
    public boolean supportsTwoFactorOptIn(UserContext userContext) {
        boolean supportsFeature = false;

        // A null user context or organization yields false.
        if(userContext != null && userContext.getOrganization() != null) {
            supportsFeature = userContext.getOrganization().isFeatureAvailable(SupportedFeature.TWO_FACTOR_OPT_IN);
        }

        return supportsFeature;
    }

    @Override
    public void executeOrgSelectDeeplink(Context context, String orgId) {
        // Concatenates the deeplink prefix, the org-select feature string and a query parameter
        // carrying orgId. Example: prefix P, feature F, parameter name N and id 42 give P + F +
        // "?" + N + "=42".
        String deepLink = PreloginDeeplinkManager.EpicHttpPrefix
                + DeepLinkFeatureIdentifier.ORG_SELECT.getFeatureString()
                + "?" + PreloginDeeplinkManager.OrgIdParameter + "=" + orgId;

        // The assembled link is handled like an incoming prelogin deeplink, with null as the
        // second argument.
        PreloginDeeplinkManager.handleDeeplink(context, null, deepLink);
    }

    @Override
    public void getCurrentFeatureAccessInformation(final Context context) {
        IMyChartRefComponentAPI myChartRefComponentAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        IAuthenticationComponentHostingApplication hostingApplication = IAuthenticationComponentHostingApplication.getInstance();

        // Every early exit in this method returns with no notification, since there is no callback
        // to inform.
        if(myChartRefComponentAPI == null || applicationComponentAPI == null || hostingApplication == null) {
            return;
        }

        OrganizationContext orgContext = ContextProvider.get().getContext();
        if(orgContext == null || orgContext.getUsers() == null || orgContext.getUsers().isEmpty() || orgContext.getOrganization() == null) {
            return;
        }

        // Uses the first user of the current organization context.
        UserContext userContext = ContextProvider.get().getContext(orgContext.getOrganization(), orgContext.getUsers().get(0));
        if(userContext == null) {
            return;
        }

        // The request is made only for organizations that support patient access updates.
        if(!orgContext.getOrganization().isFeatureAvailable(SupportedFeature.PATIENT_ACCESS_UPDATES)){
            // Org is not qualified for a slb call
            return;
        }

        // Remote proxy availability is passed as the third argument of the patient access request.
        final boolean isRemoteProxyAvailable = orgContext.getOrganization().isFeatureAvailable(SupportedFeature.REMOTE_PROXY_ACCESS);

        IWebService webService = GeneratedLoginWebServiceAPI.getApi().getPatientAccesses(userContext, true, isRemoteProxyAvailable);
        // Only a completion listener is attached, and it passes the response to the hosting
        // application for the given context.
        webService.setCompleteListener((OnWebServiceCompleteListener<GetPatientAccessesResponse>) getResponse -> hostingApplication.onPatientsUpdated(getResponse, context)).run();
    }

    @Override
    public void getFullFeatureAccessInformation(final Context context, Consumer<Boolean> callback) {
        IMyChartRefComponentAPI myChartRefComponentAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        IAuthenticationComponentHostingApplication hostingApplication = IAuthenticationComponentHostingApplication.getInstance();

        // Each early exit in this method calls the callback with false when one is given.
        if(myChartRefComponentAPI == null || applicationComponentAPI == null || hostingApplication == null) {
            if(callback != null){
                callback.accept(false);
            }

            return;
        }

        OrganizationContext orgContext = ContextProvider.get().getContext();
        if(orgContext == null || orgContext.getUsers() == null || orgContext.getUsers().isEmpty() || orgContext.getOrganization() == null) {
            if(callback != null){
                callback.accept(false);
            }

            return;
        }

        UserContext userContext = ContextProvider.get().getContext(orgContext.getOrganization(), orgContext.getUsers().get(0));
        if(userContext == null) {
            if(callback != null){
                callback.accept(false);
            }

            return;
        }

        // Besides the organization feature, the reference component must report a dynamic patient
        // access list for this context.
        if(!orgContext.getOrganization().isFeatureAvailable(SupportedFeature.PATIENT_ACCESS_UPDATES) || !myChartRefComponentAPI.hasDynamicPatientAccessList(context)){
            // Org is not qualified for a slb call or slb call not available yet
            if(callback != null){
                callback.accept(false);
            }

            return;
        }

        final IPEPerson user = userContext.getUser();
        // This placeholder differs from the one used after the call, so a missing identifier
        // before or after the request never matches, and the result is dropped without calling the
        // callback.
        final String preServiceUserId = user != null ? user.getIdentifier() : "preServiceUserId";
        final boolean isRemoteProxyAvailable = orgContext.getOrganization().isFeatureAvailable(SupportedFeature.REMOTE_PROXY_ACCESS);
        IWebService webService;

        // With remote proxy, the fully featured request is used; otherwise the standard request is
        // made with the proxy flag false.
        if (isRemoteProxyAvailable)
            webService = GeneratedLoginWebServiceAPI.getApi().getFullyFeaturedPatientAccesses(userContext);
        else
            webService = GeneratedLoginWebServiceAPI.getApi().getPatientAccesses(userContext, true, false);

        webService.setCompleteListener((OnWebServiceCompleteListener<GetPatientAccessesResponse>) response -> {
            // Ignore the response if the user changed while the call was running
            String postServiceUserId = getCurrentUserId();
            // Example: user A at the start and user B on completion gives different ids, so the
            // hosting application is not updated and the callback is not called.
            if(!Objects.equals(preServiceUserId, postServiceUserId == null ? "postServiceUserId" : postServiceUserId)){
                return;
            }

            // Patients are updated first, then all features are marked done, and only after that
            // does the callback receive true.
            hostingApplication.onPatientsUpdated(response, context);
            hostingApplication.setAllFeaturesAsDone();

            if(callback != null){
                callback.accept(true);
            }
        }).setErrorListener(error -> {
            // The same user check applies to errors, so a stale failure is also dropped silently.
            String postServiceUserId = getCurrentUserId();
            if(!Objects.equals(preServiceUserId, postServiceUserId == null ? "postServiceUserId" : postServiceUserId)){
                return;
            }

            // On error, features are marked done only when remote proxy is available; the callback
            // gets false in either case.
            if(isRemoteProxyAvailable){
                hostingApplication.setAllFeaturesAsDone();
            }

            if(callback != null){
                callback.accept(false);
            }

        }).run();
    }

    private String getCurrentUserId(){
        // Returns the identifier of the first user in the current organization context, or null
        // when the context, user list or first user is missing.
        OrganizationContext orgContext = ContextProvider.get().getContext();
        if(orgContext != null && orgContext.getUsers() != null && !orgContext.getUsers().isEmpty()){
            IPEPerson user = orgContext.getUsers().get(0);
            if(user != null){
                return user.getIdentifier();
            }
        }
        return null;
    }

    @Override
    public boolean isPasskeyLoginAvailable(){
        return PasskeyUtilities.isPasskeyLoginAvailable();
    }

    /**
     * The continuation is handed straight to the passkey utilities, and their return value is
     * passed back unchanged.
     */
    @Override
    public Object createPasskey(Activity activity, UserContext userContext, Continuation<? super PasskeyCreationResult> continuation) {
        return PasskeyUtilities.createPasskey(activity, userContext, continuation);
    }

    @Override
    public Fragment getFragmentForPasskeyManagement(UserContext userContext, String modeValue) {

        PatientContext patientContext = null;
        // Builds the patient context with the same rule as the two-factor web fragment;
        // userContext must be non-null.
        if(userContext.getUser() != null && userContext.getUser().getPatient() != null) {
            IPEPatient ipePatient = userContext.getUser().getPatient();
            IPEUser ipeUser = userContext.getUser();
            IPEOrganization ipeOrganization = userContext.getOrganization();
            patientContext = ContextProvider.get().getContext(ipeOrganization, ipeUser, ipePatient);
        }

        List<Parameter> parameters = Collections.singletonList(new Parameter("epichttp", modeValue));

        MyChartWebArgs args = new MyChartWebArgs(userContext, patientContext, EpicHttpMode, parameters);
        // Same construction as the two-factor web fragment, but with the passkey web view manager
        // handling events.
        return MyChartWebViewFragment.newInstance(args, new PasskeyWebViewFragmentManager(), null, MyChartWebViewFragment.ButtonStyle.CLOSE);
    }

    @Override
    public boolean isCurrentSessionHeadlessAuth() {
        boolean isHeadlessAuth = false;
        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        // Without the application component, the session is reported as not headless.
        if(applicationComponentAPI == null)
            return false;

        UserContext userContext = applicationComponentAPI.getCurrentUserContext();
        if(userContext != null && userContext.getUser() instanceof MyChartUser) {
            MyChartUser myChartUser = (MyChartUser) userContext.getUser();
            // A session is headless when the current user is of the login user type and its ticket
            // uses OAuth2-with-AES128; other user types, or a missing ticket, give false.
            isHeadlessAuth = myChartUser.getTicket() != null && myChartUser.getTicket().getEncryptionMethod() == TicketEncryptionMethod.OAUTH2_WITH_AES128;
        }
        return isHeadlessAuth;
    }

    @Override
    public IAuthenticationComponentAPI.FeatureLoadStatus getFeatureLoadStatusForPatient(String patientId) {
        IAuthenticationComponentHostingApplication hostingApplication = IAuthenticationComponentHostingApplication.getInstance();
        // Without a hosting application the status is UNKNOWN instead of an error.
        if (hostingApplication == null) {
            return IAuthenticationComponentAPI.FeatureLoadStatus.UNKNOWN;
        }

        return hostingApplication.getFeatureLoadStatusForPatient(patientId);
    }

    @Override
    public String getSamlToken() {
        // Delegates to the SAML session manager for the current token.
        return SamlSessionManager.getSamlToken();
    }

    /**
     * Sets the current theme to be used on the login screen.
     * @param theme A theme to be used on the login screen.
     */
    public static void setCurrentPreLoginTheme(IPETheme theme) {
        // Overwrites the shared theme for every instance; passing null clears it.
        currentPreLoginTheme = theme;
    }
}
