package com.brivitra.patientengagement.core.model

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.brivitra.patientengagement.core.session.IPEPhonebookEntry
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException
import java.io.Serializable

/**
 * The facts a user can pass on to support about a problem: which organization, what the server
 * answered, and which device and app version. The text is built by [toString] in
 * ReportableIssue.kt.
 */
class ReportableIssue(
    context: Context,
    phonebookEntry: IPEPhonebookEntry?,
    exception: WebServiceFailedException? = null
) : Serializable {

    constructor(phonebookEntry: IPEPhonebookEntry?, exception: WebServiceFailedException?, context: Context) :
        this(context, phonebookEntry, exception)

    val orgID: String? = phonebookEntry?.orgId
    val orgName: String? = phonebookEntry?.organizationName
    /** The HTTP status of the failed request, or -1 when there was none. */
    val statusCode: Int = exception?.statusCode ?: -1
    val url: String? = exception?.url
    val deviceModel: String = "${Build.MANUFACTURER} ${Build.MODEL}"
    val OSVersion: String = "Android ${Build.VERSION.RELEASE}"
    val appID: String = context.packageName
    val appVersion: String? = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    /** A description of the problem beyond the facts above, when one is known. */
    var customDescription: String? = exception?.message

    /**
     * Records the issue in the device log, where support tools collect it.
     */
    fun prepareAndSend() {
        Log.w(TAG, listOfNotNull(customDescription, "org=$orgID", "status=$statusCode", url).joinToString(" | "))
    }

    private companion object {
        private const val serialVersionUID = 1L
        const val TAG = "ReportableIssue"
    }
}
