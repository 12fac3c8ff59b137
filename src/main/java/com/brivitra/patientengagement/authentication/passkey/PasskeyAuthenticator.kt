/*
 * Runs passkey registration and sign-in through the AndroidX Credential Manager, taking request
 * JSON strings and returning the platform responses. Both methods suspend and need the activity
 * given at construction, which the manager uses to show its system UI. Credential exceptions are
 * rethrown unchanged to the caller.
 */
package com.brivitra.patientengagement.authentication.passkey

import android.app.Activity
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialException

internal class PasskeyAuthenticator(private val activity: Activity) {

    /**
     * Built from the application context so the manager does not keep the activity; the activity
     * is passed separately on each call.
     */
    private val credentialManager: CredentialManager = CredentialManager.create(activity.applicationContext)

    @Throws
    suspend fun createPublicKeyCredential(request: String): CreatePublicKeyCredentialResponse {
        // The request JSON is handed over as is, with no parsing or checking here.
        val createPublicKeyRequest = CreatePublicKeyCredentialRequest(request)
        try {
            val credentialResponse = credentialManager.createCredential(
                activity, createPublicKeyRequest
            )
            return credentialResponse as CreatePublicKeyCredentialResponse
        } catch (e: CreateCredentialException) {
            throw e
        }
    }

    @Throws
    suspend fun getPublicKeyCredential(request: String): GetCredentialResponse {
        return try {
            // Only a single public key option is offered, so only passkey credentials are
            // requested.
            val getPublicKeyOption = GetPublicKeyCredentialOption(requestJson=request)
            val credentialRequest = GetCredentialRequest(
                listOf(getPublicKeyOption),
            )
            credentialManager.getCredential(activity,credentialRequest)
        } catch (e: GetCredentialException) {
            throw e
        }
    }
}
