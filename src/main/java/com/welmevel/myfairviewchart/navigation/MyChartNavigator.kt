/*
 * Every method here hands the call on to the NavigationHandler given as its first argument, and
 * passes that same handler along again as the first argument of the delegated call. Before
 * delegating, each method compares that argument with this instance by reference (===), not by
 * equals, so only this very object takes the fallback path. That check is what ends the chain:
 * delegating to itself with the same arguments would call the same method again without end. The
 * class holds no state, so its methods can be called in any order.
 */
package com.welmevel.myfairviewchart.navigation

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.welmevel.mhealthfairview.common.ApiFailure
import com.welmevel.mhealthfairview.common.ApiResult
import com.welmevel.mhealthfairview.enums.MHFPermission
import com.welmevel.mhealthfairview.enums.NavigationFeature
import com.welmevel.mhealthfairview.enums.ViewNavigationFeature
import com.welmevel.mhealthfairview.navigation.NavigationHandler

/**
 * The app's NavigationHandler. Each call acts on the handler it is handed (the app hands it the
 * mock navigation provider); handed itself, it has no other handler to act on, so navigation
 * reports UNKNOWN_ERROR, permissions UNKNOWN and features as disabled.
 */
class MyChartNavigator : NavigationHandler {

    override fun navigateFromFragment(
        navigationHandler: NavigationHandler,
        context: Context,
        fragment: Fragment,
        viewNavigationFeature: ViewNavigationFeature
    ): ApiResult =
        if (navigationHandler === this) unavailable()
        else navigationHandler.navigateFromFragment(navigationHandler, context, fragment, viewNavigationFeature)

    /**
     * csn and flag are passed on exactly as given; this class reads neither of them.
     */
    override fun navigateTo(
        navigationHandler: NavigationHandler,
        activity: Activity,
        csn: String,
        flag: Boolean,
        navigationFeature: NavigationFeature
    ): ApiResult =
        if (navigationHandler === this) unavailable()
        else navigationHandler.navigateTo(navigationHandler, activity, csn, flag, navigationFeature)

    override fun navigateToFeature(
        navigationHandler: NavigationHandler,
        activity: Activity,
        navigationFeature: NavigationFeature
    ): ApiResult =
        if (navigationHandler === this) unavailable()
        else navigationHandler.navigateToFeature(navigationHandler, activity, navigationFeature)

    override fun navigateToNative(navigationHandler: NavigationHandler, activity: Activity, departmentId: String): ApiResult =
        if (navigationHandler === this) unavailable()
        else navigationHandler.navigateToNative(navigationHandler, activity, departmentId)

    override fun navigateToWebView(navigationHandler: NavigationHandler, activity: Activity, deepLink: String): ApiResult =
        if (navigationHandler === this) unavailable()
        else navigationHandler.navigateToWebView(navigationHandler, activity, deepLink)

    /**
     * Here the fallback is a permission value rather than an error result, because this method
     * returns MHFPermission and not ApiResult.
     */
    override fun getRequiredPermission(navigationHandler: NavigationHandler, deepLink: String): MHFPermission =
        if (navigationHandler === this) MHFPermission.UNKNOWN
        else navigationHandler.getRequiredPermission(navigationHandler, deepLink)

    /**
     * The short-circuit && returns false for the self case without calling itself, so only another
     * handler is ever asked.
     */
    override fun isFeatureEnabled(navigationHandler: NavigationHandler, navigationFeature: NavigationFeature): Boolean =
        navigationHandler !== this && navigationHandler.isFeatureEnabled(navigationHandler, navigationFeature)

    /**
     * Makes a new error result on each call, with the code UNKNOWN_ERROR, for all five navigation
     * methods to return in the self case.
     */
    private fun unavailable(): ApiResult =
        ApiResult.ApiResultError(ApiFailure.ApiError("UNKNOWN_ERROR", "No navigation handler"))
}
