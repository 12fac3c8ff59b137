package com.brivitra.patientengagement.authentication.login.fragments

/**
 * The reasons the login screen shows its loading indicator. The indicator stays up while any of
 * them is active.
 */
enum class LoadingIndicatorType {
    /** The phonebook (list of organizations) is loading. */
    Phonebook,

    /** A login request is running. */
    Login,

    /** A login workflow (deep link, sign-up, org selection) is being prepared. */
    Workflow,
}
