package com.brivitra.patientengagement.core.mychartweb

import android.net.Uri
import java.util.Locale

/**
 * Utility for identifying pages within the MyChart workflow that constitute an error
 */
object MyChartWebErrorPages {

    // Error query parameter key and the mode value that marks an Asp Mode error page
    private const val ERROR_KEY = "error"
    private const val MODE_VALUE_ERROR = "error"

    // DotNet error page path
    private const val DOTNET_ERROR_PAGE = "home/error"
    private const val INSIDE_ASP_MODE_ERROR_PAGE = "InsideAsp/Mode"

    // Asp error page name
    private const val ERROR_PAGE = "err.asp"
    // Inside page name
    private const val INSIDE_PAGE = "inside.asp"

    // Default error page names
    private const val FOUR_O_FOUR_ERROR = "404.aspx"
    private const val FOUR_O_FOUR_ERROR_2 = "FourOhFour"
    private const val FIVE_HUNDRED_ERROR = "500.aspx"
    private const val FIVE_HUNDRED_ERROR_2 = "FiveHundred"

    /**
     * Checks if the [String] url supplied represents one of the known web error pages in the workflow
     *
     * @param url The url in [String] form
     * @return Whether or not the url given is an known error page in the workflow
     */
    @JvmStatic
    fun isMyChartWebErrorPage(url:String) : Boolean = isMyChartWebErrorPage(Uri.parse(url))

    /**
     * Checks if the [Uri] given represents one of the known web error pages in the workflow
     *
     * @param uri The [Uri] object
     * @return Whether or not the [Uri] given is an known error page in the workflow
     */
    @JvmStatic
    fun isMyChartWebErrorPage(uri:Uri?) : Boolean {
        if (uri == null) {
            return false
        }

        // Opaque URIs such as "mailto:x" have no readable query, so they get a null error, a null
        // mode and no hideCentral.
        val (errorStr, modeStr, hideCentralBool) = if (uri.isHierarchical) {
            Triple(
                uri.getQueryParameter(ERROR_KEY),
                uri.getQueryParameter("mode"),
                uri.getQueryParameter("hideCentral")?.lowercase(Locale.ROOT) == "true"
            )
        } else {
            Triple(null, null, false)
        }

        // If error == "<anything>", go ahead and render the error page
        if (!errorStr.isNullOrBlank() && !hideCentralBool) {
            // Any non-blank error value marks an error page unless hideCentral is "true", compared
            // case-insensitively.
            return true
        }

        // No last path segment available, not an error page.
        val lastPathSeg:String = uri.lastPathSegment ?: return false

        // check if it's asp error page
        if (lastPathSeg.equals(ERROR_PAGE, true)) {
            return true
        }

        // Check the condition of inside.asp

        // Use Regex to match comma
        val regexObj = Regex(",")

        if (lastPathSeg.equals(INSIDE_PAGE, true) && modeStr!=null){
            // Only the first comma-separated mode counts, so "error,print" matches and
            // "print,error" does not. Trailing empty parts are dropped, so "mode=," leaves no
            // modes.
            val modes:Array<String> = regexObj.split(modeStr, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Check if the first param is "error"
            if (modes.isNotEmpty() && modes[0].equals(MODE_VALUE_ERROR, true)) {
                return true
            }
        }

        // Check if the path ends with a known DotNet or InsideAsp error page
        uri.path?.let { path ->
            when {
                // A blank path is not an error page here and falls through to the file-name checks
                // below.
                path.isBlank() -> false
                // DotNet error page scheme
                path.endsWith(DOTNET_ERROR_PAGE, true) -> true
                // DotNet error page scheme with trailing slash
                path.endsWith("$DOTNET_ERROR_PAGE/", true) -> true
                (path.endsWith(INSIDE_ASP_MODE_ERROR_PAGE, true) ||
                        path.endsWith("$INSIDE_ASP_MODE_ERROR_PAGE/", true)) && !errorStr.isNullOrBlank() -> {
                    // An InsideAsp/Mode path counts only with a non-blank error parameter.
                    // Reaching this point means hideCentral was "true", because any other value
                    // returns earlier.
                    true
                }
                else -> false // Let fall through to lastPathSeg checks since path doesn't match
            }
        }?.also { if (it) return true } // path matched an error page


        // Check other scenarios
        return when {
            // These are exact case-insensitive matches on the last segment only, not prefixes or
            // suffixes.
            lastPathSeg.equals(FOUR_O_FOUR_ERROR, true) -> true
            lastPathSeg.equals(FIVE_HUNDRED_ERROR, true) -> true
            lastPathSeg.equals(FOUR_O_FOUR_ERROR_2, true) -> true
            lastPathSeg.equals(FIVE_HUNDRED_ERROR_2, true) -> true
            else -> false
        }
    }
}
