package com.health.app.util

import android.net.Uri
import android.os.Bundle
import com.health.ddmfv.model.filter.FilterMasterResponse
import com.health.ddmfv.model.mulesoft.login.MSLoginResponse
import com.health.ddmfv.model.mulesoft.oauth.MSAuthResponse
import com.health.ddmfv.model.places.GPSLocation
import com.welmevel.mhealthfairview.auth.UserSessionManager
import com.welmevel.mhealthfairview.util.PlainPrefs
import com.welmevel.mhealthfairview.util.SecurePrefs
import org.welmevel.mychart.R

object AppState {
    var authResponse: MSAuthResponse? = null
    var loginResponse: MSLoginResponse? = null
    var callbackUri: Uri? = null
    /** The data of the push message whose notification opened the app, until its deep link runs. */
    var pushExtras: Bundle? = null
    var isSignedIn: Boolean = false
        set(value) {
            field = value
            authResponse = null
            loginResponse = null
        }
    val isAuthenticated: Boolean get() { return isSignedIn}

    var userName: String? = null
    var accountId: String? = null
    var navigationGraphId: Int = R.id.home_navigation_graph

    fun clearState() {
        // Through the isSignedIn setter this also nulls authResponse and loginResponse.
        isSignedIn = false
        navigationGraphId = R.id.home_navigation_graph
        listVisible = true
        mapVisible = true
        searchEnabled = true
        // Goes through the setter, so hasSearchQuery also becomes false.
        searchQuery = ""
        userName = null
        accountId = null
    }

    var listVisible: Boolean = true
    var mapVisible: Boolean = true
    var isLocationEnabled: Boolean = false
    var isNotificationsEnabled: Boolean = false
    var loggingIn: Boolean = false
    var showFilters: Boolean = true
    var filterMaster: FilterMasterResponse? = null
    var currentLocation: GPSLocation? = null
    var isSessionActive: Boolean = false
    var locationTracking: Boolean = true
    var hasSearchQuery: Boolean = false
    var searchEnabled: Boolean = true
    var searchQuery: String = ""
        set(value) {
            field = value
            // Keeps hasSearchQuery in step with the text; assigning hasSearchQuery directly can
            // make the two disagree.
            hasSearchQuery = value.isNotEmpty()
        }

    fun reset() {
        showFilters = true
        listVisible = true
        mapVisible = true
        isSessionActive = false
        isLocationEnabled = false
        locationTracking = true
        filterMaster = null          // clear filters
        currentLocation = null       // reset GPS data
        // Runs last, so listVisible and mapVisible are reset again, along with sign-in and search
        // state.
        clearState()
    }

    fun hasValidSession(): Boolean {
        // True only when both the access token and tokenId are non-null and non-empty.
        return authResponse?.accessToken.isNullOrEmpty().not() && loginResponse?.token?.tokenId.isNullOrEmpty().not()
    }

    /**
     * The flags a restarted MainActivity reads to pick its alert: session timeout, manual login
     * and missing user.
     */
    fun setSessionFlag(flag: Boolean) {
        isSessionActive = flag
    }

    fun setLocationFlag(flag: Boolean) {
        isLocationEnabled = flag
    }

    fun setNotificationFlag(flag: Boolean) {
        isNotificationsEnabled = flag
    }

    /**
     * The user name kept from the last sign-in, in the secure store.
     */
    fun getSavedUsername(): String? = SecurePrefs.getString("login_username")

    fun hasSavedUsername(): Boolean = !getSavedUsername().isNullOrEmpty()

    /**
     * True when the signed-in account's own record is known and the account is not proxy-only.
     */
    fun isPrimaryUser(): Boolean = UserSessionManager.primaryContext?.let { !it.proxyOnly } ?: false

    /**
     * Whether biometric sign-in is switched on; the switch is stored under "biometricStatus".
     */
    val isBiometricInstalled: Boolean
        get() = PlainPrefs.getBoolean("biometricStatus")

    /**
     * Location tracking stops while the app is in the background; reset() turns it on again.
     */
    fun onAppBackground() {
        locationTracking = false
    }
}
