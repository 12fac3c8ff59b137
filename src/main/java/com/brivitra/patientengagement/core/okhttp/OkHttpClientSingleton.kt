/*
 * Lazily builds one shared OkHttpClient using double-checked locking.
 */
package com.brivitra.patientengagement.core.okhttp

import okhttp3.OkHttpClient

object OkHttpClientSingleton {
    @Volatile
    private var client: OkHttpClient? = null

    @JvmStatic
    fun getClient(): OkHttpClient {
        return client ?: synchronized(this) {
            // Rechecked under the lock so concurrent first callers create only one client.
            client ?: OkHttpClient().also { client = it }
        }
    }

}
