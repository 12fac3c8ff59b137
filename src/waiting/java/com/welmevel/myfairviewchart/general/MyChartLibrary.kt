package com.welmevel.myfairviewchart.general

import android.app.Activity
import android.app.Application
import com.welmevel.mhealthfairview.common.ApiFailure
import com.welmevel.mhealthfairview.common.ApiResult
import com.welmevel.mhealthfairview.general.GeneralFlowProvider
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.prelogin.phonebook.PhonebookManager

/**
 * The app's GeneralFlowProvider: starts the patient-portal library for the application (its
 * phonebook store and the cached phonebook of the organization in use).
 */
class MyChartLibrary : GeneralFlowProvider {

    override fun initGeneralFlow(application: Application): ApiResult = try {
        PhonebookManager.initialize(application)
        PhonebookManager.loadCachedPhonebookAsync()
        MyChartManager.markStartupComplete()
        ApiResult.ApiResultSuccess(application)
    } catch (e: Exception) {
        ApiResult.ApiResultError(ApiFailure.ApiError(INIT_FAILED, e.message ?: INIT_FAILED))
    }

    /**
     * Success once initGeneralFlow has run; no caller reads it yet.
     */
    override fun getPrimaryFlow(): ApiResult =
        if (MyChartManager.isStartupComplete()) ApiResult.ApiResultSuccess(null)
        else ApiResult.ApiResultError(ApiFailure.ApiError(NOT_STARTED, NOT_STARTED))

    /**
     * The library's own screens start from the navigator; no caller reads this yet.
     */
    override fun startGeneralFlow(activity: Activity, flag: Boolean): ApiResult = getPrimaryFlow()

    companion object {
        private const val INIT_FAILED = "LIBRARY_INIT_FAILED"
        private const val NOT_STARTED = "LIBRARY_NOT_STARTED"
    }
}
