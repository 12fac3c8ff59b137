package com.health.app.di

/**
 * The network graph every screen shares: REST APIs, their Retrofit instances and the mock
 * interceptor (NetworkModule).
 */
object SharedModule {
    fun getModule() = NetworkModule.getNetworkModule()
}
