package com.brivitra.patientengagement.core.ui.buttons

/**
 * How prominent a button is drawn. The order matches the attribute enum values in attrs_core.xml.
 */
enum class ButtonPriority {
    PRIMARY,
    SECONDARY,
    TERTIARY
}
