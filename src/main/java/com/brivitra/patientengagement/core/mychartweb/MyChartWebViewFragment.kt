package com.brivitra.patientengagement.core.mychartweb

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.extensions.uri.getBlobOriginUri
import com.brivitra.patientengagement.core.extensions.uri.isBlobUri
import com.brivitra.patientengagement.core.file.FileViewActivity
import com.brivitra.patientengagement.core.utilities.WebUtil
import com.brivitra.patientengagement.core.webview.CoreWebViewDownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun MyChartWebViewFragment.initializeDownloadManager(context: Context, webView: WebView) {
    downloadManager =
        CoreWebViewDownloadManager(webView, context, this, this, { onDownloadComplete(it) })
    webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
        onDownloadStart(
            url,
            userAgent,
            contentDisposition,
            mimetype,
            contentLength
        )
    }
}

internal fun MyChartWebViewFragment.onDownloadComplete(result: Result<CoreWebViewDownloadManager.DownloadResult>) {
    // Cleared before anything else so that a failure or an early return still ends the download
    // state.
    _isDownloadingFile = false
    result.getOrNull()?.let { downloadResult: CoreWebViewDownloadManager.DownloadResult ->
        val context = context ?: return
        val (uri, contentType) = downloadResult
        startActivity(FileViewActivity.makeIntent(context, uri, contentType))
    }
    result.exceptionOrNull()?.let {
        Toast.makeText(
            context,
            R.string.wp_generic_download_failed_message,
            Toast.LENGTH_LONG
        ).show()
    }
    hideLoadingView()
    // Runs after both success and failure.
    if (closeOnDownloadComplete) tryLogoutAndClose()
}

internal fun MyChartWebViewFragment.onDownloadStart(
    url: String?,
    userAgent: String?,
    contentDisposition: String?,
    mimetype: String?,
    contentLength: Long
) {
    url?.let {
        val uri = Uri.parse(it)
        if (uri != null) {
                lifecycleScope.launch(Dispatchers.Main) {
                _isDownloadingFile = true
                showLoadingView()
                var isExternal = true
                // A null host list is treated as empty.
                val allowedHosts = allowedHosts?.toList() ?: emptyList()
                if (uri.isBlobUri()) {
                    // A blob URI is judged by its origin; if no origin can be read it counts as
                    // external, so it ends in the blob failure below.
                    isExternal =
                        uri.getBlobOriginUri()?.let {
                            !WebUtil.applicationShouldHandleUrlWithAllowedHosts(
                                it.toString(),
                                allowedHosts
                            )
                        }
                            ?: true
                } else if (WebUtil.applicationShouldHandleUrlWithAllowedHosts(
                        url,
                        allowedHosts
                    )
                ) isExternal = false
                when {
                    !isExternal -> downloadManager.onDownloadStart(
                        url,
                        userAgent,
                        contentDisposition,
                        mimetype,
                        contentLength
                    )
                    // Blobs from an outside origin, or with no readable origin, are reported as a
                    // failed download, which clears the flag, shows the error toast and hides the
                    // loading view.
                    isExternal && uri.isBlobUri() ->
                        onDownloadComplete(Result.failure(IllegalArgumentException("Blob uri not allowed")))
                    else -> {
                        // Non-blob URLs on an outside host skip onDownloadComplete, so the flag
                        // and loading view are reset here instead.
                        launchInExternalApp(uri, false)
                        _isDownloadingFile = false
                        hideLoadingView()
                    }
                }
            }
        }
    }
}

internal fun MyChartWebViewFragment.tryGoBack() {
    val jBridge = _javascriptInterface
    // With no bridge, only webview history is used, then the component is closed.
    if (jBridge == null) {
        if (_webView?.canGoBack() == true) {
            _webView?.goBack()
        } else {
            componentHost?.closeComponentFragment(id)
        }
        return
    }
    lifecycleScope.launch {
        // Tries to perform an action defined in business logic in the following order of preference
        // 1. Close popup if a popup is open
        // 2. Tell MyChart to move back if it is implemented in mobile back flow
        // 3. Tell MyChart to move back if it is implemented in deprecated mobile back flow
        // 4. Tell MyChart to move back if previous step is defined
        // 5. Cancel workflow if cancel button exists on page
        // 6. Go back to previous webpage if current page is not the first webpage in the webview history
        // 7. Close workflow
        when {

            // Each check awaits its own bridge call, and a later one runs only when every earlier
            // one returned false.
            jBridge.checkIfPopupExists().await() -> {
                jBridge.closePopup()
            }

            jBridge.checkIfMobileBackImplemented().await() -> {
                jBridge.tryCallMobileBack()
            }

            jBridge.checkIfLegacyMobileBackImplemented().await() -> {
                jBridge.tryCallLegacyMobileBack()
            }

            jBridge.checkIfPreviousStepExists().await() -> {
                jBridge.goToPreviousStep()
            }

            jBridge.checkIfCancelExists().await() -> {
                jBridge.cancelWorkflow()
            }

            _webView?.canGoBack() == true -> {
                _webView?.goBack()
            }

            else -> tryLogoutAndClose()
        }
    }
}
