/*
 * Works out when the patient privacy policy last changed and builds the link used to show it.
 * getLastPrivacyPolicyUpdateInstant makes callers take turns on a mutex. On internal builds it
 * prefers a stored override; otherwise it fetches the instant over HTTP once and keeps it in
 * memory. Consent and submission instants are saved through javaSerializableStorage, and
 * buildPrivacyPolicyUri reads the saved consent instant to tag the policy link.
 */
package com.brivitra.patientengagement.onboarding.repository

import android.net.Uri
import com.brivitra.patientengagement.core.component.javaSerializableStorage
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.component.util.persistentStorage
import com.brivitra.patientengagement.core.component.util.refApi
import com.brivitra.patientengagement.core.okhttp.OkHttpClientSingleton
import com.brivitra.patientengagement.core.okhttp.executeAsync
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.Request

object PrivacyPolicyRepository {
    @Serializable
    private data class LastPrivacyPolicyUpdateInstantResponse(
        val lastUpdatedMobilePolicyPatient: String
    )

    /**
     * Saved under its key; when set, buildPrivacyPolicyUri adds it to the link as lastViewed.
     */
    internal var lastPrivacyPolicyConsentInstant: ZonedDateTime? by javaSerializableStorage(
        "LAST_PRIVACY_POLICY_CONSENT_DATE",
        ZonedDateTime::class.java,
        persistentStorage
    )
    internal var lastPrivacyPolicyUpdateInstantOverride: ZonedDateTime? by javaSerializableStorage(
        "LAST_PRIVACY_POLICY_UPDATE_DATE_OVERRIDE",
        ZonedDateTime::class.java,
        persistentStorage
    )
    /**
     * Guards pendingLastPrivacyPolicyUpdateInstant, so concurrent callers wait for one fetch
     * instead of each sending a request.
     */
    private val lastPrivacyPolicyUpdateInstantMutex = Mutex()
    /**
     * Held in memory only. A null fetch result is never cached, so the next call tries again.
     */
    private var pendingLastPrivacyPolicyUpdateInstant: ZonedDateTime? = null

    var lastRecordedPrivacyPolicyUpdateInstantEpicSubmitted: ZonedDateTime? by javaSerializableStorage(
        "LAST_RECORDED_PRIVACY_POLICY_UPDATE_DATE_EPIC_SUBMITTED",
        ZonedDateTime::class.java,
        persistentStorage
    )

    /**
     * Internal builds may use a stored override; otherwise the fetched instant is cached
     * for the lifetime of the process.
     */
    suspend fun getLastPrivacyPolicyUpdateInstant(): ZonedDateTime? {
        return lastPrivacyPolicyUpdateInstantMutex.withLock {
            val override = lastPrivacyPolicyUpdateInstantOverride
            // The override applies only when both checks hold. The return leaves the whole
            // function, and withLock still releases the mutex.
            if (applicationApi?.isInternalBuild() == true && override != null) {
                return override
            }

            pendingLastPrivacyPolicyUpdateInstant
                ?: fetchAgePolicyInstant()
                    .also {
                        pendingLastPrivacyPolicyUpdateInstant = it
                    }
        }
    }

    private suspend fun fetchAgePolicyInstant(): ZonedDateTime? {
        val apiUrl = "https://www.vendor.example/cached-api/privacypolicies/age/"
        val request = Request.Builder()
            .url(apiUrl)
            .header("Accept", "application/json")
            .build()
        val client = OkHttpClientSingleton.getClient()

        // The network work runs on the IO dispatcher. A call that throws, a failed status, a
        // missing body or JSON that does not decode each give null here.
        val lastPrivacyPolicyUpdateInstantResponse = withContext(Dispatchers.IO) {
            val call = client.newCall(request)
            val response = runCatching {
                call.executeAsync()
            }.getOrNull()

            // use closes the response whether or not decoding succeeds.
            response?.use { result ->
                if (result.isSuccessful) {
                    result.body?.let {
                        runCatching {
                            Json.decodeFromString<LastPrivacyPolicyUpdateInstantResponse>(
                                it.string()
                            )
                        }.getOrNull()
                    }
                } else {
                    null
                }
            }
        }

        // The field is parsed as an ISO-8601 instant and pinned to UTC, so a value ending in Z
        // keeps its clock time.
        return lastPrivacyPolicyUpdateInstantResponse?.let {
            ZonedDateTime.ofInstant(
                Instant.parse(
                    it.lastUpdatedMobilePolicyPatient
                ), ZoneOffset.UTC
            )
        }
    }

    /**
     * Null when refApi is not available.
     */
    fun getLastPrivacyPolicyUpdateInstantFromRef(): ZonedDateTime? =
        refApi?.lastPrivacyPolicyUpdateInstantEpicSubmitted

    fun buildPrivacyPolicyUri(): Uri {
        // A missing API and a missing URL both throw IllegalStateException instead of falling back
        // to some other link.
        val api = applicationApi
            ?: throw IllegalStateException("Application Component API is not initialized")
        val privacyPolicyUri = api.privacyPolicyURL
            ?.let { Uri.parse(it) }
            ?: throw IllegalStateException("Privacy Policy URL is not available")

        // Without a saved consent instant, the base link is returned unchanged.
        return lastPrivacyPolicyConsentInstant?.let {
            privacyPolicyUri.buildUpon()
                .apply {
                    // toInstant().toString() writes the consent moment in UTC ISO-8601 form,
                    // whatever zone was saved.
                    appendQueryParameter("lastViewed", it.toInstant().toString())
                }.build()
        } ?: privacyPolicyUri
    }
}
