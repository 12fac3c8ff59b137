package com.brivitra.patientengagement.core.pushnotifications

/**
 * Told whether the detailed push notification setting was saved.
 */
interface IEnableDetailedPushCallback {
    fun onSuccess()

    fun onFailure()
}
