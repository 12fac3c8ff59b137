/*
 * Tracks whether the user is signed in and which user context, their own or a proxy's, is active,
 * and publishes both as LiveData. Session work goes through SessionUseCase in coroutines on
 * viewModelScope, and the results are written to private MutableLiveData fields. loadUserContext
 * is the central path: it fills primaryUser (exposed as activeUserContext), fills activeUser only
 * for the user's own context, and for any other context looks up patientMrn among the login
 * response's proxies. switchUserContext saves a context and then reloads through loadUserContext.
 * getUserContextStatus combines the authenticated flag with the loaded context.
 */
package com.health.ddmfv.ui.main

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.welmevel.mhealthfairview.auth.UserSessionManager
import com.welmevel.mhealthfairview.enums.ContextType
import com.welmevel.mhealthfairview.model.UserContext
import com.health.app.base.ErrorViewModel
import com.health.app.util.AppState
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.UserType
import com.health.ddmfv.data.DataResult
import com.health.ddmfv.domain.login.SessionUseCase
import com.health.ddmfv.enums.FVExceptionType
import com.health.ddmfv.enums.UserContextStatus
import com.health.ddmfv.model.common.AppError
import kotlinx.coroutines.launch
import timber.log.Timber

class UserContextViewModel(private val userDataCase: SessionUseCase) : ErrorViewModel() {
    /**
     * Set only by resolveProxyMrn, and cleared at the start of every loadUserContext, so a
     * previous proxy's MRN cannot carry over.
     */
    var patientMrn: String? = null
        private set
    var proxyId: String? = null
    private val authenticatedState = MutableLiveData(false)
    val authenticatedLiveData: LiveData<Boolean> = authenticatedState
    private val loading = MutableLiveData(false)
    /**
     * Despite its name, this holds whichever context loadUserContext opened, proxy or not, and
     * backs activeUserContext.
     */
    private val primaryUser = MutableLiveData<UserContext?>()
    val activeUserContext: LiveData<UserContext?> = primaryUser
    /**
     * Starts true; an UNKNOWN_ERROR from loadUserContext while signed in sets it false, and
     * spinnerVisible reads it.
     */
    private val enabledState = MutableLiveData(true)
    private val activeUser = MutableLiveData<UserContext?>()
    val activeUserLiveData: LiveData<UserContext?> = activeUser
    val enabledLiveData: LiveData<Boolean> = enabledState

    val loadingLiveData: LiveData<Boolean> = loading

    val spinnerVisible: Boolean?
        get() = enabledState.value

    fun checkMyChartTimeout(activity: Activity) {
        viewModelScope.launch {
            when (val result = userDataCase.startSessionFromActivity(activity)) {
                is DataResult.Success -> {
                    // The success value is read as a timed-out flag, so true makes the user
                    // unauthenticated. On error only an analytics item is logged and the
                    // authenticated state is left unchanged.
                    val timedOut = result.data as Boolean
                    setAuthenticated(!timedOut)
                }
                is DataResult.Error -> {
                    val error = result.error
                    AnalyticsTracker.logItem(
                        "MyChartIdleTimeoutOccured:MyChart Server/SDK connection has timed out",
                        exceptionType = FVExceptionType.MYCHART_TIMEOUT.value
                    )
                }
            }
        }
    }

    fun loadUserContext(context: Context) {
        patientMrn = null
        viewModelScope.launch {
            when (val result = userDataCase.openSession(context)) {
                is DataResult.Success -> {
                    val activeUserContext = result.data as UserContext
                    // The loading flag is true only for the user's own context; a proxy context
                    // clears it.
                    loading.value = activeUserContext.contextType == ContextType.USER
                    if (activeUserContext.contextType == ContextType.USER) {
                        // Use currentActive Context if primary User data restore is successful
                        activeUser.value = activeUserContext
                    }
                    // This must be set before resolveProxyMrn, which reads primaryUser.value to
                    // find the proxy id.
                    primaryUser.value = activeUserContext
                    if (activeUserContext.contextType != ContextType.USER) {
                        // proxy Mrn for while only
                        resolveProxyMrn()
                    }
                }
                is DataResult.Error -> {
                    val error = result.error
                    loading.value = false
                    primaryUser.value = null
                    // Only this error code while AppState says signed in disables the spinner;
                    // other errors just clear the context.
                    if (error is AppError.ApiError && error.code == "UNKNOWN_ERROR") {
                        if (AppState.isAuthenticated) {
                            enabledState.value = false
                        }
                    }
                }
            }
        }
    }

