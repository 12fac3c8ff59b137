/*
 * Checks a login made through the new OAuth path against the same login repeated through the old
 * web services, and records every difference as a text message. The companion entry points return
 * early unless this is an internal build and the request and response meet a set of conditions. If
 * they pass, a coroutine on the IO dispatcher repeats the old call through LoginWebServiceAPI and
 * creates a fresh validator for each run. The instance methods flatten old and new objects by
 * reflection into name-to-value maps and drop the properties not meant to be compared.
 * checkForMismatches then applies a type-specific rule to each old entry, and assert_ stores every
 * failure in loggedMessages.
 */
package com.brivitra.patientengagement.authentication.login.utilities

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brivitra.patientengagement.authentication.login.models.AccessInformation
import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse
import com.brivitra.patientengagement.authentication.login.models.EpicServicesAvailable2017
import com.brivitra.patientengagement.authentication.login.models.EpicServicesAvailable2024
import com.brivitra.patientengagement.authentication.login.models.GetPatientAccessesResponse
import com.brivitra.patientengagement.authentication.login.models.LoginConfigData
import com.brivitra.patientengagement.authentication.login.models.MyChartPatient
import com.brivitra.patientengagement.authentication.login.models.MyChartUser
import com.brivitra.patientengagement.authentication.login.models.ServerConfigData
import com.brivitra.patientengagement.authentication.login.models.TwoFactorAuthenticationStatus
import com.brivitra.patientengagement.authentication.models.TicketEncryptionMethod
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.component.util.refApi
import com.brivitra.patientengagement.core.model.ReportableIssue
import com.brivitra.patientengagement.core.session.SupportedFeature
import com.brivitra.patientengagement.core.utilities.GsonUtil
import com.brivitra.patientengagement.core.utilities.StringUtils
import java.lang.reflect.Modifier
import kotlin.reflect.KProperty1
import kotlin.reflect.KVisibility
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaGetter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Validates the results of a new (OAuth) authentication flow against the old login web services and collects any
 * mismatches in [loggedMessages].
 */
class HeadlessAuthValidator {

    /**
     * Filled only by assert_ and by the failed-login branch in the companion, and never cleared;
     * each companion run creates its own validator, so messages from different logins stay apart.
     */
    internal val loggedMessages: MutableList<String> = mutableListOf()

    /**
     * Merges the response and its loginData, userData and serverData objects into one map keyed by
     * property name, so both responses can be compared key by key. associateBy keeps the last
     * value for a repeated key, so a name found in several sources keeps the value from the latest
     * in the order response, loginData, userData, serverData.
     */
    @Suppress("UNCHECKED_CAST")
    private fun propertyMap(response: AuthenticateResponse): Map<String, Any?> {
        // The two lists act as one exclusion set: a name in either list is dropped from both
        // responses, so it can never cause a mismatch.
        val ignoredProperties = listOf(
            "allowTrustedDevices",
            "communityConsentStatus",
            "homeUrl",
            "isAdmitted",
            "isCareCompanionEnrolled",
            "isFinlandEnv",
            "isInED",
            "launchedForTheUserContext",
            "loginState",
            "maskedEmail",
            "maskedPhone",
            "nowContextId",
            "photoBlobResourceTicket",
            "termsConditions",
            "twoFactorAllowedDestinations",
            "pushNotificationDetails") +
                listOf(
                "patientData",
                "ticket",
                "ticketTimeout",
                "selectedEncryptionMethod",
                "webServerTechnology")

        // ::class on an instance reflects the runtime class, so properties declared by a subclass
        // of the nested type are included as well.
        val loginDataProperties = response.loginData::class.memberProperties
        val userDataProperties = response.userData::class.memberProperties
        val serverDataProperties = response.serverData::class.memberProperties
        // The three container properties are removed because their contents are merged in from the
        // three lists above instead.
        val responseProperties = AuthenticateResponse::class.memberProperties
            .filterNot { listOf("loginData", "userData", "serverData").contains(it.name) }

        // Private properties are excluded before any value is read.
        val props = (responseProperties + loginDataProperties + userDataProperties + serverDataProperties)
            .filter { !ignoredProperties.contains(it.name) && it.visibility != KVisibility.PRIVATE }

        // read each property from the object that declares it
        return props.associateBy({ it.name }) {
            // The KProperty text names the declaring class, so a substring test chooses which
            // object to read from; the first matching branch wins, and anything else is read from
            // the response itself.
            val description = it.toString()
            when {
                description.contains(".LoginConfigData") -> {
                    (it as KProperty1<LoginConfigData, Any?>).get(response.loginData)
                }
                description.contains(".MyChartUser") -> {
                    (it as KProperty1<MyChartUser, Any?>).get(response.userData)
                }
                description.contains(".ServerConfigData") -> {
                    (it as KProperty1<ServerConfigData, Any?>).get(response.serverData)
                }
                else -> {
                    (it as KProperty1<AuthenticateResponse, Any?>).get(response)
                }
            }
        }
    }

