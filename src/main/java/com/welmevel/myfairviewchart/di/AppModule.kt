/*
 * Declares a Koin module that binds each shared interface from the mhealthfairview packages to its
 * implementation in this app. Every binding is a factory, so each injection builds a new instance.
 * Callers share no state unless the implementations share it themselves. The NavigationLink
 * binding cannot be resolved without its Uri parameter.
 */
package com.welmevel.myfairviewchart.di

import android.net.Uri
import com.welmevel.mhealthfairview.auth.AuthActions
import com.welmevel.mhealthfairview.auth.AuthStatusProvider
import com.welmevel.mhealthfairview.biometric.BiometricMarker
import com.welmevel.mhealthfairview.biometric.BiometricToggle
import com.welmevel.mhealthfairview.covidwidget.CovidWidgetFactory
import com.welmevel.mhealthfairview.general.GeneralFlowProvider
import com.welmevel.mhealthfairview.location.LocationService
import com.welmevel.mhealthfairview.navigation.NavigationHandler
import com.welmevel.mhealthfairview.navigation.NavigationLink
import com.welmevel.mhealthfairview.notification.NotificationScheduler
import com.welmevel.mhealthfairview.permission.PermissionRequester
import com.welmevel.mhealthfairview.timer.SessionTimer
import com.welmevel.mhealthfairview.user.UserSession
import com.welmevel.myfairviewchart.auth.LoginConfig
import com.welmevel.myfairviewchart.auth.MyChartAuthProvider
import com.welmevel.myfairviewchart.biometric.BiometricAuthenticator
import com.welmevel.myfairviewchart.biometric.BiometricPreferences
import com.welmevel.myfairviewchart.covidwidget.CovidWidgetView
import com.welmevel.myfairviewchart.general.MyChartLibrary
import com.welmevel.myfairviewchart.location.AppointmentArrivalMonitor
import com.welmevel.myfairviewchart.navigation.EpicDeepLinkUri
import com.welmevel.myfairviewchart.navigation.MyChartNavigator
import com.welmevel.myfairviewchart.notification.EpicNotificationSegmentImpl
import com.welmevel.myfairviewchart.permission.ProminentDisclosureDialog
import com.welmevel.myfairviewchart.timer.LogoutTimerImpl
import com.welmevel.myfairviewchart.user.UserSessionImpl
import org.koin.dsl.module

object AppModule {
    /**
     * Built once, when the object is first used. It must be loaded into Koin, for example through
     * startKoin or loadKoinModules, before any of these interfaces can be injected.
     */
    val module = module {
        factory<AuthActions> {
            MyChartAuthProvider()
        }
        factory<NavigationHandler> {
            MyChartNavigator()
        }

        factory<NotificationScheduler> {
            EpicNotificationSegmentImpl()
        }

        // BiometricToggle resolves to the class that asks WPAPIAuthentication about availability
        // and writes the PlainPrefs flag.
        factory<BiometricToggle> {
            BiometricPreferences()
        }

        factory<BiometricMarker> {
            BiometricAuthenticator()
        }

        factory<AuthStatusProvider> {
            LoginConfig()
        }

        factory<GeneralFlowProvider> {
            MyChartLibrary()
        }

        factory<UserSession> {
            UserSessionImpl()
        }

        factory<LocationService> {
            AppointmentArrivalMonitor()
        }

        factory<PermissionRequester> {
            ProminentDisclosureDialog()
        }

        // Because this is a factory, two lookups of SessionTimer yield two separate objects.
        factory<SessionTimer> {
            LogoutTimerImpl()
        }

        // Each injection gets its own CovidWidgetView with its own timer, listener and container,
        // so callers must keep the instance they called addToContainer on.
        factory<CovidWidgetFactory> {
            CovidWidgetView()
        }

        // The deep link Uri is passed in as the first parameter.
        factory<NavigationLink> { (uri: Uri) ->
            EpicDeepLinkUri(uri)
        }

    }
}
