/*
 * Simulates the app's navigation layer: each request is answered with an Intent for
 * SampleActivity, or with a small view, instead of opening a real screen. Access is decided by
 * comparing the id of UserSessionManager's current context against fixed rules, so what may be
 * opened depends on who last logged in. isFeatureEnabled holds the general per-feature denials,
 * and navigateToFeature runs it and then adds its own per-id error codes before building the
 * Intent. Screen titles are prefixed with the current user's display name except for a few
 * features such as registration.
 */
package com.health.demo.mock.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.welmevel.mhealthfairview.auth.UserSessionManager
import com.welmevel.mhealthfairview.common.ApiFailure
import com.welmevel.mhealthfairview.common.ApiResult
import com.welmevel.mhealthfairview.enums.MHFPermission
import com.welmevel.mhealthfairview.enums.NavigationFeature
import com.welmevel.mhealthfairview.enums.ViewNavigationFeature
import com.welmevel.mhealthfairview.enums.isLoginRelated
import com.welmevel.mhealthfairview.navigation.NavigationHandler
import com.welmevel.mhealthfairview.navigation.mockscreens.SampleActivity

class MockNavigationProvider : NavigationHandler {
    override fun isFeatureEnabled(
        testImplementation: NavigationHandler,
        feature: NavigationFeature
    ): Boolean {
        // With no logged-in context every feature is disabled. The rules below deny
        // SYMPTOM_CHECKER to ids "404", "102" and "301", START_ONLINE_ASSESSMENT to "102" and
        // MY_HEALTH_DIARY to "301"; every other feature and id pair is enabled.
        val currentContext = UserSessionManager.currentContext ?: return false // user is not logged in.
        if (feature == NavigationFeature.SYMPTOM_CHECKER && currentContext
                .id == "404"
        ) { // user has no access for symptom checker.
            return false
        } else if (feature == NavigationFeature.START_ONLINE_ASSESSMENT && currentContext
                .id == "102"
        ) { // user has no access for online assessment.
            return false
        } else if (feature == NavigationFeature.MY_HEALTH_DIARY && currentContext
                .id == "301"
        ) { // user has no access for health diary
            return false
        } else if (feature == NavigationFeature.SYMPTOM_CHECKER && currentContext
                .id == "102"
        ) { // user has no access for symptom checker.
            return false
        } else {
            return !(feature == NavigationFeature.SYMPTOM_CHECKER && currentContext
                .id == "301")
        }
        // implement the required access check for each feature for the current user.
    }

    override fun navigateTo(
        testImplementation: NavigationHandler,
        context: Activity,
        csn: String,
        loadFlag: Boolean,
        feature: NavigationFeature
    ): ApiResult {
        // The extras carry the feature itself and a title; unlike navigateToFeature, this runs no
        // access check.
        val intent = Intent(context, SampleActivity::class.java)
        intent.putExtra("featureName", feature)
        intent.putExtra(
            "featureNameTitle",
            when (feature) {
                // Registration and the forgot-password and forgot-username screens get the bare
                // feature value as title; every other feature is prefixed with the display name,
                // which becomes the text "null" when no user is logged in, giving "null - " plus
                // the value.
                NavigationFeature.REGISTRATION -> feature.value
                NavigationFeature.FORGOT_PASSWORD -> feature.value
                NavigationFeature.FORGOT_USERNAME -> feature.value
                else -> getUserDisplayName() + " - " + feature.value
            }
        )
        return ApiResult.ApiResultSuccess(intent)
    }

    override fun navigateToWebView(
        testImplementation: NavigationHandler,
        context: Activity,
        deepLink: String
    ): ApiResult {
        val intent = Intent(context, SampleActivity::class.java)
        // The target feature is fixed whatever deep link is passed, so every call opens the same
        // screen with the name-prefixed title.
        val featureName = NavigationFeature.SCHEDULE_VISIT_WITH_DEEP_LINK
        intent.putExtra("featureName", featureName)
        intent.putExtra("featureNameTitle", getUserDisplayName() + " - " + featureName.value)
        return ApiResult.ApiResultSuccess(intent)
    }

    override fun navigateToNative(
        testImplementation: NavigationHandler,
        context: Activity,
        departmentID: String
    ): ApiResult {
        val intent = Intent(context, SampleActivity::class.java)
        // Likewise fixed to SCHEDULE_DEPARTMENT for every department id.
        val featureName = NavigationFeature.SCHEDULE_DEPARTMENT
        intent.putExtra("featureName", featureName)
        intent.putExtra("featureNameTitle", getUserDisplayName() + " - " + featureName.value)

        return ApiResult.ApiResultSuccess(intent)
    }

