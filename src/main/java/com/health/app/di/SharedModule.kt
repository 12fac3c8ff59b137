package com.health.app.di

/**
 * The network layer every screen shares: the REST APIs, their Retrofit instances, the OkHttp
 * client and its MockInterceptor (NetworkModule).
 */
object SharedModule {
    fun getModule() = NetworkModule.getNetworkModule()
}
