/*
 * Starts the portal library for the app, then answers the library's questions about the hosting
 * app and its session. initGeneralFlow must run first: it stores the Application in the companion,
 * saves the context in AppContextHolder, registers one component API per key and marks startup
 * complete. Until then getApplication, and every method that reads application through it, throws.
 * Session answers come from WPUser's current user and from MyChartManager settings. A 15-minute
 * idle timer on the main thread logs the user out through whichever Application API is registered,
 * and logout clears the session and stops that timer.
 */
package com.welmevel.myfairviewchart.general

import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Handler
import android.os.Looper
import com.brivitra.patientengagement.authentication.AuthenticationComponentAPI
import com.brivitra.patientengagement.checklist.ChecklistComponentAPI
import com.brivitra.patientengagement.core.compose.PreviewTheme
import com.brivitra.patientengagement.core.component.ApplicationType
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.IComponentAPI
import com.brivitra.patientengagement.core.permissions.PermissionGroup
import com.brivitra.patientengagement.core.permissions.PermissionUtil
import com.brivitra.patientengagement.core.session.IPEPerson
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.friendsandfamily.FriendsAndFamilyComponentAPI
import com.brivitra.patientengagement.onboarding.OnboardingComponentAPI
import com.brivitra.patientengagement.testresults.TestResultsComponentAPI
import com.brivitra.patientengagement.todo.component.ToDoComponentAPI
import com.brivitra.patientengagement.visits.VisitsComponentAPI
import com.brivitra.patientengagement.workflowstep.WorkflowStepComponentAPI
import com.welmevel.mhealthfairview.common.ApiFailure
import com.welmevel.mhealthfairview.common.ApiResult
import com.welmevel.mhealthfairview.general.GeneralFlowProvider
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.deeplink.DeepLinkComponentImpl
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.supportclasses.BluetoothDeviceManager
import epic.mychart.android.library.externalaccounts.shared.supportclasses.LinkedOrganizationStorage
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.timer.DeviceTimeoutConfig
import epic.mychart.android.library.utilities.AppContextHolder
import epic.mychart.android.library.utilities.PersistentStorageComponent

/**
 * The portal library as the app's general flow. initGeneralFlow keeps the application for the
 * library and registers the library's component APIs, with this class as the Application API that
 * the library asks about the hosting app and its session.
 */
class MyChartLibrary : GeneralFlowProvider, IApplicationComponentAPI {

    /** Success once initGeneralFlow has run; no caller reads it yet. */
    override fun getPrimaryFlow(): ApiResult =
        if (MyChartManager.isStartupComplete()) ApiResult.ApiResultSuccess(null)
        else ApiResult.ApiResultError(ApiFailure.ApiError(NOT_STARTED, NOT_STARTED))

    override fun initGeneralFlow(application: Application): ApiResult {
        // Set before anything else, so getApplication and the idle timeout can reach the app from
        // here on.
        hostApplication = application
        // MyChartRefComponent reads this context back through AppContextHolder.getAppContext, for
        // example in setBiometrics, which fails when it is null.
        AppContextHolder.saveContext(application)
        // This instance answers the library's application questions, unless another object already
        // holds the key.
        register(ComponentAPIKey.Application, this)
        register(ComponentAPIKey.MyChartRef, MyChartRefComponent())
        register(ComponentAPIKey.Authentication, AuthenticationComponentAPI())
        register(ComponentAPIKey.Checklist, ChecklistComponentAPI())
        register(ComponentAPIKey.DeepLinkManager, DeepLinkComponentImpl())
        register(ComponentAPIKey.FriendsAndFamily, FriendsAndFamilyComponentAPI())
        register(ComponentAPIKey.Onboarding, OnboardingComponentAPI())
        register(ComponentAPIKey.PersistentStorage, PersistentStorageComponent())
        register(ComponentAPIKey.TestResults, TestResultsComponentAPI())
        register(ComponentAPIKey.ToDo, ToDoComponentAPI())
        register(ComponentAPIKey.Visits, VisitsComponentAPI())
        register(ComponentAPIKey.WorkflowStep, WorkflowStepComponentAPI())
        // Comes after every register call, so getPrimaryFlow reports success only once all
        // components are in place.
        MyChartManager.markStartupComplete()
        // Each linked Bluetooth device waits to reconnect, so its later readings sync without pairing it again.
        val bluetoothAdapter = application.getSystemService(BluetoothManager::class.java)?.adapter
        // Needs both an adapter and the Bluetooth permissions; without either, no device is
        // touched and startup still succeeds.
        if (bluetoothAdapter != null && PermissionUtil.checkPermission(application, PermissionGroup.BLUETOOTH_ALL)) {
            // A missing map or device list skips the loop, and devices with no address are dropped
            // by mapNotNull.
            LinkedOrganizationStorage.getMap()?.healthDevices?.mapNotNull { it.address }?.forEach {
                BluetoothDeviceManager.createPendingConnection(bluetoothAdapter.getRemoteDevice(it), application)
            }
        }
        // On success the payload is the package name.
        return ApiResult.ApiResultSuccess(application.packageName)
    }

    /** The library's own screens start from the navigator; no caller reads this yet. */
    override fun startGeneralFlow(activity: Activity, flag: Boolean): ApiResult = getPrimaryFlow()

    /**
     * Reads application, so this throws IllegalStateException before initGeneralFlow has run.
     */
    override fun getAppContext(): Context = application.applicationContext

    override fun getApplication(): Application =
        hostApplication ?: throw IllegalStateException("The library is not initialized")

