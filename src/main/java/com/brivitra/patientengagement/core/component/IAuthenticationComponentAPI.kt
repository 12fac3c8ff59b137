package com.brivitra.patientengagement.core.component

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.mychartcentral.MyChartCentralLoginInfo
import com.brivitra.patientengagement.core.session.IPEOrganization
import com.brivitra.patientengagement.core.session.IPEPhonebookEntry
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener
import com.brivitra.patientengagement.core.webservice.annotation.TokenType
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Optional
import java.util.function.Consumer

/**
 * IAuthenticationComponentAPI provides APIs for the authentication component
 */
interface IAuthenticationComponentAPI : IComponentAPI {
    //region BROADCASTS
    companion object {
        /**
         * Prefix shared by the authentication broadcast actions.
         */
        const val BROADCAST_NAMESPACE = "com.brivitra.patientengagement.authentication.broadcast."

        /**
         * This broadcast action is fired when a login event occurs
         */
        const val ACTION_LOGIN_EVENT = BROADCAST_NAMESPACE + "IAuthenticationComponentAPI#ACTION_LOGIN_EVENT"

        /**
         * This broadcast action is fired when the list of internal phonebook entries has changed.
         */
        const val ACTION_INTERNAL_PHONEBOOK_CHANGED = BROADCAST_NAMESPACE + "IAuthenticationComponentAPI#ACTION_INTERNAL_PHONEBOOK_CHANGED"

        /**
         * This is a result code, not a broadcast action, so it carries no BROADCAST_NAMESPACE
         * prefix.
         */
        const val RESULT_CONTINUE_LOGIN = 10000

        const val RESULT_FORCE_LOGOUT = 10001

        /**
         * This broadcast action is fired when the DemoMode preference is changed.
         */
        const val ACTION_DEMO_MODE_CHANGED = BROADCAST_NAMESPACE + "IAuthenticationComponentAPI#ACTION_DEMO_MODE_CHANGED"

        /**
         * This broadcast action is fired when the Custom Server preference is changed.
         */
        const val ACTION_CUSTOM_SERVER_STATUS_CHANGED = BROADCAST_NAMESPACE + "IAuthenticationComponentAPI#ACTION_CUSTOM_SERVER_STATUS_CHANGED"

        /**
         * This broadcast action is fired when the App Review preference is changed.
         */
        const val ACTION_APP_REVIEW_MODE_CHANGED = BROADCAST_NAMESPACE + "IAuthenticationComponentAPI#ACTION_APP_REVIEW_MODE_CHANGED"

        /**
         * This broadcast action is fired when the MyChart Referrals invitation tasks are complete.
         * A valid boolean value of "true" will be stored in the EXTRA_MY_CHART_REF_TASKS_COMPLETE key in the intent.
         */
        const val ACTION_MY_CHART_REF_TASKS_COMPLETE = BROADCAST_NAMESPACE + "IAuthenticationComponentAPI#ACTION_MY_CHART_REF_TASKS_COMPLETE"
        /**
         * This extra key, unlike the action above, has no BROADCAST_NAMESPACE prefix. Sender and
         * receiver must both use this constant rather than a rebuilt string.
         */
        const val EXTRA_MY_CHART_REF_TASKS_COMPLETE = "IAuthenticationComponentAPI#EXTRA_MY_CHART_REF_TASKS_COMPLETE"

        /**
         * This broadcast action is fired when the Two Factor Authentication workflow is complete. This will be
         * broadcasted even when the user does not log in and does a sign up or if they log in and cancel the TFA workflow later.
         * See EXTRA_TWO_FACTOR_WORKFLOW_COMPLETE and EXTRA_TWO_FACTOR_USER_CANCELED descriptions below.
         */
        const val ACTION_TWO_FACTOR_COMPLETE = BROADCAST_NAMESPACE + "IAuthenticationComponentAPI#ACTION_TWO_FACTOR_COMPLETE"

        /**
         * This broadcast action is fired when the patient's access information has been updated.
         */
        const val ACTION_PATIENT_ACCESSES_UPDATED = "patientAccessesUpdated"

        /**
         * This broadcast action is fired to execute a pended deep link.
         */
        const val ACTION_EXECUTE_PENDED_DEEPLINK = "executePendedDeepLink"

        /**
         * This broadcast action is fired when the Secondary Login workflow setup is complete. This will be
         * broadcasted whether the user proceeds with the workflow, or skip/cancel the workflow later.
         * See EXTRA_SECONDARY_LOGIN_SETUP_WORKFLOW_COMPLETE and EXTRA_SECONDARY_LOGIN_SETUP_PASSKEY_CREATED descriptions below.
         */
        const val ACTION_SECONDARY_LOGIN_SETUP_COMPLETE = BROADCAST_NAMESPACE + "IAuthenticationComponentAPI#ACTION_SECONDARY_LOGIN_SETUP_COMPLETE"

        /**
         * This key is part of the intent that is broadcast on the ACTION_SECONDARY_LOGIN_SETUP_COMPLETE action. When the setup is complete,
         * this key will contain a boolean value noting if the workflow should be considered complete.  Values include:
         *   TRUE - The workflow triggered on Primary login was completed in full (going through all pages) or was skipped.
         *   FALSE - The user canceled out from inside the workflow, the workflow was not completed.
         * It is recommended to check the value of this key before continuing with any business logic in the app, such as proceeding to
         * display patient context.
         *
         *** DO NOT REMOVE THE USAGE OF THIS KEY ***
         */
        const val EXTRA_SECONDARY_LOGIN_SETUP_WORKFLOW_COMPLETE = "IAuthenticationComponentAPI#EXTRA_SECONDARY_LOGIN_SETUP_WORKFLOW_COMPLETE"

        /**
         * This key is part of the intent that is broadcast on the ACTION_SECONDARY_LOGIN_SETUP_COMPLETE action. When the setup is
         * complete, this key will contain a boolean value noting if the workflow was completed because a passkey was successfully added or not.
         * Values include:
         *   TRUE - Credential device binding is completed from the workflow.
         *   FALSE - User opted to skip or cancel the workflow.
         * It is recommended to check the value of this key before continuing with any business logic in the app, such as proceeding to
         * display patient context.
         *
         *** DO NOT REMOVE THE USAGE OF THIS KEY ***
         */
        const val EXTRA_SECONDARY_LOGIN_SETUP_PASSKEY_CREATED = "IAuthenticationComponentAPI#EXTRA_SECONDARY_LOGIN_SETUP_PASSKEY_CREATED"

        /**
         * This broadcast action is fired when the Terms and Conditions workflow is complete. I.e. the user is presented with the terms
         * and conditions view and clicks accept or decline during login, or if the error state is presented with an okay button click, or
         * if the user reaches the terms and conditions view due to stale authentication and clicks accept or decline. See the descriptions
         * of EXTRA_TERMS_AND_CONDITIONS_WORKFLOW_COMPLETE and EXTRA_TWO_FACTOR_USER_CANCELED keys below. If EXTRA_TERMS_AND_CONDITIONS_WORKFLOW_COMPLETE
         * is true and EXTRA_TWO_FACTOR_USER_CANCELED is false, the user selected the accept option. If EXTRA_TERMS_AND_CONDITIONS_WORKFLOW_COMPLETE
         * is false and EXTRA_TWO_FACTOR_USER_CANCELED is true, the user selected the decline option. If EXTRA_TERMS_AND_CONDITIONS_WORKFLOW_COMPLETE
         * is false and EXTRA_TWO_FACTOR_USER_CANCELED is false, the user selected okay on the error state.
         */
        const val ACTION_TERMS_AND_CONDITIONS_COMPLETE = BROADCAST_NAMESPACE + "IAuthenticationComponentAPI#ACTION_TERMS_AND_CONDITIONS_COMPLETE"

        /**
         * This broadcast action is fired when the user changes their password.
         */
        const val ACTION_PASSWORD_CHANGE_COMPLETE = BROADCAST_NAMESPACE + "IAuthenticationComponentAPI#ACTION_PASSWORD_CHANGE_COMPLETE"

        /**
         * This broadcast action is fired when the branding settings tasks are complete.
         */
        const val ACTION_BRANDING_SETTINGS_TASKS_COMPLETE = BROADCAST_NAMESPACE + "IAuthenticationComponentAPI#ACTION_BRANDING_SETTINGS_TASKS_COMPLETE"

        /**
         * This key is part of the intent that is broadcast on the ACTION_PASSWORD_CHANGE_COMPLETE action. When the
         * workflow is complete, this key will contain a boolean value noting if the workflow should be considered complete.
         * For password change workflow, this boolean will always be true.
         *
         *** DO NOT REMOVE THE USAGE OF THIS KEY ***
         */
        const val EXTRA_PASSWORD_CHANGE_WORKFLOW_COMPLETE = "IAuthenticationComponentAPI#EXTRA_PASSWORD_CHANGE_WORKFLOW_COMPLETE"

        /**
         * This key is part of the intent that is broadcast on the ACTION_TERMS_AND_CONDITIONS_COMPLETE action. When the
         * workflow is complete, this key will contain a boolean value noting if the workflow should be considered complete.
         * This value will only be true if the user clicks the accept button in the workflow (which opens a WebView with the
         * results of making the webservice call).  Values include:
         *   TRUE - The user has gone through each required step of the workflow, or has skipped the workflow.
         *   FALSE - The user canceled out from inside the workflow, the workflow was not completed.
         * It is recommended to check the value of this key before continuing with any business logic in the app, such as proceeding to
         * display patient context.
         *
         *** DO NOT REMOVE THE USAGE OF THIS KEY ***
         */
        const val EXTRA_TERMS_AND_CONDITIONS_WORKFLOW_COMPLETE = "IAuthenticationComponentAPI#EXTRA_TERMS_AND_CONDITIONS_WORKFLOW_COMPLETE"

        /**
         * This key is part of the intent that is broadcast on the ACTION_TWO_FACTOR_COMPLETE action. When the two-factor
         * workflow is complete, this key will contain a boolean value noting if the workflow should be considered complete.
         * This value will only be false if the user clicks the back button in the workflow (which immediately cancels the workflow).
         * Note: This may be false even in the 'skip' case of the workflow.
         * It is recommended to check the value of this key before continuing with any business logic in the app, such as proceeding to
         * display patient context.
         *
         * DO NOT REMOVE THE USAGE OF THIS KEY ***
         */
        const val EXTRA_TWO_FACTOR_WORKFLOW_COMPLETE = "IAuthenticationComponentAPI#EXTRA_TWO_FACTOR_WORKFLOW_COMPLETE"

        /**
         * This key is part of the intent that is broadcast on the ACTION_TWO_FACTOR_COMPLETE action. When the TFA workflow is
         * triggered by logging in, this key will be present and the value will be set to true if the user canceled out of the workflow
         * or false if the user did not cancel out. Note that a true value will cause the application to exit. This key will not be
         * presented if the workflow is triggered by an interconnect sign up and therefore does not determine if the user continued
         * with patient context or exited the application.
         *
         *** DO NOT REMOVE THE USAGE OF THIS KEY ***
         */
        const val EXTRA_TWO_FACTOR_USER_CANCELED = "IAuthenticationComponentAPI#EXTRA_TWO_FACTOR_USER_CANCELED"

        /**
         * This broadcast action is fired after sign up with the data needed to authenticate the session.
         * See the EXTRA_POST_SIGNUP_AUTH keys below.
         */
        const val POST_SIGNUP_AUTH_BROADCAST = BROADCAST_NAMESPACE + "POST_SIGNUP_AUTH"

        /**
         * This key is part of the intent that is broadcast on the POST_SIGNUP_AUTH_BROADCAST action.
         * It will have a token value that will enable authentication in the current session
         * This token is permanent, and will need to be maintained and tracked by the host.
         *
         *** DO NOT REMOVE THE USAGE OF THIS KEY ***
         */
        const val EXTRA_POST_SIGNUP_AUTH_TOKEN_KEY = "IAuthenticationComponentAPI#EXTRA_POST_SIGNUP_AUTH_TOKEN"

        /**
         * This key is part of the intent that is broadcast on the POST_SIGNUP_AUTH_BROADCAST action.
         * It will have a string value that represents the deep link we need to navigate to once the login is done
         *
         *** DO NOT REMOVE THE USAGE OF THIS KEY ***
         */
        const val EXTRA_POST_SIGNUP_AUTH_DEEP_LINK_URL_KEY = "IAuthenticationComponentAPI#EXTRA_POST_SIGNUP_AUTH_DEEP_LINK_URL"

        /**
         * This key is part of the intent that is broadcast on the POST_SIGNUP_AUTH_BROADCAST action.
         * It will have a string value that represents the org ID of the session that is logged in.
         *
         *** DO NOT REMOVE THE USAGE OF THIS KEY ***
         */
        const val EXTRA_POST_SIGNUP_AUTH_ORG_ID_KEY = "IAuthenticationComponentAPI#EXTRA_POST_SIGNUP_AUTH_ORG_ID"

        /**
         * Start parameter for automatically starting the sign up workflow.
         */
        const val EXTRA_AUTO_START_SIGN_UP = "SignUp"

        /**
         * Start parameter for the organization that was selected.
         */
        const val EXTRA_AUTO_START_ORG_ID = "OrgSelected"

        /**
         * Org ID used for the custom server.
         */
        const val CUSTOM_SERVER_ORGID = "CUSTOMSERVERORGID"
        //endregion
    }

