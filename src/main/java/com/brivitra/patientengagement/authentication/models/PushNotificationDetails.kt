package com.brivitra.patientengagement.authentication.models

import com.google.gson.annotations.SerializedName

/**
 * A model class containing information about the push notification mapping.
 * @property pushNotificationId The push notification ID.
 * @property focusWpr The push notification FWPR value.
 * @property deepLinkUrl The push notification URL.
 */
data class PushNotificationDetails(
    @SerializedName("PushNotificationID")
    var pushNotificationId: String? = null, @SerializedName("FocusWPR") var focusWpr: String? = null,
    @SerializedName("DeepLinkURL") var deepLinkUrl: String? = null
) {
    /**
     * Helper function to check if the push notification details is not empty (null or empty).
     * @return True if any of the values is not null or empty, false otherwise.
     */
    fun notEmpty(): Boolean {
        // True if any one field holds text. && binds tighter than ||, so each null check guards
        // only its own isNotEmpty. All null or all empty gives false.
        return pushNotificationId != null && pushNotificationId!!.isNotEmpty() ||
                focusWpr != null && focusWpr!!.isNotEmpty() ||
                deepLinkUrl != null && deepLinkUrl!!.isNotEmpty()
    }
}
