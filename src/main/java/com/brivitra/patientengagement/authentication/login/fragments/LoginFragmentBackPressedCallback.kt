package com.brivitra.patientengagement.authentication.login.fragments

import androidx.activity.OnBackPressedCallback

/**
 * Created disabled, so back presses pass through until it is enabled.
 */
class LoginFragmentBackPressedCallback(
) : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        // Consumes the back press without doing anything.
    }
}
