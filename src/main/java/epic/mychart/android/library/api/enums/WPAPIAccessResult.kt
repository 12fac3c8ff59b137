package epic.mychart.android.library.api.enums

/**
 * Whether a person may open a feature, and if not, why.
 */
enum class WPAPIAccessResult {
    ACCESS_ALLOWED,
    NOT_AUTHENTICATED,
    MISSING_SECURITY,
    MISSING_SERVER_UPDATE,
    MISSING_APP_PERMISSION,
    DEVICE_VERSION_NOT_SUPPORTED,
    FEATURE_SETTING_DISABLED,
    FEATURE_DEPRECATED,
    MISSING_CLIENT_COMPONENT,
    MENUS_NOT_LOADED,
    UNKNOWN_ERROR
}
