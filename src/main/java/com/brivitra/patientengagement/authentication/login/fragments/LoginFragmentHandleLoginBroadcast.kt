package com.brivitra.patientengagement.authentication.login.fragments

/**
 * Called when the login broadcast is received. Re-loads the organizations and invalidates the
 * phonebook.
 *
 * @internal
 *
 */
internal suspend fun LoginFragment.handleLoginBroadcast() {
    // Passing true invalidates the phonebook on the first organizations fetch and the phonebook
    // load.
    loadOrganizations(true)
}