    /**
     * Enum listing out the types of feature load statuses
     */
    enum class FeatureLoadStatus {
        /**
         * The serialized names "0" to "4" equal the ordinals, and fromValue below matches on
         * ordinal. JSON values and integer lookups agree only while the entries stay in this
         * order, so a new status must be appended with the next number.
         */
        @SerializedName("0")
        UNKNOWN, @SerializedName("1")
        FULLY_LOADED, @SerializedName("2")
        PARTIALLY_LOADED, @SerializedName("3")
        LOADING, @SerializedName("4")
        FAILED;

        companion object {
            /**
             * Looks up the FeatureLoadStatus which matches the given value
             * @return The FeatureLoadStatus which matches the given value. Returns `UNKNOWN` if no
             * FeatureLoadStatus matches.
             * @param value The value to match.
             */
            fun fromValue(value: Int): FeatureLoadStatus {
                // This matches on ordinal, not on the serialized name: fromValue(2) returns
                // PARTIALLY_LOADED. Any value outside 0 to 4, including negatives, falls through
                // to UNKNOWN instead of throwing.
                for (status in entries) {
                    if (status.ordinal == value) {
                        return status
                    }
                }
                return UNKNOWN
            }
        }
    }

    /**
     * Listener for the result of creating a restricted access token
     */
    interface ICreateRestrictedAccessTokenListener {
        /**
         * The error arrives as a String message, not an exception, so no cause or stack trace is
         * passed along.
         */
        fun onError(error: String)

