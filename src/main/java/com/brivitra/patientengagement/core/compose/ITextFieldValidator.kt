package com.brivitra.patientengagement.core.compose

/**
 * Decides whether a text field accepts a new value as the user types.
 */
interface ITextFieldValidator {
    fun validateText(newValue: String): Boolean
}
