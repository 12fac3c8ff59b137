/*
 * Declares navigation calls that return an ApiResult, plus two queries: the MHFPermission required
 * for a string and whether a NavigationFeature is enabled. Every method takes a NavigationHandler
 * as its first argument besides the receiver. All navigation calls start from an Activity except
 * navigateFromFragment, which instead takes a Context, a Fragment and a ViewNavigationFeature.
 */
package com.welmevel.mhealthfairview.navigation;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.welmevel.mhealthfairview.common.ApiResult;
import com.welmevel.mhealthfairview.enums.MHFPermission;
import com.welmevel.mhealthfairview.enums.NavigationFeature;
import com.welmevel.mhealthfairview.enums.ViewNavigationFeature;

public interface NavigationHandler {
    ApiResult navigateFromFragment(NavigationHandler navigationHandler, Context context, Fragment fragment, ViewNavigationFeature viewNavigationFeature);

    ApiResult navigateTo(NavigationHandler navigationHandler, Activity activity, String str, boolean flag, NavigationFeature navigationFeature);

    ApiResult navigateToFeature(NavigationHandler navigationHandler, Activity activity, NavigationFeature navigationFeature);

    ApiResult navigateToNative(NavigationHandler navigationHandler, Activity activity, String str);

    ApiResult navigateToWebView(NavigationHandler navigationHandler, Activity activity, String str);

    MHFPermission getRequiredPermission(NavigationHandler navigationHandler, String str);

    boolean isFeatureEnabled(NavigationHandler navigationHandler, NavigationFeature navigationFeature);
}
