package com.brivitra.patientengagement.authentication.login.models

/**
 * Which set of sign-in controls an organization card shows.
 */
sealed class LoginMode {
    data object UsernamePassword : LoginMode()

    data object Secondary : LoginMode()

    /**
     * Modes shown by the one-field / MyChart Central container.
     */
    sealed class EpicIDContainer : LoginMode()

    data object OneField : EpicIDContainer()

    data object EpicID : EpicIDContainer()

    data object Local : EpicIDContainer()

    data object HideAll : LoginMode()
}
