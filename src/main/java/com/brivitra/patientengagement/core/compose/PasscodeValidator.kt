package com.brivitra.patientengagement.core.compose

/**
 * Ensures a passcode only contains digits 0 - 9 and
 * is no longer than 4 total characters.
 */
class PasscodeValidator : ITextFieldValidator {
    override fun validateText(newValue: String): Boolean {
        return isValidPasscode(newValue)
    }

    private fun isValidPasscode(passcode: String): Boolean {
        // Up to four characters pass, including empty, so partial entry is accepted.
        if (passcode.length > PASSCODE_LENGTH) {
            return false
        }

        passcode.forEach {
            // Only ASCII 0-9 is accepted; Char.isDigit would also accept digits from other
            // scripts.
            if (!("0123456789".contains(it))) {
                return false
            }
        }
        return true
    }

    companion object {
        private const val PASSCODE_LENGTH = 4
    }
}
