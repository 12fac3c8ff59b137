/*
 * Holds loading, error and retry flags for the privacy policy screen, exposing each as read-only
 * LiveData over a private MutableLiveData; the starting values are loading true, error false and
 * retry false.
 */
package com.health.ddmfv.ui.privacypolicy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.health.app.base.ErrorViewModel

class PrivacyPolicyViewModel : ErrorViewModel() {

    private val loadingState = MutableLiveData(true)

    var isLoginFlow = false
    val loading: LiveData<Boolean> = loadingState

    private val errorState = MutableLiveData(false)
    val error: LiveData<Boolean> = errorState

    private val retryState = MutableLiveData(false)
    val retry: LiveData<Boolean> = retryState

    fun setLoading(enableLoading: Boolean) {
        loadingState.value = enableLoading
        // once loading ends, retry is true only when no error was reported
        if (!enableLoading) {
            retryState.value = error.value != true
        }
    }

    /**
     * Only updates the error flag; retry is recomputed on the next setLoading(false).
     */
    fun setError(enableError: Boolean) {
        errorState.value = enableError
    }
}
