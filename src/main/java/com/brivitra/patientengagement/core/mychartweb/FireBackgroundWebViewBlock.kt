package com.brivitra.patientengagement.core.mychartweb

import android.content.Context

import kotlinx.coroutines.CompletableDeferred

/**
 * Block that sets up a background web view and loads the web request in it.
 */
internal class FireBackgroundWebViewBlock(
    private val context: Context,
    private val resultMode: WebSessionMode,
    private val deferred: CompletableDeferred<Boolean>,
    private val webRequest: WebSessionManager.WebSessionUrlRequest
) {
    /**
     * The web view is created and bound to resultMode and deferred first. Only then is the request
     * loaded into it.
     */
    operator fun invoke() {
        with(WebSessionManager) {
            setupWebViewReference(
                context = context,
                resultMode = resultMode,
                deferred = deferred
            ).load(webRequest)
        }
    }
}
