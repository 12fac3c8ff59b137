package com.brivitra.patientengagement.core.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Parent class for implementing models that need to have Application as Context.
 */
abstract class LiveModel(application: Application) : AndroidViewModel(application) {
    interface ILiveModelHolder {
        val liveModel: LiveModel
    }

    enum class LoadingStatus {
        UNSPECIFIED,
        LOADING,
        SUCCESS,
        FAILURE,
        CANCELED
    }

    /**
     * Starts UNSPECIFIED. The property is open, so subclasses may override it.
     */
    open var loadingStatus:LoadingStatus = LoadingStatus.UNSPECIFIED

    /**
     * Kept separate from loadingStatus, so each reports its own state.
     */
    open var myChartCentralLoadingStatus:LoadingStatus = LoadingStatus.UNSPECIFIED
}
