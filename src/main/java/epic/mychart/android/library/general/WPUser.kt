package epic.mychart.android.library.general

import android.content.Context
import android.graphics.Bitmap

import com.brivitra.patientengagement.authentication.login.models.IFeatureBit
import com.brivitra.patientengagement.authentication.login.models.MyChartPatient
import com.brivitra.patientengagement.authentication.login.models.MyChartPerson
import com.brivitra.patientengagement.authentication.login.models.MyChartUser
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI.FeatureLoadStatus
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI
import com.brivitra.patientengagement.core.images.IImageLoaderListener
import com.brivitra.patientengagement.core.images.ImageLoader
import com.brivitra.patientengagement.core.images.PersonPhotoDataSource
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPEPerson
import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.utilities.AuditUtil
import com.brivitra.patientengagement.core.utilities.GsonUtil
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.webservice.annotation.TokenType
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus
import epic.mychart.android.library.api.interfaces.IWPPatient
import epic.mychart.android.library.api.interfaces.IWPPerson
import epic.mychart.android.library.api.interfaces.IWPPersonPhotoListener
import epic.mychart.android.library.api.interfaces.IWPUser
import epic.mychart.android.library.externalaccounts.shared.supportclasses.ExternalAccountManager
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.timer.DeviceTimeoutConfig
import epic.mychart.android.library.timer.TicketTimeoutConfig
import epic.mychart.android.library.utilities.AuditLogger
import epic.mychart.android.library.webapp.WebAppHelper
import epic.mychart.android.library.webapp.WebAppNavigator

import java.lang.reflect.Type

/**
 * The class representing the current user.
 */
class WPUser : MyChartUser(), IWPUser, GsonUtil.IGsonTypeAdapter {
    /**
     * -1 means no patient context is selected, and getPatientAt treats it as none. The
     * deserializer sets 0 for patient users.
     */
    private var patientContextIndex = -1

    /**
     *  @suppress
     */
    private var isFullyAuthenticated = false

    /**
     * The cast does not copy. Changes through this list change patientData, and the list is
     * expected to hold only WPPatient instances.
     */
    val patientList: MutableList<WPPatient>
        /**
         * The patients of this user.
         */
        get() = patientData as MutableList<WPPatient>

    /**
     * Will return the current instance of [WPUser].
     */
    override fun asUser(): WPUser? {
        return this
    }

    /**
     * Will return the patient of this user as an [IWPPatient], or null if there is none.
     *
     * @return The patient instance, otherwise null.
     */
    override fun asPatient(): IWPPatient? {
        return patient as IWPPatient?
    }

    /**
     * Will return the photo for the current user instance.
     *
     * @param context Context from which an image should be fetched.
     * @param fetchLatest Determines if the latest image of the patient should be fetched or not.
     * @param listener The listener to be called when the photo is finished loading.
     * @return The current photo of the user.
     */
    override fun getPhoto(context: Context?, fetchLatest: Boolean, listener: IWPPersonPhotoListener?): Bitmap? {
        return PersonAvatarHelper.loadPersonPhoto(context, this, fetchLatest, listener)
    }

    /**
     * @suppress
     */
    override fun getPhoto(context: Context?, fetchLatest: Boolean, listener: IImageLoaderListener?): Bitmap? {
        return PersonAvatarHelper.loadPersonPhotoWithListener(context, this, fetchLatest, listener)
    }

    /**
     * Will return the patient with the given index provided, if available. Otherwise, it will
     * return the current user instance.
     *
     * @param patientIndex Index of the desired patient.
     * @return The desired patient or the current user instance.
     */
    fun getPersonOrSelf(patientIndex: Int): MyChartPerson? {
        return getPatientAt(patientIndex) ?: this
    }

    /**
     * @param fullyAuthenticated Whether this instance is fully authenticated.
     */
    fun setFullyAuthenticated(fullyAuthenticated: Boolean) {
        isFullyAuthenticated = fullyAuthenticated
    }

    /**
     * Will return the patient of the currently selected patient context, if any.
     */
    fun getContextPatient(): WPPatient? {
        return getPatientAt(patientContextIndex)
    }