    /**
     * Compares the response of the old login web service call against the response of the new (OAuth) login web
     * service call. The new response's user data is temporarily replaced for the comparison and restored afterwards.
     * @param newLoginAuthResponse the response from the new (OAuth) api call
     * @param oldLoginAuthResponse the response from the old api call
     */
    fun validateNewLoginForInternalBuilds(
        newLoginAuthResponse: AuthenticateResponse,
        oldLoginAuthResponse: AuthenticateResponse,
    ) {
        // take a stable user object from the new one to start
        val userObjectNew = newLoginAuthResponse.userData

        // round-trip the new user through gson so both responses are compared with the same types
        val gson = GsonUtil.getGson(MyChartUser::class.java)
        // Serializing and parsing gives a separate user object, which is swapped in while the
        // original stays in userObjectNew so it can be put back at the end.
        val userJson = gson.toJson(userObjectNew)
        val newUser = gson.fromJson(userJson, MyChartUser::class.java)
        // The swap has to happen before the new response's map is built, because propertyMap reads
        // response.userData at that moment.
        newLoginAuthResponse.userData = newUser

        // Declared var because the non-patient branch below replaces both maps.
        var oldResponseProps = propertyMap(oldLoginAuthResponse)

        var newResponseProps = propertyMap(newLoginAuthResponse)

        // For a user who is not a patient, nickname is left out on both sides; patient users keep
        // it and have it compared.
        if (!newLoginAuthResponse.userData.isPatient) {
            oldResponseProps = oldResponseProps.filterNot {
                it.key == "nickname"
            }.toMutableMap()
            // A mutable copy, so the feature sets below can replace the values taken from the
            // response.
            val properties = newResponseProps.filterNot {
                it.key == "nickname"
            }.toMutableMap()

            // without patient accesses, carry over the services the old response had enabled
            if (newLoginAuthResponse.userData.patientData.isEmpty()) {
                // If the new user has no patient accesses and the old user had SHARE_EVERYWHERE,
                // that feature is added to the new set. Example: old {A, SHARE_EVERYWHERE}, new
                // {A} gives {A, SHARE_EVERYWHERE}, so that feature alone is not reported. Features
                // are only added, so extra features in the new set are still reported.
                val shareEverywhere = EpicServicesAvailable2017.SHARE_EVERYWHERE
                if (oldLoginAuthResponse.userData.available2017Features.contains(shareEverywhere)) {
                    properties["available2017Features"] =
                        newLoginAuthResponse.userData.available2017Features.union(setOf(shareEverywhere))
                }
                // The same carry-over applies to MO_TRACK_MY_HEALTH in the 2024 feature set, and
                // it is checked independently of the 2017 case.
                val trackMyHealth = EpicServicesAvailable2024.MO_TRACK_MY_HEALTH
                if (oldLoginAuthResponse.userData.available2024Features.contains(trackMyHealth)) {
                    properties["available2024Features"] =
                        newLoginAuthResponse.userData.available2024Features.union(setOf(trackMyHealth))
                }
            }
            // The overrides reach the comparison only through this reassignment, so patient users
            // are compared without them.
            newResponseProps = properties
        }

        // A null nickname is replaced by an empty string in the logged messages.
        val filterName = newLoginAuthResponse.userData.nickname ?: ""

        // verify how different the responses are
        checkForMismatches(
            oldProps = oldResponseProps,
            newProps = newResponseProps,
            person = filterName
        )

        // restore the original user object
        newLoginAuthResponse.userData = userObjectNew
    }

