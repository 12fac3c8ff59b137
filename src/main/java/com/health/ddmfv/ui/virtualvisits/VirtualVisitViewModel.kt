/*
 * Holds the state of the virtual visit page as LiveData. setCareType should run before
 * loadVirtualVisit, because the care type decides both the screen name and which visit is fetched.
 * loadVirtualVisit fetches the visit in a coroutine and, on success, sets the visit plus the flags
 * that drive the description, steps, FAQs and video sections. The video button flag is recomputed
 * whenever the video or refresh state changes, from hasVideo and isRefreshing together. On error,
 * only the error flag is set and earlier visit data is kept.
 */
package com.health.ddmfv.ui.virtualvisits

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.ErrorViewModel
import com.health.ddmfv.data.DataResult
import com.health.ddmfv.domain.virtualvisit.VirtualVisitUseCase
import com.health.ddmfv.enums.CareTypes
import com.health.ddmfv.enums.FVExceptionType
import com.health.ddmfv.extension.formatErrorCode
import com.health.ddmfv.model.common.AppError
import com.health.ddmfv.model.virtualvisitpromotion.VirtualVisit
import kotlinx.coroutines.launch
import timber.log.Timber

class VirtualVisitViewModel(private val virtualVisitUseCase: VirtualVisitUseCase) : ErrorViewModel() {

    val pageSizeOptions = mutableSetOf(0, 10, 25, 50, 75, 100)
    var pageSize: Int = 0
    var timeoutMillis: Long = 0L

    /**
     * A null or unset care type makes isUrgentCareVisit false, so the page defaults to the
     * non-urgent screen name and fetch.
     */
    private val careType = MutableLiveData<String>()
    val careTypeLiveData: MutableLiveData<String>
        get() = careType

    private val visitData = MutableLiveData<VirtualVisit>()
    val visitDataLiveData: MutableLiveData<VirtualVisit>
        get() = visitData

    private val hasPageDescription = MutableLiveData<Boolean>()
    val pageDescriptionVisibleLiveData: MutableLiveData<Boolean>
        get() = hasPageDescription

    private val hasWorkSteps = MutableLiveData<Boolean>()
    val hasWorkStepsLiveData: MutableLiveData<Boolean>
        get() = hasWorkSteps

    private val hasFaqs = MutableLiveData<Boolean>()
    val hasFaqsLiveData: MutableLiveData<Boolean>
        get() = hasFaqs

    private val hasVideo = MutableLiveData<Boolean>()
    val videoState: LiveData<Boolean>
        get() = hasVideo

    /** The thumbnail shown in place of the video, from the loaded visit. */
    val imageUrl: LiveData<String?> = visitData.map { it.videoThumbnailImage }

    /** The footer shows once a visit has loaded. */
    val footerVisible: LiveData<Boolean> = visitData.map { it != null }

    private val noVideo = MutableLiveData<Boolean>()
    val noVideoLiveData: MutableLiveData<Boolean>
        get() = noVideo

    private val isRefreshing = MutableLiveData<Boolean>()
    val isRefreshingLiveData: MutableLiveData<Boolean>
        get() = isRefreshing

    private val showVideoButton = MutableLiveData<Boolean>()
    val showVideoButtonLiveData: MutableLiveData<Boolean>
        get() = showVideoButton

    private val isLoading = MutableLiveData<Boolean>()
    val isLoadingLiveData: LiveData<Boolean>
        get() = isLoading

    private val hasError = MutableLiveData<Boolean>()
    val hasErrorLiveData: LiveData<Boolean>
        get() = hasError

    /**
     * Starting at false lets the button show once a video loads, because computeVideoButtonState
     * needs isRefreshing to be exactly false, and a null here would keep it hidden.
     */
    init {
        isRefreshingLiveData.value = false
    }

    fun getScreenName(): ScreenName =
        if (isUrgentCareVisit()) ScreenName.VIRTUAL_URGENT_CARE_VISIT_INFO
        else ScreenName.VIRTUAL_VISIT_INFO

    fun isUrgentCareVisit(): Boolean = careTypeLiveData.value == CareTypes.URGENT_VIDEO_VISIT.value

    // The video button is shown only when a video exists and no refresh is running.
    fun computeVideoButtonState() {
        // Null counts as false on both sides, so before any load hasVideo is null and the button
        // stays hidden.
        this.showVideoButton.value = (hasVideo.value == true) && (isRefreshing.value == false)
    }

    fun setCareType(type: String?) {
        this.careType.value = type
    }

    /**
     * Recomputing right after the change hides the button while refreshing and brings it back when
     * refreshing is set to false.
     */
    fun setRefreshing(boolean: Boolean) {
        this.isRefreshing.value = boolean
        this.computeVideoButtonState()
    }

    /**
     * The urgent flag is read when the coroutine runs, and isLoading wraps the fetch for both
     * success and error results.
     */
    fun loadVirtualVisit() {
        viewModelScope.launch {
            isLoading.value = true
            val result = virtualVisitUseCase.fetchVirtualVisitStatus(isUrgentCareVisit())
            if (result is DataResult.Success) {
                // The cast requires the use case to return a VirtualVisit in Success.
                val data = result.data as VirtualVisit
                visitData.value = data
                hasError.value = false
                hasPageDescription.value = !data.pageDescription.isNullOrEmpty()
                // isNotEmpty on a null list gives null, so these flags can be null rather than
                // false when the field is missing.
                hasWorkSteps.value = data.howVirtualVisitWorkSteps?.isNotEmpty()
                hasFaqs.value = data.faqs?.isNotEmpty()
                // With no video list, hasVideo is null while noVideo is true.
                hasVideo.value = data.video?.isNotEmpty()
                // noVideo is true when the loaded visit has no video and false when it has one.
                noVideo.value = data.video.isNullOrEmpty()
                computeVideoButtonState()
            }
            // Only HTTP errors are logged to analytics, with their formatted code; every Error
            // result sets hasError.
            if (result is DataResult.Error) {
                val error = result.error
                if (error is AppError.HttpError) {
                    AnalyticsTracker.logItem(
                        item = formatErrorCode(error.code),
                        exceptionType = FVExceptionType.SITECORE_VIRTUAL_VISIT_DETAILS.value
                    )
                }
                hasError.value = true
                Timber.d("@@ Error $error")
            }
            // Loading is cleared after either branch, and also after a result that is neither
            // Success nor Error, which changes no other flag.
            isLoading.value = false
        }
    }

}
