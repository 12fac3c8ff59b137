package epic.mychart.android.library.api.enums

/**
 * The kind of failure a library call reports.
 */
enum class WPAPIErrorType {
    GENERIC_FAILURE,
    NOT_AUTHENTICATED,
    MISSING_SECURITY,
    MISSING_SERVER_UPDATE
}