        fun onSuccess()
    }

    /**
     * Enum listing out the acceptable types of patient IDs
     */
    enum class IDType {
        /**
         * This uses the same scheme as FeatureLoadStatus: the serialized names "0" to "4" equal
         * the ordinals. Reordering the entries changes what both JSON parsing and fromValue
         * produce.
         */
        @SerializedName("0")
        UNKNOWN, @SerializedName("1")
        INTERNAL_ID, @SerializedName("2")
        CID, @SerializedName("3")
        NONE, @SerializedName("4")
        REL_ID;

        companion object {
            /**
             * Looks up the IDType which matches the given value
             * @return The IDType which matches the given value. Returns `UNKNOWN` if no
             * IDType matches.
             * @param value The value to match.
             */
            fun fromValue(value: Int): IDType {
                // fromValue(3) returns NONE. That is a real entry, distinct from the UNKNOWN
                // fallback returned for values outside 0 to 4.
                for (idType in entries) {
                    if (idType.ordinal == value) {
                        return idType
                    }
                }
                return UNKNOWN
            }
        }
    }

    /**
     * A restricted access token saved for an organization and user
     */
    interface IRestrictedAccessToken {
        /**
         * getRestrictedAccessToken returns a non-null token. A missing token therefore cannot show
         * up as a null return, and callers must handle each of these fields being null.
         */
        val orgId: String?