    /**
     * Compares the patient accesses returned by the old web service against the patients of the new login.
     * @param newUser the user generated from the new login service
     * @param oldMyChartPatients the collection of patients generated from the old login service
     */
    fun validateNewLoginForPatientAccesses(
        newUser: MyChartUser,
        oldMyChartPatients: List<MyChartPatient>,
    ) {
        // The new user's patientData list is compared by position against the old list, so both
        // must list the patients in the same order.
        val newMyChartPatients = newUser.patientData

        // don't count user context
        val oldNonContextConsumer = oldMyChartPatients.filter {
            it.relationshipID.isNullOrBlank().not()
        }

        // True when both sides have the same number of entries with a non-blank relationshipID.
        // Example: old [self with blank id, A, B] against new [A, B] gives 2 == 2, so the count
        // check passes even though the totals differ.
        val properAccesses = oldNonContextConsumer.size == newMyChartPatients.filter {
            it.relationshipID.isNullOrBlank().not()
        }.size

        // start the compare
        assert_(
            oldMyChartPatients.size == newMyChartPatients.size || properAccesses,
            "Mismatch in number of patient accesses. Old (${oldMyChartPatients.size}) | new (${newMyChartPatients.size})"
        )

        // Patients are compared one by one only when the total sizes are equal; in the example
        // above the count check passes but no per-patient comparison runs.
        if (oldMyChartPatients.size == newMyChartPatients.size) {
            oldMyChartPatients.zip(newMyChartPatients).forEach { patients ->
                var (oldPatient, newPatient) = Pair(patients.first, patients.second)
                // The old patient is read as given, while the new one is first copied through
                // gson, so both sides are read from objects of the gson-built form.
                val patProps = propertyMap(oldPatient)

                val gson = GsonUtil.getGson(MyChartPatient::class.java)
                val newPatientJson = gson.toJson(newPatient)
                val newPatientModified = gson.fromJson(newPatientJson, MyChartPatient::class.java)
                val newPatProps = propertyMap(newPatientModified)
                // Declared var so the filters below can replace either map.
                var (filteredPatProps: Map<String, Any?>, filteredNewPatProps: Map<String, Any?>) = Pair(patProps, newPatProps)

                // The entry whose accountId equals the user's is the user's own access. Nickname
                // "Sam" gives "Sam (patAccess)", and a null nickname gives "null (patAccess)"
                // through string concatenation. Any other entry with a null nickname gives an
                // empty string.
                val personName = when (newPatient.accountId == newUser.accountId) {
                    true -> newPatient.nickname + " (patAccess)"
                    else -> newPatient.nickname ?: ""
                }

                // special case for self user
                if (newPatient.accountId == newUser.accountId) {
                    // remove the patient access internal ids
                    filteredPatProps = filteredPatProps.filterNot { entry ->
                        entry.key == "internalPatientID" || entry.key == "nowContextId"
                    }.toMutableMap()
                    // The internal ids are removed only for the user's own entry; for every other
                    // patient they are still compared.
                    filteredNewPatProps = filteredNewPatProps.filterNot { entry ->
                        entry.key == "internalPatientID" || entry.key == "nowContextId"
                    }.toMutableMap()
                }

                // feature information is only comparable once the features are fully loaded
                if (newPatient.featureLoadStatus != IAuthenticationComponentAPI.FeatureLoadStatus.FULLY_LOADED) {
                    // Only the new patient's load status decides this, so featureInformation is
                    // dropped from both maps even when the old patient was fully loaded.
                    filteredPatProps = filteredPatProps.filterNot { entry ->
                        entry.key == "featureInformation"
                    }.toMutableMap()
                    filteredNewPatProps = filteredNewPatProps.filterNot { entry ->
                        entry.key == "featureInformation"
                    }.toMutableMap()
                }

                // processing done, ready to assert
                checkForMismatches(
                    oldProps = filteredPatProps,
                    newProps = filteredNewPatProps,
                    person = personName
                )
            }
        }
    }

