/*
 * Runs suspend blocks in the process lifecycle scope, tying them to the app process rather than to
 * any single screen.
 */
@file:JvmName("WebSessionManagerKt")

package com.brivitra.patientengagement.core.mychartweb

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches a coroutine in the process lifecycle scope.
 */
internal fun newCoroutine(block: suspend CoroutineScope.() -> Unit): Job {
    // The returned Job lets callers cancel or join the block.
    return ProcessLifecycleOwner.get().lifecycleScope.launch {
        block()
    }
}
