/*
 * Loads a COVID status for a prelogin restricted-access session and reports each loading-state
 * change to a listener. Construction starts a restricted-token login through the authentication
 * component. On login, the infection-control component decides whether access is still allowed. If
 * it is, the status is fetched through the view model's LiveData, which this object observes and
 * feeds into updateCovidStatus. If it is not, the stored token is removed, a lost-access message
 * is set and setChangeListener stops retrying. Every assignment to loadingStatus calls
 * changeListener.onStatusChanged, so the listener sees each transition, including the LOADING set
 * at the start of every login.
 */
package com.brivitra.patientengagement.infectioncontrol.models

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.ComponentAccessResult
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI.IRestrictedAccessTokenLoginListener
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI.RestrictedAccessTokenType
import com.brivitra.patientengagement.core.component.IInfectionControlComponentAPI
import com.brivitra.patientengagement.core.model.LiveModel
import com.brivitra.patientengagement.core.session.IPEPhonebookEntry
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.webservice.annotation.TokenType
import com.brivitra.patientengagement.infectioncontrol.R

/**
 * Model class for covid status
 */

class CovidStatusModel(
    application: Application,
    private val lifecycleOwner: LifecycleOwner,
    private val covidStatusViewModel: CovidStatusViewModel,
    private val phonebookEntry: IPEPhonebookEntry,
    private val theme: IPETheme,
    private var changeListener: ChangeListener
) : LiveModel(application), Observer<CovidStatus?> {
    /**
     * Created on the first fetch and observed once. Later fetches ask the view model to refresh
     * instead, so this object is not registered as an observer twice.
     */
    private var statusLiveData: LiveData<CovidStatus>? = null
    var patientContext: PatientContext? = null
        private set
    var covidStatus: CovidStatus? = null
        private set
    var errorMessage: String? = null
        private set
    /**
     * Set only when the infection-control component denies access. Once true, setChangeListener no
     * longer restarts the login, and reset does not clear it.
     */
    private var hasLostAccess = false
    /**
     * Token type reported by the last successful login, passed to the view model on every fetch.
     */
    private var tokenType = TokenType.Default
    /**
     * The setter notifies the listener on every assignment, even when the value is unchanged. The
     * initializer writes the field directly, so it causes no callback.
     */
    override var loadingStatus: LoadingStatus = LoadingStatus.UNSPECIFIED
        set(value) {
            field = value
            changeListener.onStatusChanged()
        }

    interface ChangeListener {
        fun onStatusChanged()
    }

    /**
     * Runs during construction, so the listener passed to the constructor gets the LOADING
     * notification, and any synchronous result, before the caller receives this object.
     */
    init {
        // Start login for covid status
        loginForCovidStatus()
    }

    /**
     * Sets the UI listener.
     * If loading failed and access has not been lost, the login is started again
     */
    fun setChangeListener(listener: ChangeListener) {
        changeListener = listener
        // Only an ordinary failure is retried. Lost access stays final here until reset is called.
        if (loadingStatus == LoadingStatus.FAILURE && !hasLostAccess) {
            loginForCovidStatus()
        }
    }

    /**
     * observer callback for the CovidStatusViewModel to set the status from response.
     */
    override fun onChanged(t: CovidStatus?) {
        updateCovidStatus(t)
    }

    /**
     * Updates the covid status
     * @param newStatus new covid status to set
     */
    fun updateCovidStatus(newStatus: CovidStatus?) {
        // A null emission counts as a failed load, but any previously stored covidStatus is kept.
        if (newStatus != null) {
            // set status to be success
            covidStatus = newStatus
            loadingStatus = LoadingStatus.SUCCESS
        } else {
            loadingStatus = LoadingStatus.FAILURE
        }
    }

    private fun fetchCovidStatus() {
        val context = patientContext
        if (context == null) {
            loadingStatus = LoadingStatus.FAILURE
            return
        }
        if (covidStatus != null) {
            // To not fetch for status again if we already have it
            loadingStatus = LoadingStatus.SUCCESS
            return
        }

        // Try to fetch the covid status
        if (statusLiveData != null) {
            covidStatusViewModel.refreshCovidStatus(context, tokenType)
        } else {
            statusLiveData = covidStatusViewModel.getCovidStatusLiveData(context, tokenType)
            statusLiveData?.observe(lifecycleOwner, this)
        }
    }

    /**
     * Tries to begin login with authentication API
     */
    private fun loginForCovidStatus() {
        // LOADING is announced before the component lookups, so a missing component shows up as
        // LOADING followed by FAILURE.
        loadingStatus = LoadingStatus.LOADING
        val authApi = ComponentAPIProvider.getComponentAPIProvider().get(
            ComponentAPIKey.Authentication,
            IAuthenticationComponentAPI::class.java
        )
        val infectionControlApi = ComponentAPIProvider.getComponentAPIProvider().get(
            ComponentAPIKey.InfectionControl,
            IInfectionControlComponentAPI::class.java
        )
        // No login is attempted here, and hasLostAccess stays false, so a later setChangeListener
        // call tries again.
        if (authApi == null || infectionControlApi == null) {
            loadingStatus = LoadingStatus.FAILURE
            return
        }
        val loginListener: IRestrictedAccessTokenLoginListener =
            object : IRestrictedAccessTokenLoginListener {
                // The context and token type are stored before the access check because
                // fetchCovidStatus reads both fields.
                override fun onLogin(context: PatientContext, tokenType: TokenType) {
                    patientContext = context
                    this@CovidStatusModel.tokenType = tokenType
                    if (infectionControlApi.hasAccessForPreloginCovidStatus(context) == ComponentAccessResult.ACCESS_ALLOWED) {
                        fetchCovidStatus()
                    } else {
                        // Access was denied, so the prelogin token is removed from the device and
                        // the server before the failure is reported.
                        authApi.removeRestrictedAccessTokenFromDeviceAndServer(
                            RestrictedAccessTokenType.PreloginCovidStatus, context
                        )
                        errorMessage = getApplication<Application>().getString(R.string.wp_infection_control_prelogin_covid_lost_access)
                        hasLostAccess = true
                        // Assigned last so that errorMessage and hasLostAccess are already set
                        // when the listener is notified.
                        loadingStatus = LoadingStatus.FAILURE
                    }
                }

                override fun onError(error: String) {
                    // The authentication component's text is passed on unchanged, and
                    // hasLostAccess stays false, so a new listener retries the login.
                    errorMessage = error
                    loadingStatus = LoadingStatus.FAILURE
                }
            }

        // Try to get the logged in user
        authApi.loginWithRestrictedAccessToken(
            getApplication(), RestrictedAccessTokenType.PreloginCovidStatus, phonebookEntry, theme, loginListener
        )
    }

    /**
     * Determine whether or not the point of access user has timed out
     */
    val isUserTimedOut: Boolean
        get() = if (covidStatus == null || patientContext == null || patientContext!!.user == null) {
            // Without a loaded status, a context or a user, there is nothing that can time out.
            false
        } else {
            patientContext!!.user!!.isTimeout
        }

    /**
     * Reset the model such that it can be opened again
     */
    fun reset() {
        // Clearing both makes the next login fetch a fresh status instead of returning the cached
        // one. statusLiveData stays observed, so that fetch goes through refresh.
        covidStatus = null
        patientContext = null
        loginForCovidStatus()
    }
}
