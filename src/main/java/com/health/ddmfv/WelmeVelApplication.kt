/*
 * Sets up the app process: it starts Koin with a fixed module list, configures server URLs, then
 * runs the library's general flow. When that flow succeeds, it loads permission descriptions from
 * a bundled JSON resource, hands them to the injected permission requester and schedules the
 * session timer. The injected services are lazy Koin delegates, so Koin must be started before any
 * of them is read; onCreate keeps that order. The class also acts as the AuthLifecycle that the
 * session timer reports logout events to.
 */
package com.health.ddmfv

import android.app.Activity
import android.app.Application
import com.welmevel.mhealthfairview.auth.AuthLifecycle
import com.welmevel.mhealthfairview.general.GeneralFlowProvider
import com.welmevel.mhealthfairview.model.PermissionRequest
import com.welmevel.mhealthfairview.permission.PermissionRequester
import com.welmevel.mhealthfairview.timer.SessionTimer
import com.welmevel.myfairviewchart.di.AppModule
import com.welmevel.myfairviewchart.di.NavigationModule
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.data.DataResult
import com.health.ddmfv.data.source.remote.util.ServerConfig
import com.health.app.di.CurrentDeviceStore
import com.health.app.di.domainModule
import com.health.app.di.mockAuthModule
import com.health.app.di.mockNotificationModule
import com.health.app.di.repositoryModule
import com.health.app.di.SharedModule
import com.health.app.di.utilModule
import com.health.app.di.appModule
import com.health.ddmfv.enums.FVExceptionType
import com.health.ddmfv.extension.toDataResult
import com.health.ddmfv.ui.main.MainActivity
import com.health.app.util.AppState
import com.health.app.util.ProviderHelper
import com.squareup.moshi.Moshi
import org.welmevel.mychart.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.KoinComponent
import org.koin.core.context.startKoin
import org.koin.core.inject
import timber.log.Timber

class WelmeVelApplication : Application(), KoinComponent, AuthLifecycle {

    var isInitialized = true
    /**
     * Read only in loadPermissionDescriptions, for its context to open the raw resource.
     */
    private val appUtils: ProviderHelper by inject()

    val generalService: GeneralFlowProvider by inject()
    val permissionManager: PermissionRequester by inject()
    val timerService: SessionTimer by inject()
    fun initKoin() {
        // Must run before generalService, permissionManager, timerService or appUtils is first
        // read, or resolving them from Koin fails.
        startKoin { configureKoin(this@WelmeVelApplication, this) }
    }

    override fun onSessionStart(activity: Activity) {
    }

    /**
     * Reached when a logout starts, through the adapter installed by startIdleTimer. It marks the
     * session active and sets the secure flag, but only when the activity is MainActivity.
     */
    override fun onSessionPause(activity: Activity) {
        AppState.isSessionActive = true;
        if(activity is MainActivity)
            activity.setSecureFlag(true)
    }

    override fun onSessionEnd() {

    }

    private fun configureKoin(welmeVelApplication: WelmeVelApplication, startKoin: KoinApplication) {
        // The Android context is bound before modules are loaded so that definitions needing a
        // context can resolve it.
        startKoin.androidContext(welmeVelApplication)

        startKoin.modules(
            listOf(
                appModule,
                domainModule,
                repositoryModule,
                SharedModule.getModule(),
                CurrentDeviceStore.getModule(),
                utilModule,
                AppModule.module,
                NavigationModule.module,
                com.welmevel.mhealthfairview.di.PreferencesModule.getPreferencesModule(),
                com.welmevel.mhealthfairview.di.UtilityModule.getUtilityModule(),
                mockAuthModule,
                mockNotificationModule
            )
        )
    }

    override fun onCreate() {
        super.onCreate()
        initKoin()
        // Runs after Koin starts and before the library flow, so URLs are set before initLibrary
        // makes any requests.
        ServerConfig.configureUrls()
        initLibrary()
    }

    fun initLibrary() {
        var initializationResult: DataResult?
        try {
            // Any exception here, including one thrown by loadPermissionDescriptions or
            // startIdleTimer, lands in the catch below and is only printed, so onCreate still
            // completes.
            initializationResult = generalService.initGeneralFlow(this).toDataResult()
            // Permission descriptions are loaded and the timer is started only on Success; any
            // other result type skips both.
            when (initializationResult) {
                is DataResult.Success -> {
                    initializationResult.data

                    loadPermissionDescriptions()
                    startIdleTimer()

                    Timber.i("Initialized Library")
                }
                else -> {}
            }

            // A second check on the same result: only Error is logged and sent to analytics, and
            // other non-success results pass silently.
            when (initializationResult) {
                is DataResult.Error -> {
                    Timber.i(initializationResult.error.toString())
                    AnalyticsTracker
                        .logItem("LakeshoreClinicSDKFailure:Something went wrong, requires app relaunch",
                            exceptionType = FVExceptionType.MYCHART.value // log the Enum Value
                        )
                }
                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadPermissionDescriptions() {
        // Reads the whole resource as one string; use closes the reader even if reading fails.
        val jsonSource = appUtils.context.resources.openRawResource(R.raw.permission_description_list).bufferedReader().use { it.readText() }
        // Expects a top-level JSON array; a null parse result leaves permissionList null, and
        // nothing is requested.
        val permissionList = Moshi.Builder().build().adapter(Array<PermissionRequest>::class.java).fromJson(jsonSource)?.toList()

        permissionList?.let {
            permissionManager.requestPermissions(applicationContext, it)
        }
    }

    /**
     * Passes this application as the AuthLifecycle, turns custom logout UI off and names
     * MainActivity as the idle-timeout target.
     */
    fun startIdleTimer() = timerService.scheduleSessionTimeout(this, false, MainActivity::class.java)
}
