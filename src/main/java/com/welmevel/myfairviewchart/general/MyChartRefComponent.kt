package com.welmevel.myfairviewchart.general

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Environment
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.PackageManagerCompat
import androidx.core.content.UnusedAppRestrictionsConstants
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.FragmentActivity
import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication
import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse
import com.brivitra.patientengagement.authentication.login.models.GetPatientAccessesResponse
import com.brivitra.patientengagement.authentication.login.models.MyChartPatient
import com.brivitra.patientengagement.authentication.login.utilities.AuthenticationThemeLoader
import com.brivitra.patientengagement.authentication.login.views.ForgotLoginInformationScreen
import com.brivitra.patientengagement.authentication.models.LoadPhonebookEntriesResponse
import com.brivitra.patientengagement.authentication.models.PushNotificationDetails
import com.brivitra.patientengagement.core.compose.PreviewTheme
import com.brivitra.patientengagement.core.component.ComponentAccessResult
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI.HealthConnectBackgroundAccessStatus
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI.SecondaryLoginMethod
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.mychartweb.WebSessionManager
import com.brivitra.patientengagement.core.mychartweb.cache.WebCachableResource
import com.brivitra.patientengagement.core.mychartweb.cache.WebViewDeepCache
import com.brivitra.patientengagement.core.permissions.IOnProminentDisclosuresCompleted
import com.brivitra.patientengagement.core.pushnotifications.IEnableDetailedPushCallback
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPEPatient
import com.brivitra.patientengagement.core.session.IPEPhonebookEntry
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.session.SupportedFeature
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.session.theme.models.ThemeColorProvider
import com.brivitra.patientengagement.core.session.theme.models.ThemeSettings
import com.brivitra.patientengagement.core.session.theme.styles.StyleProvider
import com.brivitra.patientengagement.core.utilities.AuditUtil
import com.brivitra.patientengagement.core.utilities.DateUtil
import com.brivitra.patientengagement.core.utilities.GsonUtil
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.brivitra.patientengagement.core.utilities.file.FileUtil
import com.brivitra.patientengagement.core.utilities.file.IOnDownloadFileListener
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener
import epic.mychart.android.library.accountsettings.BiometricLoginHelper
import epic.mychart.android.library.accountsettings.Device
import epic.mychart.android.library.accountsettings.accountsettings.passcode.PasscodeCapturedWorkflowFragment
import epic.mychart.android.library.alerts.AlertCache
import epic.mychart.android.library.customobjects.DeviceListData
import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.general.WPPatient
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.locales.LanguagePickerFragment
import epic.mychart.android.library.prelogin.OrgIdStore
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.preferences.AppPreferencesFragment
import epic.mychart.android.library.prelogin.organizationSelection.OrgSelectionActivity
import epic.mychart.android.library.prelogin.phonebook.PhonebookManager
import epic.mychart.android.library.utilities.AppContextHolder
import epic.mychart.android.library.utilities.AppSettings
import org.welmevel.mychart.R
import java.io.File
import java.io.IOException
import java.security.Signature
import java.time.ZonedDateTime
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The app's side of the portal library, registered under the MyChartRef key: onboarding and
 * consent flags, device-stored settings, the session the login workflow hands over, the
 * organization's theme and the secondary login tokens. Flags live in the library's [AppSettings].
 */
class MyChartRefComponent : IMyChartRefComponentAPI, IAuthenticationComponentHostingApplication {

    /** The terms the organization sent with the last sign-in, which the terms step shows. */
    private var orgTermsConditions: String? = null

    /** The app has no audit service of its own; the entry goes to the device log. */
    override fun auditToWpr(logType: AuditUtil.LogType, actionType: AuditUtil.CommandActionType, folderKey: String?, augmented: Boolean) {
        Log.i(TAG, "audit $logType $actionType ${folderKey ?: ""} augmented=$augmented")
    }

    override fun loadAllPhonebookEntries(context: Context, listener: OnWebServiceCompleteListener<List<IPEPhonebookEntry>>?) =
        loadPhonebookEntries(context) { listener?.onWebServiceComplete(it?.phonebookEntries.orEmpty()) }