    /**
     * Reads every property of the patient's runtime class except the listed names. Unlike the
     * response overload, it judges visibility from JVM modifiers.
     */
    @Suppress("UNCHECKED_CAST")
    private fun propertyMap(patient: MyChartPatient): Map<String, Any?> {
        val properties = patient::class.memberProperties.filterNot {
            (listOf(
                "accessExpirationDate",
                "accessExpirationDateISO",
                "homeUrl",
                "isAdmitted",
                "isCareCompanionEnrolled",
                "isInED",
                "needsDataFromHomeDeployment",
                "photoBlobResourceTicket") +
                    listOf(
                        "isContextForRedeemedOauthToken",
                        "photo",
                        "proxyRelationshipStatusString")).contains(it.name)
        }.filter {
            // A property is kept when either its backing field or its getter is non-private. Elvis
            // binds tighter than ||, so each side defaults to false on its own, and a property
            // with neither a field nor a getter is dropped.
            it.javaField?.modifiers?.let { !Modifier.isPrivate(it) } ?: false || it.javaGetter?.modifiers?.let { !Modifier.isPrivate(it) } ?: false
        }

        return properties
            .associate {
                // The unchecked cast lets get read the value from this patient instance.
                val patientProperty = it as KProperty1<MyChartPatient, Any?>
                Pair(it.name, patientProperty.get(patient))
            }
    }

    /**
     * Records [err] in [loggedMessages] when [predicate] is false.
     * @return the predicate
     */
    private fun assert_(
        predicate: Boolean,
        err: String,
    ): Boolean {
        // Returns the predicate so callers can branch on it; testAccessInformation runs its
        // detailed checks only when this returns false.
        if (!predicate) loggedMessages.add(err)
        return predicate
    }

    /**
     * Compares old properties against new properties and logs each mismatch.
     * @param oldProps map of (propName : propValue) from the old response
     * @param newProps map of (propName : propValue) from the new response
     * @param person name used in the logged messages
     */
    private fun checkForMismatches(
        oldProps: Map<String, Any?>, newProps: Map<String, Any?>,
        person: String
    ) {
        // A count mismatch is logged but the comparison goes on. Only keys from the old map are
        // visited afterwards, so a key found only in the new map shows up in this count message
        // and nowhere else.
        assert_(
            oldProps.size == newProps.size,
            "property count does not match. Old response = ${oldProps.size}, new response = ${newProps.size}"
        )

        // Shadows the parameter with its entry set; lookups in the new map still use the newProps
        // parameter.
        val oldProps = oldProps.entries
        oldProps.forEach { oldProp ->
            val propName = oldProp.key
            val oldPropValue = oldProp.value
            // A key missing from the new map reads as null here, the same as an explicit null
            // value.
            val newPropValue = newProps[propName]

            // The first matching branch decides. A new value of LoginDeleted is skipped unless the
            // old value is Success. In that case it falls through to the final equality check and
            // is logged, for example old Success against new LoginDeleted.
            if (oldPropValue == null && newPropValue == null) {
                // both missing, nothing to compare
            } else if (propName == "username") {
                // usernames are compared case-insensitively
                val old = oldPropValue as? String
                // as? turns a value that is not a String into null, so "JDoe" and "jdoe" match,
                // and two non-String values also compare as equal.
                val new = newPropValue as? String

                assert_(
                    old?.lowercase() == new?.lowercase(),
                    "auth usernames do not match despite case insensitivity. old | new = $old | $new"
                )
            } else if (newPropValue == LoginStatus.LoginDeleted && oldPropValue as? LoginStatus != LoginStatus.Success) {
                // a deleted login is only compared against a successful old login
            } else if (testAccessInformation(oldPropValue, newPropValue)) {
                // handled by testAccessInformation
            } else if (testTwoFactorStatus(oldPropValue, newPropValue)) {
                // handled by testTwoFactorStatus
            } else if (testFeatureLoadStatus(oldPropValue, newPropValue)) {
                // handled by testFeatureLoadStatus
            } else if ((oldPropValue == null || oldPropValue is String) &&
                (newPropValue == null || newPropValue is String)
            ) {
                // Both values, including a null on one side, go through StringUtils.unwrap before
                // the equality test; a null against a non-null string takes this branch rather
                // than the list branch.
                assert_(
                    StringUtils.unwrap(oldPropValue as String?) == StringUtils.unwrap(newPropValue as String?),
                    "$person: String equatable eval failed for .$propName -- " +
                            "old | new = $oldPropValue | $newPropValue"
                )
            } else if ((oldPropValue == null || oldPropValue is List<*>) &&
                (newPropValue == null || newPropValue is List<*>) &&
                // two non-empty lists are compared by equality below
                ((oldPropValue as Collection<*>?).isNullOrEmpty() || (newPropValue as Collection<*>?).isNullOrEmpty())
            ) {
                // This branch handles only pairs where at least one side is null or empty, and
                // compares nothing but existence. Old null against new [] passes, while old [x]
                // against new [] fails. Two non-empty lists, and any Set, go to the plain equality
                // check.
                val oldListValue = oldPropValue as Collection<*>?
                val newListValue = newPropValue as Collection<*>?

                // assert that the existence values are the same
                val newPropExists = newListValue?.any() == true
                val oldPropExists = oldListValue?.any() == true
                assert_(
                    (oldPropExists && newPropExists) || !oldPropExists && !newPropExists,
                    "$person: List equatable eval failed for .$propName -- old | new = $oldPropValue | $newPropValue"
                )
            } else {
                if (oldPropValue == null && newPropValue == null) {
                    assert_(false, "$propName is not Equatable")
                } else {
                    // see if the two values equate
                    assert_(
                        oldPropValue == newPropValue,
                        "$person: Equatable eval failed for .$propName -- " +
                                "old | new = $oldPropValue | $newPropValue"
                    )
                }
            }
        }
    }

