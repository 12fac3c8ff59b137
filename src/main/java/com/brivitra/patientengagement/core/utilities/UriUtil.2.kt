package com.brivitra.patientengagement.core.utilities

import android.net.Uri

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
