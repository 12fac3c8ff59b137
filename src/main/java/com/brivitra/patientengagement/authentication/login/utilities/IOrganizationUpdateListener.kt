package com.brivitra.patientengagement.authentication.login.utilities

import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin

/**
 * Told when an organization's login configuration or branding has been (re)loaded.
 */
fun interface IOrganizationUpdateListener {
    fun onOrgUpdated(updatedOrg: OrganizationLogin)
}