    /**
     * insertions are the items of other that are missing from first, and removals are the items of
     * first that are missing from other. Example: first [a, b] and other [b, c] give insertions
     * [c] and removals [a]. Each lookup is a linear contains.
     */
    private fun difference(first: List<String>, other: List<String>): Difference {
        val insertions = other.filter { !first.contains(element = it) }
        var removals = first.filter { it !in other }

        return Difference(insertions, removals)
    }

    internal fun fileToSplunkIfNecessary(
        user: MyChartUser,
        loginRequest: IAuthenticationComponentAPI.LoginRequest,
        messagePrefix: String,
    ) {
    }

    private fun printToConsole(reportableIssue: ReportableIssue) {
        reportableIssue.run {
            customDescription
        }
    }

    /**
     * Returns false unless both values are AccessInformation, so checkForMismatches moves on to
     * its next rule. Otherwise it returns true whatever the outcome, and the caller skips every
     * later branch.
     */
    private fun testAccessInformation(oldValue: Any?, newValue: Any?): Boolean {
        val oldInformation = oldValue as? AccessInformation ?: return false
        val newInformation = newValue as? AccessInformation ?: return false

        if (!assert_(
                oldInformation == newInformation,
                "OAuth_error: Access Information diff: " +
                        difference(newInformation.enabledFeatures, oldInformation.enabledFeatures)
            )
        ) {
            // toSet collapses duplicate features before the comparison; sorting only fixes the
            // order of the resulting lists.
            val newFeatures = newInformation.enabledFeatures.toSet().sorted()
            // With old as the base, insertions hold the features only in the new list and removals
            // hold those only in the old list. Old [a, b] against new [b, c] makes both checks
            // below fail. Objects that differ only outside enabledFeatures log just the first
            // message.
            val difference = difference(oldInformation.enabledFeatures.toSet().sorted(), newFeatures)
            assert_(
                difference.insertions.isEmpty(),
                "New response is missing 1+ (fewer than old response) security points: \nOld:$oldInformation" +
                        "\nNew:$newInformation"
            )
            assert_(
                difference.removals.isEmpty(),
                "New response has 1+ (more than old response) additional security points not found in the old response: \nOld:" +
                        "$oldInformation\nNew:$newInformation"
            )
        }
        return true
    }

    /**
     * The check fails only when the new status is FAILED and the old one is not. Any other pair
     * passes, including old FULLY_LOADED against a new status that is not fully loaded.
     */
    private fun testFeatureLoadStatus(oldValue: Any?, newValue: Any?): Boolean {
        val oldStatus = oldValue as? IAuthenticationComponentAPI.FeatureLoadStatus ?: return false
        val newStatus = newValue as? IAuthenticationComponentAPI.FeatureLoadStatus ?: return false

        val failed = IAuthenticationComponentAPI.FeatureLoadStatus.FAILED
        assert_(
            newStatus != failed || oldStatus == failed,
            "Feature load status failed for the new service but did not for the old one ($oldStatus)"
        )
        // Returning true stops checkForMismatches from also running its generic equality check on
        // these values.
        return true
    }