        val tokenType: RestrictedAccessTokenType?

        val username: String?

        fun hasValues(): Boolean
    }

    /**
     * Listener for the result of logging in with a restricted access token
     */
    interface IRestrictedAccessTokenLoginListener {
        /**
         * As with token creation, the error is only a String message, with no exception attached.
         */
        fun onError(error: String)

        /**
         * tokenType here is the web service TokenType, a different type from the
         * RestrictedAccessTokenType passed to loginWithRestrictedAccessToken.
         */
        fun onLogin(context: PatientContext, tokenType: TokenType)
    }

    /**
     * Two factor authentication information for the account
     */
    interface ITwoFactorInformation : Serializable {
        /**
         * The members come in pairs, one without and one with a TOTP suffix, matching the separate
         * smsEmail and totp setting infos below. Read the member of the pair for the channel being
         * shown.
         */
        fun allowOptIn(): Boolean

        fun allowOptInTOTP(): Boolean

        val smsEmailAccountSettingsInfo: TwoFactorAccountSettingInfo?

        val totpAccountSettingsInfo: TwoFactorAccountSettingInfo?

        val isEmailDeliveryConfigured: Boolean

        val isOptedIn: Boolean

        val isOptedInTOTP: Boolean

        val isSMSDeliveryConfigured: Boolean

