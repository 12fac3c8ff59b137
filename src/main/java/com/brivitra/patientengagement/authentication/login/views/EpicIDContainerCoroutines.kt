/*
 * Suspend helpers that flip caller-owned MutableState flags observed by Compose.
 */
package com.brivitra.patientengagement.authentication.login.views

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun requestPasswordFocusThenContinue(
    onContinueSelected: (Context) -> Unit,
    context: Context,
    requestPasswordFocusOnExpansion: MutableState<Boolean>
) {
    // Set first, so the flag is already true when onContinueSelected runs.
    requestPasswordFocusOnExpansion.value = true
    onContinueSelected(context)
}

// Keeps the button disabled for 500 ms.
internal suspend fun disableButtonTemporarily(buttonTempDisabled: MutableState<Boolean>) {
    buttonTempDisabled.value = true
    delay(500L)
    // Skipped if the coroutine is cancelled during the delay, which leaves the flag true.
    buttonTempDisabled.value = false
}
