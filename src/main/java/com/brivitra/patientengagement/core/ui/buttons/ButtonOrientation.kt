package com.brivitra.patientengagement.core.ui.buttons

/**
 * Whether a button's icon sits beside its text or above it. The order matches the attribute enum values in attrs_core.xml.
 */
enum class ButtonOrientation {
    HORIZONTAL,
    VERTICAL
}