        val isTwoFactorRequired: Boolean
    }

    /**
     * Represents whether passkey creation has succeeded or not.
     */
    enum class PasskeyCreationResult {
        /**
         * createPasskey returns PasskeyCreationResult?, so callers must handle null as an outcome
         * besides these three values.
         */
        SUCCESS,
        FAILURE,
        AUTH_EXPIRATION,
    }

    /**
     * Represents the status of a two factor option for user on the host's server side
     */
    data class TwoFactorAccountSettingInfo(
        val showOption: Boolean,
        val userEnabled: Boolean,
        val allowToggle: Boolean
    )

    /**
     * Type of token we can save to the server and use to take the user to a particular section in MyChart
     */
    enum class RestrictedAccessTokenType(val value: Int) {
        /**
         * Unlike the other enums here, the number is the explicit value 2, not the ordinal (which
         * is 0). The serialized name and the constructor value have to be kept equal by hand.
         */
        @SerializedName("2")
        PreloginCovidStatus(2);

        companion object {
            /**
             * Looks up the RestrictedAccessTokenType which matches the given value
             * @param value The value to match.
             * @return The RestrictedAccessTokenType which matches the given value, or null if no
             * feature code matches.
             */
            fun fromValue(value: Int): RestrictedAccessTokenType? {
                // This compares against value, not ordinal, so fromValue(2) returns
                // PreloginCovidStatus and fromValue(0) returns null.
                for (type in entries) {
                    if(type.value == value) {
                        return type
                    }
                }

                // Callers must handle null here, because this enum has no UNKNOWN entry to fall
                // back to.
                return null
            }
        }
    }

