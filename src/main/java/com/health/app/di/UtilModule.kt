/*
 * Registers three helpers as Koin singletons shared by every injection; two need androidContext()
 * set when Koin starts.
 */
package com.health.app.di

import com.health.app.util.ProviderHelper
import com.health.app.util.StringResolver
import com.health.ddmfv.util.gpslocation.LocationHelper
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val utilModule = module {
    single { ProviderHelper(androidContext()) }
    single { LocationHelper() }
    single { StringResolver(androidContext()) }
}
