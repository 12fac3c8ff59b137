/*
 * Registers a single Koin AssetReader built from the Android context held by Koin, exposed through
 * utilityModule and UtilityModule.getUtilityModule.
 */
package com.welmevel.mhealthfairview.di

import com.welmevel.mhealthfairview.util.AssetReader
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.dsl.module

val utilityModule = module {
    defineUtilityModule(this)
}

object UtilityModule {
    fun getUtilityModule() = utilityModule
}

private fun defineUtilityModule(module: Module) {
    // It has no qualifier, so it is injected by type, and its definition parameters are ignored.
    module.single { createContextHelper(this, it) }
}

private fun createContextHelper(
    scope: Scope,
    params: DefinitionParameters
): AssetReader {
    return AssetReader(
        context = scope.androidContext()
    )
}
