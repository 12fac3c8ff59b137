package com.brivitra.patientengagement.authentication.login.fragments

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Serializes login workflows: each new workflow waits for the previous stored job before it
 * starts.
 */
internal class LoginWorkflowManager {
    var loginWorkflowJob: Job? = null
        private set

    val mutex = Mutex()

    fun clearWorkflow() {
        loginWorkflowJob = null
    }

    /**
     * Waits for the previous login workflow [Job], if any, to finish and then launches a new [Job]
     * that performs the given login workflow as a suspend-function.
     * If the workflow returns false, the stored workflow job is cleared.
     * Suspends until the launched workflow has completed.
     */
    suspend fun launchWorkflow(
        function: suspend () -> Boolean
    ): Unit = coroutineScope {
        // Only one caller at a time may replace the current workflow job.
        mutex.lock()
        try {
            // does NOT catch the [CancellationException] if it gets thrown by the [join] call.
            loginWorkflowJob?.join()
            clearWorkflow()

            // attach to coroutine scope
            loginWorkflowJob = launch {
                // A false result clears the stored job. A true result keeps it, so the next launch
                // waits on it.
                if (!function()) {
                    clearWorkflow()
                }
            }
        } finally {
            // Unlocked as soon as the job is launched, since coroutineScope waits for its child
            // only after this block returns; a later caller then joins this job.
            mutex.unlock()
        }
    }
}
