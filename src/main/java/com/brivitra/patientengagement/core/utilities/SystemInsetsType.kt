package com.brivitra.patientengagement.core.utilities

/**
 * The kinds of window inset a screen's padding can make room for.
 */
enum class SystemInsetsType {
    /** The status, navigation and other system bars. */
    System,
    /** The display cutout (camera notch). */
    DisplayCutOut
}
