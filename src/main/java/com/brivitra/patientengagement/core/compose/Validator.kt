package com.brivitra.patientengagement.core.compose

/**
 * The input rules a [MyChartTextField] can apply; [validator] is null when any text is accepted.
 */
enum class Validator(val validator: ITextFieldValidator?) {
    None(null),
    Passcode(PasscodeValidator())
}
