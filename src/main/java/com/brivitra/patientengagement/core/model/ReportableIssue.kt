/*
 * Builds plain text troubleshooting output for a ReportableIssue: a header string and a list of
 * labelled values, both from English resources unless localize is true. toString pairs label
 * resource ids with the issue's fields and a current timestamp. It formats each non-blank value
 * into its label and joins the lines with newlines.
 */
package com.brivitra.patientengagement.core.model

import android.content.Context
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.utilities.LocaleUtil
import com.brivitra.patientengagement.core.utilities.StringUtils
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/*
* Header placed above the reportable issue data.
* Uses English resources unless otherwise instructed.
*/
fun ReportableIssue.getHeader(context: Context, localize: Boolean = false): String =
    (if (localize) context.resources else LocaleUtil.getEnglishResources(context))
        .getString(R.string.wp_reportable_issue_header_do_not_delete)

/**
 * Formats the current moment with a short date and long time in the device default locale, even
 * when English labels are chosen.
 */
private fun getLocalTime(): String {
    val format: DateFormat = DateFormat.getDateTimeInstance(
        DateFormat.SHORT, DateFormat.LONG, Locale.getDefault())
    return format.format(Date())
}

/**
 * Localized string containing a list of relevant troubleshooting data.
 * Uses English resources unless otherwise instructed.
 */
fun ReportableIssue.toString(context: Context, localize: Boolean = false): String {
    // A negative statusCode becomes an empty string, so its line is dropped below, while 404 gives
    // "404".
    val entries = listOf(
        R.string.wp_reportable_issue_data_label_time to getLocalTime(),
        R.string.wp_reportable_issue_data_label_org_id to orgID,
        R.string.wp_reportable_issue_data_label_org_name to orgName,
        R.string.wp_reportable_issue_data_label_http_code to if (statusCode >= 0) statusCode.toString() else "",
        R.string.wp_reportable_issue_data_label_device_model to deviceModel,
        R.string.wp_reportable_issue_data_label_os_version to OSVersion,
        R.string.wp_reportable_issue_data_label_app_version to appVersion,
        R.string.wp_reportable_issue_data_label_app_id to appID,
        R.string.wp_reportable_issue_data_label_url to url
    )
    val resources = if (localize) context.resources else LocaleUtil.getEnglishResources(context)
    return entries
        .mapNotNull { (res, value) ->
            if (!StringUtils.isNullOrWhiteSpace(value)) {
                // The label resource is used as a format string with the value as its argument.
                resources.getString(res, value)
            } else {
                // Null or whitespace-only values return null, which mapNotNull drops, so no label
                // appears without a value.
                null
            }
        }
        .joinToString("\n")
}