    override fun getRequiredPermission(
        testImplementation: NavigationHandler,
        deepLink: String
    ): MHFPermission {
        // Every deep link is reported as GRANTED, so this provider never reports a missing
        // permission.
        return MHFPermission.GRANTED
    }

    override fun navigateToFeature(
        testImplementation: NavigationHandler,
        context: Activity,
        feature: NavigationFeature
    ): ApiResult {
        // Login-related features skip every check below and go straight to the Intent. Otherwise
        // order matters: a missing context and any isFeatureEnabled denial both give
        // MISSING_PERMISSIONS, and only features that pass those reach the per-id error codes.
        if (!feature.isLoginRelated()) { // no access check for login related features.
            //Check for permission
            val currentContext =
                UserSessionManager.currentContext ?: return ApiResult.ApiResultError(
                    ApiFailure.ApiError(
                        "MISSING_PERMISSIONS",
                        "user has no access"
                    )
                ) // user is not logged in.

            // For example, id "102" asking for HEALTH_SUMMARY passes isFeatureEnabled, which has
            // no rule for that feature, and then fails below with NOT_ALLOWED.
            if (!isFeatureEnabled(testImplementation, feature)) return ApiResult.ApiResultError(
                ApiFailure.ApiError(
                    "MISSING_PERMISSIONS",
                    "user has no access"
                )
            )

            if (feature == NavigationFeature.SYMPTOM_CHECKER && currentContext.id == "404") {
                return ApiResult.ApiResultError(
                    ApiFailure.ApiError(
                        "MISSING_PERMISSIONS",
                        "user has no access"
                    )
                )
            }

            // server update needed for health summary
            else if (feature == NavigationFeature.HEALTH_SUMMARY && currentContext.id == "101") {
                return ApiResult.ApiResultError(
                    ApiFailure.ApiError(
                        "SERVER_UPDATE_NEEDED",
                        "server error"
                    )
                )
            }

            // user not authorized for health summary
            else if (feature == NavigationFeature.HEALTH_SUMMARY && currentContext.id == "102") {
                return ApiResult.ApiResultError(
                    ApiFailure.ApiError(
                        "NOT_ALLOWED",
                        "server error"
                    )
                )
            }

            // session timeout for health summary
            else if (feature == NavigationFeature.HEALTH_SUMMARY && currentContext.id == "415") {
                return ApiResult.ApiResultError(
                    ApiFailure.ApiError(
                        "TIMEOUT_NEEDED",
                        "session timeout"
                    )
                )
            }


            else if (feature == NavigationFeature.PREFERRED_NAME_PHOTO ||
                (feature == NavigationFeature.SHARE_MY_RECORD && currentContext.id == "301")
            ) {
                // PREFERRED_NAME_PHOTO is refused for every logged-in user regardless of id, while
                // SHARE_MY_RECORD is refused only for id "301".
                return ApiResult.ApiResultError(
                    ApiFailure.ApiError(
                        "NOT_ALLOWED",
                        "user has no access"
                    )
                )
            }
        }

        val intent = Intent(context, SampleActivity::class.java)
        intent.putExtra("featureName", feature)
        intent.putExtra(
            "featureNameTitle",
            when (feature) {
                NavigationFeature.REGISTRATION -> feature.value
                NavigationFeature.FORGOT_PASSWORD -> feature.value
                NavigationFeature.FORGOT_USERNAME -> feature.value
                // ESTIMATES is titled without the user name here, which navigateTo does not do.
                NavigationFeature.ESTIMATES -> feature.value
                else -> getUserDisplayName() + " - " + feature.value
            }
        )
        return ApiResult.ApiResultSuccess(intent)
    }

    override fun navigateFromFragment(
        testImplementation: NavigationHandler,
        context: Context,
        fragment: Fragment,
        value: ViewNavigationFeature
    ): ApiResult {
        return when (value) {
            ViewNavigationFeature.COVID_WIDGET -> {
                // The only handled widget gets an empty LinearLayout, sized to wrap its content
                // and created with the caller's context.
                val layout = LinearLayout(context);
                layout.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                );
                ApiResult.ApiResultSuccess(layout)
            }
        }
    }

    fun getUserDisplayName(): String? {
        // Joins first and last name with one space; returns null when nobody is logged in, which
        // the title builders above concatenate as text.
        return UserSessionManager.currentContext?.let {
            it.firstName + " " + it.lastName
        } ?: null
    }
}
