/*
 * Wraps the push notification details that Gson reads from the PushNotification key, and starts as
 * null.
 */
package com.brivitra.patientengagement.authentication.models

import com.google.gson.annotations.SerializedName

data class GetPushNotificationDetailsResponse (
    @SerializedName("PushNotification")
    var pushDetails: PushNotificationDetails? = null
)