    /** The organizations of the phonebook last loaded (the one organization selection showed), else the one in use. */
    override fun getCachedPhonebookEntries(): List<IPEPhonebookEntry> =
        PhonebookManager.getCachedPhonebook()?.objectList?.takeIf { it.isNotEmpty() } ?: listOfNotNull(WebServer.currentServer)

    override fun getCachedMyChartCentralPhonebookEntries(): List<IPEPhonebookEntry> =
        cachedPhonebookEntries.filter { it.isFeatureAvailable(SupportedFeature.MYCHART_CENTRAL) }

    override fun clearPhonebookCache() = PhonebookManager.setCachedPhonebook(null)

    override fun getAppDisplayName(applicationContext: Context): String = MyChartManager.getApplicationName(applicationContext)

    /** Crops the centre of the bitmap to the portrait shape [height]:[width] and scales it to fit [maxHeight]x[maxWidth]. */
    override fun convertToPortraitBitMap(applicationContext: Context, originalBitmap: Bitmap, height: Int, width: Int, maxHeight: Int, maxWidth: Int): Bitmap? {
        if (maxHeight <= 0 || maxWidth <= 0) return null
        val ratio = if (height > 0 && width > 0) height.toFloat() / width else maxHeight.toFloat() / maxWidth
        val cropWidth = minOf(originalBitmap.width, (originalBitmap.height / ratio).toInt()).coerceAtLeast(1)
        val cropHeight = minOf(originalBitmap.height, (cropWidth * ratio).toInt()).coerceAtLeast(1)
        val cropped = Bitmap.createBitmap(originalBitmap, (originalBitmap.width - cropWidth) / 2, (originalBitmap.height - cropHeight) / 2, cropWidth, cropHeight)
        val scale = minOf(1f, maxWidth.toFloat() / cropWidth, maxHeight.toFloat() / cropHeight)
        return Bitmap.createScaledBitmap(cropped, (cropWidth * scale).toInt().coerceAtLeast(1), (cropHeight * scale).toInt().coerceAtLeast(1), true)
    }

    override fun getEulaAccepted(applicationContext: Context): Boolean = AppSettings.getBoolean(KEY_EULA_ACCEPTED)

    override fun setEulaAccepted() = AppSettings.putBoolean(KEY_EULA_ACCEPTED, true)

    override fun getOrgSelectionIntent(applicationContext: Context): Intent? = OrgSelectionActivity.createIntent(applicationContext)

    override fun getSetPasscodeIntent(context: Context): Intent? =
        PasscodeCapturedWorkflowFragment.makeIntent(context, PasscodeCapturedWorkflowFragment.PasscodeSettingType.New)

    override fun getMainActivityIntent(context: Context, deepLink: IDeepLink?): Intent? = MyChartManager.getLaunchIntent(context)

    /** The alert cache keeps no per-patient reset, so the whole cache is dropped and reloaded. */
    override fun invalidateAlertsForPatient(applicationContext: Context) = AlertCache.getInstance().clear()

    override fun handlePreferredOrganizationsChanged() {}

    override fun removeWebServerFromPreferred(context: Context, webServerId: String) =
        AppContextHolder.clearOrganizationSession(context, webServerId)

    /** The theme named [syndicationName] among [themes], else their first, else the app's default. */
    override fun getMyChartTheme(syndicationName: String, themes: List<ThemeSettings>, brandingStatusBarColor: String, isChecked: Boolean, pe: IPEPhonebookEntry): IPETheme =
        (themes.firstOrNull { it.name.equals(syndicationName, ignoreCase = true) } ?: themes.firstOrNull())?.let { SettingsTheme(it) }
            ?: applicationApi?.defaultTheme ?: PreviewTheme

    /** The app has no sign-up workflow of its own. */
    override fun canLaunchSignUpWorkflow(phonebookEntry: IPEPhonebookEntry?): Boolean = false

    /** Demo organizations and demo mode skip the device-setup onboarding. */
    override fun shouldSuppressNotificationsOnboarding(context: Context): Boolean = isDemo()

    override fun shouldSuppressPrintingOnboarding(context: Context): Boolean = isDemo()

    override fun setNotificationsOnboardingViewed() = AppSettings.putBoolean(KEY_NOTIFICATIONS_VIEWED, true)

