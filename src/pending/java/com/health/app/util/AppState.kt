package com.health.app.util

import android.net.Uri
import com.health.ddmfv.model.filter.FilterMasterResponse
import com.health.ddmfv.model.mulesoft.login.MSLoginResponse
import com.health.ddmfv.model.mulesoft.oauth.MSAuthResponse
import com.health.ddmfv.model.places.GPSLocation
import org.welmevel.mychart.R

object AppState {
    var authResponse: MSAuthResponse? = null
    var loginResponse: MSLoginResponse? = null
    var callbackUri: Uri? = null
    var signedIn: Boolean = false
        set(value) {
            field = value
            authResponse = null
            loginResponse = null
        }
    val isAuthenticated: Boolean get() { return signedIn}

    var userName: String? = null
    var accountId: String? = null
    var navigationGraphId: Int = R.id.home_navigation_graph

    fun clearState() {
        // Through the signedIn setter this also nulls authResponse and loginResponse.
        signedIn = false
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
    var locationEnabled: Boolean = false
    var notificationsEnabled: Boolean = false
    var loggingIn: Boolean = false
    var showFilters: Boolean = true
    var filterMaster: FilterMasterResponse? = null
    var currentLocation: GPSLocation? = null
    var sessionActive: Boolean = false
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
        sessionActive = false
        locationEnabled = false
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
}
