/*
 * Shows a web page filling the screen above two stacked buttons, one for a caller-defined action
 * and one for returning. The WebView is built once inside an AndroidView factory and gets a
 * DocumentWebViewClient. That client reports page start and finish into the remembered isLoading
 * flag, which shows or hides a centred spinner. The page is requested with an Accept-Language
 * header taken from the current locale. Each button's click calls the matching callback passed in.
 */
package com.brivitra.patientengagement.onboarding.ui

import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.ui.buttons.CoreButton
import com.brivitra.patientengagement.core.ui.buttons.CoreButtonSet
import com.brivitra.patientengagement.core.utilities.LocaleUtil
import com.brivitra.patientengagement.core.utilities.SystemBarsUtils
import com.brivitra.patientengagement.onboarding.R

@Composable
internal fun ActionableDocumentScreen(
    uri: Uri,
    @StringRes buttonTextResId: Int,
    onAction: () -> Unit,
    onReturn: () -> Unit,
) {
    // Starts as true so the spinner is visible before the client's first page-start callback;
    // remember keeps the value across recompositions.
    var isLoading: Boolean by remember { mutableStateOf(true) }
    SystemBarsUtils.ApplyThemeToSystemBars()
    Column(Modifier.fillMaxSize().systemBarsPadding()) {
        // The weight gives the web area all height left over after the button set is measured.
        Box(Modifier.weight(1f)) {
            // AndroidView runs this factory only when the view is first created, so the WebView
            // loads the uri it had then; later values of uri are not loaded by this code.
            AndroidView(factory = { context -> context.createWebView(uri) { isLoading = it } })
            // Box draws later children on top, so the spinner overlays the page while it loads.
            if (isLoading) {
                CircularProgressIndicator(Modifier.size(64.dp).align(Alignment.Center))
            }
        }
        AndroidView(
            factory = { createButtonSet(it, buttonTextResId, onAction, onReturn) },
            modifier = Modifier
                .width(IntrinsicSize.Min)
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .padding(horizontal = 16.dp),
        )
    }
}

private fun Context.createWebView(
    uri: Uri,
    setLoading: (Boolean) -> Unit,
): WebView = WebView(this).apply {
    // Keeps the WebView from taking focus.
    focusable = View.NOT_FOCUSABLE
    settings.apply {
        javaScriptEnabled = true
        domStorageEnabled = true
    }
    webViewClient = DocumentWebViewClient(setLoading)
    // The header value is the locale's code followed by its language code, joined by
    // joinToString's default ", " separator, so codes "x-Y" and "x" give "x-Y, x".
    loadUrl(
        uri.toString(),
        mapOf(
            "Accept-Language" to listOf(
                LocaleUtil.currentPELocale().code,
                LocaleUtil.currentPELocale().language.code,
            ).joinToString()
        )
    )
}

private fun createButtonSet(
    context: Context,
    @StringRes buttonTextResId: Int,
    onAction: () -> Unit,
    onReturn: () -> Unit,
): CoreButtonSet = CoreButtonSet(context).apply {
    // The two buttons are forced into a vertical stack with equal widths.
    setForceVerticalOrientation(true)
    setEqualWidth(true)
    // Added first, so the primary action button sits above the return button.
    addView(
        CoreButton(context).apply {
            setType(CoreButton.ButtonType.STANDARD)
            setText(context.getString(buttonTextResId))
            setPriority(ButtonPriority.PRIMARY)
            setTone(ButtonTone.POSITIVE)
            setOnClickListener { onAction() }
        }
    )
    addView(
        CoreButton(context).apply {
            setType(CoreButton.ButtonType.STANDARD)
            setText(context.getString(R.string.wp_onboarding_return_button))
            setPriority(ButtonPriority.SECONDARY)
            setTone(ButtonTone.NEUTRAL)
            setOnClickListener { onReturn() }
        }
    )
}
