package com.welmevel.myfairviewchart.general

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.welmevel.mhealthfairview.general.GeneralFlowProvider
import com.welmevel.mhealthfairview.common.ApiFailure
import com.welmevel.mhealthfairview.common.ApiResult
import com.welmevel.mhealthfairview.enums.MHFPermission
import epic.mychart.android.library.prelogin.phonebook.PhonebookManager

/**
 * Brings the library up for the application. Instances come from a Koin factory, so the
 * initialized application is kept once per process.
 */
class MyChartLibrary : GeneralFlowProvider {

    override fun initGeneralFlow(application: Application): ApiResult =
        try {
            PhonebookManager.initialize(application)
            initializedApplication = application
            ApiResult.ApiResultSuccess(true)
        } catch (e: Exception) {
            sdkFailure()
        }

    /**
     * The initialized application's package, or SDK_FAILURE before initGeneralFlow succeeded.
     */
    override fun getPrimaryFlow(): ApiResult =
        initializedApplication?.let { ApiResult.ApiResultSuccess(it.packageName) } ?: sdkFailure()

    /**
     * The intent that starts the app's main flow from the given activity; with the flag, the
     * activities above it are cleared.
     */
    override fun startGeneralFlow(activity: Activity, flag: Boolean): ApiResult {
        if (initializedApplication == null) return sdkFailure()
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return sdkFailure()
        if (flag) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return ApiResult.ApiResultSuccess(intent)
    }

    private fun sdkFailure(): ApiResult =
        ApiResult.ApiResultError(ApiFailure.ApiError(MHFPermission.SDK_FAILURE.key, MHFPermission.SDK_FAILURE.value))

    private companion object {
        var initializedApplication: Application? = null
    }
}
