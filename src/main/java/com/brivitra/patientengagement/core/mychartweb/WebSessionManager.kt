package com.brivitra.patientengagement.core.mychartweb

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.component.util.authenticationApi
import com.brivitra.patientengagement.core.component.util.refApi
import com.brivitra.patientengagement.core.extensions.removeAllButLast
import com.brivitra.patientengagement.core.mychartweb.cache.WebViewDeepCache
import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.core.session.OrganizationContext
import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.session.SupportedFeature
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.utilities.WebUtil
import com.brivitra.patientengagement.core.webservice.annotation.UrlType

import java.io.ByteArrayInputStream
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.concurrent.CancellationException

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * One process-wide instance; all mutable session data lives in state, which resetState replaces as
 * a whole.
 */
object WebSessionManager {

    /**
     * Delay in ms from a successful ping to the next queued one; 30 * 1000 = 30000.
     */
    private var KEEPALIVE_PING: Long = 30 * 1000 // 30 seconds

    private val isInternalBuild: Boolean = applicationApi?.isInternalBuild ?: false

    /**
     * state holds a WebView, built from the application context.
     */
    @SuppressLint("StaticFieldLeak")
    private var state = WebSessionManagerState()

    data class SessionContext(val user: UserContext, val patient: PatientContext?, val encounter: EncounterContext?)

    private var doNotCacheDirectUrls = false

    /**
     * Completes callback with true or false from page results, or with TimeoutException when 3000
     * ms pass with no page start, page finish or uncached request. Each of those restarts the
     * timer, so a slow chain of redirects can take longer than 3 s in total.
     */
    internal class WebSessionManagerWebViewClient(var resultMode: WebSessionMode, var callback: CompletableDeferred<Boolean>) :
        WebViewClient() {

        private val handler: Handler = Handler(Looper.getMainLooper())
        private val timeoutDuration: Long = 3000
        private val timeoutRunnable: Runnable = Runnable {
            callback.completeExceptionally(WebSessionManager.TimeoutException())
        }
        private var initialUrl: String? = null

        /**
         * The timer runs from construction, covering the wait before the first page starts.
         */
        init {
            restartTimer()
        }

        /**
         * A CompletableDeferred completes only once, so page events after the first result, or
         * after a timeout, cannot change it.
         */
        private fun fireCallback(success: Boolean) {
            handler.removeCallbacks(timeoutRunnable)
            callback.complete(success)
        }

        private fun isLastPathSegment(uri: Uri, pathSegment: String): Boolean {
            return uri.lastPathSegment?.equals(pathSegment, true) ?: false
        }

        /**
         * evaluateJavascript hands back a JSON-encoded value, so a body of exactly 0 arrives as
         * "\"0\"". Only that counts as a failed keep-alive; null or any other body counts as
         * valid.
         */
        private fun keepAliveIsValid(content: String?): Boolean {
            return content?.trim() != "\"0\""
        }

        private fun restartTimer() {
            handler.removeCallbacks(timeoutRunnable)
            handler.postDelayed(timeoutRunnable, timeoutDuration)
        }

        fun cleanupFromCancel() {
            handler.removeCallbacks(timeoutRunnable)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            val uri = Uri.parse(url)
            if (uri == null) {
                fireCallback(false)
                view?.destroy()
            }

            restartTimer()

            var isSuccessUrl = false

            // An ignored last segment is an intermediate page. The timer was just restarted and no
            // result is given, so the load keeps waiting for the next page.
            if (resultMode.ignorePathSegments.any { isLastPathSegment(uri, it) }) {
                // Ignored => Do nothing. Url is valid but isn't final → keep waiting on it
                return
            }

            val urlMode = uri.getQueryParameter("mode")?.lowercase()

            // A mode=error query gives failure even when the last segment is one of
            // lastPathSegments.
            if (urlMode != "error") {
                // Check if is final url
                isSuccessUrl = resultMode.lastPathSegments.any { isLastPathSegment(uri, it) }
            }

            // Is keep alive? call additional check
            if (isSuccessUrl && resultMode.isKeepAlive() && supportsProxySwitchMode() && view != null) {
                // The result arrives later in the callback; until then the timer restarted above
                // is still running.
                view.evaluateJavascript("document.body.innerHTML") { content ->
                    fireCallback(keepAliveIsValid(content))
                }
            } else {
                // Not keep alive, already know success or failure
                fireCallback(isSuccessUrl)
            }
        } // end onPageFinished

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            restartTimer()
            // initialUrl follows each page start, so after a redirect only errors for the new main
            // URL count.
            initialUrl = url
            super.onPageStarted(view, url, favicon)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // Only consider failures for final url request
            if (request?.url.toString() == initialUrl) {
                fireCallback(false)
            }
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, errorResponse)

            // Only consider failures for final url request
            if (request?.url.toString() != initialUrl) {
                return
            }

