package com.brivitra.patientengagement.authentication.login.models

import com.brivitra.patientengagement.authentication.login.models.LoginWorkflowData.Workflow.AuthTokenLogin
import com.brivitra.patientengagement.authentication.login.models.LoginWorkflowData.Workflow.CentralAccessTokenLogin
import com.brivitra.patientengagement.authentication.login.models.LoginWorkflowData.Workflow.OAuthTokenLogin
import com.brivitra.patientengagement.authentication.login.models.LoginWorkflowData.Workflow.OrgSelect
import com.brivitra.patientengagement.authentication.login.models.LoginWorkflowData.Workflow.OrgSelectInternal
import com.brivitra.patientengagement.authentication.login.models.LoginWorkflowData.Workflow.PreLoginDeepLink
import com.brivitra.patientengagement.authentication.login.models.LoginWorkflowData.Workflow.SignUp
import com.brivitra.patientengagement.authentication.login.models.LoginWorkflowData.Workflow.Standard

/**
 * Login Workflow data from the application used to set login resources.
 *
 * [orgId] is the organization to log in to.
 * [Workflow] is the Workflow data chosen intentionally from the app.
 * [websiteName] is the website name embedded in a deep link, if any.
 */
data class LoginWorkflowData(
        val orgId: String,
        val websiteName: String?,
        val workflow: Workflow
) {
        /**
         * Code that branches on the workflow picks its behavior from this type, so a new subtype
         * needs a decision in each getter below.
         */
        sealed class Workflow {
                data object PreLoginDeepLink : Workflow()

                /**
                 * [username] is the user name to log in with, if known. [token] is the authentication token.
                 */
                data class AuthTokenLogin(val username: String?, val token: String) : Workflow()

                /**
                 * [token] is the authentication token to exchange for a session.
                 */
                data class OAuthTokenLogin(val token: String): Workflow()

                data class CentralAccessTokenLogin(val token: String): Workflow()

                data object OrgSelect : Workflow()

                data object OrgSelectInternal : Workflow()

                data object Standard : Workflow()

                data object SignUp: Workflow()
        }

        /**
         * websiteName is null here, so a Standard workflow built this way does not prefer an exact
         * org match.
         */
        constructor(orgId: String, workflow: Workflow) : this(orgId, null, workflow)

        /**
         * Helper to determine if the selected org should prefer an exact match with [orgId].
         *
         * True for [OrgSelect] and [OrgSelectInternal], and for [Standard] when a website name is provided.
         */
        val preferExactOrgMatch: Boolean
                get() {
                        // && binds tighter than ||, so the website-name check applies only to
                        // Standard. The `is` and `==` checks give the same result for data
                        // objects.
                        return ((workflow is OrgSelect) || (workflow == OrgSelectInternal) || workflow is Standard && websiteName != null)
                }

        /**
         * Helper to determine if we should warn user when switching to [orgId]
         */
        val shouldWarnUponSwitching: Boolean
                get() {
                        // Warning is the default: PreLoginDeepLink, OrgSelect, Standard and any
                        // new subtype warn, and only the listed workflows skip it.
                        return when(workflow){
                                is OrgSelectInternal,
                                is AuthTokenLogin,
                                is OAuthTokenLogin,
                                is CentralAccessTokenLogin,
                                is SignUp -> false
                                else -> true
                        }

                }


        /**
         * True only for PreLoginDeepLink.
         */
        val showLoginToAccessFeatureToast: Boolean
                get() {
                        return when(workflow) {
                                is PreLoginDeepLink -> true
                                else -> false
                        }
                }
}
