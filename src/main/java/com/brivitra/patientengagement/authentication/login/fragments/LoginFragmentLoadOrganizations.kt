package com.brivitra.patientengagement.authentication.login.fragments

import com.brivitra.patientengagement.authentication.login.models.LoginLiveModel
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the list of organizations, retrying after the user dismisses a failure alert, then rebuilds
 * the login pager and loads the MyChart Central phonebook if needed.
 *
 * @param invalidatePhonebook Whether the phonebook should be invalidated when fetching the
 *   organizations the first time.
 *
 * @internal
 *
 */
internal suspend fun LoginFragment.loadOrganizations(invalidatePhonebook: Boolean = false) {
    if (shouldDisplayOnboarding) {
        // Don't load the phonebook if the user hasn't finished onboarding.
        return
    }

    // Indicator changes run on the main thread, while the fetch runs in the caller's context.
    withContext(Dispatchers.Main) {
        showLoadingIndicator(LoadingIndicatorType.Phonebook)
    }

    var result =
        loginLiveModel.fetchOrganizations(
            context,
            invalidatePhonebook
        )

    withContext(Dispatchers.Main) {
        hideLoadingIndicator(LoadingIndicatorType.Phonebook)
    }

    // There is no retry limit. Each retry waits until the user dismisses the failure alert.
    while (result == LoginLiveModel.FetchResult.FAILURE) {
        suspendCoroutine { continuation ->
            val onFailure = LoginFragmentMyChartPhonebookResume(continuation)
            showPhonebookLoadingFailedAlert(onFailure)
        }

        withContext(Dispatchers.Main) {
            showLoadingIndicator(LoadingIndicatorType.Phonebook)
        }

        // Retries pass no invalidatePhonebook argument. Only the first fetch uses the caller's
        // flag.
        result = loginLiveModel.fetchOrganizations(
            context
        )

        withContext(Dispatchers.Main) {
            hideLoadingIndicator(LoadingIndicatorType.Phonebook)
        }
    }

    rebuildLoginPager()
    // Gets the original flag even when a retry produced the result.
    loadMyChartCentralPhonebookIfNeeded(context, invalidatePhonebook)
}
