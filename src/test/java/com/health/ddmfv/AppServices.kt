package com.health.ddmfv

import android.app.Application
import android.content.SharedPreferences
import android.os.Looper
import androidx.preference.PreferenceManager
import com.health.app.util.ProviderHelper
import com.health.app.util.StringResolver
import com.health.ddmfv.data.source.remote.BaseRestApi
import com.health.ddmfv.data.source.sharedpreference.Preferences
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * What the app's search, find-care and mock-layer tests share: Koin started around each test with the
 * services the use cases, view models and the mock layer look up, the app's REST API over the
 * interceptors a test gives, and waiting for a request to come back on the main looper.
 */
object AppServices {

    /**
     * Starts Koin with ProviderHelper, StringResolver and the plain preferences before each test (and,
     * with [mockJson], turns the mock layer's assets on); stops it after.
     */
    fun rule(mockJson: Boolean = false): TestRule = object : ExternalResource() {
        override fun before() {
            val app: Application = RuntimeEnvironment.getApplication()
            startKoin {
                modules(module {
                    single { ProviderHelper(app) }
                    single { StringResolver(app) }
                    single<SharedPreferences>(named("plainPrefs")) { PreferenceManager.getDefaultSharedPreferences(app) }
                })
            }
            if (mockJson) Preferences.putBoolean("mockJson", true)
        }

        override fun after() {
            stopKoin()
        }
    }

    /** BaseRestApi whose calls go through [interceptors] in this order; its host never resolves. */
    fun restApi(vararg interceptors: Interceptor): BaseRestApi {
        val client = OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }.build()
        return Retrofit.Builder().client(client).baseUrl("https://offline.invalid/")
            .addConverterFactory(MoshiConverterFactory.create().asLenient())
            .build().create(BaseRestApi::class.java)
    }

    /** Runs the main looper until the request's coroutine has come back ([done]), for 10 s at most. */
    fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "request did not finish" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
