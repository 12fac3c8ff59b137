package epic.mychart.android.library.general

import com.brivitra.patientengagement.core.component.ComponentAccessResult

/**
 * Whether a person may open a feature, and why not. The names match
 * [epic.mychart.android.library.api.enums.WPAPIAccessResult], whose results map onto these by name.
 */
enum class AccessResult {
    ACCESS_ALLOWED,
    NOT_AUTHENTICATED,
    MISSING_SECURITY,
    SECURITY_NOT_LOADED,
    MISSING_SERVER_UPDATE,
    MISSING_APP_PERMISSION,
    DEVICE_VERSION_NOT_SUPPORTED,
    FEATURE_SETTING_DISABLED,
    FEATURE_DEPRECATED,
    MISSING_CLIENT_COMPONENT,
    MENUS_NOT_LOADED,
    UNKNOWN_ERROR;

    /**
     * The same answer for the component API: matched by name; security that is still loading
     * counts as missing security, and any other reason as an unknown error.
     */
    fun componentValue(): ComponentAccessResult =
        if (this == SECURITY_NOT_LOADED) ComponentAccessResult.MISSING_SECURITY
        else ComponentAccessResult.entries.firstOrNull { it.name == name } ?: ComponentAccessResult.UNKNOWN_ERROR
}