    /**
     * Login Request Object
     * Parameters:
     *  phonebookEntry: IPEPhonebookEntry- information of the org we want to login to
     *  username: String- this is the information we use for the id/type 0/uid for prelogin request
     * User name can be username/uid/email/sso
     *  authType: authorization type used (or we are implying user is using) for login attempt
     *  authValue: this is the value used to authenticate against the org
     * Password/TOTP/deviceToken/legacySMartToken
     *  isAuthValueEncrypted: boolean value indicating if the value we are giving you has been encrypted or not.
     *  saveUsername: boolean value that indicates whether or not to remember username depending on user choice
     *  (remember username checkbox in login screen)
     *  deepLink: optional link for deeplink we would be processing post-login
     *  useLegacyAuthentication: if we want to use the Legacy Authentication via OpenID Connect
     */
    open class LoginRequest @JvmOverloads constructor(
        val phonebookEntry: IPEPhonebookEntry,
        val username: String,
        val authValue: String,
        val authType: AuthType,
        val isAuthValueEncrypted: Boolean,
        private val saveUsername: Boolean = false,
        val deepLink: IDeepLink? = null,
        val useLegacyAuthentication: Boolean = false,
        val isWithCentral: Boolean = false,
        val centralLoginRequestInfo: MyChartCentralLoginInfo? = null
    ) {
        constructor(
            phonebookEntry: IPEPhonebookEntry,
            username: String,
            authValue: String,
            authType: AuthType,
            authValueEncrypted: Boolean,
            saveUsername: Boolean,
            secondaryLoginMethod: IMyChartRefComponentAPI.SecondaryLoginMethod,
            deepLink: IDeepLink? = null,
            useLegacyAuthentication: Boolean = false,
            isWithCentral: Boolean = false,
            centralLoginRequestInfo: MyChartCentralLoginInfo? = null
            ) : this(phonebookEntry, username, authValue, authType, authValueEncrypted, saveUsername, deepLink, useLegacyAuthentication,
            isWithCentral, centralLoginRequestInfo) {
            // The primary constructor runs first, and with it the initializer of the field
            // declared below, which sets it to Optional.empty(). This assignment comes after that,
            // so it wins. Optional.of rejects null, which the non-null parameter type already
            // rules out.
            this.secondaryLoginMethod = Optional.of(secondaryLoginMethod)
        }

        /**
         * saveUsername is private, so this method is the only way to read it. It defaults to
         * false, so requests built without it do not remember the username.
         */
        fun shouldRememberUsername(): Boolean {
            return saveUsername
        }

        /**
         * This stays Optional.empty() for every request built through the primary constructor;
         * only the overload above sets it.
         */
        private var secondaryLoginMethod: Optional<IMyChartRefComponentAPI.SecondaryLoginMethod> = Optional.empty()

        /**
         * This never returns null; an absent method is an empty Optional.
         */
        fun getSecondaryLoginMethod(): Optional<IMyChartRefComponentAPI.SecondaryLoginMethod> {
            return secondaryLoginMethod
        }


        enum class AuthType {
            PASSWORD,
            DEVICE_TOKEN,
            TOKEN,
            OAUTH_TOKEN,
            PASSKEY,
            CENTRAL_ACCESS_TOKEN
        }
    }

    /**
     * This function runs the logic to take a user through the login workflow for a given organization.
     * This is the same flow that happens when a user selects an org on the Patient Search screen.
     * This should be used to trigger a preauth_mycharts login workflow for an organization.
     *
     * @param context Each context has its own set of class variables and owns its own resources.
     * @param orgId The internal ID of the org for which the login workflow should be launched.
     */
    fun launchLoginWorkflow(context: Context, orgId: String)

    /**
     * This function runs the logic to take a user through the login workflow for a given organization.
     * This is the same flow that happens when a user selects an org on the Patient Search screen.
     * This should be used to trigger a preauth_mycharts login workflow for an organization.
     *
     * @param context Each context has its own set of class variables and owns its own resources.
     * @param orgId The internal ID of the org for which the login workflow should be launched.
     * @param websiteName The website name to use for the login workflow.
     */
    fun launchLoginWorkflow(context: Context, orgId: String, websiteName: String?)

    /**
     * This function runs the logic to take a user through the signup workflow for a given organization.
     * This is the same flow that happens when a user selects an org on the Patient Search screen.
     *
     * @param context Each context has its own set of class variables and owns its own resources.
     * @param orgId The internal ID of the org for which the sign up workflow should be launched.
     */
    fun launchSignUpWorkflow(context: Context, orgId: String)

    /**
     * Returns a Fragment that goes through the TFA opt-in workflow, using Deeplink, if needed
     * After the workflow is completed, broadcast ACTION_TWO_FACTOR_COMPLETE
     *
     * @param userContext The UserContext for which the UserContext applies
     * @param deepLink The Deeplink for which to follow through
     */
    fun getFragmentForTwoFactorOptIn(userContext: UserContext, deepLink: String): Fragment

