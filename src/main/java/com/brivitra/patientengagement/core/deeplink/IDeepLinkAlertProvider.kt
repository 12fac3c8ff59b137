package com.brivitra.patientengagement.core.deeplink

import android.content.Context
import java.io.Serializable

/**
 * Shows the alert for a deep link that belongs to another organization than the signed-in one.
 */
interface IDeepLinkAlertProvider : Serializable {
    fun showMismatchedOrgAlertDialog(context: Context, deepLink: IDeepLink)
}
