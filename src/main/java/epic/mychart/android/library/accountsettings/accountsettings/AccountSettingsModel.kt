/*
 * Holds the account settings screen's Compose state and its list of setting sections, and fills
 * that state from several asynchronous loads: patient preferences, two-factor information, the
 * device list and MyChart Central link status. Each load registers an id with startLoading before
 * it starts. In its success or failure callback it stores the result (or null or empty), calls
 * stopLoading, rebinds every section with bindSections and calls updateLoadingFlag. startLoading
 * and stopLoading share a pending set, a due time and a semaphore with short-lived timer threads,
 * so a loading indicator appears only when loading runs past 750ms and is hidden no sooner than
 * 500ms after it was due. The sections are built once in the constructor, and a MyChart Central
 * activation can later drop some of them.
 */
package epic.mychart.android.library.accountsettings.accountsettings

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI.ITwoFactorInformation
import com.brivitra.patientengagement.core.session.SupportedFeature
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException
import epic.mychart.android.library.R
import epic.mychart.android.library.accountsettings.AccountSettingsFeatures
import epic.mychart.android.library.accountsettings.AccountSettingsWebServiceApi
import epic.mychart.android.library.accountsettings.Device
import epic.mychart.android.library.accountsettings.GetMyChartCentralLinkStatusResponse
import epic.mychart.android.library.accountsettings.GetPatientPreferencesResponse
import epic.mychart.android.library.accountsettings.accountsettings.settings.AccountDeactivationSetting
import epic.mychart.android.library.accountsettings.accountsettings.settings.ContactInfoSetting
import epic.mychart.android.library.accountsettings.accountsettings.settings.AppointmentArrivalSetting
import epic.mychart.android.library.accountsettings.accountsettings.settings.BiometricSetting
import epic.mychart.android.library.accountsettings.accountsettings.settings.CommunicationPreferencesSetting
import epic.mychart.android.library.accountsettings.accountsettings.settings.DefaultPersonSetting
import epic.mychart.android.library.accountsettings.accountsettings.settings.DeviceListSettingItem
import epic.mychart.android.library.accountsettings.accountsettings.settings.LanguagePickerSettingItem
import epic.mychart.android.library.accountsettings.accountsettings.settings.MyChartCentralJumpSettingItem
import epic.mychart.android.library.accountsettings.accountsettings.settings.PasscodeSettingItem
import epic.mychart.android.library.accountsettings.accountsettings.settings.PasskeySettingItem
import epic.mychart.android.library.accountsettings.accountsettings.settings.PasswordResetSetting
import epic.mychart.android.library.accountsettings.accountsettings.settings.PreviewFeaturesSettingItem
import epic.mychart.android.library.accountsettings.accountsettings.settings.PushNotificationSetting
import epic.mychart.android.library.accountsettings.accountsettings.settings.PushNotificationsSetting
import epic.mychart.android.library.accountsettings.accountsettings.settings.SettingsSection
import epic.mychart.android.library.accountsettings.accountsettings.settings.SmsEmailSettingsItem
import epic.mychart.android.library.accountsettings.accountsettings.settings.TwoFactorSettingsGroup
import epic.mychart.android.library.customobjects.DeviceListData
import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.utilities.AppContextHolder
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Semaphore
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.TimeSource

/**
 * With isPreview true the sections are still built, but no load is started. The callbacks of each
 * load capture the context passed to it and use it to rebind the sections.
 */
