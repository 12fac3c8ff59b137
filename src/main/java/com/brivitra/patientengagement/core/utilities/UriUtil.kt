package com.brivitra.patientengagement.core.utilities

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap

object UriUtil {
    /**
     * Gets the file extension of a Uri through the getExtensionFromMimeType or by using the Uri path
     * @param uri Uri to get the extension for
     * @return File extension as a string or "" if unable to find it.
     */
    @JvmStatic
    fun getFileExtension(context: Context?, uri: Uri?): String {
        // Stays "" and is returned as "" when context or uri is null.
        var extension: String? = ""

        if (context != null && uri != null) {
            val mediaCursor = getMediaCursor(uri,  context)

            mediaCursor?.let {
                // getColumnIndex returns -1 when the provider did not supply the column.
                val mimeTypeIndex = it.getColumnIndex(MediaStore.Images.ImageColumns.MIME_TYPE)

                if (mimeTypeIndex >= 0) {
                    extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(it.getString(
                        mimeTypeIndex
                    ))
                }
                if (StringUtils.isNullOrEmpty(extension)) {
                    val displayNameIndex = it.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME)
                    if (displayNameIndex >= 0) {
                        val displayName = it.getString(displayNameIndex)
                        if (!StringUtils.isNullOrEmpty(displayName)) {
                            val lastIndexOfDot = displayName.lastIndexOf(".")
                            // The dot must be neither the first nor the last character. ".jpg" and
                            // "photo." yield nothing, while "scan.PDF" yields "PDF", later
                            // lowercased to "pdf".
                            if (lastIndexOfDot > 0 && lastIndexOfDot < displayName.length - 1) {
                                extension = displayName.substring(lastIndexOfDot + 1)
                            }
                        }
                    }
                }
                // Closed only after both the MIME type and the display name have been read.
                it.close()
            }

            // Fall back to the extension in the Uri itself
            return StringUtils.usLowerCase(
                if (StringUtils.isNullOrEmpty(extension)) MimeTypeMap.getFileExtensionFromUrl(uri.toString()) else extension
            ).trim()
        }

        return ""
    }

    /**  Retreive mime type, display name, and title from uri
     * @param contentUri Uri to retrieve data for
     * @return Cursor to queried uri, null if failed to query.
     */
    private fun getMediaCursor(contentUri: Uri?, context: Context): Cursor? {
        var mediaColumnsCursor: Cursor? = null
        if (contentUri == null) {
            return null
        }
        // An IllegalArgumentException from the query leaves the cursor null. The caller then falls
        // back to the Uri text.
        try {
            val proj = arrayOf(
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media._ID,
                MediaStore.Images.ImageColumns.MIME_TYPE,
                MediaStore.Images.ImageColumns.SIZE,
                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.TITLE)
            mediaColumnsCursor = context.contentResolver.query(contentUri, proj, null, null, null)
            // Moves to the first row so the caller's getString calls read it.
            if (mediaColumnsCursor != null && !mediaColumnsCursor.moveToFirst()) {
                mediaColumnsCursor.close()
                mediaColumnsCursor = null
            }
        } catch (e: IllegalArgumentException) {
        }
        return mediaColumnsCursor
    }
}

/**
 * Fetches the query parameter with name [name] if it exists. Otherwise null is returned.
 * Search is case-insensitive.
 */
fun Uri.getQueryParameterIgnoreCase(name: String): String? {
    return try {
        // first throws when no name matches, and the catch turns that into null. If names differ
        // only by case, the first one listed wins.
        val matchingQueryName = queryParameterNames.first { it.equals(name, ignoreCase = true) }
        // Looked up by the name as it appears in the URI, since getQueryParameter matches
        // case-sensitively.
        getQueryParameter(matchingQueryName)
    } catch (ex: Exception) {
        null
    }
}
