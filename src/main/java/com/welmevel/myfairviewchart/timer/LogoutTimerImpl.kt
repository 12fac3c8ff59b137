/*
 * Sets up the library's idle logout. It registers the activity class the library uses on idle
 * timeout and installs an adapter for the library's logout events. The adapter turns a logout
 * start into onSessionPause and a finished logout into onSessionStart. The library's canDismissUI
 * query becomes onSessionEnd, and the custom-UI choice is passed through unchanged.
 */
package com.welmevel.myfairviewchart.timer

import android.app.Activity
import com.welmevel.mhealthfairview.auth.AuthLifecycle
import com.welmevel.mhealthfairview.timer.SessionTimer
import epic.mychart.android.library.api.classes.WPAPIApplication
import epic.mychart.android.library.api.classes.WPAPIAuthentication
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLogoutListener

class LogoutTimerImpl : SessionTimer {

    override fun scheduleSessionTimeout(logoutListener: AuthLifecycle, useCustomUi: Boolean, activityClass: Class<*>) {
        val application = WPAPIApplication.getApplication()
        // When the library application is null the activity class is skipped, but the logout
        // listener below is still installed.
        application?.setIdleTimeoutActivityClass(activityClass)
        WPAPIAuthentication.setOnLogoutListener(LogoutListenerAdapter(logoutListener, useCustomUi))
    }

    class LogoutListenerAdapter(
        private val logoutListener: AuthLifecycle,
        private val useCustomUi: Boolean
    ) : IWPOnLogoutListener {
        /**
         * Logout start is mapped to onSessionPause, not onSessionEnd; WelmeVelApplication relies
         * on this to set its session flag and secure flag.
         */
        override fun onLogoutStarted(activity: Activity) =
            logoutListener.onSessionPause(activity)

        override fun onLogoutFinished(activity: Activity) =
            logoutListener.onSessionStart(activity)

        override fun canDismissUI() =
            logoutListener.onSessionEnd()

        override fun shouldUseCustomUI(): Boolean = useCustomUi
    }

}
