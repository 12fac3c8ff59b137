package com.brivitra.patientengagement.core.mychartweb.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.webkit.WebView
import com.brivitra.patientengagement.core.utilities.broadcast.intentFilterOf
import com.brivitra.patientengagement.core.utilities.broadcast.unwrapAction
import java.lang.ref.WeakReference

/**
 * A receiver used to determine when web views should be refreshed.
 */
class WebViewReloadBroadcastReceiver : BroadcastReceiver() {
    companion object {
        /**
         * The [Intent] action that initiates a view refresh
         */
        const val ACTION_WEB_VIEW_RELOAD = "com.brivitra.patientengagement.core.broadcast.WebViewBroadcasts#ACTION_WEB_VIEW_RELOAD"

        /**
         * The [IntentFilter] that should be used to filter broadcasts when registering this receiver.
         */
        @JvmStatic
        val filter: IntentFilter
            get() = intentFilterOf(
                ACTION_WEB_VIEW_RELOAD
            )
    }

    /**
     * Held weakly so that a registered receiver does not keep the WebView, and the context it
     * holds, from being garbage collected.
     */
    private var weakWebView: WeakReference<WebView?> = WeakReference(null)
        get() = field

    /**
     * A [WebView] to be refreshed
     */
    var webView: WebView?
        get() = weakWebView.get()
        set(value) {
            weakWebView = WeakReference(value)
        }

    
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.unwrapAction()

        when (action) {
            ACTION_WEB_VIEW_RELOAD -> {
                // Nothing happens if no WebView was set or it has been collected. Only this action
                // triggers a reload; any other action is ignored.
                weakWebView.get()?.reload()
            }
        }
    }
}
