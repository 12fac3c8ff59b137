/*
 * Backs the sign-in screen: form, validation, progress, banner and error state live in LiveData
 * that the view observes, and each login runs through LoginUseCase inside viewModelScope. The
 * credentials and biometric paths both mark errors as dismissed and raise the biometric dialog
 * before calling the use case, and pass any token they get to the AuthCallback. The flag
 * AppState.loggingIn, which each path sets, is read later by handleAccountResult to decide whether
 * to load the user name. A second session-and-login exchange then stores its responses in
 * AppState, and HTTP failures on the network calls are sent to analytics as a formatted code plus
 * an exception type.
 */
package com.health.app.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.welmevel.mhealthfairview.auth.AuthCallback
import com.welmevel.mhealthfairview.biometric.BiometricToggle
import com.health.app.base.ErrorViewModel
import com.health.app.util.AppState
import com.health.app.util.Resource
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.LoginMethod
import com.health.ddmfv.analytic.ScreenName
import com.health.ddmfv.customview.banner.BannerModel
import com.health.ddmfv.model.mulesoft.login.MSLoginResponse
import com.health.ddmfv.model.mulesoft.oauth.MSAuthResponse
import com.health.ddmfv.data.DataResult
import com.health.ddmfv.domain.banner.BannerUseCase
import com.health.ddmfv.domain.covidwidget.CovidWidgetUseCase
import com.health.ddmfv.domain.login.LoginUseCase
import com.health.ddmfv.enums.FVExceptionType
import com.health.ddmfv.extension.formatErrorCode
import com.health.ddmfv.model.common.AppError
import com.health.ddmfv.model.login.LoginRequest
import com.health.ddmfv.model.mulesoft.login.MuleSoftLoginRequest
import com.health.ddmfv.model.patienteducation.PatientEducationData
import kotlinx.coroutines.launch
import org.welmevel.mychart.R
import org.koin.core.get

/**
 * The three use cases come in through the constructor, while the biometric helper is fetched from
 * Koin on first use.
 */
