/*
 * Keeps the EULA consent time and finds when the EULA was last updated. The consent instant and an
 * override instant are saved in persistent storage through Java serialization. getEulaUri reads
 * the consent instant to build the EULA link. getLastEulaUpdateInstant lets one caller in at a
 * time through a mutex. It returns the override on internal builds, then a cached value, and
 * otherwise fetches the time over the network and caches it.
 */
package com.brivitra.patientengagement.onboarding.repository

import android.net.Uri
import com.brivitra.patientengagement.core.component.javaSerializableStorage
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.component.util.persistentStorage
import com.brivitra.patientengagement.core.okhttp.OkHttpClientSingleton
import com.brivitra.patientengagement.core.okhttp.executeAsync
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.Request

object EulaRepository {
    private val lastEulaConsentInstantDelegate = javaSerializableStorage<ZonedDateTime>(
        "LAST_EULA_CONSENT_DATE",
        ZonedDateTime::class.java,
        persistentStorage
    )

    /**
     * The instant the EULA was last consented to. Persisted across app sessions.
     */
    internal var lastEulaConsentInstant by lastEulaConsentInstantDelegate

    private val lastEulaUpdateInstantOverrideDelegate = javaSerializableStorage<ZonedDateTime>(
        "LAST_EULA_UPDATE_DATE_OVERRIDE",
        ZonedDateTime::class.java,
        persistentStorage
    )

    /**
     * An instant that overrides the `lastEulaUpdateInstant` in internal builds.
     */
    internal var lastEulaUpdateInstantOverride by lastEulaUpdateInstantOverrideDelegate

    /**
     * Returns the EULA URI, carrying the last consent instant when there is one.
     */
    fun getEulaUri(): Uri {
        // With no consent stored, the bare URI is returned; otherwise the instant is appended in
        // ISO-8601 UTC form as the lastViewed query value.
        val lastEulaConsentInstant = lastEulaConsentInstant
            ?: return Uri.parse("https://www.vendor.example/eula-app-mobile/")
        return Uri.parse("https://www.vendor.example/eula-app-mobile/?lastViewed=${lastEulaConsentInstant.toInstant()}")
    }

    private val mutex = Mutex()
    private var cachedEulaUpdateInstant: ZonedDateTime? = null

    @SuppressWarnings("detekt:NestedBlockDepth")
    suspend fun getLastEulaUpdateInstant(): ZonedDateTime? = mutex.withLock {
        val override = lastEulaUpdateInstantOverride
        // A null applicationApi counts as not internal, so the stored override is ignored and the
        // network path is used.
        if (applicationApi?.isInternalBuild() == true && override != null) {
            return@withLock override
        }
        // Only a non-null result is ever reused, so after a failed fetch (null) the next call
        // fetches again.
        if (cachedEulaUpdateInstant != null) {
            cachedEulaUpdateInstant
        } else {
            val date = fetchLastEulaUpdateInstant()
            cachedEulaUpdateInstant = date
            date
        }
    }

    private suspend fun fetchLastEulaUpdateInstant(): ZonedDateTime? {
        val client = OkHttpClientSingleton.getClient()
        val request = Request.Builder()
            .url("https://www.vendor.example/cached-api/eula-app-mobile/age/")
            .header("Accept", "application/json")
            .build()
        // An exception, a non-success status, a missing body or JSON that doesn't decode each
        // yields null here, making the method return null.
        val fetchData = withContext(Dispatchers.IO) {
            val call = client.newCall(request)
            val response = runCatching { call.executeAsync() }.getOrNull()
            response?.use {
                if (it.isSuccessful) {
                    val body = it.body
                    if (body != null) {
                        runCatching {
                            Json.decodeFromString(LastEulaUpdateInstantResponse.serializer(), body.string())
                        }.getOrNull()
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        } ?: return null
        // lastUpdated must be ISO-8601 instant text for Instant.parse; the result is placed in
        // UTC.
        return ZonedDateTime.ofInstant(Instant.parse(fetchData.lastUpdated), ZoneOffset.UTC)
    }

    /**
     * The property name must match the JSON key lastUpdated for decoding to succeed.
     */
    @Serializable
    data class LastEulaUpdateInstantResponse(val lastUpdated: String)
}
