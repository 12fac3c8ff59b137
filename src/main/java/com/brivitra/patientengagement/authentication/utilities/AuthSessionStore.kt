/*
 * Holds the signed-in patient's session as process-wide nullable fields that anyone can read but
 * only these methods can set. startSession builds the context, user, patient and organization from
 * one authentication response and the organization's phonebook entry. applyTheme sets the theme on
 * its own, and clearSession resets all five fields to null. Before startSession or after
 * clearSession, every field reads as null.
 */
package com.brivitra.patientengagement.authentication.utilities

import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse
import com.brivitra.patientengagement.authentication.models.RestrictedAccessOrganization
import com.brivitra.patientengagement.authentication.models.RestrictedAccessPatient
import com.brivitra.patientengagement.authentication.models.RestrictedAccessPatientContext
import com.brivitra.patientengagement.authentication.models.RestrictedAccessUser
import com.brivitra.patientengagement.core.session.IPEPhonebookEntry
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.utilities.GsonUtil
import com.brivitra.patientengagement.core.utilities.StringUtils

internal object AuthSessionStore {

    var patientContext: RestrictedAccessPatientContext? = null
        private set

    var user: RestrictedAccessUser? = null
        private set

    var patient: RestrictedAccessPatient? = null
        private set

    var organization: RestrictedAccessOrganization? = null
        private set

    var theme: IPETheme? = null
        private set

    fun applyTheme(theme: IPETheme?) {
        this.theme = theme
    }

    fun startSession(
        authResponse: AuthenticateResponse,
        orgPhonebookEntry: IPEPhonebookEntry
    ): RestrictedAccessPatientContext? {

        // The second and third arguments are both the account id from the user data.
        patientContext = RestrictedAccessPatientContext(
            orgPhonebookEntry.orgId,
            authResponse.userData.accountId,
            authResponse.userData.accountId
        )

        // The user data is copied into the restricted-access models through a JSON round trip.
        user = GsonUtil.getGson(RestrictedAccessUser::class.java)
            .run { fromJson(toJson(authResponse.userData), RestrictedAccessUser::class.java) }
            .also { u -> u.ticketTimeout = authResponse.serverData.ticketTimeout.toDouble() }

        // If StringUtils.unwrap gives null for the home URL, the phonebook entry's url is used
        // instead.
        patient = GsonUtil.getGson(RestrictedAccessPatient::class.java)
            .run { fromJson(toJson(authResponse.userData), RestrictedAccessPatient::class.java) }
            .also { p -> p.homeUrl = StringUtils.unwrap(p.homeUrl) ?: orgPhonebookEntry.url }

        organization = RestrictedAccessOrganization(authResponse.userData, orgPhonebookEntry)

        // Returns the same object just stored in patientContext, so the caller and later readers
        // share one instance.
        return patientContext
    }

    /**
     * startSession never touches theme, so a theme applied earlier lasts into a new session until
     * this method clears it.
     */
    fun clearSession() {
        patientContext = null
        user = null
        patient = null
        organization = null
        theme = null
    }
}