    /**
     * Begins a request behind the scenes to load all data concerning feature access data from the server
     *
     * @param context The context that will own the new data
     */
    fun getCurrentFeatureAccessInformation(context: Context)

    /**
     * Loads the full feature access information.
     *
     * @param callback to be executed once the data is loaded from the server, with whether a load actually happened.
     */
    fun getFullFeatureAccessInformation(context: Context, callback: Consumer<Boolean>?)

    /**
     * Returns the feature load status for the given patient.
     *
     * @param accountID ID of the patient
     * @return The FeatureLoadStatus of the patient
     */
    fun getFeatureLoadStatusForPatient(accountID: String): FeatureLoadStatus

    /**
     * Retrieves information on if two factor authentication is enabled for the account.
     *
     * @param userContext userContext for which to load data
     * @param completionListener listener for the webservice call to invoke when complete to pass back load data
     * @param errorListener listener for the webservice call to invoke if we experience a failure for the given web service
     */
    fun loadTwoFactorInformation(
        userContext: UserContext,
        completionListener: OnWebServiceCompleteListener<ITwoFactorInformation>,
        errorListener: OnWebServiceErrorListener
    )

    /**
     * Returns whether or not the two factor authentication opt in is supported, given the current context of the app.
     *
     * @param userContext given userContext containing information on the user's patient context and host context
     */
    fun supportsTwoFactorOptIn(userContext: UserContext): Boolean

    /**
     * Returns a fragment that encapsulates the two factor opt-in UI available for the user
     *
     * @param userContext information on the user's context
     * @param twoFactorInformation information for two factor authentication
     */
    fun getFragmentForTwoFactorOptIn(
        userContext: UserContext,
        twoFactorInformation: ITwoFactorInformation
    ): Fragment

    /**
     * Returns a fragment that encapsulates the two factor onboarding UI available for the user
     *
     * @param userContext information on the user's context
     * @param twoFactorInformation information for two factor authentication
     */
    fun getFragmentForTwoFactorOnboarding(
        userContext: UserContext,
        twoFactorInformation: ITwoFactorInformation
    ): Fragment

    /**
     * Returns a fragment that encapsulates the passkey management UI available for the user
     *
     * @param userContext information on the user's context
     * @param deepLink the deep link to follow in the fragment
     */
    fun getFragmentForPasskeyManagement(
        userContext: UserContext,
        deepLink: String
    ): Fragment

    /**
     * Returns an Intent to be used to launch two factor authentication for the user
     *
     * @param context the current context
     * @param userContext information on the user's context
     * @param twoFactorInformation information for two factor authentication
     */
    fun getIntentForTwoFactorAuthentication(
        context: Context,
        userContext: UserContext,
        twoFactorInformation: ITwoFactorInformation
    ): Intent

    /**
     * Returns an Intent to be used to launch two factor enrollment for the user.
     *
     * @param context the current context
     * @param userContext information on the user's context
     * @param twoFactorInformation two factor authentication information that will contain information on two-factor status
     */
    fun getIntentForTwoFactorEnrollment(
        context: Context,
        userContext: UserContext,
        twoFactorInformation: ITwoFactorInformation
    ): Intent

    /** Returns if Quick Access is available on the device at the time of calling.
     *
     * @param context Used if needed to determine fingerprint availability
     *
     * @return true if Quick Access can be shown on the device
     */
    fun isBiometricAvailable(context: Context): Boolean

    /** True if the passkey PRF login flow is available. False otherwise.
     */
    val isPasskeyLoginAvailable: Boolean

    /** True if the user is logged into the current session headlessly (i.e., we didn't go through the
     * login UI). False if we don't have a Session or if this session isn't headless. */
    val isCurrentSessionHeadlessAuth: Boolean

    /**
     * Save a given token for a given token type
     *
     * @param context The current context to use
     * @param userContext The userContext object context current for who we're trying to store a token for
     * @param tokenType The object to save for
     * @param username The username for the token
     * @param listener Notified when the token has been created or failed
     */
    fun createRestrictedAccessToken(
        context: Context,
        userContext: UserContext,
        tokenType: RestrictedAccessTokenType,
        username: String,
        listener: ICreateRestrictedAccessTokenListener
    )