    /**
     * Returns false unless both values are TwoFactorAuthenticationStatus; otherwise it applies the
     * old-to-new rules below and returns true.
     */
    private fun testTwoFactorStatus(oldValue: Any?, newValue: Any?): Boolean {
        val oldStatus = oldValue as? TwoFactorAuthenticationStatus ?: return false
        val newStatus = newValue as? TwoFactorAuthenticationStatus ?: return false

        when (oldStatus) {
            TwoFactorAuthenticationStatus.EnrollmentRequired -> {
                assert_(
                    newStatus == TwoFactorAuthenticationStatus.EnrollmentRequired,
                    "2FA formerly required enrollment but new OAuth service does not (value is $newStatus)"
                )
            }
            // NotRequired and Disabled count as the same outcome in either direction, so old
            // Disabled against new NotRequired passes.
            TwoFactorAuthenticationStatus.NotRequired, TwoFactorAuthenticationStatus.Disabled -> {
                assert_(
                    newStatus == TwoFactorAuthenticationStatus.NotRequired ||
                            newStatus == TwoFactorAuthenticationStatus.Disabled,
                    "2FA formerly skipped 2FA but new OAuth lists as required (value is $newStatus)"
                )
            }
            TwoFactorAuthenticationStatus.Unknown -> {
                assert_(
                    newStatus == TwoFactorAuthenticationStatus.Unknown,
                    "Old 2FA is listed as unknown, but new value is not (value is $newStatus)"
                )
            }
            else -> {
                // Every old status not matched above must map to LaunchActivity in the new
                // response.
                assert_(
                    newStatus == TwoFactorAuthenticationStatus.LaunchActivity,
                    "Old service indicates that standard 2FA should begin, but the new service does not (old = " +
                            "$oldStatus, new = $newStatus)"
                )
            }
        }
        return true
    }

    /**
     * The result of comparing two lists of security features.
     * @param insertions features of the compared list that are missing from the base list
     * @param removals features of the base list that are missing from the compared list
     */
    data class Difference(val insertions: List<String>, val removals: List<String>)

    companion object {
        /**
         * The job runs on the process lifecycle scope with the IO dispatcher, so it outlives the
         * calling screen. Callers do not keep or wait for the returned Job.
         */
        private fun newCoroutine(block: suspend CoroutineScope.() -> Unit): Job =
            ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) { block() }

        @JvmStatic
        fun validateNewLoginForInternalBuilds(
            newLoginAuthResponse: AuthenticateResponse,
            newLoginRequest: IAuthenticationComponentAPI.LoginRequest,
        ) {
            // A missing application or auth-hosting API ends the call without recording anything.
            val appApi = applicationApi ?: return
            val authApi = authHostingApi ?: return

            // only internal, non-branded builds run the comparison
            if (!appApi.isInternalBuild || appApi.isBrandedApp) {
                return
            }

            // if auth error logging is disabled then do nothing
            if (authApi.isErrorLoggingForAuthDisabled) {
                return
            }

            // The three checks are lambdas run inside one && chain, so later checks are evaluated
            // only when the earlier ones pass.
            val requestPassword = {
                newLoginRequest.authType == IAuthenticationComponentAPI.LoginRequest.AuthType.PASSWORD
            }

            val requestNormialAuthMode = {
                !newLoginRequest.useLegacyAuthentication && !newLoginRequest.isWithCentral
            }

            val responseIsOAuthToken = {
                newLoginAuthResponse.userData.selectedEncryptionMethod ==
                        TicketEncryptionMethod.OAUTH2_WITH_AES128
            }

            if (requestPassword() &&
                requestNormialAuthMode() && responseIsOAuthToken()
            ) {
                // Everything below runs after this method has returned, on an IO thread. The
                // comparison temporarily replaces userData on the caller's response object.
                newCoroutine {
                    // repeat the login against the old web service
                    val newRequest = IAuthenticationComponentAPI.LoginRequest(
                        newLoginRequest.phonebookEntry,
                        newLoginRequest.username,
                        newLoginRequest.authValue,
                        IAuthenticationComponentAPI.LoginRequest.AuthType.PASSWORD,
                        false,
                        false,
                        null,
                        true
                    )
                    // If the old login returns null, the coroutine ends with no message recorded.
                    val oldAuthenticateResponse = LoginWebServiceAPI.performLogin(newRequest) ?: return@newCoroutine

                    // Each run gets its own validator, so loggedMessages holds only this login's
                    // results.
                    val helper = HeadlessAuthValidator()
                    val additionalDebugInfo = "OAuth mismatch (user context) w/ login statuses " +
                        "${oldAuthenticateResponse.loginStatus.name}|${newLoginAuthResponse.loginStatus.name}"

                    // When the old login failed, no property comparison is made; only one message
                    // naming the username is recorded.
                    when (oldAuthenticateResponse.loginStatus) {
                        LoginStatus.Failed -> {
                            helper.loggedMessages.add("Old login failed for ${newRequest.username}")
                            helper.fileToSplunkIfNecessary(
                                user = newLoginAuthResponse.userData,
                                loginRequest = newLoginRequest,
                                messagePrefix = additionalDebugInfo
                            )
                        }
                        else -> {
                            // Called only when the old login did not fail, with the new response
                            // first and the old one second.
                            helper.validateNewLoginForInternalBuilds(
                                newLoginAuthResponse = newLoginAuthResponse,
                                oldLoginAuthResponse = oldAuthenticateResponse
                            )

                            helper.fileToSplunkIfNecessary(
                                user = newLoginAuthResponse.userData,
                                loginRequest = newLoginRequest,
                                messagePrefix = additionalDebugInfo
                            )
                        }
                    }
                }
            }
        }

