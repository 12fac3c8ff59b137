/*
 * Builds the support issue text as one URL-encoded string: a header and the issue body from a
 * ReportableIssue, each wrapped in newlines.
 */
@file:JvmName("SupportOptionsFragmentKt")

package com.brivitra.patientengagement.authentication.login.fragments

import com.brivitra.patientengagement.core.model.ReportableIssue
import com.brivitra.patientengagement.core.model.getHeader
import com.brivitra.patientengagement.core.model.toString
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal fun SupportOptionsFragment.issueInfoMnemonic(localize: Boolean = false): String {
    val mnemonic: String
    // With no attached context there is nothing to build the text from, so an empty string is
    // returned.
    val context = context ?: return ""
    // Falls back to a new ReportableIssue made from the organization's phonebook entry when none
    // is set.
    val reportableIssue =
        reportableIssue ?: ReportableIssue(context, organization?.phonebookEntry)
    mnemonic = "\n" + reportableIssue.getHeader(
        context,
        localize
    ) /* issue content */ + "\n" + reportableIssue.toString(
        context,
        localize
    ) + "\n"
    // Encodes as UTF-8 form data, so each newline becomes %0A and each space becomes +.
    return URLEncoder.encode(
        mnemonic,
        StandardCharsets.UTF_8.toString()
    )
}