class AccountSettingsModel(
    val isPreview: Boolean,
    context: Context,
) {

    // State

    val isLoadingState: MutableState<Boolean> by lazy { createLoadingState() }
    /**
     * Null until preferences arrive. A failed load or reloadSettings sets it back to null.
     */
    val patientPreferencesState: MutableState<GetPatientPreferencesResponse?> by lazy { createPatientPreferencesState() }
    /**
     * Null until two-factor information arrives. It is reset to null on error and by
     * reloadSettings.
     */
    val twoFactorInfoState: MutableState<ITwoFactorInformation?> by lazy { createTwoFactorInfoState() }
    /**
     * Replaced wholesale (clear, then addAll) on each successful device load, and emptied when the
     * load fails or the settings are reloaded.
     */
    val devicesState: SnapshotStateList<Device> by lazy { createDevicesState() }
    /**
     * Set from the link-status response; an error stores null. reloadSettings does not clear it.
     */
    val centralLinkStatusState: MutableState<GetMyChartCentralLinkStatusResponse?> by lazy { createCentralLinkStatusState() }
    // Made with the model, not on first use: the loading timers read and set it on their own
    // threads, and a state one of them made while the screen was composing could not be read there.
    val showLoadingState: MutableState<Boolean> = createShowLoadingState()
    /**
     * True while any load id is pending. It is written only by startLoading and stopLoading, while
     * they hold the lock.
     */
    val busyState: MutableState<Boolean> by lazy { createBusyState() }

    // Base sections

    var sections: List<SettingsSection> = createSections(context)
        /**
         * Only applyCentralLinkStatus replaces the list after construction, and only by removing
         * sections.
         */
        private set
    /**
     * Monotonic time at which the loading indicator becomes due: 750ms after the first
     * startLoading of a busy period. It is cleared only by the hide timer when it actually hides
     * the indicator.
     */
    private var loadStartTime: TimeSource.Monotonic.ValueTimeMark? = null
    /**
     * Ids of loads still outstanding. Being a set, starting the same id twice leaves one entry, so
     * a single stopLoading clears it.
     */
    private val pendingLoadings: MutableSet<AccountSettingsLoadingEnum> = mutableSetOf()
    /**
     * Used as a mutex around pendingLoadings, loadStartTime and showLoadingState. Both the
     * caller's thread and the timer threads take it.
     */
    private val lock: Semaphore = Semaphore(1)

    /**
     * Runs after every property initializer above, so the loads find lock, pendingLoadings and the
     * sections already in place.
     */
    init {
        if (!isPreview) {
            loadAllSettings(context)
        }
    }

    /**
     * Each factory returns a fresh state holding its empty value; the lazy fields call them on
     * first access.
     */
    private fun createLoadingState(): MutableState<Boolean> = mutableStateOf(false)
    private fun createBusyState(): MutableState<Boolean> = mutableStateOf(false)
    private fun createCentralLinkStatusState(): MutableState<GetMyChartCentralLinkStatusResponse?> = mutableStateOf(null)
    private fun createPatientPreferencesState(): MutableState<GetPatientPreferencesResponse?> = mutableStateOf(null)
    private fun createShowLoadingState(): MutableState<Boolean> = mutableStateOf(false)
    private fun createTwoFactorInfoState(): MutableState<ITwoFactorInformation?> = mutableStateOf(null)
    private fun createDevicesState(): SnapshotStateList<Device> = mutableStateListOf()

    /**
     * Starts every applicable load, then checks whether anything is still pending. Also called
     * again by reloadSettings.
     */
    private fun loadAllSettings(context: Context) {
        // Preferences load when either preferences flag is on, or otherwise when the current
        // server offers preview features. Both branches make the same call, so at most one
        // preferences load starts here.
        if (AccountSettingsFeatures.isPatientPreferencesEnabled() || AccountSettingsFeatures.isPreferencesFeatureEnabled()) {
            loadPatientPreferences(context)
        } else if (WebServer.currentServer?.isFeatureAvailable(SupportedFeature.MYCHART_PREVIEW_FEATURES) == true) {
            loadPatientPreferences(context)
        }

        val authenticationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(
            ComponentAPIKey.Authentication,
            IAuthenticationComponentAPI::class.java
        )
        val userContext = WPUser.getUserContext()
        if (userContext != null) {
            // Two-factor information loads only for a signed-in user whose authentication API
            // supports opt-in. The Authentication API must be registered whenever a user context
            // exists.
            if (authenticationComponentAPI!!.supportsTwoFactorOptIn(userContext)) {
                loadTwoFactorInformation(context, authenticationComponentAPI, userContext)
            }
        }

        if (isCentralEnabled()) {
            loadCentralLinkStatus(context)
        }

        // Device information is requested on every run, whatever the feature flags.
        loadDeviceInformation(context)

        // If every callback has already run, the pending set is empty and this call sets the flag;
        // otherwise the last callback to finish does it.
        updateLoadingFlag()
    }

    private fun loadCentralLinkStatus(context: Context) {
        // Returns before startLoading, so no MyChart Central id is left pending when there is no
        // user.
        if (WPUser.getUserContext() == null) return
        startLoading(AccountSettingsLoadingEnum.MyChartCentralSync)
        val userContext = WPUser.getUserContext()!!

        // Both listeners are attached before run(), and both end up in applyCentralLinkStatus.
        val service = AccountSettingsWebServiceApi.getInstance().getMyChartCentralLinkStatus(userContext).apply {
            setCompleteListener { response ->
                onCentralLinkStatusReceived(this@AccountSettingsModel, context, response)
            }
            setErrorListener { onCentralLinkError(this@AccountSettingsModel, context, it) }
        }

        service.run()
    }

    /**
     * Applies a link-status result. A null response, including the error case, leaves the sections
     * as they are but still ends the load and rebinds.
     */
    private fun applyCentralLinkStatus(
        response: GetMyChartCentralLinkStatusResponse?,
        context: Context,
    ) {
        if (response?.isActivatedWithMyChartCentral == true) {
            // For an activated account, the last PasswordResetSetting in the first section holding
            // one gets savingState set to true.
            sections.firstOrNull { it.settings.any { s -> s is PasswordResetSetting } }
                ?.let { section ->
                    section.settings.filterIsInstance<PasswordResetSetting>().lastOrNull()?.savingState?.value = true
                }

            // Drops every section containing an SmsEmailSettingsItem. Since reloads never rebuild
            // the sections, the removal persists until a new model is created.
            sections = sections.filterNot { section ->
                section.settings.any { setting -> setting is SmsEmailSettingsItem }
            }
        }

        // The state is stored before stopLoading and bindSections, so the refreshed items see the
        // new value.
        centralLinkStatusState.value = response
        stopLoading(AccountSettingsLoadingEnum.MyChartCentralSync)
        bindSections(context)
        updateLoadingFlag()
    }

    private fun onCentralLinkStatusReceived(
        model: AccountSettingsModel,
        context: Context,
        response: GetMyChartCentralLinkStatusResponse?,
    ) {
        model.applyCentralLinkStatus(
            response = response,
            context = context,
        )
    }

    /**
     * The exception is not inspected; a failure is treated exactly like an empty response.
     */
    private fun onCentralLinkError(
        model: AccountSettingsModel,
        context: Context,
        ignored: WebServiceFailedException,
    ) {
        model.applyCentralLinkStatus(
            response = null,
            context = context,
        )
    }

    /**
     * Success and failure both end the PatientPreferences load. Failure only clears the stored
     * response.
     */
    private fun loadPatientPreferences(context: Context) {
        startLoading(AccountSettingsLoadingEnum.PatientPreferences)
        AccountSettingsFeatures.fetchPatientPreferences(
            object : AccountSettingsFeatures.PreferencesListener {
                override fun onPreferencesLoaded(response: GetPatientPreferencesResponse) {
                    patientPreferencesState.value = response

                    stopLoading(AccountSettingsLoadingEnum.PatientPreferences)
                    bindSections(context)
                    updateLoadingFlag()
                }

                override fun onPreferencesError(errorInfo: ErrorInfo) {
                    patientPreferencesState.value = null

                    stopLoading(AccountSettingsLoadingEnum.PatientPreferences)
                    bindSections(context)
                    updateLoadingFlag()
                }
            }
        )
    }

    /**
     * Needs a current server that offers both the Central-on and Central-sync features; with no
     * server it returns false.
     */
    private fun isCentralEnabled(): Boolean {
        val webServer = WebServer.currentServer ?: return false
        return webServer.isFeatureAvailable(SupportedFeature.MYCHART_CENTRAL_ON) &&
            webServer.isFeatureAvailable(SupportedFeature.MYCHART_CENTRAL_SYNC)
    }

    /**
     * The caller has already checked supportsTwoFactorOptIn for this user context.
     */
    private fun loadTwoFactorInformation(
        context: Context,
        twoFactorAPI: IAuthenticationComponentAPI,
        userContext: UserContext,
    ) {
        startLoading(AccountSettingsLoadingEnum.TwoFactorInformation)
        twoFactorAPI.loadTwoFactorInformation(
            /* userContext = */ userContext,
            /* completionHandler = */ { info -> onTwoFactorLoaded(this@AccountSettingsModel, context, info) },
            /* errorHandler = */ { onTwoFactorError(this@AccountSettingsModel, context, it) }
        )
    }

    private fun onTwoFactorLoaded(
        model: AccountSettingsModel,
        context: Context,
        info: ITwoFactorInformation,
    ) {
        model.twoFactorInfoState.value = info
        model.stopLoading(AccountSettingsLoadingEnum.TwoFactorInformation)
        model.bindSections(context)
        model.updateLoadingFlag()
    }

    /**
     * On error, the previous two-factor value is discarded rather than kept.
     */
    private fun onTwoFactorError(
        model: AccountSettingsModel,
        context: Context,
        ignored: WebServiceFailedException,
    ) {
        model.twoFactorInfoState.value = null
        model.stopLoading(AccountSettingsLoadingEnum.TwoFactorInformation)
        model.bindSections(context)
        model.updateLoadingFlag()
    }

    /**
     * The only loader that is public, so it can be rerun on its own; it follows the same start,
     * callback, stop and rebind sequence.
     */
    fun loadDeviceInformation(context: Context) {
        startLoading(AccountSettingsLoadingEnum.DeviceInformation)
        AccountSettingsFeatures.getDevices(
            object : AccountSettingsFeatures.DeviceInfoListener {
                override fun onDevicesReturned(deviceListData: DeviceListData<Device>) {
                    val devices = mutableListOf<Device>()
                    deviceListData.objectList.forEach { remote ->
                        // Update the local device with the server's info
                        if (remote == AppContextHolder.getCurrentDevice()) {
                            AppContextHolder.getCurrentDevice().update(remote)
                            AppContextHolder.updateCurrentDeviceStatus(remote.getStatus())
                        }
                        devices.add(remote)
                    }

                    // The list is rebuilt only after the whole response has been walked, so
                    // observers never see a partly filled list from this call.
                    devicesState.clear()
                    devicesState.addAll(devices)

                    DeviceListSettingItem.launch(context, this@AccountSettingsModel)
                    stopLoading(AccountSettingsLoadingEnum.DeviceInformation)
                    bindSections(context)
                    updateLoadingFlag()
                }

                // A failed request leaves an empty device list rather than stale entries.
                override fun onDevicesFailed(errorInfo: ErrorInfo) {
                    devicesState.clear()
                    stopLoading(AccountSettingsLoadingEnum.DeviceInformation)
                    bindSections(context)
                    updateLoadingFlag()
                }
            }
        )
    }

    /**
     * Each section's settings are refreshed before the section itself. Every loader callback calls
     * this, so all sections refresh on each result.
     */
    fun bindSections(context: Context) {
        for (section in sections) {
            section.settings.forEach { it.refresh(context) }
            section.refresh(context)
        }
    }

    /**
     * Reloads settings to refresh bound data.
     */
    fun reloadSettings(context: Context) {
        // Clears preferences, two-factor information and devices before reloading. The Central
        // link state, the current sections and isLoadingState are left untouched.
        patientPreferencesState.value = null
        twoFactorInfoState.value = null
        devicesState.clear()
        loadAllSettings(context)
    }

    private fun createPreviewFeaturesSection(context: Context) = SettingsSection(
        header = R.string.wp_account_settings_preview_features,
        settings = listOf(PreviewFeaturesSettingItem(this, context)),
    )

    private fun createSignInSection(context: Context) = SettingsSection(
        header = R.string.wp_account_settings_group_sign_in,
        settings = listOf(
            PasswordResetSetting(this, context),
            PasskeySettingItem(this, context),
            PasscodeSettingItem(this, context),
            BiometricSetting(this, context),
            DefaultPersonSetting(this, context),
        )
    )

    private fun createCentralSyncSection(context: Context) = SettingsSection(
        header = null,
        settings = listOf(MyChartCentralJumpSettingItem(this, context)),
    )

    private fun createDeviceSection(context: Context) = TwoFactorSettingsGroup(this, context)

    private fun createDeviceManagementSection(context: Context) = SettingsSection(
        header = R.string.wp_account_settings_group_device_management,
        settings = listOf(DeviceListSettingItem(this, context)),
    )

    private fun createNotificationsSection(context: Context) = SettingsSection(
        header = R.string.wp_account_settings_group_notifications,
        settings = listOf(
            AppointmentArrivalSetting(this, context),
            PushNotificationSetting(this, context),
            PushNotificationsSetting(this, context),
            ContactInfoSetting(this, context),
        ),
    )

    private fun createPreferencesSection(context: Context) = SettingsSection(
        header = R.string.wp_account_settings_group_preferences,
        settings = listOf(
            CommunicationPreferencesSetting(this, context),
            LanguagePickerSettingItem(this, context),
        )
    )

    private fun createAccountManagementSection(context: Context) = SettingsSection(
        header = R.string.wp_account_settings_account_management_section,
        settings = listOf(AccountDeactivationSetting(this, context)),
    )

    /**
     * Fixed order: the Central sync section (only if Central is enabled), then sign-in,
     * preferences, two-factor, preview features, notifications, device management and account
     * management. A null context yields no sections.
     */
    private fun createSections(context: Context?): List<SettingsSection> {
        if (context == null) return emptyList()

        val sections = mutableListOf<SettingsSection>()

        if (isCentralEnabled()) {
            sections += createCentralSyncSection(context)
        }

        sections += createSignInSection(context)
        sections += createPreferencesSection(context)
        // A TwoFactorSettingsGroup is added directly as one of the sections.
        sections += createDeviceSection(context)
        sections += createPreviewFeaturesSection(context)
        sections += createNotificationsSection(context)
        sections += createDeviceManagementSection(context)
        sections += createAccountManagementSection(context)
        return sections
    }

    /**
     * Only ever sets the flag to true, the first time it is called with nothing pending. Example:
     * with three loads started, the first two callbacks see a non-empty set and change nothing,
     * and the third sets it.
     */
    fun updateLoadingFlag() {
        if (!isLoadingState.value && pendingLoadings.isEmpty()) {
            isLoadingState.value = true
        }
    }

    /**
     * Stop listening to a loading item. If there are no other loading items on, it stops the busy indicator
     */
    fun stopLoading(id: AccountSettingsLoadingEnum = AccountSettingsLoadingEnum.Other) {
        // Takes the lock so removal, the busy flag and scheduling of the hide timer happen
        // together with respect to startLoading and the timers.
        lock.acquireUninterruptibly()
        pendingLoadings.remove(id)
        busyState.value = !pendingLoadings.isEmpty()
        if (pendingLoadings.isEmpty()) {
            // If the loading indicator has been due for at least 500ms, hide it right away. Otherwise
            // wait out the rest of the 500ms before hiding it

            loadStartTime?.let {
                // loadStartTime lies 750ms after the start, so elapsedNow() is negative before the
                // indicator is due. Example: start at 0 and finish at 1000ms gives 500 - 250 =
                // 250ms, so the hide runs at 1250ms. Finishing at 1400ms gives -150ms, clamped to
                // zero.
                val duration = 500.milliseconds - it.elapsedNow()

                val normalized = if (duration.isNegative()) {
                    Duration.ZERO
                } else {
                    duration
                }

                // Each call creates a new java.util.Timer, and each Timer runs its task on its own
                // background thread, which the task ends by cancelling its Timer.
                val timer = Timer()
                // The task re-checks under the lock. If a new load started meanwhile, the
                // indicator stays up. If the indicator was never shown, loadStartTime is left as
                // it is.
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        lock.acquireUninterruptibly()
                        if (pendingLoadings.isEmpty()) {
                            if (showLoadingState.value) {
                                showLoadingState.value = false
                                loadStartTime = null
                            }
                        }
                        lock.release()
                        timer.cancel()
                    }
                }, normalized.inWholeMilliseconds)
                // Releases the lock here because the early return skips the release at the end of
                // the method.
                lock.release()
                return
            }
        }
        lock.release()
    }

    /**
     * Start listening to a loading item. If there are already other loadings going on, it only records the item.
     * If there are no other loadings it marks the model busy and sets the time at which the loading indicator is due.
     * If the loading is still going on after 750ms, the loading indicator is shown.
     */
    fun startLoading(id: AccountSettingsLoadingEnum = AccountSettingsLoadingEnum.Other) {
        // Only the transition from no pending loads to one starts a new busy period. Later starts
        // merely add their id.
        lock.acquireUninterruptibly()
        val wasEmpty = pendingLoadings.isEmpty()
        pendingLoadings.add(id)
        if (wasEmpty) {
            busyState.value = true
            val now = TimeSource.Monotonic.markNow()
            // Starting a new busy period overwrites any due time left from an earlier one.
            loadStartTime = now + 750.milliseconds
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    lock.acquireUninterruptibly()
                    // The hasPassedNow check keeps an older timer from showing the indicator
                    // early. Example: a load runs from 0 to 100ms and another starts at 500ms,
                    // moving the due time to 1250ms. The first timer fires at 750ms, finds the due
                    // time not yet passed and does nothing. The second timer shows the indicator
                    // at 1250ms.
                    if (pendingLoadings.isNotEmpty() && loadStartTime?.hasPassedNow() == true) {
                        showLoadingState.value = true
                    }
                    lock.release()
                    timer.cancel()
                }
            }, 750L)
            lock.release()
        } else {
            lock.release()
        }
    }
}
