/*
 * Serializable sealed set of two cases: a push notification with id, or a pre-login singleton.
 */
package com.brivitra.patientengagement.core.deeplink

import java.io.Serializable

sealed class DeepLinkContext: Serializable {
    data class PushNotification(val id: String, val websiteName: String?): DeepLinkContext()
    data object PreLoginInternalDeeplink: DeepLinkContext()
}