    override fun hasUserViewedNotificationsOnboarding(): Boolean = AppSettings.getBoolean(KEY_NOTIFICATIONS_VIEWED)

    override fun setLocationOnboardingViewed() = AppSettings.putBoolean(KEY_LOCATION_VIEWED, true)

    override fun hasUserViewedLocationOnboarding(): Boolean = AppSettings.getBoolean(KEY_LOCATION_VIEWED)

    override fun setAppHibernationOnboardingViewed() = AppSettings.putBoolean(KEY_HIBERNATION_VIEWED, true)

    override fun hasUserViewedAppHibernationOnboarding(): Boolean = AppSettings.getBoolean(KEY_HIBERNATION_VIEWED)

    /** Viewed once every pre-login step (EULA, notifications, app hibernation, location) is done. */
    override fun hasUserViewedPreLoginOnboarding(context: Context): Boolean =
        getEulaAccepted(context) && hasUserViewedNotificationsOnboarding() && hasUserViewedAppHibernationOnboarding() && hasUserViewedLocationOnboarding()

    override fun isAppExemptedFromHibernation(context: Context): Boolean =
        PackageManagerCompat.getUnusedAppRestrictionsStatus(context).get(HIBERNATION_CHECK_SECONDS, TimeUnit.SECONDS) == UnusedAppRestrictionsConstants.DISABLED

    /** Detailed push needs push notifications on for this device; the choice is kept on the device record. */
    override fun saveDetailedPushNotifications(context: Context, userContext: UserContext, enable: Boolean, callback: IEnableDetailedPushCallback?) {
        val device = AppContextHolder.getCurrentDevice()
        if (enable && device.pnStatus != Device.PnStatus.ON) return callback?.onFailure() ?: Unit
        device.detailedPnStatus = if (enable) Device.DetailedPnStatus.ON else Device.DetailedPnStatus.OFF
        callback?.onSuccess()
    }

    override fun saveNotificationPreferences(preferenceKey: String, preferenceValue: String): AsyncTask<*, *, *>? = null

    override fun supportsBrandedAppPushNotifications(): Boolean = false

    override fun isDeepLinkComingFromPushNotification(): Boolean = false

    /** The language picker for the user, in the library's component screen; none without a user. */
    override fun getLanguagePickerIntent(context: Context, userContext: UserContext?): Intent? =
        userContext?.let { epic.mychart.android.library.components.ComponentActivity.makeIntent(context, LanguagePickerFragment.newInstance(it)) }

    /** A choice exists when the organization in use allows more than one language. */
    override fun isLanguagePickerAvailable(context: Context): Boolean =
        (WebServer.currentServer?.getAllowedLocales(context)?.size ?: 0) > 1

    override fun removeBiometricLoginForFavoriteOrgs(context: Context) {}

    override fun disableShareWarning() = AppSettings.putBoolean(KEY_SHARE_WARNING_DISABLED, true)

    override fun shouldShowShareWarning(): Boolean = !AppSettings.getBoolean(KEY_SHARE_WARNING_DISABLED)

    /** Enrolling biometrics registers this device with the server for the signed-in user; no context fails. */
    override fun setBiometrics(iOnEnableBiometricsListener: IOnboardingComponentAPI.IOnEnableBiometricsListener?) {
        val context = AppContextHolder.getAppContext()
        if (context == null) {
            iOnEnableBiometricsListener?.onFailed()
            return
        }
        BiometricLoginHelper.authenticateWithBiometrics(
            context,
            { iOnEnableBiometricsListener?.onFailed() },
            { iOnEnableBiometricsListener?.onFailed() },
            { iOnEnableBiometricsListener?.onSucceeded() }
        )
    }

    /** A theme's colours are kept under the branded colour's own name. */
    override fun getWebCSSColorKeys(pBrandedColor: IPETheme.BrandedColor): List<String> = listOf(pBrandedColor.name)

    override fun didSucceedBiometricLogin(userId: String?) {}

    /** [userId] is the organization id the login screen passes. */
    override fun removeBiometricLogin(applicationContext: Context, userId: String) {
        serverFor(userId)?.removeBiometricLogin(applicationContext)
    }

    override fun shouldInvalidateBiometricTokenOnError(wpErrorCode: String): Boolean = false

