/*
 * Gives a welcome wizard service whose one request asks whether the user must still go through the
 * welcome wizard. The request is sent as JSON under the 2021 namespace with no parameters, and its
 * answer is read into IsWelcomeWizardRequiredResponse.
 */
package com.brivitra.patientengagement.homepage.auxiliary.webservice

import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.webservice.ContextWebServiceFactory
import com.brivitra.patientengagement.core.webservice.WebService
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat

/**
 * Builds the welcome wizard requests for the signed-in user.
 */
object WelcomeWizardWebServiceFactory {
    /**
     * Each call makes a new service object. It holds no state, so one can be kept or a new one
     * made for each request.
     */
    @JvmStatic
    fun create(): WelcomeWizardWebService = WelcomeWizardWebService()

    class WelcomeWizardWebService internal constructor() {
        // Returns the request unsent; the caller sets its listeners and calls run.
        fun isWelcomeWizardRequired(userContext: UserContext): WebService<IsWelcomeWizardRequiredResponse> =
            ContextWebServiceFactory.create(
                userContext,
                MyChartNamespace.Namespace_2021,
                "welcomewizard/isWelcomeWizardRequired",
                RequestFormat.JSON,
                IsWelcomeWizardRequiredResponse::class.java
            )
    }
}
