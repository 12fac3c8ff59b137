package com.brivitra.patientengagement.onboarding.views

import android.content.BroadcastReceiver
import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

import com.brivitra.patientengagement.core.ui.buttons.CoreButton
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.brivitra.patientengagement.onboarding.broadcast.LoadingIndicatorReceiver

/**
 * A link-style [CoreButton] embedded in Compose.
 * @param buttonText the text to display
 * @param action invoked when the button is clicked
 */
@Composable
fun OnboardingLinkButtonView(
    buttonText: String,
    action: () -> Unit
) {
    // The explicitly typed null makes this call resolve to the three-argument overload instead of
    // recursing.
    val styler: ((Context, CoreButton) -> Unit)? = null

    OnboardingLinkButtonView(buttonText, action, styler)
}

/**
 * Like the one above, but lets the caller change the style of the button.
 */
@Composable
fun OnboardingLinkButtonView(
    buttonText: String,
    action: () -> Unit,
    styler: ((Context, CoreButton) -> Unit)?
) {
    // We need a state variable to hold the loading state
    val isLoading = remember { mutableStateOf(false) }

    // Create a BroadcastReceiver to listen for loading events
    val receiver: BroadcastReceiver by lazy { LoadingIndicatorReceiver(isLoading) }
    val intentFilter by lazy { LoadingIndicatorReceiver.createFilter() }

    val context = LocalContext.current

    // Register the receiver on first composition and unregister it when disposed
    DisposableEffect(key1 = Unit) {
        // The Unit key registers the receiver once for the composable's lifetime, not on every
        // recomposition. onDispose unregisters that same instance.
        BroadcastManager.registerLocalReceiver(context, receiver, intentFilter)
        onDispose {
            BroadcastManager.unregisterReceiver(context, receiver)
        }
    }

    // The factory calls this once per view, so text, click action and styling come from the first
    // composition. Only update runs again.
    fun createLinkButton(context: Context): CoreButton {
        return CoreButton(context).apply {
            setType(CoreButton.ButtonType.LINK)
            text = buttonText
            setOnClickListener {
                action()
            }
            // Let the caller apply extra styling
            styler?.invoke(context, this)
        }
    }

    // update reads isLoading, so it reruns whenever the receiver changes that state.
    AndroidView(
        modifier = Modifier,
        factory = {
            createLinkButton(it)
        },
        update = {
            if (isLoading.value) {
                it.startLoading("")
            } else {
                it.stopLoading()
            }
        }
    )
}