class LoginViewModel(
    private val loginUseCase: LoginUseCase,
    private val bannerDataFetchUserCase: BannerUseCase,
    private val covidWidgetCase: CovidWidgetUseCase
) : ErrorViewModel() {

    /**
     * Built on first access without locking, so it should only be touched from one thread.
     */
    val biometricHelper: BiometricToggle by lazy(LazyThreadSafetyMode.NONE) { get() }

    private val rememberMe: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Starts with null data, so an early setLoginStatus(null) is ignored as no change.
     */
    private val loginStatus: MutableLiveData<Resource<Boolean>> = MutableLiveData(Resource(null))
    private val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    private val usernameError: MutableLiveData<String?> = MutableLiveData(null)
    private val usernameErrorMessage: MutableLiveData<String?> = MutableLiveData()
    private val passwordErrorMessage: MutableLiveData<String?> = MutableLiveData()
    private val progressFlag: MutableLiveData<Boolean> = MutableLiveData(false)
    private val submitEnabled: MutableLiveData<Boolean> = MutableLiveData()
    private val usernameFilled = MutableLiveData<Boolean>()
    private val loginError: MutableLiveData<String?> = MutableLiveData()
    /**
     * Filled by handleAccountResult with the code of an API error.
     */
    private val apiError: MutableLiveData<Resource<String>> = MutableLiveData(Resource(null))

    private val biometricDialog = MutableLiveData<Boolean>()
    private val errorDismiss = MutableLiveData<Resource<Boolean>>()
    private val banner = MutableLiveData<Resource<BannerModel?>>()
    private val covidWidgetVisible = MutableLiveData<Boolean>()
    private val progress = MutableLiveData(false)
    private val educationItems = MutableLiveData<List<PatientEducationData>>()

    /**
     * Read only by updateSubmitEnabled, where any non-empty text keeps submit disabled.
     */
    private val passwordError: MutableLiveData<String?> = MutableLiveData(null)

    /**
     * The sign-in form's fields, written back by the layout's two-way binding.
     */
    private val username: MutableLiveData<String?> = MutableLiveData()
    private val password: MutableLiveData<String?> = MutableLiveData()

    /**
     * The login banner shows while a banner has been loaded.
     */
    private val showBanner: LiveData<Boolean> = banner.map { it?.data != null }

    fun getUsername(): MutableLiveData<String?> = username

    fun getPassword(): MutableLiveData<String?> = password

    fun getShowBanner(): LiveData<Boolean> = showBanner

    fun setPasswordErrorMessage(message: String?) {
        this.passwordErrorMessage.value = message
    }

    fun getLoginStatus(): LiveData<Resource<Boolean>> {
        return loginStatus
    }

    fun getLoginError(): LiveData<String?> {
        return loginError
    }

    fun getApiError(): LiveData<Resource<String>> {
        return apiError
    }

    fun getProgress(): LiveData<Boolean> {
        return progress
    }

    fun getProgressFlag(): LiveData<Boolean> {
        return progressFlag
    }

    fun getEducationItems(): LiveData<List<PatientEducationData>> {
        return educationItems
    }

    /**
     * The first call here is what creates the lazily fetched helper.
     */
    fun isBiometricAvailable(context: Context) = biometricHelper.isAvailable(context)

    /**
     * Runs synchronously rather than in viewModelScope, and sets a LiveData value, so it must be
     * called on the main thread. A failed fetch hides the widget.
     */
    fun checkCovidWidget(context: Context) {
        when (val result = covidWidgetCase.fetchCovidWidget(context)) {
            is DataResult.Success -> covidWidgetVisible.value = result.data as Boolean?
            is DataResult.Error -> covidWidgetVisible.value = false
        }
    }

    /**
     * False marks the error as dismissed by the user, while both login paths set true when they
     * start.
     */
    fun dismissError() {
        errorDismiss.value = Resource(false)
    }

    fun dismissBiometricDialog() {
        biometricDialog.value = false
    }

    /**
     * Returned as MutableLiveData so the view can write to it as well.
     */
    fun getErrorDismiss(): MutableLiveData<Resource<Boolean>> {
        return errorDismiss
    }

    fun getRememberMe(): LiveData<Boolean> {
        return rememberMe
    }

    fun getUsernameError() = usernameError

    fun getPasswordError(): MutableLiveData<String?> {
        return passwordError
    }

    fun getUsernameErrorMessage(): LiveData<String?> {
        return usernameErrorMessage
    }

    fun getPasswordErrorMessage(): LiveData<String?> {
        return passwordErrorMessage
    }

    fun getCovidWidgetVisible(): LiveData<Boolean> {
        return covidWidgetVisible
    }

    fun getBiometricDialog(): MutableLiveData<Boolean> {
        return biometricDialog
    }

    fun getBanner(): MutableLiveData<Resource<BannerModel?>> {
        return banner
    }

    fun getSubmitEnabled(): LiveData<Boolean> {
        return submitEnabled
    }

    /**
     * On success the banner is stored and loading is set to true. On failure an empty Resource is
     * stored, so showBanner turns false and loading is set to false.
     */
    fun loadBanner() {
        viewModelScope.launch {
            when (val response = bannerDataFetchUserCase.fetchMasterData()) {
                is DataResult.Success -> {
                    banner.value = Resource(response.data as BannerModel?)
                    setLoading(true)
                }

                is DataResult.Error -> {
                    val error = response.error

                    if (error is AppError.HttpError) {
                        // Only HTTP errors carry a code to report, so any other failure goes
                        // untracked.
                        val code = formatErrorCode(error.code)
                        trackEvent(code, FVExceptionType.SITECORE_LOGIN_BANNER.value)
                    }
                    banner.value = Resource(null)
                    setLoading(false)
                }
            }
        }
    }

    fun startOauthLogin(activity: Activity) {
        loginUseCase.handleActivityLogin(activity)
    }

    /**
     * Clears AppState.loggingIn so that handleAccountResult skips loading the user name. If
     * validation fails, nothing is launched and only the error messages change. A use-case error
     * is ignored at this point.
     */
    fun loginWithCredentials(listener: AuthCallback, username: String?, password: String?) {
        AppState.loggingIn = false
        if (validateCredentials(username, password)) {
            viewModelScope.launch {
                errorDismiss.value = Resource(true)
                biometricDialog.value = true
                // Only the username is trimmed; the password goes through exactly as typed.
                val request = LoginRequest(username = username?.trim().toString(), password = password.toString())
                when (val result = loginUseCase.login(listener, request)) {
                    is DataResult.Success -> listener.onTokenReceived(result.data as String)
                    is DataResult.Error -> {}
                }
            }
        }
    }

    /**
     * Sets AppState.loggingIn, which makes handleAccountResult load the user name after the
     * account result arrives.
     */
    fun loginWithBiometric(listener: AuthCallback) {
        AppState.loggingIn = true
        viewModelScope.launch {
            errorDismiss.value = Resource(true)
            biometricDialog.value = true

            when (val result = loginUseCase.startSignIn(listener)) {
                is DataResult.Success -> listener.onTokenReceived(result.data as String)
                is DataResult.Error -> {}
            }
        }
        // Logged as soon as the coroutine is launched, before the sign-in finishes, so it fires
        // even if the sign-in later fails.
        AnalyticsTracker.logLogin(LoginMethod.BIOMETRIC.value, ScreenName.LOGIN_SCREEN.value)
    }

    /**
     * Handles the result Intent of the account sign-in. Both login paths end with progressFlag set
     * to true and loginStatus set to false. Only API errors update any state.
     */
    fun handleAccountResult(context: Context, data: Intent?) {
        viewModelScope.launch {
            when (val result = loginUseCase.handleLoginIntent(context, data)) {
                is DataResult.Success -> {
                    val account = result.data
                    if (AppState.loggingIn) {
                        // The name is loaded only on the biometric path, and a failure stores
                        // null.
                        when (val name = loginUseCase.loadUser(context)) {
                            is DataResult.Success -> {
                                AppState.userName = name.data as String?
                            }

                            is DataResult.Error -> {
                                AppState.userName = null
                            }
                        }
                        progressFlag.value = true
                        loginStatus.value = Resource(false)
                    } else {
                        progressFlag.value = true
                        loginStatus.value = Resource(false)
                    }
                }

                is DataResult.Error -> {
                    val error = result.error
                    // Errors that are not API errors leave every LiveData unchanged.
                    if (error is AppError.ApiError) {
                        dismissError()
                        progressFlag.value = false
                        apiError.value = Resource(error.code)
                    }
                }
            }
        }
    }

    /**
     * Both fields are checked every time, with no early return, so both messages can show at once.
     * Example: a username of "" and a password of "x" set the username message, clear the password
     * message and return false.
     */
    fun validateCredentials(username: String?, password: String?): Boolean {
        if (!username.isNullOrEmpty()) {
            usernameErrorMessage.value = null
        } else {
            usernameErrorMessage.value = utils.getStringById(R.string.username_validation)
        }

        if (!password.isNullOrEmpty()) {
            passwordErrorMessage.value = null
        } else {
            passwordErrorMessage.value = utils.getStringById(R.string.password_validation)
        }

        // Reads back the values set above, which works because setting a LiveData value on the
        // main thread takes effect at once.
        return usernameErrorMessage.value == null && passwordErrorMessage.value == null
    }

    fun setUsernameFilled(filled: Boolean) {
        usernameFilled.value = filled
    }

    /**
     * Example: usernameFilled true with passwordError "" enables submit. A usernameFilled that was
     * never set counts as false.
     */
    fun updateSubmitEnabled() {
        val isUsernameFilled = usernameFilled.value == true
        val passwordError = this.passwordError.value
        val isPasswordValid = passwordError.isNullOrEmpty()
        submitEnabled.value = isUsernameFilled && isPasswordValid
    }

    /**
     * Emits only on a change. Example: with the current data false, setLoginStatus(false) does
     * nothing, while setLoginStatus(true) posts Resource(true).
     */
    fun setLoginStatus(status: Boolean?) {
        if (status != loginStatus.value?.data) {
            loginStatus.value = Resource(status)
        }
    }

    /**
     * Sets status data to true together with the message, so observers of loginStatus react to the
     * error as well.
     */
    fun showLoginError(errorMessage: String) {
        loginError.value = errorMessage
        loginStatus.value = Resource(true)
    }

    fun setEducationItems(list: List<PatientEducationData>) {
        educationItems.value = list
    }

    fun setRememberMe(status: Boolean) {
        rememberMe.value = status
    }

    fun setLoading(status: Boolean) {
        loading.value = status
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    fun setUsernameErrorMessage(message: String?) {
        usernameErrorMessage.value = message
    }

    /**
     * First fetches a session and stores its auth response in AppState. If that response has an
     * access token, it logs the given user name in with it and stores the login response. If the
     * token is null, the login step is skipped. progress becomes true in every outcome, so
     * observers can go on whether this succeeds or not.
     */
    fun loginToMuleSoft(userName: String) {
        viewModelScope.launch {
            when (val result = loginUseCase.fetchMuleSoftSession()) {
                is DataResult.Success -> {
                    val authResponse = result.data as MSAuthResponse
                    AppState.authResponse = authResponse
                    authResponse.accessToken?.let {
                        val loginRequest = MuleSoftLoginRequest(username = userName)
                        when (val response = loginUseCase.loginMuleSoft(it, loginRequest)) {
                            is DataResult.Success -> {
                                AppState.loginResponse = response.data as MSLoginResponse?
                            }
                            is DataResult.Error -> {
                                val error = response.error

                                if (error is AppError.HttpError) {
                                    val code = formatErrorCode(error.code)
                                    trackEvent(code, FVExceptionType.MULESOFT_LOGIN.value)
                                }
                            }
                        }
                    }
                   progress.value = true
                }

                is DataResult.Error -> {
                    val error = result.error

                    if (error is AppError.HttpError) {
                        val code = formatErrorCode(error.code)
                        trackEvent(code, FVExceptionType.MULESOFT_TOKEN.value)
                    }
                    progress.value = true
                }
            }
        }
    }

    /**
     * Sends the error code and type to analytics with the flag false.
     */
    private fun trackEvent(errorCode: String, errorType: String) {
        AnalyticsTracker.logItem(errorCode, false, errorType)
    }

}
