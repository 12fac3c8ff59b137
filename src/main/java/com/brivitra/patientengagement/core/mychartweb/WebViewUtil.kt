package com.brivitra.patientengagement.core.mychartweb

import android.content.Context
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager

internal object WebViewUtil {

    /**
     * Sends a local broadcast asking WebView components to reload their page.
     *
     * @param context context
     */
    @JvmStatic
    fun reloadWebViews(context: Context) {
        // Receivers must register for this exact action string, or reloads silently stop arriving.
        BroadcastManager.sendLocalBroadcast(context, "com.brivitra.patientengagement.core.broadcast.WebViewBroadcasts#ACTION_WEB_VIEW_RELOAD")
    }
}
