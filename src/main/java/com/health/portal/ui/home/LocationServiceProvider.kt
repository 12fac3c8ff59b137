/*
 * Looks up a LocationService in the Koin container reachable from the given component each time it
 * is invoked, passing along the optional qualifier and parameters; whether that yields one shared
 * instance depends on its declaration.
 */
package com.health.portal.ui.home

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LocationServiceProvider(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : kotlin.jvm.functions.Function0<com.welmevel.mhealthfairview.location.LocationService> {
    override fun invoke(): com.welmevel.mhealthfairview.location.LocationService =
        callbacks.getKoin().get<com.welmevel.mhealthfairview.location.LocationService>(
            qualifier, parameters
        )
}
