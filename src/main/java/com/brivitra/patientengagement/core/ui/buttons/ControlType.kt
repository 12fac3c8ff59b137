package com.brivitra.patientengagement.core.ui.buttons

/**
 * The control a button presents itself as to accessibility services. The order matches the attribute enum values in attrs_core.xml.
 */
enum class ControlType {
    BUTTON,
    LINK
}