    override fun incrementLoginCounter() = AppSettings.setString(KEY_LOGIN_COUNT, (loginCount() + 1).toString())

    override fun hasUserViewedSecondaryLogin(): Boolean = AppSettings.getBoolean(KEY_SECONDARY_LOGIN_VIEWED)

    /** Only methods whose setup screen the app has can be offered. */
    override fun getAvailableSecondaryLoginMethodsToSetUp(appContext: Context): List<SecondaryLoginMethod> =
        listOfNotNull(SecondaryLoginMethod.PASSCODE.takeIf { isPasscodeLoginFeatureAvailable() && getSetPasscodeIntent(appContext) != null })

    override fun setSecondaryLoginViewed() = AppSettings.putBoolean(KEY_SECONDARY_LOGIN_VIEWED, true)

    override fun setPreventSecondaryLoginAlert() {}

    /** [userId] is the organization id the login workflow passes. */
    override fun removeSecondaryLogin(appContext: Context, userId: String) {
        serverFor(userId)?.removeSecondaryLogin(appContext)
    }

    override fun isSecondaryLoginEnabledForOtherUser(): Boolean = false

    override fun updateHealthConnectBackgroundAccessStatus(activity: ComponentActivity, dismissWarningCard: Boolean) {}

    override fun getHealthConnectBackgroundAccessStatus(): HealthConnectBackgroundAccessStatus = HealthConnectBackgroundAccessStatus.UNKNOWN

    override fun getHealthConnectBackgroundAccessCardDismissed(): Boolean = AppSettings.getBoolean(KEY_HEALTH_CONNECT_CARD_DISMISSED)

    override fun setHealthConnectBackgroundAccessCardDismissed(dismissed: Boolean) = AppSettings.putBoolean(KEY_HEALTH_CONNECT_CARD_DISMISSED, dismissed)

    /** The library's app preferences screen. */
    override fun getAppPreferencesIntent(applicationContext: Context): Intent? =
        epic.mychart.android.library.components.ComponentActivity.makeIntent(applicationContext, AppPreferencesFragment())

    override fun hasAppPreferencesIntent(applicationContext: Context): Boolean = getAppPreferencesIntent(applicationContext) != null

    override fun setupDeviceForEncryption(applicationContext: Context) {}

    /** Values are kept in the app's private settings; [isEncrypted] asks nothing more of them. */
    override fun getDeviceStoredString(name: String, isEncrypted: Boolean): String? = AppSettings.getString(KEY_DEVICE_STORED + name)

    override fun setDeviceStoredString(storageKey: String, storageValue: String, clearOnForgetMe: Boolean) =
        AppSettings.setString(KEY_DEVICE_STORED + storageKey, storageValue)

    override fun removeDeviceStoredString(storageKey: String) = AppSettings.remove(KEY_DEVICE_STORED + storageKey)

    override fun setDefaultPersonWprId(userId: String, wprIdToStore: String?) = AppSettings.setString(KEY_DEFAULT_PERSON + userId, wprIdToStore)

    override fun getDefaultPersonWprId(userId: String, saveUsername: Boolean?): String? = AppSettings.getString(KEY_DEFAULT_PERSON + userId)

    /** Expires every cookie the web views hold for [domain]; with [getDomainAndSubDomains] also those set for its subdomains. */
    override fun clearCookiesInDomain(domain: String, getDomainAndSubDomains: Boolean) {
        val cookieManager = CookieManager.getInstance()
        val url = "https://$domain"
        cookieManager.getCookie(url)?.split(';')?.map { it.substringBefore('=').trim() }?.filter { it.isNotEmpty() }?.forEach { name ->
            cookieManager.setCookie(url, "$name=; Max-Age=0")
            if (getDomainAndSubDomains) cookieManager.setCookie(url, "$name=; Max-Age=0; Domain=.$domain")
        }
        cookieManager.flush()
    }

    override fun getMonitoredAppointmentCSN(applicationContext: Context): String? = null

    /** The app shows no disclosure of its own, so the library's built-in dialog runs. */
    override fun handleProminentDisclosure(appContext: Context, permissions: Array<String>, listener: IOnProminentDisclosuresCompleted): Boolean = false

    override fun scanOrgSelectQRCode(appContext: Context) {}

    override fun getShouldHideEulaCheckbox(): Boolean = false

