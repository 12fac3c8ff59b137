package epic.mychart.android.library.utilities

import android.net.Uri

/** Helpers for web addresses. */
object UriUtils {
    /**
     * @return [uri] with the query parameter [key] set to [value]: any values it had are replaced,
     * the other parameters are kept in their order.
     */
    @JvmStatic
    fun withQueryParameter(uri: Uri, key: String, value: String): Uri {
        val builder = uri.buildUpon().clearQuery()
        for (name in uri.queryParameterNames) {
            if (name != key) {
                for (existing in uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, existing)
                }
            }
        }
        return builder.appendQueryParameter(key, value).build()
    }
}
