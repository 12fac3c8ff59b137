/*
 * Turns an HTTP failure into an ApiError for an error popup. It exposes the popup content, its
 * visibility and a requested navigation action as read-only LiveData, each backed by a private
 * mutable field. handleHttpError picks the texts through the injected StringResolver, publishes
 * the error and then shows the dialog, while navigate is called separately. Every setter uses
 * LiveData.setValue, so all of them must run on the main thread.
 */
package com.health.app.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.health.app.util.ProviderHelper
import com.health.app.util.Resource
import com.health.app.util.StringResolver
import com.health.ddmfv.enums.ErrorNavigateAction
import com.health.ddmfv.model.common.ApiError
import com.health.ddmfv.model.common.AppError
import org.welmevel.mychart.R
import org.koin.core.KoinComponent
import org.koin.core.inject
import kotlin.LazyThreadSafetyMode

open class ErrorViewModel : ViewModel(), KoinComponent {

    /**
     * Koin injects this lazily on first access; it is open, so a subclass can supply the resolver
     * that handleHttpError uses for every text.
     */
    open val utils: StringResolver by inject()
    val validator: ProviderHelper by inject()
    private val _apiErrorLiveData = MutableLiveData<ApiError?>()

    //Error Popup
    val apiErrorLiveData: LiveData<ApiError?> = _apiErrorLiveData

    private val _dialogVisibleLiveData = MutableLiveData<Boolean>()

    //Error Popup
    val dialogVisibleLiveData: LiveData<Boolean> = _dialogVisibleLiveData

    private val _navigateLiveData = MutableLiveData<Resource<ErrorNavigateAction>>()
    val navigateLiveData: LiveData<Resource<ErrorNavigateAction>> = _navigateLiveData

    /**
     * All branches share the title, the BACK_TO_SEARCH action, the button and support texts and
     * the help-line number, and only the message differs: for example, 504 gives the timeout
     * message.
     */
    fun handleHttpError(error: AppError.HttpError) {
        val apiError = when (error.code) {
            400 -> {
                ApiError(
                    utils.getStringById(R.string.generic_error),
                    utils.getStringById(R.string.bad_request_message),
                    ErrorNavigateAction.BACK_TO_SEARCH,
                    utils.getStringById(R.string.back_to_search),
                    utils.getStringById(R.string.any_problems_text),
                    "1-800-555-0100"
                )
            }

            504 -> {
                ApiError(
                    utils.getStringById(R.string.generic_error),
                    utils.getStringById(R.string.timeout_message),
                    ErrorNavigateAction.BACK_TO_SEARCH,
                    utils.getStringById(R.string.back_to_search),
                    utils.getStringById(R.string.any_problems_text),
                    "1-800-555-0100"
                )
            }
            // The codes 500 and 409 share the server-error message.
            500,
            409,
            -> {
                ApiError(
                    utils.getStringById(R.string.generic_error),
                    utils.getStringById(R.string.server_error_message),
                    ErrorNavigateAction.BACK_TO_SEARCH,
                    utils.getStringById(R.string.back_to_search),
                    utils.getStringById(R.string.any_problems_text),
                    "1-800-555-0100"
                )
            }
            else -> {
                // Any other code, such as 404, gets no message resource.
                ApiError(
                    utils.getStringById(R.string.generic_error),
                    "",
                    ErrorNavigateAction.BACK_TO_SEARCH,
                    utils.getStringById(R.string.back_to_search),
                    utils.getStringById(R.string.any_problems_text),
                    "1-800-555-0100"
                )
            }
        }
        // The error is set before the visibility, so an observer reacting to the dialog turning
        // visible already reads the new ApiError.
        setApiError(apiError)
        setDialogVisible(true)

    }

    /**
     * Passing null clears the popup content and leaves visibility as it is.
     */
    fun setApiError(apiError: ApiError?) {
        _apiErrorLiveData.value = apiError
    }

    fun setDialogVisible(shouldVisible: Boolean) {
        _dialogVisibleLiveData.value = shouldVisible
    }

    /**
     * A new Resource is built on each call, so repeating the same action still emits a fresh
     * value.
     */
    fun navigate(action: ErrorNavigateAction) {
        _navigateLiveData.value = Resource(action)
    }
}