    /**
     * Will return the patient at the index provided, or null if the index is out of range.
     *
     * @param patientIndex The index of the desired patient.
     * @return The desired patient.
     */
    fun getPatientAt(patientIndex: Int): WPPatient? {
        // Returns null for -1, an empty list, an index past the end, or an element that is not a
        // WPPatient.
        return if (patientIndex != -1 && patientData.isNotEmpty() && patientData.size > patientIndex) {
            patientData[patientIndex] as? WPPatient
        } else {
            null
        }
    }

    /**
     * Switches the selected patient context, writing the matching audit entries and notifying
     * the components that depend on it.
     *
     * @param context Used to update the web app, if not null.
     * @param patientContextIndex The index of the patient to select.
     */
    fun setPatientContextIndex(context: Context?, patientContextIndex: Int) {
        val previousIndex = this.patientContextIndex
        // Reselecting the same index returns with no audit entries and no notifications.
        if (previousIndex == patientContextIndex) {
            return
        }
        // The proxy exit is logged against the old index before it is replaced. previousIndex >= 0
        // keeps the first selection, from -1, from logging an exit.
        if (previousIndex >= 0 && isInProxyContext()) {
            AuditLogger.logEvent(
                    AuditEntry(AuditUtil.LogType.ProxyExit, AuditUtil.CommandActionType.Get, "Leaving proxy context"),
                    true
            )
        }
        // An index with no patient writes no switch entry. The index is still stored below.
        val patient = getPatientAt(patientContextIndex)
        if (patient != null) {
            // The entry names the account by its ID type. For example, a REL_ID account "42" is
            // logged as "Relationship_ID=42".
            val idPrefix = if (patient.accountIdType == IAuthenticationComponentAPI.IDType.REL_ID) "Relationship_ID=" else "WPR_ID="
            AuditLogger.logEvent(
                    AuditEntry(AuditUtil.LogType.SwitchContext, AuditUtil.CommandActionType.Get, idPrefix + patient.accountId, true),
                    true
            )
            if (patient.isProxySubject()) {
                AuditLogger.logEvent(
                        AuditEntry(AuditUtil.LogType.ProxyEnter, AuditUtil.CommandActionType.Get, "Entering proxy context"),
                        true
                )
            }
        }
        // The audit entries are sent before the index changes. The components notified afterwards
        // then read the new context.
        AuditLogger.sendLogs()
        this.patientContextIndex = patientContextIndex
        ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI::class.java)
                ?.onPatientContextChanged()
        ExternalAccountManager.onPatientContextChanged()
        if (context != null) {
            // The restriction check reads the session's current user, which may not be this
            // instance.
            val user = currentUser
            if (user != null && user.isRestrictedToProxySubjectAccess) {
                WebAppNavigator.updateRestrictedPatientContext(context, this.patientContextIndex)
            } else {
                WebAppNavigator.updatePatientContext(context, this.patientContextIndex)
            }
        }
    }

    /**
     * Will return the approximate accent color that represents this user.
     * If the user has a patient, the patient will be used instead.
     *
     * @param context Used to retrieve the devices customized theme attributes.
     * @return The likely accent color.
     */
    override fun getColor(context: Context): Int {
        // A user with a patient record takes that patient's color, so both show the same accent.
        return patient?.getColor(context) ?: PersonAvatarHelper.getAccentColor(context, this)
    }

    /**
     * Will return the verbose status of what features this instance has access to.
     *
     * @return The status indicating which features this instance has access to.
     */
    override fun getFeatureLoadStatus(): FeatureLoadStatus {
        return getFeatureStatusFor(accountId)
    }

    /**
     * Will return the approximate text color that represents this user.
     * If the user has a patient, the patient's text color will be used instead.
     *
     * @param context Used to retrieve the devices customized theme attributes.
     * @return The likely text color.
     */
    override fun getTextColor(context: Context): Int {
        return patient?.getTextColor(context) ?: PersonAvatarHelper.getPrimaryColor(context, this)
    }

    /**
     * @suppress
     */
    override fun hasSecurityPoint(securityPoint: String): Boolean {
        // Security points come from the user's patient record when one exists, otherwise from the
        // user's own feature information.
        return ((patient as? MyChartPatient) ?: (this as MyChartPerson)).featureInformation.featureEnabled(
                securityPoint)
    }

    /**
     * The user is always the absolute owner.
     *
     * @return False
     */
    override fun isProxySubject(): Boolean {
        return false
    }

    /**
     * Checks if the current user session is timed out or not.
     *
     * @return true if timed out, false otherwise
     */
    override fun isTimeout(): Boolean {
        return DeviceTimeoutConfig.isTimedOut()
    }

    /**
     * @suppress
     */
    override fun modifyBuilder(builder: GsonBuilder) {
        builder.registerTypeAdapter(WPUser::class.java, UserDeserializer())
    }

    /**
     * Will return whether this instance is fully authenticated or not.
     *
     * @return Whether this instance is fully authenticated.
     */
    fun isFullyAuthenticated(): Boolean {
        return isFullyAuthenticated
    }

    fun isInProxyContext(): Boolean {
        // A user who is not a patient is always in proxy context. A patient user is in proxy
        // context only when a record after its own, at index 0, is selected. With -1 (none
        // selected) a patient user is not in proxy context.
        return !isPatient || patientContextIndex > 0
    }

    override fun setToken(token: String?, tokenType: TokenType) {
        // The ticket timeout timer is started each time a token is stored.
        super.setToken(token, tokenType)

        // Start TicketTimeout timer
        TicketTimeoutConfig.startTimer()
    }

    override fun updatePhoto(photo: Bitmap?) {
        super.updatePhoto(photo)
        ImageLoader.invalidateCache(PersonPhotoDataSource(this, null, null))
    }

    class UserDeserializer : JsonDeserializer<WPUser> {
        override fun deserialize(jsonElement: JsonElement?, type: Type?, deserializationContext: JsonDeserializationContext?): WPUser {
            // Any context index carried in the JSON is overwritten on the next line.
            val wpUser = GsonUtil.getGson().fromJson(jsonElement, WPUser::class.java)

            // a patient user starts with its own record selected, other users with none
            wpUser.patientContextIndex = if (wpUser.isPatient) 0 else -1
            return wpUser
        }
    }

    companion object {
        private var currentUser: WPUser? = null

        /**
         * Will return the current authentication status of the SDK.
         *
         * @return The current cached authentication status of the application.
         */
        @JvmStatic
        val authenticationStatus: WPAPIAuthenticationStatus
            get() {
                // No user, or a device timeout, outranks the full-authentication flag. Otherwise
                // the flag picks FULLY_AUTHENTICATED or LIMITED_AUTHENTICATION.
                return if (getCurrentUser() == null || DeviceTimeoutConfig.isTimedOut()) WPAPIAuthenticationStatus.NOT_AUTHENTICATED else if (getCurrentUser()?.isFullyAuthenticated() == true) WPAPIAuthenticationStatus.FULLY_AUTHENTICATED else WPAPIAuthenticationStatus.LIMITED_AUTHENTICATION
            }

        /**
         * @suppress
         */
        @JvmStatic
        fun isFeatureAvailable(securityPoint: IFeatureBit): Boolean {
            return MyChartPerson.featureAvailable(securityPoint, getCurrentUser())
        }

        /**
         * The patient of the current user's selected patient context, if any.
         */
        @JvmStatic
        val currentPatient: WPPatient?
            get() {
                return WPUser.getCurrentUser()?.getContextPatient()
            }

        /**
         * The current patient, or a new patient if there is none.
         */
        @JvmStatic
        val currentPatientOrNew: WPPatient
            get() {
                // The new patient is not stored anywhere, so each call without a current patient
                // returns a fresh instance.
                return currentPatient ?: WPPatient()
            }

        /**
         * The current patient, or the current user if there is no current patient.
         */
        @JvmStatic
        val currentPerson: MyChartPerson?
            get() {
                return WPUser.getCurrentUser()?.getContextPatient() ?: WPUser.getCurrentUser()
            }

        /**
         * The current person, or a new person if there is none.
         */
        @JvmStatic
        val currentPersonOrNew: MyChartPerson
            get() {
                return currentPerson ?: MyChartPerson()
            }

        /**
         * @suppress
         */
        fun getPatientContext(patient: MyChartPatient): PatientContext? {
            return ContextProvider.get().getContext(WebServer.currentServer, WPUser.getCurrentUser(), patient)
        }

        /**
         * @suppress
         */
        @JvmStatic
        fun getPatientContext(patientIndex: Int): PatientContext? {
            val currentUser = WPUser.getCurrentUser()
            // Returns null when there is no user or the index selects no patient.
            currentUser?.getPatientAt(patientIndex)?.let { patient ->
                return getPatientContext(patient)
            }
            return null
        }

        /**
         * @suppress
         */
        @JvmStatic
        fun getFeatureStatusFor(accountId: String): FeatureLoadStatus {
            // Only patientList is searched. UNKNOWN results when there is no user, no patient with
            // this account ID, or that patient has no stored status.
            WPUser.getCurrentUser()?.let { user ->
                user.patientList.find { patient -> patient.accountId == accountId }?.resolveFeatureLoadStatus(true)?.let { status ->
                    return status
                }
            }
            return FeatureLoadStatus.UNKNOWN
        }

        /**
         * @suppress
         */
        @JvmStatic
        fun getPersonByIdentifier(identifier: String?): IPEPerson? {
            // A null, empty or blank identifier returns null before the user context is looked up.
            // Otherwise either the plain or the encrypted identifier may match.
            if (StringUtils.isNullOrWhiteSpace(identifier)) return null
            return WPUser.getUserContext()?.personList?.firstOrNull { person ->
                person.identifier == identifier || person.encryptedIdentifier == identifier
            }
        }

        /**
         * @suppress
         */
        @JvmStatic
        fun personHasSecurityPoint(securityPoint: String?, person: IWPPerson?): Boolean {
            // A null security point is checked as an empty string. A null person, or one that is
            // not an IPEPerson, gives false.
            return (person as? IPEPerson)?.hasSecurityPoint(securityPoint ?: "") ?: false
        }

        /**
         * @suppress
         */
        @JvmStatic
        fun patientHasSecurityPoint(securityPoint: String?, patient: WPPatient?): Boolean {
            return patient?.hasSecurityPoint(securityPoint ?: "") ?: false
        }

        /**
         * @suppress
         */
        @JvmStatic
        fun userHasSecurityPoint(securityPoint: String?, user: WPUser?): Boolean {
            return user?.hasSecurityPoint(securityPoint ?: "") ?: false
        }

        /**
         * @suppress
         */
        @JvmStatic
        fun isWebAppAvailable(refreshCache: Boolean): Boolean {
            return WebAppHelper.isWebAppAvailable(refreshCache)
        }

        /**
         * Will update the current user with another implementation of a valid [WPUser].
         *
         * @param user The user to update the current user with.
         */
        @JvmStatic
        fun updateCurrentUser(user: WPUser?) {
            // Passing null ends the session state: getCurrentUser returns null until another user
            // is set.
            currentUser = user
        }

        /**
         * The selected patient context index of the current user, or 0 if there is no current user.
         */
        @JvmStatic
        val personContextIndex: Int
            get() {
                val currentUser = getCurrentUser()
                // With no user this gives 0, the same as a selected first patient. A user with no
                // selection gives -1.
                return currentUser?.patientContextIndex ?: 0
            }

        /**
         * @suppress
         */
        @JvmStatic
        fun getUserContext(): UserContext? {
            return ContextProvider.get().getContext(WebServer.currentServer, WPUser.getCurrentUser())
        }

        /**
         * Will return the current user from the session.
         *
         * @return The currently cached user instance.
         */
        @JvmStatic
        fun getCurrentUser(): WPUser? {
            return currentUser
        }

        /** The signed-in user's session token for the organization's services, or null. */
        @JvmStatic
        fun getSessionToken(): String? = currentUser?.getToken(TokenType.OAuth2)?.takeIf { it.isNotEmpty() }

        /**
         * Returns the current user if it's not null. If it is, will create a new user and return it.
         *
         * @return The current user or a new user.
         */
        @JvmStatic
        val currentUserOrNew: WPUser
            get() {
                // The new user is not stored as the current user, so each call without one returns
                // a fresh instance.
                return getCurrentUser() ?: WPUser()
            }

        /**
         * The index of the current user's selected patient context; -1 when there is no user or
         * none is selected.
         */
        @JvmStatic
        fun getCurrentPatientIndex(): Int = getCurrentUser()?.patientContextIndex ?: -1

        /**
         * Returns the currently cached patient context.
         *
         * @return The currently cached patient context.
         */
        @JvmStatic
        val currentPatientContext: PatientContext?
            get() {
                WPUser.getCurrentUser()?.let { user ->
                    user.getContextPatient()?.let { patient ->
                        return getPatientContext(patient)
                    }
                }
                return null
            }
    }
}
