/*
 * Holds one passkey credential's type, identifiers and authenticator assertion, as carried by
 * PasskeyLoginRequest.
 */
package com.brivitra.patientengagement.authentication.login.models

data class PasskeyCredential (val type: String,
                              val id: String,
                              val rawId: String,
                              val authenticatorAssertion: AuthenticatorAssertion)
