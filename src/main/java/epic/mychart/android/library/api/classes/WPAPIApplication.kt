package epic.mychart.android.library.api.classes

import android.app.Application
import android.content.Context
import epic.mychart.android.library.api.interfaces.listeners.IWPProminentDisclosureCompleteListener

/**
 * Application class a host app may extend to hold the library's app-wide settings.
 * [getApplication] is null when the host app does not extend it.
 */
open class WPAPIApplication : Application() {

    /** The activity shown when the session times out for inactivity, if the host sets one. */
    var idleTimeoutActivityClass: Class<*>? = null
        private set

    /**
     * Shows the host's disclosure before permissions are requested. It returns whether it showed
     * one; the listener is told whether the user agreed.
     */
    var prominentDisclosureListener: ((Context, Array<out String>?, IWPProminentDisclosureCompleteListener) -> Boolean)? = null
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    fun setIdleTimeoutActivityClass(activityClass: Class<*>?) {
        idleTimeoutActivityClass = activityClass
    }

    fun setProminentDisclosureListener(listener: ((Context, Array<out String>?, IWPProminentDisclosureCompleteListener) -> Boolean)?) {
        prominentDisclosureListener = listener
    }

    companion object {
        private var instance: WPAPIApplication? = null

        @JvmStatic
        fun getApplication(): WPAPIApplication? = instance
    }
}
