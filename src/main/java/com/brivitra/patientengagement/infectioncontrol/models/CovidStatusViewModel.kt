package com.brivitra.patientengagement.infectioncontrol.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.webservice.ContextWebServiceFactory
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat
import com.brivitra.patientengagement.core.webservice.annotation.TokenType

/**
 * Loads the patient's COVID-19 status. Each fetch posts the status, or null when it fails, to the
 * one LiveData this model hands out.
 */
class CovidStatusViewModel : ViewModel() {

    private val covidStatus = MutableLiveData<CovidStatus?>()

    /**
     * Starts a fetch and returns the LiveData it reports to.
     */
    @Suppress("UNCHECKED_CAST")
    fun getCovidStatusLiveData(patientContext: PatientContext, tokenType: TokenType): LiveData<CovidStatus> {
        refreshCovidStatus(patientContext, tokenType)
        return covidStatus as LiveData<CovidStatus>
    }

    /**
     * Fetches the status again. With an OAuth2 token type the request carries the user's OAuth2
     * token, as a restricted-access login provides it; otherwise the session's own token is used.
     */
    fun refreshCovidStatus(patientContext: PatientContext, tokenType: TokenType) {
        val request = ContextWebServiceFactory.create(
            patientContext, MyChartNamespace.Namespace_2021, "infectioncontrol/getCovidStatus",
            RequestFormat.JSON, CovidStatus::class.java
        )
        if (tokenType == TokenType.OAuth2) {
            val token = patientContext.user?.getToken(TokenType.OAuth2)
            if (!StringUtils.isNullOrWhiteSpace(token)) {
                request.addHeader("Authorization", "Bearer $token")
            }
        }
        request.setCompleteListener(object : OnWebServiceCompleteListener<CovidStatus> {
            override fun onWebServiceComplete(response: CovidStatus?) {
                covidStatus.postValue(response)
            }
        }).setErrorListener(object : OnWebServiceErrorListener {
            override fun onWebServiceError(exception: WebServiceFailedException?) {
                covidStatus.postValue(null)
            }
        }).run()
    }
}