            // HTTP codes >= 400 mean an error occurred
            if (errorResponse != null && errorResponse.statusCode >= 400) {
                fireCallback(false)
            }
        }

        /**
         * Favicon and deep-cache answers neither restart the timer nor report navigation; only
         * requests that go past them do.
         */
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            if (request?.url.toString().endsWith("/favicon.ico", true)) {
                // Answer favicon requests with an empty response
                return WebResourceResponse("image/png", null, ByteArrayInputStream(byteArrayOf()))
            }

            WebViewDeepCache.getResourceFromDeepCache(request, false)?.let {
                return it
            }

            restartTimer()
            // In proxy switch mode this may set requireJumpTokenForNextLaunch when a login
            // redirect is seen.
            webViewIsNavigating(request?.url)
            return super.shouldInterceptRequest(view, request)
        }
    } // end class WebSessionManagerWebViewClient

    class WebSessionManagerState {
        var currentContext: SessionContext? = null
        /**
         * Starts true, so the first setup clears state and uses INIT_MODE with a login token.
         */
        var requireJumpTokenForNextLaunch: Boolean = true
        var logoutRequestUrl: String? = null
        /**
         * Starts true. Until onLoginComplete, or cleanUpSession for logout with no context, sets
         * it false, queueEvent drops every event and new queue listeners are held.
         */
        var isAwaitingLoginComplete: Boolean = true
        var clientLogoutStarted: Boolean = false
        val handler: Handler = Handler(Looper.getMainLooper())
        val eventQueue = WebSessionEventQueue()
        var webViewReference: WebView? = null
        var weakContext: WeakReference<Context>? = null

        /**
         * Queues one keep-alive event only while the context is alive, a session is set up and the
         * user has not timed out. The next ping is scheduled only after this one succeeds, so
         * skipping here ends the chain.
         */
        val keepAliveRunnable = Runnable {
            weakContext?.get()?.let { context ->
                currentContext?.let { sessionContext ->
                    sessionContext.user.user?.let { userContext ->
                        if (hasSessionSetUp() && !userContext.isTimeout) {
                            val event = WebSessionEvent.getKeepAliveEvent(sessionContext.user, sessionContext.patient, sessionContext.encounter)
                            eventQueue.addEvent(context, event)
                        }
                    }
                }
            }
        }
    } // end WebSessionManagerState

    /**
     * Thread-safe way to manage session cleanup, session initialization, and keep-alive pings.
     * Will accept basic input from calling methods and handle correct operation.
     */
    class WebSessionEventQueue {
        private val lock = Mutex()
        private val events = LinkedList<WebSessionEvent>()
        private var curJob: Job? = null
        private val weakQueueCompleteListeners = mutableListOf<WeakReference<IWebSessionEventListener>>()
        /**
         * Strong references keep listeners, such as the one in webSessionIsReady, until they are
         * notified. Weak ones may be collected first and are then skipped.
         */
        private val queueCompleteListeners = mutableListOf<IWebSessionEventListener>()

        fun addEvent(context: Context, event: WebSessionEvent) {
            synchronizedCoroutineContext {
                addEventAsync(context, event)
            }
        }

        /**
         * Goes ahead of all queued events. It is called from inside a running event, which does
         * not hold the lock at that point.
         */
        suspend fun addPriorityEvent(event: WebSessionEvent) {
            lock.lock()
            try {
                events.addFirst(event)
            } finally {
                lock.unlock()
            }
        }

        fun addQueueCompleteListener(listener: IWebSessionEventListener, keepStrongReference: Boolean) {
            synchronizedCoroutineContext {
                addQueueCompleteListenerAsync(listener, keepStrongReference)
            }
        }

        /**
         * Cancels the current job if it is running.
         * Returns true if the job was cancelled; otherwise, returns false.
         */
        suspend fun cancelIfRunning(): Boolean {
            // Only take the lock if the calling job does not already hold it
            var mutex: Mutex? = if (lock.holdsLock(currentCoroutineContext().job)) null else lock
            try {
                // The calling job is the owner. Mutex is not reentrant and throws when the same
                // owner locks twice, hence the holdsLock check above.
                mutex?.lock(currentCoroutineContext().job)
                if (curJob == null || curJob?.isActive != true) {
                    return false
                }

                curJob?.cancel()
                // Release the lock taken above before joining, so it is not held while the
                // cancelled job finishes. When the caller already held the lock, mutex is null and
                // the lock stays held through the join.
                mutex?.unlock()
                mutex = null
                curJob?.join()
                curJob = null
                return true
            } finally {
                mutex?.unlock()
            }
        }

        /**
         * Returns null unless the lock is held by the given job.
         */
        private fun guardHoldsLock(job: Job): Boolean? {
            // Boolean? rather than Boolean, so callers can write guardHoldsLock(job) ?: return.
            if (!lock.holdsLock(job)) {
                return null
            }
            return true
        }

        private fun synchronizedCoroutineContext(code: suspend CoroutineScope.() -> Unit) {
            newCoroutine {
                // The new coroutine's own job is the lock owner, which is what guardHoldsLock
                // checks inside code().
                lock.withLock(coroutineContext.job) {
                    code()
                }
            }
        }

        private suspend fun addEventAsync(context: Context, event: WebSessionEvent) {
            // Every Async helper needs the lock held with the current job as owner; otherwise it
            // returns without doing anything.
            guardHoldsLock(currentCoroutineContext().job) ?: return
            events.addLast(event)
            if (event.eventType == WebSessionEvent.SessionEventType.SWITCH_CONTEXT ||
                event.eventType == WebSessionEvent.SessionEventType.LOGOUT_CLEANUP_SESSION) {
                //when switching session, we dont care about any previous events
                events.removeAllButLast()
                // Only after a running job was cancelled and joined is the next event started
                // directly here; otherwise fall through to the normal start check.
                if (cancelIfRunning()) {
                    events.removeFirstOrNull()?.let { nextEvent ->
                        beginRunningQueueEvents(context, nextEvent)
                    }
                    return
                } // else, cancel failed
            }

            // A running job takes newly added events itself in startNextEvent, so a second job
            // starts only when none is recorded.
            if (curJob != null) return // already running

            events.removeFirstOrNull()?.let { nextEvent ->
                beginRunningQueueEvents(context, nextEvent)
            }
        }

        private suspend fun addQueueCompleteListenerAsync(listener: IWebSessionEventListener, keepStrongReference: Boolean) {
            guardHoldsLock(currentCoroutineContext().job) ?: return
            // While login is pending or a job is active, the listener waits for the queue to
            // finish; otherwise it is called at once on Main.
            if (state.isAwaitingLoginComplete || (curJob != null && curJob!!.isActive)) {
                if (keepStrongReference) {
                    queueCompleteListeners.add(listener)
                } else {
                    weakQueueCompleteListeners.add(WeakReference(listener))
                }
                return
            }

            withContext(Dispatchers.Main) {
                // Reports true only when no job is recorded and a session context exists.
                val callCurrentReady = curJob == null && getCurrentContext() != null
                listener.onWebSessionReady(callCurrentReady)
            }
        }

        private suspend fun beginRunningQueueEvents(context: Context, nextEvent: WebSessionEvent) {
            guardHoldsLock(currentCoroutineContext().job) ?: return
            // Assigned while the lock is held, so addEventAsync never sees the event taken with
            // curJob still unset.
            curJob = newCoroutine {
                val success = startNextEvent(context, this, nextEvent)

                lock.withLock(coroutineContext.job) { // Enforce remaining events complete before fully clearing queue
                    if (events.isEmpty()) {
                        // Listeners here run in the job's own context, not switched to Main as in
                        // addQueueCompleteListenerAsync.
                        notifyAndRemoveAllQueueCompleteListenersAsync(success)
                    } else {
                        events.removeFirstOrNull()?.let { queuedEvent ->
                            beginRunningQueueEvents(context, queuedEvent)
                        }
                    }
                }
            }
        }

        private suspend fun notifyAndRemoveAllQueueCompleteListenersAsync(success: Boolean) {
            guardHoldsLock(currentCoroutineContext().job) ?: return
            weakQueueCompleteListeners.forEach { listener ->
                listener.get()?.let {
                    it.onWebSessionReady(success)
                }
            }
            queueCompleteListeners.forEach {
                it.onWebSessionReady(success)
            }
            // Each listener fires once, because the lists are cleared right after notifying.
            resetAsync()
        }

        private suspend fun resetAsync() {
            guardHoldsLock(currentCoroutineContext().job) ?: return
            events.clear()
            queueCompleteListeners.clear()
            weakQueueCompleteListeners.clear()
            curJob?.cancel()
            curJob = null
        }

        /**
         * Events run one after another in the same job. The first failure stops the chain and
         * leaves later events in the queue.
         */
        private suspend fun startNextEvent(context: Context, scope: CoroutineScope, event: WebSessionEvent): Boolean {
            val success = runEvent(context, event)
            // runEvent catches most exceptions and can return normally after cancellation, so the
            // scope is checked before taking another event.
            if (!scope.isActive) return false // was cancelled

            val nextEvent = lock.withLock(currentCoroutineContext().job) {
                events.removeFirstOrNull()
            } ?: return success

            return when {
                !success -> false
                else -> startNextEvent(context, scope, nextEvent)
            }
        }
    } // end WebSessionEventQueue

    private suspend fun cleanUpCurrentWebSession(
        context: Context,
        userContext: UserContext?,
        patientContext: PatientContext?,
        encounterContext: EncounterContext?,
        skipCommunityLogout: Boolean = false
    ): Boolean {
        try {
            // In proxy switch mode no logout page is loaded; the finally block still clears local
            // state.
            if (!supportsProxySwitchMode()) {
                stopKeepAliveEvents()
                val extraParameters = if (skipCommunityLogout) listOf(Parameter("skipCommunityLogout", "1")) else listOf()
                // A stored logoutRequestUrl is loaded as is; without one, a direct LOGOUT URL is
                // taken from the cache or requested.
                return fireBackgroundWebView(
                    context,
                    userContext,
                    patientContext,
                    encounterContext,
                    WebSessionMode.LOGOUT,
                    useDirect = true,
                    state.logoutRequestUrl,
                    extraParameters
                )
            }
            return true
        } catch (_: Exception) {
            return false
        }
        finally {
            // Runs on every path, so local session state is cleared even when the logout page
            // fails.
            clearCurrentSessionState()
        }
    }

    /**
     * With a null URL or no domain to extract, cookies for every site are removed instead of one
     * domain's.
     */
    private suspend fun clearCookiesForDomain(url: String?) {
        val domain = WebUtil.getDomainFromUrl(url)
        if (domain != null) {
            refApi?.clearCookiesInDomain(domain, true)
            return
        }
        // If we don't have a URL, or we can't obtain a valid domain fragment, clear all cookies (fairly destructive)
        suspendCoroutine<Unit> { cont ->
            CookieManager.getInstance().removeAllCookies { cont.resume(Unit) }
        }
    }

    private suspend fun clearCurrentSessionState(): Boolean {
        state.currentContext = null
        state.requireJumpTokenForNextLaunch = true
        // Must run before logoutRequestUrl is nulled, since that URL supplies the cookie domain.
        clearCookiesForDomain(state.logoutRequestUrl)
        state.logoutRequestUrl = null
        stopKeepAliveEvents()
        // Cached direct URLs belong to the session being cleared.
        WebSessionMode.clearCachedDirectUrls()
        return true
    }

    private fun getCurrentContext(): SessionContext? {
        return state.currentContext
    }

    @JvmStatic
    val sessionPatientContext: PatientContext?
        get() = getCurrentContext()?.patient

    @JvmStatic
    val sessionUserContext: UserContext?
        get() = getCurrentContext()?.user

    private suspend fun getWebRequestToLoad(
        resultMode: WebSessionMode,
        defaultUrl: String?,
        useDirect: Boolean,
        userContext: UserContext?,
        patientContext: PatientContext?,
        encounterContext: EncounterContext?,
        parameters: List<Parameter>?
    ): WebSessionUrlRequest? {
        // Precedence is an explicit URL, then a cached direct URL, then a web service call. Null
        // when the service returns no redirect.
        if (defaultUrl != null) {
            return WebSessionUrlRequest(defaultUrl)
        }

        if (useDirect) {
            resultMode.cachedRedirectURL?.let { redirectURL ->
                if (redirectURL.isNotBlank()) {
                    return WebSessionUrlRequest(redirectURL)
                }
            }
        }

        val mychartWebArgs =
            MyChartWebArgs(userContext, patientContext, encounterContext, resultMode.mode, parameters)

        if (!useDirect) {
            // Call for web token
            val result = WebSessionWebServiceAPI.getLoginTokenAsync(mychartWebArgs)
            result?.redirectURL?.let { redirectURL ->
                state.requireJumpTokenForNextLaunch = !supportsProxySwitchMode()
                // Adding fresh jump token domain to cacheableSiteForJumpToken
                WebViewDeepCache.addCacheableSiteForJumpTokenUrl(redirectURL)
                // SSO results are posted, and WebView.load then sends no custom headers.
                return if (result.isSSOPost) {
                    return WebSessionUrlRequest(redirectURL, result.uriEncodedSsoPostData.toByteArray())
                } else {
                    WebSessionUrlRequest(redirectURL)
                }
            }
        } else {
            // Call for direct URL
            val result = WebSessionWebServiceAPI.requestMyChartUrlAsync(mychartWebArgs)
            result?.redirectURL?.let { redirectURL ->
                if (!doNotCacheDirectUrls) {
                    resultMode.cacheDirectUrl(redirectURL)
                }
                return WebSessionUrlRequest(redirectURL)
            }
        }
        return null // Not a valid request
    }

    @JvmStatic
    fun hasSessionSetUp(): Boolean {
        return getCurrentContext() != null
    }

    /**
     * A different user is always a new context. The patient is compared only for the same user,
     * and a null new patient matches only a null current patient.
     */
    private fun isNewContext(newUserContext: UserContext?, newPatientContext: PatientContext?): Boolean {
        var isSameUser: Boolean
        if (newUserContext != null) {
            isSameUser = newUserContext.isSameUser(getCurrentContext()?.user)
        } else {
            isSameUser = getCurrentContext()?.user == null
        }
        var isSamePatient = false
        if (isSameUser) {
            isSamePatient = if (newPatientContext != null) {
                newPatientContext.isSamePatient(getCurrentContext()?.patient)
            } else {
                getCurrentContext()?.patient == null
            }
        }
        return !(isSameUser && isSamePatient)
    }

    private fun isNewContext(
        newUserContext: UserContext?,
        newPatientContext: PatientContext?,
        newEncounterContext: EncounterContext?
    ): Boolean {
        // First check user and patient; if not equal, we should stop here
        var contextsAreEquivalent = !isNewContext(newUserContext, newPatientContext)
        // The encounter is compared only when user and patient already match.
        if (contextsAreEquivalent) {
            // user and patient were equal; now check encounter
            contextsAreEquivalent = if (newEncounterContext != null) {
                newEncounterContext.isSameEncounter(getCurrentContext()?.encounter)
            } else {
                getCurrentContext()?.encounter == null
            }
        }

        return !contextsAreEquivalent
    }

    @Throws(TimeoutException::class, CancellationException::class)
    private suspend fun fireBackgroundWebView(
        context: Context,
        userContext: UserContext?,
        patientContext: PatientContext?,
        encounterContext: EncounterContext?,
        resultMode: WebSessionMode,
        useDirect: Boolean = false,
        defaultUrl: String? = null,
        parameters: List<Parameter>? = null
    ): Boolean {
        // Returns false without creating a WebView when not ready or when no URL can be built.
        if (!isReadyForRequest(patientContext, useDirect)) {
            return false
        }

        val webRequest = getWebRequestToLoad(
            resultMode,
            defaultUrl,
            useDirect,
            userContext,
            patientContext,
            encounterContext,
            parameters)

        if (webRequest == null) {
            return false
        }

        val deferred: CompletableDeferred<Boolean> = CompletableDeferred()
        // must be invoked on the UI thread
        withContext(Dispatchers.Main) {
            // The WebView must be created and driven on the main thread. This also destroys any
            // previous background WebView, so only one load runs at a time.
            setupWebViewReference(context, resultMode, deferred).load(webRequest)
        }

        return try {
            // Throws TimeoutException when the client's timer fires first.
            deferred.await()
        } catch (ce: CancellationException) {
            // Job was cancelled from outside; clean up and propagate the CancellationException
            (state.webViewReference?.webViewClient as? WebSessionManagerWebViewClient)?.cleanupFromCancel()
            throw ce
        }
    }

    @JvmStatic
    fun isDirectUrlSupported(organizationContext: OrganizationContext?): Boolean {
        return organizationContext?.organization?.isFeatureAvailable(SupportedFeature.MO_DIRECT_URL) == true
    }

    private fun isReadyForRequest(patientContext: PatientContext?, useDirect: Boolean): Boolean {
        if (applicationApi?.isFullyAuthenticated != true) {
            return false
        }

        // Once onClientLogoutStarted runs, no background load happens until resetState replaces
        // the state.
        if (state.clientLogoutStarted) {
            return false
        }

        // Feature load status is checked only on the jump token path; a null patient passes.
        if (!useDirect) {
            listOf(IAuthenticationComponentAPI.FeatureLoadStatus.FAILED, IAuthenticationComponentAPI.FeatureLoadStatus.LOADING).let {
                if (it.contains(patientContext?.patient?.featureLoadStatus)) {
                    return false
                }
            }
        }

        return true
    }

    private suspend fun keepAlivePing(
        context: Context,
        userContext: UserContext?,
        patientContext: PatientContext?,
        encounterContext: EncounterContext?
    ): Boolean {
        if (!hasSessionSetUp()) return false
        try {
            val isServerDotNetOnly = applicationApi?.isServerDotNetOnly == true
            val platformMode = WebSessionMode.KEEP_ALIVE
            val platformResult = fireBackgroundWebView(context, userContext, patientContext, encounterContext, platformMode, true)
            // Skipped for dotnet-only servers; otherwise it still runs when the first load failed.
            val aspResult = isServerDotNetOnly || fireBackgroundWebView(context, userContext, patientContext, encounterContext, WebSessionMode.KEEP_ALIVE_ASP, true)
            // Either failure is raised as a timeout so both go through the catch below.
            if (!platformResult || !aspResult) throw TimeoutException()
            // The next ping is scheduled only after both loads succeed.
            startKeepAliveEvents(context)
            return true
        } catch (_: Exception) {
            // When cancelled, state is left to the event that cancelled this job.
            if (currentCoroutineContext().isActive) {
                clearCurrentSessionState()
            }
            return false
        }
    }

    class TimeoutException : Exception("Web session timed out")

    /**
     * Headers are read when the request is built; they are not sent with an SSO post.
     */
    class WebSessionUrlRequest(
        val url: String,
        val postDataForSso: ByteArray? = null,
        val httpHeaders: Map<String, String> = HttpHeaderFieldsManager.getInstance().allHttpHeaderFields
    )

    internal fun WebView.load(webRequest: WebSessionUrlRequest) {
        if (webRequest.postDataForSso != null) {
            postUrl(webRequest.url, webRequest.postDataForSso)
        } else {
            loadUrl(webRequest.url, webRequest.httpHeaders)
        }
    }

    private suspend fun onSessionChanged(
        context: Context,
        newUserContext: UserContext,
        newPatientContext: PatientContext?,
        newEncounterContext: EncounterContext?
    ): Boolean {
        if (!isNewContext(newUserContext, newPatientContext, newEncounterContext)) {
            // Nothing to do here. Object UIDs are already the same
            return true
        }

        return setupSessionForPatient(context, newUserContext, newPatientContext, newEncounterContext)
    }

    @JvmStatic
    @Synchronized // executes atomically → cannot enter multiple threads at once
    private fun queueEvent(context: Context, event: WebSessionEvent) {
        // Events arriving before login completes are dropped, not deferred.
        if (state.isAwaitingLoginComplete) {
            return
        }

        // Without the direct URL feature only logout cleanup is queued. The event's user context
        // serves as the organization context here.
        if (!isDirectUrlSupported(event.userContext) &&
            event.eventType != WebSessionEvent.SessionEventType.LOGOUT_CLEANUP_SESSION) {
            return
        }

        state.eventQueue.addEvent(context, event)
    }

    private suspend fun runEvent(context: Context, event: WebSessionEvent): Boolean {
        return when (event.eventType) {
            WebSessionEvent.SessionEventType.INIT_SESSION ->
                setupSessionForPatient(context, event.userContext, event.patientContext, event.encounterContext)

            WebSessionEvent.SessionEventType.SWITCH_CONTEXT ->
                onSessionChanged(context, event.userContext, event.patientContext, event.encounterContext)

            WebSessionEvent.SessionEventType.CLEANUP_SESSION,
            WebSessionEvent.SessionEventType.LOGOUT_CLEANUP_SESSION ->
                cleanUpCurrentWebSession(context, event.userContext, event.patientContext, event.encounterContext)

            WebSessionEvent.SessionEventType.KEEP_ALIVE ->
                keepAlivePing(context, event.userContext, event.patientContext, event.encounterContext)

            WebSessionEvent.SessionEventType.SET_UP_LOGOUT -> setUpLogout(event.userContext, event.patientContext, event.encounterContext)

            WebSessionEvent.SessionEventType.CLEAR_SESSION_CONTEXT -> clearCurrentSessionState()

            WebSessionEvent.SessionEventType.SYNCHRONIZE_SESSION_CONTEXT ->
                updateCurrentSessionInternal(context, event.userContext, event.patientContext, event.encounterContext)

            WebSessionEvent.SessionEventType.SYNCHRONIZE_ENCOUNTER_CONTEXT ->
                updateCurrentSessionEncounterInternal(context, event.userContext, event.patientContext, event.encounterContext)
        }
    }

    private suspend fun setUpLogout(userContext: UserContext?, patientContext: PatientContext?, encounterContext: EncounterContext?): Boolean {
        // One logout URL per session: fails when one is stored, and updateCurrentSessionInternal
        // clears it before calling this.
        if (applicationApi?.isFullyAuthenticated != true || state.clientLogoutStarted || state.logoutRequestUrl != null) {
            return false
        }

        val mychartWebArgs =
            MyChartWebArgs(userContext, patientContext, encounterContext, WebSessionMode.LOGOUT.mode, null)

        val result = WebSessionWebServiceAPI.requestMyChartUrlAsync(mychartWebArgs)
        result?.redirectURL?.let { redirectURL ->
            state.logoutRequestUrl = redirectURL
            return true
        }
        return false
    }

    private suspend fun setupSessionForPatient(
        context: Context,
        newUserContext: UserContext,
        newPatientContext: PatientContext?,
        newEncounterContext: EncounterContext?
    ): Boolean {
        return try {
            // Are previous jump tokens exhausted?
            val useDirectUrl = !state.requireJumpTokenForNextLaunch
            if (state.requireJumpTokenForNextLaunch) {
                // Reset Cookies and URLs when we require a jump token
                clearCurrentSessionState()
            }
            // PROXY_SWITCH reuses the existing web session through a direct URL; INIT_MODE starts
            // one from a login token.
            val platformMode = if (useDirectUrl) WebSessionMode.PROXY_SWITCH else WebSessionMode.INIT_MODE

            // Check if we have valid jump tokens for this user + organization
            if (fireBackgroundWebView(context, newUserContext, newPatientContext, newEncounterContext, platformMode, useDirectUrl)) {
                // The context is recorded only after the page confirmed success.
                updateCurrentSessionInternal(context, newUserContext, newPatientContext, newEncounterContext)
                true
            } else {
                // Load full feature access information for patients accessed through a relationship
                if (newPatientContext?.patient?.accountIdType == IAuthenticationComponentAPI.IDType.REL_ID) {
                    authenticationApi?.getFullFeatureAccessInformation(context, null)
                }

                clearCurrentSessionState()
                false
            }
        } catch (_: CancellationException) {
            // Clear any previous context if cancelled
            // Add event to clear session at the front of the queue - don't want to check if the session changed
            state.eventQueue.addPriorityEvent(WebSessionEvent.getClearContextEvent())
            false
        } catch (_: Exception) {
            clearCurrentSessionState()
            false
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    internal fun setupWebViewReference(context: Context, resultMode: WebSessionMode, deferred: CompletableDeferred<Boolean>): WebView {
        try {
            state.webViewReference?.stopLoading()
            state.webViewReference?.destroy()
        } catch (ignored: Exception) { }

        // The application context keeps the WebView held in state from holding an Activity.
        val webView = WebView(context.applicationContext)
        state.webViewReference = webView

        webView.settings.javaScriptEnabled = true
        webView.settings.builtInZoomControls = false
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = WebSessionManagerWebViewClient(resultMode, deferred)

        return webView
    }

    private fun startKeepAliveEvents(context: Context?) {
        // Removes any pending ping so at most one is scheduled.
        stopKeepAliveEvents() // safety call

        // forces to application context so not to potentially keep an activity alive
        val nonActivityContext = (context as? Activity)?.applicationContext ?: context ?: return
        state.weakContext = WeakReference(nonActivityContext)
        state.handler.postDelayed(state.keepAliveRunnable, KEEPALIVE_PING)
    }

    private fun stopKeepAliveEvents() {
        state.handler.removeCallbacks(state.keepAliveRunnable)
    }

    @JvmStatic
    fun supportsProxySwitchMode(): Boolean {
        return authenticationApi?.isCurrentSessionHeadlessAuth == true
    }

    private suspend fun updateCurrentSessionEncounterInternal(context: Context, userContext: UserContext, patientContext: PatientContext?, encounterContext: EncounterContext?): Boolean {
        // Validate the current patient unless there is no current context.
        // The current context should be updated by the activity syncing context data.
        if (!userContext.isSameUser(getCurrentContext()?.user) || patientContext == null || !patientContext.isSamePatient(getCurrentContext()?.patient)) {
            clearCurrentSessionState()
            return false
        }
        // No fallback: the encounter is used exactly as given, and null means no encounter.
        return updateCurrentSessionInternal(context, userContext, patientContext, encounterContext, false)
    }

    private suspend fun updateCurrentSessionInternal(
        context: Context,
        userContext: UserContext,
        patientContext: PatientContext?,
        encounterContext: EncounterContext?,
        useEncounterFallback: Boolean = true
    ): Boolean {
        // Try to get an encounter context from the parameters if no encounter context is provided
        val encounterContextOrFromParams: EncounterContext? =
            encounterContext ?: patientContext as? EncounterContext ?: userContext as? EncounterContext

        // Determine which encounter context to use (the original or the one from params)
        val targetEncounterContext = if (useEncounterFallback) encounterContextOrFromParams else encounterContext

        // Determine if we are dealing with a NEW context.
        // - Check if we are not dealing with a new encounter
        // - The encounter context matches the target
        val isTheSameContext = if (useEncounterFallback && encounterContextOrFromParams == null) {
            // With no encounter anywhere only user and patient are compared, so a stored encounter
            // is kept as is.
            !isNewContext(userContext, patientContext)
        } else {
            !isNewContext(userContext, patientContext, targetEncounterContext)
        }

        //We are dealing with the SAME context. Swap context and we are done.
        if (isTheSameContext) {
            return true
        }

        // A new context invalidates cached direct URLs, the stored logout URL and the keep-alive
        // schedule.
        WebSessionMode.clearCachedDirectUrls()
        // target patient context exists and is new → begin setup for new session
        state.currentContext = SessionContext(userContext, patientContext, targetEncounterContext)
        state.logoutRequestUrl = null
        // The result is ignored. On failure logoutRequestUrl stays null and cleanup falls back to
        // a direct LOGOUT URL.
        setUpLogout(userContext, patientContext, targetEncounterContext)

        startKeepAliveEvents(context)
        return true
    }

    @JvmStatic
    @Synchronized
    fun onClientLogoutStarted() {
        state.clientLogoutStarted = true
    }

    /************************************* Internal Developer Mode API *************************************/

    /**
     * !!!FOR INTERNAL USE ONLY!!!
     *
     * Clears the stored logout request URL. Do not use.
     */
    @Suppress("Unused")
    @JvmStatic
    fun doNotUseDebugClearLogoutRequest() {
        if (!isInternalBuild) {
            return
        }
        state.logoutRequestUrl = null
    }

    @Suppress("Unused")
    @JvmStatic
    fun doNotUseDebugSetKeepAlive(newPingTimeInSeconds: Long) {
        if (!isInternalBuild) {
            return
        }
        // Clamped to 1..60 seconds, then converted to ms: 90 gives 60000 and 0 gives 1000.
        KEEPALIVE_PING = (newPingTimeInSeconds.coerceAtLeast(1).coerceAtMost(60) * 1000)
    }

    /**
     * !!!FOR INTERNAL USE ONLY!!!
     *
     * Stops direct URLs from being cached. Do not use.
     */
    @Suppress("Unused")
    @JvmStatic
    fun doNotUseDebugSetNoCache() {
        if (!isInternalBuild) {
            return
        }
        doNotCacheDirectUrls = true
    }

    /************************************* Internal Developer Mode Utils *************************************/

    /**
     * !!!FOR INTERNAL USE ONLY!!!
     *
     * Clears the current session context.
     */
    @JvmStatic
    fun debugToolTipClearSession() {
        if (!isInternalBuild) {
            return
        }

        // Only the context is cleared; cookies, cached URLs and the keep-alive schedule remain.
        state.currentContext = null
    }

    @JvmStatic
    fun getDebugStatusForManager(): String {
        if (!isInternalBuild || applicationApi?.isFullyAuthenticated != true) {
            return ""
        }

        var result = StringBuilder()
        result.append("Current Session User: ")
        getCurrentContext()?.user?.user?.let { userData ->
            result.append("${userData.identifier} - ${userData.nickname}")
        }

        result.appendLine()
            .append("Current Session Patient: ")

        getCurrentContext()?.patient?.patient?.let { patientData ->
            result.append("${patientData.identifier} - ${patientData.nickname}")

            result.appendLine()
                .append("Current Session Encounter: ")

            val eContext = getCurrentContext()?.encounter
            if (eContext != null && eContext.encounter != null) {
                val encounter = eContext.encounter!!
                val url = encounter.getWebServiceUrl(UrlType.Interconnect) ?: patientData.getWebServiceUrl(UrlType.Interconnect)
                result.append("${encounter.identifier} - $url")
            }
        }

        return result.toString()
    }

    /**
     * !!!FOR INTERNAL USE ONLY!!!
     *
     * Resets the web session manager state to its initial condition, clearing all session data.
     * This method should be used with caution.
     */
    @JvmStatic
    fun resetState() { state = WebSessionManagerState() }

    /************************************* External API *************************************/

    /**
     * Official public API method for tearing down a currently-active session. There is no guarantee when the tear-down will occur;
     * it is queued as an event.
     *
     * @param isLogoutOfApp Whether this teardown is going to happen after logging out of the app
     */
    @JvmStatic
    fun cleanUpSession(context: Context, isLogoutOfApp: Boolean) {
        // Once queued, a logout event discards pending events and cancels a running one before it
        // runs.
        val event = getCurrentContext()?.run {
            if (isLogoutOfApp) {
                WebSessionEvent.getLogoutCleanUpEvent(user, patient, encounter)
            } else {
                WebSessionEvent.getCleanUpEvent(user, patient, encounter)
            }
        } ?: run {
            // Without a session nothing is queued, but a logout still ends the awaiting-login
            // state so later events are accepted.
            if (isLogoutOfApp) {
                state.isAwaitingLoginComplete = false
            }
            return
        }
        queueEvent(context, event)
    }

    @JvmStatic
    fun clearCurrentSession(context: Context) {
        val event = getCurrentContext()?.run { WebSessionEvent.getCleanUpEvent(user, patient, encounter) } ?: WebSessionEvent.getClearContextEvent()
        queueEvent(context, event)
    }

    @JvmStatic
    fun setUpSession(context: Context, userContext: UserContext, patientContext: PatientContext?) {
        queueEvent(context, WebSessionEvent.getInitEvent(userContext, patientContext, null))
    }

    @JvmStatic
    fun setUpSession(context: Context, userContext: UserContext, patientContext: PatientContext?, encounterContext: EncounterContext?) {
        queueEvent(context, WebSessionEvent.getInitEvent(userContext, patientContext, encounterContext))
    }

    /**
     * Public API method used to update the current user/patient context.
     */
    @JvmStatic
    fun updateCurrentSession(context: Context, userContext: UserContext, patientContext: PatientContext?, encounterContext: EncounterContext?) {
        queueEvent(context, WebSessionEvent.getSyncContextEvent(userContext, patientContext, encounterContext))
    }

    /**
     * Public API method used to update an encounter context for the current user/patient.
     */
    @JvmStatic
    fun updateCurrentSessionEncounter(context: Context, userContext: UserContext?, patientContext: PatientContext?, encounterContext: EncounterContext?) {
        if (userContext == null) {
            //Cannot process a context sync when the user context is null
            newCoroutine { clearCurrentSessionState() }
            return
        }
        queueEvent(context, WebSessionEvent.getSyncEncounterEvent(userContext, patientContext, encounterContext))
    }

    /**
     * Adds a weakly referenced callback to be fired when the queue of currently active events has completed.
     * If no events are running, the listener will be called immediately.
     * Listeners are called only once, then automatically removed.
     */
    @JvmStatic
    fun addWebSessionQueueCompleteListener(listener: IWebSessionEventListener) {
        addWebSessionQueueCompleteListener(false, listener)
    }

    /**
     * Add a callback to be fired when the queue of currently active events has completed. Will call after all existing events
     * completed. Listeners are called only once, then automatically removed.
     *
     * @param keepStrongReference Listener persists in memory for the lifetime of the queue event
     * false provides a weak reference (garbage collection can eliminate object)
     */
    @JvmStatic
    fun addWebSessionQueueCompleteListener(keepStrongReference: Boolean, listener: IWebSessionEventListener) {
        state.eventQueue.addQueueCompleteListener(listener, keepStrongReference)
    }

    /**
     * Public API method used to update the current user/patient context.
     */
    @JvmStatic
    fun onContextChanged(context: Context, userContext: UserContext) {
        queueEvent(context, WebSessionEvent.getSwitchContextEvent(userContext, null, null))
    }

    /**
     * Public API method for establishing a new user/patient context.
     */
    @JvmStatic
    fun onContextChanged(context: Context, userContext: UserContext, patientContext: PatientContext?) {
        queueEvent(context, WebSessionEvent.getSwitchContextEvent(userContext, patientContext, null))
    }

    /**
     * Public API method for establishing a new user/patient context including encounter.
     */
    @JvmStatic
    fun onContextChanged(context: Context, userContext: UserContext, patientContext: PatientContext? = null, encounterContext: EncounterContext? = null) {
        queueEvent(context, WebSessionEvent.getSwitchContextEvent(userContext, patientContext, encounterContext))
    }

    /**
     * Public API method to flag the completion of a login.
     * Takes WebSessionManager out of its awaiting login complete state.
     * If a context is passed in, it will begin setting up the session
     */
    @JvmStatic
    fun onLoginComplete(context: Context, userContext: UserContext?) {
        onLoginComplete(context, userContext, null, null)
    }

    /**
     * Public API method to flag the completion of a login.
     * Takes WebSessionManager out of its awaiting login complete state.
     * If a context is passed in, it will begin setting up the session
     */
    @JvmStatic
    fun onLoginComplete(context: Context, userContext: UserContext?, patientContext: PatientContext?) {
        // Cleared first, or queueEvent would drop the init event.
        state.isAwaitingLoginComplete = false
        userContext?.let { setUpSession(context, it, patientContext) }
    }

    /**
     * Public API method to flag the completion of a login.
     * Takes WebSessionManager out of its awaiting login complete state.
     * If a context is passed in, it will begin setting up the session
     */
    @JvmStatic
    fun onLoginComplete(context: Context, userContext: UserContext?, patientContext: PatientContext? = null, encounterContext: EncounterContext? = null) {
        // Cleared first, or queueEvent would drop the init event.
        state.isAwaitingLoginComplete = false
        userContext?.let { setUpSession(context, it, patientContext, encounterContext) }
    }

    /**
     * Returns whether a direct URL can be used for the given context: the request is not external, the organization supports
     * direct URLs, a session is set up, and the session matches the given context.
     */
    @JvmStatic
    fun canUseDirectUrl(userContext: UserContext, patientContext: PatientContext?, encounterContext: EncounterContext?, isExternal: Boolean): Boolean {
        // Same encounter fallback as updateCurrentSessionInternal, so the comparison matches what
        // that method stored.
        val eContext: EncounterContext? = encounterContext ?: patientContext as? EncounterContext ?: userContext as? EncounterContext
        val isTheSameContext = when {
            eContext == null -> !isNewContext(userContext, patientContext)
            else -> !isNewContext(userContext, patientContext, eContext)
        }
        return !isExternal &&
                isDirectUrlSupported(userContext) &&
                hasSessionSetUp() &&
                isTheSameContext
        //Conditions have to be met where we have prepared this session for a direct URL.
    }

    /**
     * Signals that a web view is navigating to the given URL. When proxy switch mode is supported and the URL is a login redirect,
     * the next launch will require a jump token.
     */
    @Suppress("SameParameterValue")
    @JvmStatic
    fun webViewIsNavigating(url: Uri?) {
        if (url == null || !supportsProxySwitchMode()) {
            return
        }

        // A login redirect makes the next setupSessionForPatient clear state and use INIT_MODE
        // with a new jump token.
        when (MyChartWebViewClient.whereIsThisTakingMe(url.toString(), null)) {
            MyChartWebViewClient.Destination.LoginRedirect,
            MyChartWebViewClient.Destination.LoginRedirectAbandonCurrent -> {
                state.requireJumpTokenForNextLaunch = true
            }

            else -> {
                // All other destinations irrelevant for this use case
            }
        }
    }

    suspend fun webSessionIsReady(): Boolean {
        // A strong listener, so it is not collected while suspended. suspendCoroutine is not
        // cancellable, and while login is pending this resumes only after a later queue run
        // notifies listeners.
        return suspendCoroutine { cont ->
            addWebSessionQueueCompleteListener(true, object : IWebSessionEventListener {
                override fun onWebSessionReady(isReady: Boolean) {
                    cont.resume(isReady)
                }
            })
        }
    }
}
