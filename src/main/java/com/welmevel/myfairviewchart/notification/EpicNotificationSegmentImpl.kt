/*
 * Counts patient portal alerts held in the shared AlertCache and reports them, along with access
 * problems, to a NotificationPermissionListener. registerNotificationListener must run first: it
 * stores the listener and context and subscribes alertBroadcastReceiver to local broadcasts, and
 * clearNotifications undoes that subscription. Alerts reach the cache in one of two ways.
 * scheduleNotifications checks alert access for the current person and then fetches, while the
 * receiver fetches through AlertsCallbackImpl. Both empty the cache, refill it and pass
 * createNotificationDetails to the listener. Each count method filters the cache by the current
 * patient and by alert interface, then sums the alerts' counts.
 */
package com.welmevel.myfairviewchart.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welmevel.mhealthfairview.enums.MHFPermission
import com.welmevel.mhealthfairview.listeners.NotificationPermissionListener
import com.welmevel.mhealthfairview.model.NotificationDetails
import com.welmevel.mhealthfairview.notification.NotificationScheduler
import com.welmevel.mhealthfairview.util.AssetReader
import epic.mychart.android.library.api.alerts.IWPAlert
import epic.mychart.android.library.api.alerts.IWPBillingAutopayErrorsAlert
import epic.mychart.android.library.api.alerts.IWPBillingBalanceDueAlert
import epic.mychart.android.library.api.alerts.IWPFastPassOfferAlert
import epic.mychart.android.library.api.alerts.IWPFastPassOfferExpiredAlert
import epic.mychart.android.library.api.alerts.IWPHealthRemindersAlert
import epic.mychart.android.library.api.alerts.IWPInpatientLabsAlert
import epic.mychart.android.library.api.alerts.IWPJoinResearchStudiesAlert
import epic.mychart.android.library.api.alerts.IWPNewBillingLettersAlert
import epic.mychart.android.library.api.alerts.IWPNewBillingStatementsAlert
import epic.mychart.android.library.api.alerts.IWPNewCommunityConnectionAlert
import epic.mychart.android.library.api.alerts.IWPNewEstimatesAlert
import epic.mychart.android.library.api.alerts.IWPNewFeatureAlert
import epic.mychart.android.library.api.alerts.IWPNewFinancialAssistanceLettersAlert
import epic.mychart.android.library.api.alerts.IWPNewLettersAlert
import epic.mychart.android.library.api.alerts.IWPNewMessagesAlert
import epic.mychart.android.library.api.alerts.IWPNewReleasedDocumentAlert
import epic.mychart.android.library.api.alerts.IWPNoEmailOnFileAlert
import epic.mychart.android.library.api.alerts.IWPOutpatientLabsAlert
import epic.mychart.android.library.api.alerts.IWPPasswordExpireAlert
import epic.mychart.android.library.api.alerts.IWPProxyAccessExpirationAlert
import epic.mychart.android.library.api.alerts.IWPQuestionnaireRemindersAlert
import epic.mychart.android.library.api.alerts.IWPSchedulingTicketAlert
import epic.mychart.android.library.api.alerts.IWPTelemedicineAlert
import epic.mychart.android.library.api.alerts.IWPToDoChangeTaskAlert
import epic.mychart.android.library.api.alerts.IWPTodoTasksAlert
import epic.mychart.android.library.api.alerts.IWPUpcomingAppointmentsAlert
import epic.mychart.android.library.api.alerts.IWPUpdateNotificationPreferencesAlert
import epic.mychart.android.library.api.alerts.IWPVisitSummaryAlert
import epic.mychart.android.library.api.alerts.WPAPIAlerts
import epic.mychart.android.library.api.classes.WPAPIError
import epic.mychart.android.library.api.classes.WPAPIPersonManager
import epic.mychart.android.library.api.classes.WPAPIUserManager
import epic.mychart.android.library.api.enums.WPAPIAccessResult
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus
import epic.mychart.android.library.api.enums.WPAPIErrorType
import epic.mychart.android.library.api.enums.WPAPIPushNotificationsStatus
import epic.mychart.android.library.api.enums.WPAPISetPushNotificationsStatusResult
import epic.mychart.android.library.api.interfaces.IWPPatient
import epic.mychart.android.library.api.interfaces.listeners.IWPPushNotificationsListener
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Keeps the alert cache in step with the patient portal SDK. Alerts are refetched when the SDK
 * broadcasts that patient alerts are invalid, and when scheduleNotifications is called. Both paths
 * write into the shared AlertCache. Scheduling and registering act on the scheduler handed in
 * when that is another one (the app hands it MockNotificationService).
 */
