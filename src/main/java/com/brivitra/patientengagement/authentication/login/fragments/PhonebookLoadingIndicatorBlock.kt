/*
 * Pairs a login fragment with a call that shows its phonebook loading indicator.
 */
package com.brivitra.patientengagement.authentication.login.fragments

class PhonebookLoadingIndicatorBlock(
    private val fragment: LoginFragment
) {
    fun run() = fragment.showLoadingIndicator(LoadingIndicatorType.Phonebook)
}
