package com.brivitra.patientengagement.core.locales

/**
 * The direction a language's text runs.
 */
enum class TextAlignment {
    LEFTTORIGHT,
    RIGHTTOLEFT
}
