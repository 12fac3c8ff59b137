/*
 * Relays the library's push-notification status to PermissionCallbacks: ON becomes a grant and any
 * other non-null status becomes a denial. A status query is sent as soon as an instance is built,
 * with this object as the listener.
 */
package com.welmevel.myfairviewchart.permission

import android.content.Context
import com.welmevel.mhealthfairview.permission.PermissionCallbacks
import epic.mychart.android.library.api.classes.WPAPIPushNotifications
import epic.mychart.android.library.api.enums.WPAPIPushNotificationsStatus
import epic.mychart.android.library.api.enums.WPAPISetPushNotificationsStatusResult
import epic.mychart.android.library.api.interfaces.listeners.IWPPushNotificationsListener

class PushNotificationsStatusListener(val mfNotificationListener: PermissionCallbacks) : IWPPushNotificationsListener {
	init {
		// Constructor properties are assigned before init, so mfNotificationListener is ready if
		// the status comes back at once.
		WPAPIPushNotifications.getPushNotificationsStatus(this)
	}

	/**
	 * Passes this object as the listener, so the outcome of the set request comes back through the
	 * callbacks below.
	 */
	fun setPushNotificationsEnabled(context: Context, enabled: Boolean) = WPAPIPushNotifications.setPushNotificationsStatus(context, this, enabled)

	/**
	 * ON reports granted, OFF and any other non-null status report denied, and null reports
	 * nothing.
	 */
	override fun onPushNotificationsStatusReturned(pushNotificationsStatus: WPAPIPushNotificationsStatus?) {
		when (pushNotificationsStatus) {
			WPAPIPushNotificationsStatus.ON -> mfNotificationListener.onPermissionGranted()
			WPAPIPushNotificationsStatus.OFF -> mfNotificationListener.onPermissionDenied()
			null -> {}
			else -> mfNotificationListener.onPermissionDenied()
		}
	}

	/**
	 * Results of set requests are ignored; only status reports reach mfNotificationListener.
	 */
	override fun onSetPushNotificationsStatusResultReturned(setPushNotificationsStatusResult: WPAPISetPushNotificationsStatusResult?) {}

}
