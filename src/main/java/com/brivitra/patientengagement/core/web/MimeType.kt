/*
 * Maps the raw MIME strings for PDF and Office document formats to enum values, with UNKNOWN as
 * the fallback, and reads a content URI's MIME type through the content resolver.
 */
package com.brivitra.patientengagement.core.web

import android.content.Context
import android.net.Uri
import com.brivitra.patientengagement.core.extensions.uri.isContentUri

enum class MimeType(val rawValue: String) {
    PDF("application/pdf"),
    DOCX("application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
    XLSX("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
    PPTX("application/vnd.openxmlformats-officedocument.presentationml.presentation"),
    UNKNOWN("");

    companion object {
        /**
         * The match is exact and case-sensitive: "application/PDF" gives UNKNOWN. An empty string
         * matches UNKNOWN's raw value and so also gives UNKNOWN.
         */
        fun fromString(rawValue: String?): MimeType {
            if (rawValue == null) {
                return UNKNOWN
            }
            return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN
        }

        /**
         * Other schemes, such as file URIs, return null without querying the resolver. The
         * resolver itself may also return null.
         */
        fun getMimeTypeStringFromContentUri(context: Context, uri: Uri): String? {
            return if (uri.isContentUri()) {
                context.contentResolver.getType(uri)
            } else {
                null
            }
        }
    }
}
