package com.brivitra.patientengagement.authentication.login.utilities

import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.webservice.EmptyResponse
import com.brivitra.patientengagement.core.webservice.UserAgentProvider
import com.brivitra.patientengagement.core.webservice.WebProcessorProvider
import com.brivitra.patientengagement.core.webservice.WebService
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace
import com.brivitra.patientengagement.core.webservice.annotation.ResponseFormat
import com.brivitra.patientengagement.core.webservice.processor.JsonRequestProcessor

object UniversalLoginReportingServiceAPI {
    /**
     * Calls the respective universal login metrics based on the metric id.
     *
     * @param universalLoginURL - Url used to pass the metric
     * @param loginMetricId - Unique id for the respective metric
     */
    private fun logUniversalLoginReportingMetric(universalLoginURL: String, loginMetricId: String) {
        // Both a URL and a metric id are required; otherwise nothing is sent.
        if (!universalLoginURL.isNullOrBlank() && !loginMetricId.isNullOrBlank()) {
            logUniversalLoginReportingService(
                url = universalLoginURL,
                universalLoginMetric = loginMetricId
            ).run()
        }
    }

    /**
     * Used to generate the reporting service to send metric
     *
     * @param url - Url used to pass the metric
     * @param universalLoginMetric - Unique id for the respective metric
     * @return - WebService object that will be used to perform the actual call
     */
    @JvmStatic
    fun logUniversalLoginReportingService(
        url: String, universalLoginMetric: String
    ): WebService<EmptyResponse> {
        val ws = WebService<EmptyResponse>(true)
        // The request path is the base url, then the namespace suffix, then the method name.
        ws.url = url + MyChartNamespace.Namespace_2025.nameSpaceSuffix + "/LogUniversalLoginMetric"
        ws.addParameter("UniversalLoginMetric", universalLoginMetric)
        // If applicationApi is null, the header value passed is null.
        ws.addHeader("X-Epic-DeviceID", applicationApi?.deviceUId)
        ws.setUserAgent(UserAgentProvider.getInstance().userAgentString)
        ws.requestProcessor = JsonRequestProcessor()
        ws.responseProcessor =
            WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, EmptyResponse::class.java)
        return ws
    }

    /**
     * Maps the metric ids for their respective names.
     */
    enum class UniversalLoginMetric(val metricId: Int) {
        /**
         * Ids are sent as decimal strings, e.g. CENTRAL_BACK_BUTTON_CLICKED is sent as "32771".
         */
        USE_USERNAME_INSTEAD_CLICKED(32770),
        CENTRAL_BACK_BUTTON_CLICKED(32771),
        LOCAL_BACK_BUTTON_CLICKED(32772),
        USE_EPIC_ID_INSTEAD_CLICKED(32774)
    }

    /**
     * Used to track and make each metric call only once.
     */
    class UniversalLoginAuditTracker {

        /**
         * The flags belong to each tracker instance, so each metric is sent at most once per
         * tracker. A new tracker starts again with all four unsent.
         */
        private var centralBackButtonAudited = false
        private var localBackButtonAudited = false
        private var useEpicIDInsteadButtonAudited = false
        private var useUsernameInsteadButtonAudited = false

        fun logCentralBackButtonClick(url: String) {
            if (!centralBackButtonAudited) {
                logUniversalLoginReportingMetric(
                    url,
                    UniversalLoginMetric.CENTRAL_BACK_BUTTON_CLICKED.metricId.toString()
                )
                // The flag is set whether or not the metric was sent. A blank url still uses up
                // the one attempt, and later calls with a valid url send nothing.
                centralBackButtonAudited = true
            }
        }

        fun logLocalBackButtonClick(url: String) {
            if (!localBackButtonAudited) {
                logUniversalLoginReportingMetric(
                    url,
                    UniversalLoginMetric.LOCAL_BACK_BUTTON_CLICKED.metricId.toString()
                )
                localBackButtonAudited = true
            }
        }

        fun logUseEpicIDInsteadButtonClick(url: String) {
            if (!useEpicIDInsteadButtonAudited) {
                logUniversalLoginReportingMetric(
                    url,
                    UniversalLoginMetric.USE_EPIC_ID_INSTEAD_CLICKED.metricId.toString()
                )
                useEpicIDInsteadButtonAudited = true
            }
        }

        fun logUsernameInsteadButtonClick(url: String) {
            if (!useUsernameInsteadButtonAudited) {
                logUniversalLoginReportingMetric(
                    url,
                    UniversalLoginMetric.USE_USERNAME_INSTEAD_CLICKED.metricId.toString()
                )
                useUsernameInsteadButtonAudited = true
            }
        }

    }
}
