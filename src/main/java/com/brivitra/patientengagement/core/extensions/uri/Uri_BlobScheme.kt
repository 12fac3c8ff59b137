package com.brivitra.patientengagement.core.extensions.uri

import android.net.Uri

import androidx.core.net.toUri

/**
 * Returns the origin [Uri] for this object's [Uri.getSchemeSpecificPart].
 * In other words, for a [Uri] containing the `blob` scheme, this will return the [Uri]
 * immediately after `blob:`. Returns null for non-blob-schemed [Uri]s.
 *
 * @param includeUUID if `true`, keeps the path of the origin [Uri], otherwise,
 * the path is removed (Defaults to `false`)
 */
@JvmOverloads
internal fun Uri.getBlobOriginUri(includeUUID: Boolean = false): Uri? {
    if (!isBlobUri()) return null

    val schemeSpecific = this.toString().substring((BLOB_SCHEME + ":").length)

    return if (includeUUID) {
        schemeSpecific.toUri()
    } else {
        schemeSpecific
            .toUri()
            .buildUpon()
            .path(null)
            .build()
    }
}

/**
 * Checks if this object's [Uri.getScheme] is `blob`
 */
internal fun Uri.isBlobUri(): Boolean {
    return this.scheme.equals(other = BLOB_SCHEME, ignoreCase = true)
}

private const val BLOB_SCHEME = "blob"