    fun loadPrimaryUser(context: Context) {
        viewModelScope.launch {
            when(val result = userDataCase.restoreSession(context))
            {
                is DataResult.Success -> {
                    // A successful restore may yield null, which clears activeUser; on error
                    // activeUser keeps its value.
                    activeUser.value = result.data as UserContext?
                }
                is DataResult.Error -> {
                    Timber.e("Not getting Primary User data here " + result.error)
                }
            }
        }
    }

    fun trackUserType() {
        when (val result = userDataCase.getCurrentSession()) {
            is DataResult.Success -> {
                // The result is read as a count: 2 gives PRIMARY_USER_WITH_PROXY, 0 gives
                // PRIMARY_USER, and an error also falls back to PRIMARY_USER.
                val number = result.data as Int
                if (number > 0) {
                    AnalyticsTracker.setUserType(UserType.PRIMARY_USER_WITH_PROXY.value)
                } else {
                    AnalyticsTracker.setUserType(UserType.PRIMARY_USER.value)
                }
            }
            is DataResult.Error -> {
                val error = result.error
                AnalyticsTracker.setUserType(UserType.PRIMARY_USER.value)
            }
        }
    }

    fun getUserContextStatus(): UserContextStatus {
        // A null authenticated value counts as unauthenticated. When signed in with no context
        // loaded, isPrimaryUser is false, so the result is AUTHENTICATED_PROXY_USER.
        if (authenticatedLiveData.value == true) {
            if (isPrimaryUser()) {
                return UserContextStatus.AUTHENTICATED_PRIMARY_USER
            }
            return UserContextStatus.AUTHENTICATED_PROXY_USER
        }
        return UserContextStatus.UNAUTHENTICATED_USER
    }

    fun setAuthenticated(value: Boolean) {
        this.authenticatedState.value = value
    }

    fun setSpinnerVisible(value: Boolean) {
        enabledState.value = value
    }

    fun switchUserContext(context: Context, userContext: UserContext) {
        viewModelScope.launch {
            val result = userDataCase.saveSession(context, userContext)
            // On failure nothing is reloaded and the current context stays published. On success
            // loadUserContext starts its own coroutine.
            if(result is DataResult.Success) {
            val saved = result.data
            loadUserContext(context)
        }}
    }

    fun isPrimaryUser(): Boolean {
        // This reads the context from loadUserContext, not activeUserLiveData.
        return activeUserContext.value?.contextType == ContextType.USER
    }

    /**
     * The proxy notice shows only while a proxy context is active; with no context or the user's
     * own context it stays hidden.
     */
    val isProxyTextHidden: LiveData<Boolean> = primaryUser.map { it?.contextType != ContextType.PROXY }

    /**
     * Whether the active context was signed in for proxy access only. False when no context is
     * loaded.
     */
    fun proxyOnly(): Boolean = activeUserContext.value?.proxyOnly ?: false

    /** The code of the last login response (an MSLoginCode value), or null before a login. */
    fun loginCode(): String? = AppState.loginResponse?.code

    /**
     * The home screen's biometric sign-in notice shows for a signed-in account whose biometric
     * sign-in is switched off.
     */
    val showDetail: LiveData<Boolean> = authenticatedState.map { signedIn -> signedIn && !AppState.isBiometricInstalled }

    fun setLoggingIn(value: Boolean) {
        // Writes to the app-wide AppState rather than to this view model, so other screens see it
        // too.
        AppState.loggingIn = value
    }

    /** Asks the sign-in provider to refresh the signed-in session; callers use no answer. */
    fun refreshSession(context: Context) {
        userDataCase.userRepo.getStoredCredentials(context)
    }

    /** Ends the signed-in session held in memory (account and current context). */
    fun clearSession(@Suppress("UNUSED_PARAMETER") context: Context) {
        UserSessionManager.clearSession()
    }

    fun resolveProxyMrn() {
        val currentProxy = primaryUser.value ?: return
        val proxies = AppState.loginResponse?.proxies
        proxies?.let {
            // The first proxy whose patId equals the context id supplies the MRN. For example,
            // context id "7" matches the proxy with patId "7". With no match, patientMrn keeps its
            // value, which is null right after loadUserContext.
            val currentMrn = proxies.firstOrNull { proxy -> proxy.patId == currentProxy.id }?.mrn
            if (currentMrn != null) {
                patientMrn = currentMrn
            }
        }
    }
}
