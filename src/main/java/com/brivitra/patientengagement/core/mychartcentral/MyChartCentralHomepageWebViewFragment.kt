/*
 * Keeps the web view hidden behind a caller-supplied overlay while pages whose URL contains
 * "central-home" load, and shows it again when they finish. A 20-second Timer starts when the
 * first page begins and restarts each time the overlay is shown. It posts onTimeout to the main
 * thread unless hideLoadingOverlay cancels it first. Errors go through onHomepageLoadingError,
 * which tells the listener only once until reloadHomepage clears the lock and requests a login
 * token again. The same lock, taken in synchronized blocks, stops a late onPageFinished from
 * revealing the web view after an error.
 */
package com.brivitra.patientengagement.core.mychartcentral

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.cache.LockBoolean
import java.util.Timer
import java.util.TimerTask

class MyChartCentralHomepageWebViewFragment : MyChartWebViewFragment() {
    /**
     * Overlay owned by the caller; only its alpha is changed here, and when it is null
     * showLoadingOverlay neither shows anything nor restarts the timer.
     */
    private var _loadingOverlay: FrameLayout? = null
    /**
     * Stays true until the first onPageStarted, which starts the timeout even when that URL is not
     * the homepage.
     */
    private var _firstPage = true
    private var _listener: IOnMyChartCentralHomepageErrorListener? = null
    private var _timeoutTimer: Timer? = null
    /**
     * 20 * 1000 gives the 20000 ms delay passed to Timer.schedule.
     */
    private val pageTimeout: Long = 20 * 1000 // 20 seconds
    // Ensures only one error is processed at a time.
    private var isHandlingError = LockBoolean(false)

    override fun onDetach() {
        super.onDetach()
        // Stops the pending timeout once the fragment leaves its activity; clearing the field lets
        // a later resetTimer start from nothing.
        _timeoutTimer?.cancel()
        _timeoutTimer = null
    }

    /**
     * The web view is hidden on every error, but only the first error notifies the listener and
     * fades the overlay; later ones are ignored until reloadHomepage clears the lock.
     */
    fun onHomepageLoadingError() {
        _webView?.visibility = View.INVISIBLE
        synchronized(isHandlingError) {
            if (!isHandlingError.lock) {
                isHandlingError.lock = true
                _listener?.onHomepageLoadingError()
                hideLoadingOverlay()
            }
        }
    }

    override fun onPageFinished(url: String?) {
        super.onPageFinished(url)

        if (url?.contains(_urlContainsCentralHomeRegex) == true) {
            synchronized(isHandlingError) {
                // Once an error is recorded, the web view stays hidden even if the page finishes
                // afterwards.
                if (!isHandlingError.lock) {
                    _webView?.visibility = View.VISIBLE
                    hideLoadingOverlay()
                }
            }
        }
    }

    override fun onPageStarted(url: String?) {
        super.onPageStarted(url)

        if (_firstPage) {
            _firstPage = false

            // Start the timeout timer when the first page begins loading.
            resetTimer()
        }

        // Each homepage load shows the overlay again, which also restarts the 20-second timeout.
        if (url?.contains(_urlContainsCentralHomeRegex) == true) {
            showLoadingOverlay()
        }
    }

    /**
     * Hides the web view first; reloading happens only when an error was recorded, and clearing
     * the lock lets the next finished homepage reveal the view.
     */
    fun reloadHomepage() {
        _webView?.visibility = View.INVISIBLE
        synchronized(isHandlingError) {
            if (isHandlingError.lock) {
                isHandlingError.lock = false
                showLoadingOverlay()
                requestLoginToken()
            }
        }
    }

    private fun showLoadingOverlay() {
        _loadingOverlay?.let { overlay ->
            overlay.alpha = 1f
            resetTimer()
        }
    }

    private fun hideLoadingOverlay() {
        // Cancelling here means a page that finishes in time never reaches onTimeout.
        _timeoutTimer?.cancel()
        _timeoutTimer = null
        _loadingOverlay?.let { overlay ->
            ObjectAnimator.ofFloat(overlay, "alpha", overlay.alpha, 0f).apply {
                startDelay = 300
                duration = 500
            }.start()
        }
    }

    private fun resetTimer() {
        // The earlier timer is cancelled before a new one replaces it, so only the latest schedule
        // can fire.
        _timeoutTimer?.cancel()
        _timeoutTimer = Timer().apply {
            schedule(
                object : TimerTask() {
                    override fun run() {
                        // Post to the view so the timeout is handled on the main thread.
                        view?.post {
                            onTimeout()
                        }
                    }
                },
                pageTimeout
            )
        }
    }

    interface IOnMyChartCentralHomepageErrorListener {
        fun onHomepageLoadingError()
    }

    companion object {
        /**
         * Used with String.contains as a plain substring, not as a regular expression.
         */
        private const val _urlContainsCentralHomeRegex = "central-home"

        fun newInstance(
            webViewArgs: MyChartWebArgs?,
            manager: MyChartCentralHomepageWebViewFragmentManager?,
            loadingOverlay: FrameLayout?,
            listener: IOnMyChartCentralHomepageErrorListener
        ): MyChartCentralHomepageWebViewFragment {
            val fragment = MyChartCentralHomepageWebViewFragment()

            val fragmentArgs = Bundle()
            fragmentArgs.putParcelable("MyChartWebViewFragment.KEY_WEBVIEW_ARGS", webViewArgs)
            // A null manager is replaced by a new one in the bundle, while _manager below still
            // receives the value passed in.
            MyChartWebViewFragment.addBasePropertiesToBundle(
                fragmentArgs,
                manager ?: MyChartCentralHomepageWebViewFragmentManager(),
                "",
                MyChartWebViewFragment.ButtonStyle.NONE,
                false,
                false
            )

            fragment.arguments = fragmentArgs
            fragment._manager = manager
            fragment._loadingOverlay = loadingOverlay
            fragment._listener = listener

            return fragment
        }
    }
}