        /**
         * Compares the patient accesses of a new login against the patient accesses returned by the old web service.
         * @param context the context used to check for a dynamic patient access list
         * @param newUser the user from the new login
         * @param newLoginRequest the original request that initiated the login
         */
        @JvmStatic
        fun validateNewLoginForPatientAccesses(
            context: Context,
            newUser: MyChartUser,
            newLoginRequest: IAuthenticationComponentAPI.LoginRequest,
        ) {
            // Each missing dependency ends the call silently, before any network work.
            val appApi = applicationApi ?: return
            val userContext = appApi.currentUserContext ?: return
            val organization = userContext.organization ?: return
            val ref = refApi ?: return
            val currentAppApi = applicationApi ?: return

            if (!currentAppApi.isInternalBuild) {
                return
            }

            val authProtocol = authHostingApi
            // The first true condition wins, and the Unit branches do nothing. Only a PASSWORD
            // login that uses neither legacy authentication nor the central mode, whose user has
            // OAUTH2_WITH_AES128 encryption and has auth error logging enabled, reaches the
            // coroutine.
            when {
                authProtocol?.isErrorLoggingForAuthDisabled == true -> Unit
                !newLoginRequest.authType.equals(IAuthenticationComponentAPI.LoginRequest.AuthType.PASSWORD) -> Unit
                newLoginRequest.useLegacyAuthentication || newLoginRequest.isWithCentral -> Unit
                newUser.selectedEncryptionMethod != TicketEncryptionMethod.OAUTH2_WITH_AES128 -> Unit
                else -> newCoroutine {
                     // The dynamic-list flag passed to the old service is true only when the
                     // organization supports remote proxy access and refApi reports a dynamic
                     // patient access list.
                     val access = organization.isFeatureAvailable(SupportedFeature.REMOTE_PROXY_ACCESS) &&
                                ref.hasDynamicPatientAccessList(context)
                     // A null result is replaced with an empty response, so the comparison still
                     // runs and any new patients show up as a count mismatch.
                     val oldStylePatients: GetPatientAccessesResponse = LoginWebServiceAPI.getPatientAccesses(
                         userContext,
                         access
                     ) ?: GetPatientAccessesResponse()

                    // insert the user as first patient
                    if (newUser.isPatient) {
                        // A patient user is converted to a patient object through gson and put at
                        // index 0, because the comparison pairs patients by position.
                        val gson = GsonUtil.getGson(MyChartPatient::class.java)
                        val json = gson.toJson(newUser)
                        val patient = gson.fromJson(json, MyChartPatient::class.java)
                        oldStylePatients.add(0, patient)
                    }

                    // check the returned patient list against the older one
                    val nonBlockingExceptionHandler = HeadlessAuthValidator()
                    nonBlockingExceptionHandler.validateNewLoginForPatientAccesses(
                        newUser = newUser,
                        oldMyChartPatients = oldStylePatients
                    )

                    nonBlockingExceptionHandler.fileToSplunkIfNecessary(
                        user = newUser,
                        loginRequest = newLoginRequest,
                        messagePrefix = "OAuth mismatch (patientAccess context)"
                    )
                }
            }
        }
    }
}