    /** The signed-in user accepts the terms their sign-in brought; without a user there is no one to accept them. */
    override fun setUserAcceptedOrgTermsConditions(callback: IOnboardingComponentAPI.IOnAcceptOrgTermsConditionsListener) =
        if (WPUser.getCurrentUser() != null) callback.onSucceeded() else callback.onFailed()

    override fun setUserDeclinedOrgTermsConditions() {}

    override fun denyTermsConditions(callback: IOnboardingComponentAPI.IOnDeactivateAccountListener) = callback.onFailed()

    /** The organization's terms, as its answer to the sign-in gave them; none fails. */
    override fun getOrgTermsConditions(showSupportsUserHomePageDialog: Boolean, callback: IOnboardingComponentAPI.IOnGetOrgTermsConditionsListener) =
        orgTermsConditions?.takeIf { it.isNotBlank() }?.let(callback::onSucceeded) ?: callback.onFailed()

    override fun getApplicationKeys(): List<String> = listOfNotNull(applicationApi?.applicationKey)

    override fun getBrandingLoginLogo(): Int = R.drawable.welcome_screen_logo

    /** The welcome background art as a bitmap, which the static welcome screen draws. */
    override fun getBrandingSplashImage(): Drawable? = AppContextHolder.getAppContext()?.let { context ->
        ContextCompat.getDrawable(context, R.drawable.onboarding_welcome_background)?.let { BitmapDrawable(context.resources, it.toBitmap()) }
    }

    override fun getBrandingWelcomeLogo(): Int = R.drawable.welcome_screen_logo

    override fun getDateFromServerDateFormat(dateString: String): Date? = DateUtil.getDateFromServerDateFormat(dateString)

    /** Whether the locale's long date names the month before the weekday. */
    override fun isOrderMonthWeekday(): Boolean =
        android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEEMMMMd").let { it.indexOf('M') < it.indexOf('E') }

    override fun getHealthAdvisoryActivityIntent(patientContext: PatientContext, context: Context, title: String, body: String, linkText: String, linkUrl: String): Intent? = null

    /** The app has no health advisory screen. */
    override fun hasAccessForHealthAdvisoryActivity(patientContext: PatientContext): ComponentAccessResult =
        if (WPUser.getCurrentUser() == null) ComponentAccessResult.NOT_AUTHENTICATED else ComponentAccessResult.UNKNOWN_ERROR

    /** Only apps submitted by the vendor carry the vendor's privacy policy date. */
    override fun getLastPrivacyPolicyUpdateInstantEpicSubmitted(): ZonedDateTime? = null

    override fun getProviderDetailedView(context: Context, providerId: String, providerName: String, providerPhotoUrl: String, providerSpecialty: String, providerDepartment: String, isPcp: Boolean, canMessage: Boolean, canSchedule: Boolean, isExternal: Boolean, organizationId: String, showOrganization: Boolean, patientWprId: String, userWprId: String): View? = null

    /** This app keeps the user's patient list in step with [onPatientsUpdated] during the session. */
    override fun hasDynamicPatientAccessList(applicationContext: Context): Boolean = true

    override fun hasPreloginCovidStatusToken(): Boolean = false

    override fun isEpicSubmittedApp(): Boolean = MyChartManager.isEpicSubmittedApp()

    override fun isSelfSubmittedCustomerUsingHomepage(): Boolean =
        MyChartManager.isSelfSubmittedApp() && WebServer.currentServer?.isFeatureAvailable(SupportedFeature.HOME_PAGE) == true

    override fun setAppReviewCardDismiss(dismissed: Boolean) {}

    /** The app shows no review card. */
    override fun shouldDisplayAppReviewCard(): Boolean = false

    override fun shouldHideToolBar(): Boolean = false