class EpicNotificationSegmentImpl : NotificationScheduler, KoinComponent, IWPPushNotificationsListener {
    /**
     * Resolved from Koin lazily, on first access, through the inject delegate.
     */
    private val assetReader: AssetReader by inject()

    /**
     * Null until registerNotificationListener sets it. scheduleNotifications returns without doing
     * anything while it is null, and AlertsCallbackImpl reaches it through a safe call, so alerts
     * fetched before registration update the cache silently.
     */
    var listener: NotificationPermissionListener? = null
    /**
     * Set only by registerNotificationListener. Every reader checks isInitialized first, because
     * touching a lateinit property before assignment throws.
     */
    lateinit var mContext: Context

    /**
     * Refetches alerts for every patient when the invalidation action arrives. The shared
     * AlertsCallbackImpl then replaces the cache and notifies listener.
     */
    var alertBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // Fetches only when the SDK reports full authentication and a non-null person
                // list. Otherwise the broadcast is dropped with no callback to the listener.
                if (WPAPIUserManager.getAuthenticationStatus() ==
                    WPAPIAuthenticationStatus.FULLY_AUTHENTICATED && WPAPIPersonManager.getPersonList() != null) {
                    val patientList = ArrayList<IWPPatient>()
                    // Keeps only persons that already are IWPPatient. Unlike the patientList
                    // getter, this loop adds them without calling asPatient.
                    for (person in WPAPIPersonManager.getPersonList()) {
                        if (person is IWPPatient) {
                            patientList.add(person)
                        }
                    }
                    // A broadcast can arrive after clearNotifications or in other states where the
                    // context was never stored. This guard keeps it from reaching the lateinit
                    // property.
                    if (this@EpicNotificationSegmentImpl::mContext.isInitialized) {
                        WPAPIAlerts.getAlertsForPatients(
                            this@EpicNotificationSegmentImpl.mContext,
                            patientList,
                            AlertsCallbackImpl(this@EpicNotificationSegmentImpl)
                        )
                    }
                }
            } catch (npe: NullPointerException) {
                // Ignored
            }
        }
    }

    /**
     * Stops invalidation broadcasts from triggering refetches. It does not empty AlertCache or
     * clear listener, so the last counts stay readable.
     */
    override fun clearNotifications() {
        if (::mContext.isInitialized) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(alertBroadcastReceiver)
        }
    }

    override fun scheduleNotifications(notificationMockImpl: NotificationScheduler, context: Context) {
        if (notificationMockImpl !== this) return notificationMockImpl.scheduleNotifications(notificationMockImpl, context)
        // With no listener registered there is nobody to tell, so no fetch or access check is
        // made.
        val listener = this.listener ?: return
        val patient = WPAPIPersonManager.getCurrentPerson()?.asPatient()
        if (patient == null) {
            // A missing current person, or one whose asPatient gives null, is reported as UNKNOWN
            // with no name attached.
            listener.onPermissionChanged(null, MHFPermission.UNKNOWN)
            return
        }
        // Access is checked only for the current patient. The fetch below, however, uses
        // patientList and therefore covers every patient in the person list.
        val accessResult = WPAPIAlerts.accessResultForAlerts(patient)
        if (accessResult == WPAPIAccessResult.ACCESS_ALLOWED) {
            WPAPIAlerts.getAlertsForPatients(
                context,
                patientList,
                object : WPAPIAlerts.IWPAlertsCallback {
                    override fun onAlertsReceived(alerts: MutableList<IWPAlert>) {
                        // Emptying first makes the cache hold exactly the latest result. An empty
                        // fetch then leaves zero counts rather than stale ones.
                        clearList(AlertCache.getAlerts())
                        AlertCache.getAlerts().addAll(alerts)
                        // Counts are computed after the refill, so they reflect this fetch, and
                        // only for the current patient.
                        listener.onNotificationReceived(createNotificationDetails())
                    }

                    override fun onAlertsFailed(requestedPatient: IWPPatient, wpError: WPAPIError) {
                        // The failing patient's name is sent together with the mapped permission.
                        // The cache keeps whatever it held before.
                        listener.onPermissionChanged(requestedPatient.getFullname(), permissionForError(wpError.errorType))
                    }
                })
        } else {
            // ACCESS_ALLOWED never gets here. Any result that mapAccessPermission does not list,
            // or a null result, maps to null and falls through to UNKNOWN with no name.
            val permission = mapAccessPermission(accessResult)
            if (permission != null) {
                listener.onPermissionChanged(patient.getFullname(), permission)
            } else {
                listener.onPermissionChanged(null, MHFPermission.UNKNOWN)
            }
        }
    }

    override fun registerNotificationListener(notificationMockImpl: NotificationScheduler, context: Context, listener: NotificationPermissionListener) {
        // Registering again replaces listener and mContext and registers the same receiver object
        // once more.
        if (notificationMockImpl !== this) return notificationMockImpl.registerNotificationListener(notificationMockImpl, context, listener)
        this.listener = listener
        this.mContext = context
        val lbm = LocalBroadcastManager.getInstance(this.mContext)
        // Only this action string is matched. Broadcasts must be sent through
        // LocalBroadcastManager in the same process to reach the receiver.
        val filter =
            IntentFilter("com.brivitra.patientengagement.mychartnow.broadcast.IMyChartNowComponentAPI#ACTION_PATIENT_ALERT_INVALIDATED")
        lbm.registerReceiver(alertBroadcastReceiver, filter)
    }

    /**
     * Translates a denied access result into the app's permission enum. For example,
     * FEATURE_SETTING_DISABLED becomes ASK_USER_TO_ENABLE, and both DEVICE_VERSION_NOT_SUPPORTED
     * and MISSING_CLIENT_COMPONENT become NOT_ALLOWED.
     */
    private fun mapAccessPermission(accessResult: WPAPIAccessResult?): MHFPermission? {
        val permission: MHFPermission
        when (accessResult) {
            WPAPIAccessResult.NOT_AUTHENTICATED, WPAPIAccessResult.MISSING_SECURITY, WPAPIAccessResult.MISSING_APP_PERMISSION -> permission =
                MHFPermission.MISSING_PERMISSIONS
            WPAPIAccessResult.MISSING_SERVER_UPDATE -> permission = MHFPermission.SERVER_UPDATE_NEEDED
            WPAPIAccessResult.DEVICE_VERSION_NOT_SUPPORTED -> permission = MHFPermission.NOT_ALLOWED
            WPAPIAccessResult.FEATURE_SETTING_DISABLED -> permission = MHFPermission.ASK_USER_TO_ENABLE
            WPAPIAccessResult.FEATURE_DEPRECATED -> permission = MHFPermission.FEATURE_DEPRECATED
            WPAPIAccessResult.MISSING_CLIENT_COMPONENT -> permission = MHFPermission.NOT_ALLOWED
            WPAPIAccessResult.MENUS_NOT_LOADED -> permission = MHFPermission.UNKNOWN
            WPAPIAccessResult.UNKNOWN_ERROR -> permission = MHFPermission.UNKNOWN
            else -> return null
        }
        return permission
    }

    /**
     * Both push status callbacks are empty, so nothing in this class reacts to push status.
     */
    override fun onPushNotificationsStatusReturned(pushNotificationType: WPAPIPushNotificationsStatus?) {}
    override fun onSetPushNotificationsStatusResultReturned(pushNotificationType: WPAPISetPushNotificationsStatusResult?) {}
    /**
     * Computed afresh on each read from the SDK's person list. Each patient is replaced by its
     * asPatient result when that is non-null.
     */
    val patientList: List<IWPPatient>
        get() {
            val patientList: MutableList<IWPPatient> = ArrayList()
            for (person in WPAPIPersonManager.getPersonList()) {
                if (person is IWPPatient) {
                    patientList.add(person.asPatient() ?: person)
                }
            }
            return patientList
        }

    /**
     * Has the same effect as clear. The emptiness check only skips the call when there is nothing
     * to remove.
     */
    private fun clearList(alerts: MutableList<IWPAlert>) {
        if (alerts.isNotEmpty()) {
            alerts.clear()
        }
    }

    /**
     * Sums the count field, not the number of entries, over alerts for the given patient that are
     * instances of alertType. Patients are matched with equals. Example: a new-messages alert for
     * P with count 2 and one for Q with count 3 give 2 for P. An alert that implements several
     * interfaces counts toward each of them.
     */
    fun countAlertsOfType(patient: IWPPatient?, alertType: Class<out IWPAlert?>): Int {
        var count = 0
        val alerts = AlertCache.getAlerts()
        for (currentAlert in alerts) {
            if (currentAlert.patient == patient && alertType.isInstance(currentAlert)) {
                count += currentAlert.count
            }
        }
        return count
    }

    /**
     * Null when there is no current person or when asPatient gives null. Every count method then
     * returns 0.
     */
    val currentPatient: IWPPatient?
        get() {
            val currentPerson = WPAPIPersonManager.getCurrentPerson()
            return currentPerson?.asPatient()
        }

    fun countNewMessages(): Int {
        val currentPatient = currentPatient
        return if (currentPatient != null) {
            countAlertsOfType(currentPatient, IWPNewMessagesAlert::class.java)
        } else 0
    }

    /**
     * Adds per-type totals over every alert interface imported here, so this total also contains
     * the message, lab, billing, visit and fast-pass counts reported separately.
     */
    fun countAllAlerts(): Int {
        val currentPatient = currentPatient
        return if (currentPatient != null) {
            countAlertsOfType(currentPatient, IWPBillingAutopayErrorsAlert::class.java) + countAlertsOfType(
                currentPatient,
                IWPBillingBalanceDueAlert::class.java
            ) + countAlertsOfType(
                currentPatient,
                IWPNewBillingStatementsAlert::class.java
            ) + countAlertsOfType(currentPatient, IWPNewBillingLettersAlert::class.java) + countAlertsOfType(
                currentPatient,
                IWPFastPassOfferAlert::class.java
            ) + countAlertsOfType(
                currentPatient,
                IWPFastPassOfferExpiredAlert::class.java
            ) + countAlertsOfType(currentPatient, IWPHealthRemindersAlert::class.java) + countAlertsOfType(
                currentPatient,
                IWPInpatientLabsAlert::class.java
            ) + countAlertsOfType(
                currentPatient,
                IWPOutpatientLabsAlert::class.java
            ) + countAlertsOfType(
                currentPatient,
                IWPJoinResearchStudiesAlert::class.java
            ) + countAlertsOfType(currentPatient, IWPVisitSummaryAlert::class.java) + countAlertsOfType(
                currentPatient,
                IWPUpdateNotificationPreferencesAlert::class.java
            ) + countAlertsOfType(
                currentPatient,
                IWPUpcomingAppointmentsAlert::class.java
            ) + countAlertsOfType(currentPatient, IWPTelemedicineAlert::class.java) + countAlertsOfType(
                currentPatient,
                IWPTodoTasksAlert::class.java
            ) + countAlertsOfType(
                currentPatient,
                IWPToDoChangeTaskAlert::class.java
            ) + countAlertsOfType(currentPatient, IWPSchedulingTicketAlert::class.java) + countAlertsOfType(
                currentPatient,
                IWPQuestionnaireRemindersAlert::class.java
            ) + countAlertsOfType(
                currentPatient,
                IWPProxyAccessExpirationAlert::class.java
            ) + countAlertsOfType(currentPatient, IWPPasswordExpireAlert::class.java) + countAlertsOfType(
                currentPatient,
                IWPNoEmailOnFileAlert::class.java
            ) + countAlertsOfType(
                currentPatient,
                IWPNewReleasedDocumentAlert::class.java
            ) + countAlertsOfType(currentPatient, IWPNewMessagesAlert::class.java) + countAlertsOfType(
                currentPatient,
                IWPNewLettersAlert::class.java
            ) + countAlertsOfType(
                currentPatient,
                IWPNewFinancialAssistanceLettersAlert::class.java
            ) + countAlertsOfType(currentPatient, IWPNewFeatureAlert::class.java) + countAlertsOfType(
                currentPatient,
                IWPNewEstimatesAlert::class.java
            ) + countAlertsOfType(currentPatient, IWPNewCommunityConnectionAlert::class.java)
        } else 0
    }

    fun countVisitAndFastPass(): Int {
        val currentPatient = currentPatient
        return if (currentPatient != null) {
            // Math.abs takes each type's total as a magnitude before adding. For example, a
            // visit-summary total of -2 and a fast-pass total of 1 give 3.
            Math.abs(countAlertsOfType(currentPatient, IWPVisitSummaryAlert::class.java)) + Math.abs(countAlertsOfType(
                currentPatient,
                IWPFastPassOfferAlert::class.java
            ))
        } else 0
    }

    fun countLabsAlerts(): Int {
        val currentPatient = currentPatient
        return if (currentPatient != null) {
            // Inpatient and outpatient lab alerts are summed together. For example, counts 1 and 2
            // give 3.
            countAlertsOfType(currentPatient, IWPInpatientLabsAlert::class.java) + countAlertsOfType(
                currentPatient,
                IWPOutpatientLabsAlert::class.java
            )
        } else 0
    }

    fun countBillingAlerts(): Int {
        val currentPatient = currentPatient
        return if (currentPatient != null) {
            // New billing letters are left out here, although countAllAlerts includes them.
            countAlertsOfType(currentPatient, IWPBillingBalanceDueAlert::class.java) + countAlertsOfType(
                currentPatient,
                IWPBillingAutopayErrorsAlert::class.java
            ) + countAlertsOfType(
                currentPatient,
                IWPNewBillingStatementsAlert::class.java
            )
        } else 0
    }

    fun countAutopayErrors(): Int {
        val currentPatient = currentPatient
        return if (currentPatient != null) {
            countAlertsOfType(currentPatient, IWPBillingAutopayErrorsAlert::class.java)
        } else 0
    }

    /**
     * Reads the cache once for each count method. For example, if the cache holds only an
     * inpatient-labs alert with count 1 and a balance-due alert with count 2 for the current
     * patient, the result is messages 0, notifications 3, test results 1, unpaid bills 2, visits 0
     * and autoPay 0.
     */
    fun createNotificationDetails(): NotificationDetails {
        return NotificationDetails(
            messagesCount = countNewMessages(),
            notificationsCount = countAllAlerts(),
            testResultsCount = countLabsAlerts(),
            unpaidBillsCount = countBillingAlerts(),
            visitsCount = countVisitAndFastPass(),
            autoPay = countAutopayErrors()
        )
    }

    /**
     * Maps errors from a failed fetch. NOT_AUTHENTICATED becomes NOT_ALLOWED here, whereas
     * mapAccessPermission maps the access result NOT_AUTHENTICATED to MISSING_PERMISSIONS.
     */
    private fun permissionForError(errorType: WPAPIErrorType): MHFPermission {
        return when (errorType) {
            WPAPIErrorType.MISSING_SECURITY -> MHFPermission.MISSING_PERMISSIONS
            WPAPIErrorType.NOT_AUTHENTICATED -> MHFPermission.NOT_ALLOWED
            WPAPIErrorType.GENERIC_FAILURE -> MHFPermission.UNKNOWN
            WPAPIErrorType.MISSING_SERVER_UPDATE -> MHFPermission.SERVER_UPDATE_NEEDED
        }
    }
}