    /**
     * The key and the id are both the package name.
     */
    override fun getApplicationKey(): String = application.packageName

    override fun getApplicationId(): String = application.packageName

    override fun getApplicationType(): ApplicationType = ApplicationType.MyChart

    /** The id this device is registered under (AddDevice) and signs in with. */
    override fun getDeviceUId(): String = AppContextHolder.getDeviceId()

    override fun getAppDisplayName(context: Context): String = MyChartManager.getApplicationName(context)

    /** The app is not built for one organization, so it has no branded organization. */
    override fun getBrandedAppOrgId(context: Context): String? = null

    /**
     * Any custom server type other than NONE counts as in use.
     */
    override fun isUsingCustomServer(): Boolean =
        WebServer.getCustomServerType() != WebServer.CustomServerType.NONE

    override fun isCustomServerEnabled(): Boolean = MyChartManager.getMyChartManager().isCustomServerEnabled()

    /**
     * The callback runs synchronously, after the session is cleared; a null callback is skipped.
     */
    override fun logout(context: Context, onLogoutComplete: Runnable?) {
        clearLoginSession(context)
        onLogoutComplete?.run()
    }

    /**
     * The timer stops first, so a pending timeout cannot start a second logout. Clearing the user
     * then makes resetIdleTimer do nothing and isNotAuthenticated return true.
     */
    override fun clearLoginSession(context: Context) {
        stopIdleTimer()
        DeviceTimeoutConfig.disable()
        WPUser.updateCurrentUser(null)
    }

    /**
     * The infix and binds tighter than !=, so this tests whether the debuggable bit is set in
     * flags.
     */
    override fun isInternalBuild(): Boolean = application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** The plain branding without any organization, until one gives its own. */
    override fun getDefaultTheme(): IPETheme = PreviewTheme

    /**
     * Both contexts come from WPUser, which MyChartRefComponent fills in onInitialLoginCompleted.
     */
    override fun getCurrentPatientContext(): PatientContext? = WPUser.currentPatientContext

    override fun getCurrentUserContext(): UserContext? = WPUser.getUserContext()

    /**
     * Removing before posting keeps at most one timeout pending, so each call moves the deadline
     * to 900,000 ms from now.
     */
    override fun startIdleTimer() {
        idleHandler.removeCallbacks(idleTimeout)
        idleHandler.postDelayed(idleTimeout, IDLE_TIMEOUT_MILLIS)
    }

    /**
     * Touches after logout do not restart the timer, because no user is signed in then.
     */
    override fun resetIdleTimer() {
        if (WPUser.getCurrentUser() != null) startIdleTimer()
    }

    override fun stopIdleTimer() = idleHandler.removeCallbacks(idleTimeout)

    override fun isTimeout(): Boolean = DeviceTimeoutConfig.isTimedOut()

    override fun isSelfSubmittedApp(): Boolean = true

    override fun isEpicSubmittedApp(): Boolean = false

    override fun isDemoModeEnabled(): Boolean = MyChartManager.isDemoModeEnabled()

    override fun isAppReviewModeEnabled(): Boolean = MyChartManager.isAppReviewModeEnabled()

    override fun isSaveUsernameDisabled(): Boolean = MyChartManager.isSaveUsernameDisabled()

    /**
     * A user who is signed in but not yet marked fully authenticated (handleLoginCompleted sets
     * this) makes both this and isNotAuthenticated false.
     */
    override fun isFullyAuthenticated(): Boolean = WPUser.getCurrentUser()?.isFullyAuthenticated() == true

    override fun isNotAuthenticated(): Boolean = WPUser.getCurrentUser() == null

    /** The page the app's own privacy policy screen loads. */
    override fun getPrivacyPolicyURL(): String = "https://health-app.example/app-privacy-policy"

    /**
     * Picks the first patient whose identifier matches. If patientContext is null, that is a
     * patient whose identifier is null. With no match (index -1) or no user, the current patient
     * stays.
     */
    override fun switchCurrentPerson(appContext: Context, patientContext: IPEPerson?) {
        val user = WPUser.getCurrentUser() ?: return
        val index = user.patientList.indexOfFirst { it.identifier == patientContext?.identifier }
        if (index >= 0) user.setPatientContextIndex(appContext, index)
    }

    /**
     * The state here belongs to the class, so every MyChartLibrary instance shares one
     * application, handler and timeout.
     */
    companion object {
        /**
         * The same text serves as both code and message of the not-started error.
         */
        private const val NOT_STARTED = "LIBRARY_NOT_STARTED"

        /** Signed-in sessions end after this long without the user touching the app. */
        private const val IDLE_TIMEOUT_MILLIS = 15 * 60 * 1000L

        /**
         * A second initGeneralFlow replaces this, even though register keeps the first registered
         * objects.
         */
        private var hostApplication: Application? = null
        /**
         * Bound to the main looper, so the timeout and logout run on the main thread.
         */
        private val idleHandler = Handler(Looper.getMainLooper())
        /**
         * Logs out through the registered Application API rather than this instance. If no
         * application has been stored, nothing happens.
         */
        private val idleTimeout = Runnable {
            hostApplication?.let { ComponentAPIProvider.get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)?.logout(it) }
        }

        /** One object serves each key for the whole process, so a later start keeps the first. */
        private fun register(key: ComponentAPIKey, api: IComponentAPI) {
            // A null from get means the key is free, and only then is the provider's register
            // called.
            if (ComponentAPIProvider.get(key, IComponentAPI::class.java) == null) {
                ComponentAPIProvider.getComponentAPIProvider().register(key, api)
            }
        }
    }
}