    /** Saves the file under the app's downloads folder as [fileName].[contentType], then offers the apps that open it when [openAfterDownload] is set. */
    override fun tryDownloadFileWithPermissionCheck(activity: FragmentActivity, permissionLauncher: ActivityResultLauncher<*>, fileName: String, contentType: String, fileData: ByteArray, openAfterDownload: Boolean, listener: IOnDownloadFileListener) {
        val name = if (fileName.endsWith(".$contentType", ignoreCase = true)) fileName else "$fileName.$contentType"
        try {
            val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: activity.filesDir, name).apply { writeBytes(fileData) }
            if (openAfterDownload) {
                val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(contentType.lowercase()) ?: "*/*"
                val view = Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(activity, FileUtil.getMyChartAuthority(activity), file), type)
                activity.startActivity(Intent.createChooser(view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), null))
            }
            listener.onSuccess()
        } catch (e: IOException) {
            listener.onFailure()
        }
    }

    // IAuthenticationComponentHostingApplication

    override val isHeadlessAuthDisabled: Boolean = false

    override val isErrorLoggingForAuthDisabled: Boolean = false

    /** The cached phonebook, else the phonebook downloaded as organization selection does. */
    override fun loadPhonebookEntries(context: Context?, callback: (LoadPhonebookEntriesResponse?) -> Unit) {
        PhonebookManager.getCachedPhonebook()?.objectList?.takeIf { it.isNotEmpty() }?.let { return callback(LoadPhonebookEntriesResponse(it, true, false)) }
        PhonebookManager.getPhonebook(context, object : PhonebookManager.GetPhonebookCallback {
            override fun onGetPhonebook(deviceListData: DeviceListData<WebServer>, isCached: Boolean, forceRefresh: Boolean) =
                callback(LoadPhonebookEntriesResponse(deviceListData.objectList, isCached, forceRefresh))

            override fun onPhonebookError(errorInfo: ErrorInfo) = callback(null)
        })
    }

    override fun loadMyChartCentralPhonebookEntries(context: Context?, callback: (LoadPhonebookEntriesResponse?) -> Unit) =
        callback(cachedMyChartCentralPhonebookEntries.takeIf { it.isNotEmpty() }?.let { LoadPhonebookEntriesResponse(it, true, false) })

    override fun loadLegacyThemeForServer(phonebookEntry: IPEPhonebookEntry, isEnterpriseOrg: Boolean, language: String, listener: IAuthenticationComponentHostingApplication.IThemeListener) =
        AuthenticationThemeLoader.loadThemeFromInterconnect(phonebookEntry) { theme -> theme?.let(listener::onThemeLoaded) ?: listener.onThemeFailed() }

    /** An organization's strings come with its phonebook entry, so there is nothing more to load. */
    override fun loadCustomStrings(onComplete: (Boolean) -> Unit) = onComplete(true)

    /** The organization's branding comes with its theme; the app has no further branding tasks. */
    override fun performLoadingBrandingTasks(context: Context) =
        BroadcastManager.sendLocalBroadcast(context, IAuthenticationComponentAPI.ACTION_BRANDING_SETTINGS_TASKS_COMPLETE)

    /**
     * The app has no login tasks of its own, so they are done at once; a link that waited for the
     * sign-in is handed back to run once the login ends.
     */
    override fun performAsyncLoginTasks(context: Context) = BroadcastManager.sendLocalBroadcast(context,
        Intent(IAuthenticationComponentAPI.ACTION_MY_CHART_REF_TASKS_COMPLETE).putExtra(IAuthenticationComponentAPI.EXTRA_MY_CHART_REF_TASKS_COMPLETE, true)
            .putExtra("DeepLinkMainActivity_launchDeepLink", DeepLinkManager.takePendingDeepLink()))

    /** Takes the session: the organization in use and the signed-in user with their patients. */
    override fun onInitialLoginCompleted(context: Context, response: AuthenticateResponse, phonebookEntry: IPEPhonebookEntry, pushNotificationDetails: PushNotificationDetails?) {
        (phonebookEntry as? WebServer)?.let { MyChartManager.setOrganization(it) }
        OrgIdStore.save(phonebookEntry.orgId)
        orgTermsConditions = response.loginData.termsConditions
        AppContextHolder.setOrganizationSession(context, phonebookEntry.orgId)
        val user = response.userData as? WPUser ?: gson().let { it.fromJson(it.toJson(response.userData), WPUser::class.java) }
        user.patientData = response.userData.patientData.mapTo(ArrayList()) { asWPPatient(it) }
        WPUser.updateCurrentUser(user)
        updateSessionContext(user)
    }

    /**
     * The login is done: the web session cache starts (unless turned off in the app's settings), and
     * the web session stops waiting for the login and sets up for the signed-in user.
     */
    override fun handleLoginCompleted(context: Context, isLoginWithCentral: Boolean): Boolean =
        WPUser.getCurrentUser()?.let {
            it.setFullyAuthenticated(true)
            WebViewDeepCache.initCache(WebCachableResource.entries, enabled = AppSettings.getBooleanOrDefault(MyChartManager.sPrefKeyEnableWebViewCacheKey, true))
            WebSessionManager.onLoginComplete(context, WPUser.getUserContext(), WPUser.currentPatientContext)
            true
        } ?: false

    override fun onPatientsLoaded(patients: List<MyChartPatient>) {
        val user = WPUser.getCurrentUser() ?: return
        user.patientData = patients.mapTo(ArrayList()) { asWPPatient(it) }
        updateSessionContext(user)
    }

    /** Keeps the user's own record and replaces the patients they access with the server's list. */
    override fun onPatientsUpdated(response: GetPatientAccessesResponse?, context: Context) {
        val user = WPUser.getCurrentUser() ?: return
        if (response == null) return
        user.patientData = (user.patientList.filterNot { it.isProxySubject() } + response.map { asWPPatient(it) })
            .distinctBy { it.accountId }.toMutableList()
        updateSessionContext(user)
        invalidateAlertsForPatient(context)
    }

    override fun setAllFeaturesAsDone() {
        WPUser.getCurrentUser()?.patientList?.forEach { it.setFeatureLoadStatus(IAuthenticationComponentAPI.FeatureLoadStatus.FULLY_LOADED) }
    }

    override fun getFeatureLoadStatusForPatient(patientId: String): IAuthenticationComponentAPI.FeatureLoadStatus = WPUser.getFeatureStatusFor(patientId)

    /** Forgotten credentials are recovered through the forgot login information screen. */
    override fun canLaunchResetPasswordWorkflow(context: Context, phonebookEntry: IPEPhonebookEntry): Boolean = true

    /** The app has no screen to change an expired password. */
    override fun getPasswordChangeExpireActivity(context: Context): Intent? = null

    override fun isSecondaryLoginFeatureAvailable(): Boolean = isPasscodeLoginFeatureAvailable() || isBiometricLoginFeatureAvailable()

    /** The app's policy allows both kinds of secondary login. */
    override fun isPasscodeLoginFeatureAvailable(): Boolean = true

    override fun isBiometricLoginFeatureAvailable(): Boolean = true

    /** The username saved when passcode login was set up, or else when biometric login was (BiometricLoginHelper). */
    override fun getDeviceTokenLoginUsername(orgId: String): String = AppContextHolder.getPasscodeUsername() ?: AppContextHolder.getUsername() ?: ""

    /** The saved device token, released only when [passcode] matches the stored passcode hash. */
    override fun getDevicePasscodeLoginToken(orgId: String, passcode: String): String? {
        val salt = AppContextHolder.getPasscodeSalt() ?: return null
        return if (AppContextHolder.hash(salt, passcode) == AppContextHolder.getPasscode()) deviceToken() else null
    }

    /** The saved device token signed by the organization's key that the biometric prompt unlocked. */
    override fun getDeviceBiometricLoginToken(orgId: String, signature: Signature?): String {
        val token = deviceToken() ?: return ""
        return signature?.run { update(token.toByteArray(Charsets.UTF_8)); Base64.encodeToString(sign(), Base64.NO_WRAP) } ?: ""
    }

    /**
     * Shows the forgot login information screen over the calling activity; its username and
     * password choices open the organization's own site, where the credentials are recovered.
     */
    override fun launchForgotCredentialsWorkflow(context: Context, phonebookEntry: IPEPhonebookEntry, forgotUsername: Boolean) {
        val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity } as? Activity ?: return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val openSite: (Context) -> Unit = { it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(phonebookEntry.url))) }
        content.addView(ComposeView(activity).apply {
            setContent {
                ForgotLoginInformationScreen(
                    usernameLabel = "",
                    passwordLabel = "",
                    canLaunchForgotUsernameWorkflow = true,
                    canLaunchForgotPasswordWorkflow = true,
                    hasExtraSupportOptions = false,
                    isLiveOnMyChartCentral = false,
                    isMyChartCentral = false,
                    onForgotEpicID = {},
                    onForgotUsernameSelected = openSite,
                    onForgotPasswordSelected = openSite,
                    onExtraSupportSelected = {},
                    onMyChartCentralSupportSelected = {},
                    theme = applicationApi?.defaultTheme ?: PreviewTheme,
                    onDismiss = { content.removeView(this) }
                )
            }
        })
    }

    override fun launchSignUpWorkflow(context: Context, phonebookEntry: IPEPhonebookEntry) {}

    override fun pendPostSignupDeepLink(context: Context, deepLinkUrl: String) = AppSettings.setString(KEY_POST_SIGNUP_DEEP_LINK, deepLinkUrl)

    /** The organization in use, its signed-in user and their patients, through which the library resolves its user and patient contexts. */
    private fun updateSessionContext(user: WPUser) {
        val organization = WebServer.currentServer ?: return
        ContextProvider.get().updateOrganization(organization)
        ContextProvider.get().updateUser(organization, listOf(user))
        ContextProvider.get().updatePatients(organization, user, ArrayList<IPEPatient>(user.patientList))
    }

    private fun isDemo(): Boolean = MyChartManager.isDemoModeEnabled() || WebServer.currentServer?.isDemoServer == true

    private fun loginCount(): Int = AppSettings.getString(KEY_LOGIN_COUNT)?.toIntOrNull() ?: 0

    private fun serverFor(orgId: String): WebServer? = WebServer.currentServer?.takeIf { WebServer.isCurrentOrganization(orgId) }

    private fun deviceToken(): String? = AppContextHolder.get(KEY_DEVICE_TOKEN, false)

    private fun gson() = GsonUtil.getGson(WPUser::class.java)

    private fun asWPPatient(patient: MyChartPatient): WPPatient =
        patient as? WPPatient ?: GsonUtil.getGson(MyChartPatient::class.java).let { it.fromJson(it.toJson(patient), WPPatient::class.java) }

    /** An organization's theme from its settings, over the app's default colours. */
    private class SettingsTheme(private val settings: ThemeSettings) : IPETheme {
        private val colors = ThemeColorProvider(settings)

        override fun getBrandedColor(context: Context?, color: IPETheme.BrandedColor): Int =
            colors.getBrandedColor(color) ?: (applicationApi?.defaultTheme ?: PreviewTheme).getBrandedColor(context, color)

        override fun getBackgroundImageUrl(): String? = null

        override fun currentThemeName(): String = settings.name

        override fun getCardStyle() = StyleProvider.getCardStyle(settings)

        override fun getInteractiveCardStyle() = StyleProvider.getInteractiveCardStyle(settings)

        override fun shouldTurnOffToDoTheme(context: Context): Boolean = false
    }

    private companion object {
        const val TAG = "MyChartRefComponent"
        const val HIBERNATION_CHECK_SECONDS = 5L
        /** AppContextHolder's key for the device token saved for quick login. */
        const val KEY_DEVICE_TOKEN = "DeviceToken"
        const val PREFIX = "com.welmevel.myfairviewchart.general.MyChartRefComponent#"
        const val KEY_EULA_ACCEPTED = PREFIX + "EulaAccepted"
        const val KEY_NOTIFICATIONS_VIEWED = PREFIX + "NotificationsOnboardingViewed"
        const val KEY_LOCATION_VIEWED = PREFIX + "LocationOnboardingViewed"
        const val KEY_HIBERNATION_VIEWED = PREFIX + "AppHibernationOnboardingViewed"
        const val KEY_SHARE_WARNING_DISABLED = PREFIX + "ShareWarningDisabled"
        const val KEY_LOGIN_COUNT = PREFIX + "LoginCount"
        const val KEY_SECONDARY_LOGIN_VIEWED = PREFIX + "SecondaryLoginViewed"
        const val KEY_HEALTH_CONNECT_CARD_DISMISSED = PREFIX + "HealthConnectCardDismissed"
        const val KEY_DEVICE_STORED = PREFIX + "DeviceStored#"
        const val KEY_DEFAULT_PERSON = PREFIX + "DefaultPerson#"
        const val KEY_POST_SIGNUP_DEEP_LINK = PREFIX + "PostSignupDeepLink"
    }
}
