package com.brivitra.patientengagement.core.ui.buttons

/**
 * The colour family of a button; CUSTOM takes colours set by the caller. The order matches the attribute enum values in attrs_core.xml.
 */
enum class ButtonTone {
    POSITIVE,
    NEUTRAL,
    NEGATIVE,
    CUSTOM
}
