package com.brivitra.patientengagement.authentication.login.models

import com.brivitra.patientengagement.authentication.models.LoadPhonebookEntriesResponse
import kotlin.coroutines.Continuation

/**
 * Hands the loaded phonebook to [liveModel], which resumes [continuation] with the fetch result.
 */
internal class PhonebookCallback(
    private val liveModel: LoginLiveModel,
    private val continuation: Continuation<LoginLiveModel.FetchResult>,
) : (LoadPhonebookEntriesResponse?) -> Unit {
    override fun invoke(response: LoadPhonebookEntriesResponse?) {
        liveModel.handlePhonebookResult(false, response, continuation)
    }
}

/**
 * As [PhonebookCallback], for the MyChart Central phonebook.
 */
internal class MyChartCentralPhonebookCallback(
    private val liveModel: LoginLiveModel,
    private val continuation: Continuation<LoginLiveModel.FetchResult>,
) : (LoadPhonebookEntriesResponse?) -> Unit {
    override fun invoke(response: LoadPhonebookEntriesResponse?) {
        liveModel.handlePhonebookResult(true, response, continuation)
    }
}
