/*
 * Wires the app's networking into Koin. One shared OkHttpClient, carrying the MockInterceptor,
 * feeds three Retrofit instances, each with its own base URL from ServerConfig. Each REST
 * interface is then generated from the Retrofit bound under its matching qualifier string. Koin
 * resolves these definitions lazily on first request, so their order inside the module does not
 * matter.
 */
package com.health.app.di

import com.health.ddmfv.data.source.remote.BaseRestApi
import com.health.ddmfv.data.source.remote.MuleSoftOAuthRestApi
import com.health.ddmfv.data.source.remote.MuleSoftRestApi
import com.health.ddmfv.data.source.remote.util.MockInterceptor
import com.health.ddmfv.data.source.remote.util.ServerConfig
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object NetworkModule {

    fun getNetworkModule() = networkModule

    private val networkModule = module {
        // A factory builds a new MockInterceptor on every resolution, but the OkHttpClient that
        // consumes it is a single, so in practice it is requested once.
        factory<MockInterceptor> { createApiInterceptor() }
        single<HttpLoggingInterceptor> { provideLoggingInterceptor() }
        // The two get() calls resolve by parameter type, to the HttpLoggingInterceptor and
        // MockInterceptor bindings above.
        single<OkHttpClient> { provideOkHttpClient(get(), get()) }

        // The qualifier here must match the one on the Retrofit binding below exactly, because no
        // unqualified Retrofit is declared and a mismatch fails only when BaseRestApi is first
        // resolved.
        single<BaseRestApi> { provideBaseRestApi(get(named("welmeVelApi"))) }
        // All three Retrofit singles take the same OkHttpClient, so its interceptor and connection
        // pool are shared across the three base URLs.
        single<Retrofit>(qualifier = named("welmeVelApi")) { provideWelmeVelRetrofit(get()) }

        single<MuleSoftOAuthRestApi> { provideMuleSoftOAuthRestApi(get(named("MSOAuthSoftApi"))) }
        single<Retrofit>(qualifier = named("MSOAuthSoftApi")) { provideMuleSoftOAuthRetrofit(get()) }

        single<MuleSoftRestApi> { provideMuleSoftRestApi(get(named("MSApi"))) }
        single<Retrofit>(qualifier = named("MSApi")) { provideMuleSoftRetrofit(get()) }
    }

    private fun createApiInterceptor(): MockInterceptor = MockInterceptor()

    private fun provideLoggingInterceptor(): HttpLoggingInterceptor = createLoggingInterceptor()

    private fun provideOkHttpClient(loggingInterceptor: HttpLoggingInterceptor,
                                    apiInterceptor: MockInterceptor): OkHttpClient = buildOkHttpClient(loggingInterceptor, apiInterceptor)

    private fun provideBaseRestApi(retrofit: Retrofit): BaseRestApi = createBaseRestApi(retrofit)

    private fun provideWelmeVelRetrofit(okHttpClient: OkHttpClient): Retrofit = createRetrofit(okHttpClient,
                                                                             ServerConfig.getSitecoreUrl())

    private fun provideMuleSoftOAuthRestApi(retrofit: Retrofit): MuleSoftOAuthRestApi = createMuleSoftOAuthRestApi(
        retrofit)

    private fun provideMuleSoftOAuthRetrofit(okHttpClient: OkHttpClient): Retrofit = createRetrofit(okHttpClient,
                                                                                  ServerConfig.getMulesoftOAuthUrl())

    private fun provideMuleSoftRestApi(retrofit: Retrofit): MuleSoftRestApi = createMuleSoftRestApi(
        retrofit)

    private fun provideMuleSoftRetrofit(okHttpClient: OkHttpClient): Retrofit = createRetrofit(okHttpClient,
                                                                             ServerConfig.getMulesoftUrl())

    @JvmStatic
    fun createBaseRestApi(retrofit: Retrofit): BaseRestApi =
        retrofit.create(BaseRestApi::class.java)

    @JvmStatic
    fun createMuleSoftRestApi(retrofit: Retrofit): MuleSoftRestApi =
        retrofit.create(MuleSoftRestApi::class.java)

    @JvmStatic
    fun createMuleSoftOAuthRestApi(retrofit: Retrofit): MuleSoftOAuthRestApi =
        retrofit.create(MuleSoftOAuthRestApi::class.java)

    @JvmStatic
    fun createLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }

    // Only the API interceptor is attached; the logging interceptor is accepted but not added.
    @JvmStatic
    fun buildOkHttpClient(loggingInterceptor: HttpLoggingInterceptor,
                          apiInterceptor: MockInterceptor): OkHttpClient =
        OkHttpClient().newBuilder().apply {
            addInterceptor(apiInterceptor)
        }.build()

    @JvmStatic
    fun createRetrofit(okHttpClient: OkHttpClient, baseUrl: String): Retrofit =
         Retrofit.Builder()
          .client(okHttpClient)
          .baseUrl(baseUrl)
          .addConverterFactory(MoshiConverterFactory.create().asLenient())
          .build()
}