    /**
     * Verify that a given token is still valid and re-create it if necessary
     *
     * @param context The current context to use
     * @param userContext The userContext object context current for who we're trying to store a token for
     * @param tokenType The obj to save for
     * @param username The username for the token
     * @param listener Notified when the token has been created or failed
     */
    fun recreateRestrictedAccessTokenIfNeeded(
        context: Context,
        userContext: UserContext,
        tokenType: RestrictedAccessTokenType,
        username: String,
        listener: ICreateRestrictedAccessTokenListener
    )

    /**
     * Remove local cached copies of the token. Do not remove from server
     *
     * @param tokenType The type of token we're trying to remove
     */
    fun removeRestrictedAccessTokenFromDevice(tokenType: RestrictedAccessTokenType)

    /**
     * Remove this token from the device and from the server
     *
     * @param tokenType The type of token we're trying to remove
     */
    fun removeRestrictedAccessTokenFromDeviceAndServer(tokenType: RestrictedAccessTokenType, userContext: UserContext)

    /**
     * Checker to ensure we have a valid prelogintoken for the given orgID
     *
     * @param tokenType The token type to be checked
     * @param orgID The orgID to match for the token
     */
    fun hasRestrictedAccessToken(tokenType: RestrictedAccessTokenType, orgID: String): Boolean

    /**
     * Returns the prelogin token
     *
     * @return prelogin token
     */
    fun getRestrictedAccessToken(tokenType: RestrictedAccessTokenType): IRestrictedAccessToken

    /**
     * Login attempt using prelogin Token
     *
     * @param context The current context to use
     * @param pbEntry For which to login
     * @param defaultTheme To apply to the fragment that will render the login view
     */
    fun loginWithRestrictedAccessToken(
        context: Context,
        tokenType: RestrictedAccessTokenType,
        pbEntry: IPEPhonebookEntry,
        defaultTheme: IPETheme,
        listener: IRestrictedAccessTokenLoginListener
    )

    /**
     * Getter for our current prelogin theme
     *
     * @return what the theme object value is
     */
    val currentPreLoginTheme: IPETheme?

    /**
     * Allows us to clear data (auth tokens) from current session (if one is attached)
     * (without notifying server)
     */
    fun clearCurrentRestrictedAccessSession()

    /**
     * Looks up the prelogin theme for a phonebook entry from an interconnect call
     *
     * @param phonebookEntry the entry whose theme should be loaded
     * @param result called with the result of the load
     */
    fun loadThemeFromInterconnect(
        phonebookEntry: IPEPhonebookEntry,
        result: Function1<*, Unit>?
    )

    /**
     * Determines if there is a current restricted access (prelogin) session
     *
     * @return whether a restricted access session is current
     */
    fun hasCurrentRestrictedAccessSession(): Boolean

    /**
     * Retrieves the saml token to allow the user to auth against other servers for the logged in user.
     *
     * @return An interconnect token that can be used on all servers for the logged in user.
     */
    val samlToken: String?

    /**
     * Retrieves all the favorited orgs
     */
    fun getFavoritedOrgs(): List<IPEPhonebookEntry>

    /**
     * Saves new favorite orgs
     */
    fun setFavoritedOrgs(phoneBookEntriesList: List<IPEPhonebookEntry>)

    /**
     * Returns the current organization for the prelogin session
     */
    val currentRestrictedAccessOrganization: IPEOrganization

    /** Complete the passkey creation process.
     * @param activity current activity
     * @param userContext current UserContext
     */
    suspend fun createPasskey(activity: Activity, userContext: UserContext): PasskeyCreationResult?

    /**
     * Execute the orgSelect Deeplink from the Patient Search screen
     * @param orgId ID of the chosen phonebook entry
     */
    fun executeOrgSelectDeeplink(context: Context, orgId: String)

    /**
     * Calls to check if we should skip the org selection step of onboarding
     */
    fun shouldSkipOnboardingOrgSelectionStep(context: Context): Boolean
}
