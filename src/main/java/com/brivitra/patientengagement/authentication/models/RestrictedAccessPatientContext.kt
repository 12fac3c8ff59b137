package com.brivitra.patientengagement.authentication.models

import com.brivitra.patientengagement.authentication.utilities.AuthSessionStore
import com.brivitra.patientengagement.core.session.IPEOrganization
import com.brivitra.patientengagement.core.session.IPEPatient
import com.brivitra.patientengagement.core.session.IPEUser
import com.brivitra.patientengagement.core.session.PatientContext

/**
 * The patient context of a restricted access session. Its organization, user and patient live in
 * [AuthSessionStore] rather than in the app's main context cache.
 */
class RestrictedAccessPatientContext(
    organizationIdentifier: String?,
    userIdentifier: String?,
    patientIdentifier: String?,
) : PatientContext(organizationIdentifier, userIdentifier, patientIdentifier) {

    override fun getOrganization(): IPEOrganization? = AuthSessionStore.organization

    override fun getUser(): IPEUser? = AuthSessionStore.user

    override fun getPatient(): IPEPatient? = AuthSessionStore.patient
}
