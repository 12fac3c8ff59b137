/*
 * Each invoke fetches a NavigationHandler from Koin through the given component, applying the
 * optional qualifier and parameters; a Function0 of this shape can be handed to lazy so the lookup
 * waits until first use.
 */
package com.health.portal.ui.home

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class NavigationHandlerProvider(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : kotlin.jvm.functions.Function0<com.welmevel.mhealthfairview.navigation.NavigationHandler> {
    override fun invoke(): com.welmevel.mhealthfairview.navigation.NavigationHandler =
        callbacks.getKoin().get<com.welmevel.mhealthfairview.navigation.NavigationHandler>(
            qualifier, parameters
        )
}
