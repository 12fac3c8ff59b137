package com.brivitra.patientengagement.core.extensions.uri

import android.net.Uri

/**
 * Checks if this object's [Uri.getScheme] is `content`
 */
internal fun Uri.isContentUri(): Boolean {
    // The scheme match ignores case, and a Uri with no scheme returns false.
    return this.scheme.equals(other = CONTENT_SCHEME, ignoreCase = true)
}

private const val CONTENT_SCHEME = "content"
