package com.brivitra.patientengagement.core.component

/**
 * Whether the current person may use a component's feature, and if not, why.
 */
enum class ComponentAccessResult {
    ACCESS_ALLOWED,
    NOT_AUTHENTICATED,
    MISSING_SECURITY,
    MISSING_SERVER_UPDATE,
    UNKNOWN_ERROR
}
