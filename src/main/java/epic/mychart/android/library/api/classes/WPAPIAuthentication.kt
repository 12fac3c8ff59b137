package epic.mychart.android.library.api.classes

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.brivitra.patientengagement.authentication.login.activities.LoginActivity
import com.brivitra.patientengagement.authentication.login.utilities.LoginHelper
import com.brivitra.patientengagement.core.component.util.getApplicationApi
import com.brivitra.patientengagement.core.component.util.getAuthenticationApi
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus
import epic.mychart.android.library.api.enums.WPAPILoginResult
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLoginListener
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLogoutListener
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.utilities.CurrentDeviceStore

/**
 * Public entry points for logging in and out.
 */
object WPAPIAuthentication {
    /** Result code of the login screen when the host must continue the login itself. */
    const val WP_RESULT_CONTINUE_LOGIN = Activity.RESULT_FIRST_USER + 1

    private const val EXTRA_USERNAME = "Username"
    private const val EXTRA_PASSWORD = "Password"
    private const val EXTRA_SECONDARY_LOGIN = "SecondaryLogin"

    private var logoutListener: IWPOnLogoutListener? = null

    /**
     * Asks the listener to start the login screen for the current organization with the given
     * credentials. Blank credentials fail at once.
     */
    @JvmStatic
    fun login(listener: IWPOnLoginListener, username: String, password: String, requestCode: Int) {
        if (username.isBlank() || password.isBlank()) {
            return
        }
        val intent = makeLoginIntent() ?: return
        intent.putExtra(EXTRA_USERNAME, username)
        intent.putExtra(EXTRA_PASSWORD, password)
        listener.onLoginRequested(intent, requestCode)
    }

    /**
     * Asks the listener to start the login screen for a biometric login of the user saved for
     * secondary login. Nothing happens when biometric login is not set up.
     */
    @JvmStatic
    fun loginWithBiometric(listener: IWPOnLoginListener, requestCode: Int) {
        val context = getApplicationApi()?.appContext ?: return
        if (!isBiometricEnabled(context)) {
            return
        }
        val intent = makeLoginIntent() ?: return
        intent.putExtra(EXTRA_USERNAME, getUsernameForSecondaryLogin(context))
        intent.putExtra(EXTRA_SECONDARY_LOGIN, true)
        listener.onLoginRequested(intent, requestCode)
    }

    private fun makeLoginIntent(): Intent? {
        val context = getApplicationApi()?.appContext ?: return null
        return Intent(context, LoginActivity::class.java).apply {
            WebServer.currentServer?.orgId?.let { putExtra("OrgSelected", it) }
        }
    }

    /**
     * Reads the outcome of the login screen: the login event it hands back as its result (the
     * failure's code under the same name), else SUCCESS when a user is now signed in, else
     * USER_CANCELED.
     */
    @JvmStatic
    fun getLoginResult(data: Intent): WPAPILoginResult {
        when (LoginHelper.getEventCode(data)) {
            LoginHelper.LoginEventCode.LOGIN_SUCCESS -> return WPAPILoginResult.SUCCESS
            LoginHelper.LoginEventCode.LOGIN_ERROR -> return WPAPILoginResult.fromName(LoginHelper.getResultCode(data).name)
            else -> {}
        }
        return if (WPUser.authenticationStatus != WPAPIAuthenticationStatus.NOT_AUTHENTICATED) {
            WPAPILoginResult.SUCCESS
        } else {
            WPAPILoginResult.USER_CANCELED
        }
    }

    /**
     * Signs the current user out, telling the logout listener before and after, then that the
     * library's screens may close.
     */
    @JvmStatic
    fun logout(activity: Activity) {
        val listener = logoutListener
        listener?.onLogoutStarted(activity)
        WPUser.updateCurrentUser(null)
        listener?.onLogoutFinished(activity)
        listener?.canDismissUI()
    }

    @JvmStatic
    fun setOnLogoutListener(listener: IWPOnLogoutListener?) {
        logoutListener = listener
    }

    @JvmStatic
    fun removeOnLogoutListener() {
        logoutListener = null
    }

    /** @return The username saved for passcode or biometric login, or null. */
    @JvmStatic
    fun getUsernameForSecondaryLogin(context: Context): String? =
        CurrentDeviceStore.getSecondaryLoginUsername()?.takeIf { it.isNotBlank() }

    /** @return Whether biometric login is set up on this device and the device supports it. */
    @JvmStatic
    fun isBiometricEnabled(context: Context): Boolean =
        getAuthenticationApi()?.isBiometricAvailable(context) == true &&
                CurrentDeviceStore.isBiometricEnabled() &&
                getUsernameForSecondaryLogin(context) != null
}
