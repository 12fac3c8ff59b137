/*
 * Resolves a NavigationLink from the Koin container of the given component on every invoke; a null
 * qualifier selects the unqualified definition, and null parameters pass none.
 */
package com.health.portal.ui.home

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class NavigationLinkProvider(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : kotlin.jvm.functions.Function0<com.welmevel.mhealthfairview.navigation.NavigationLink> {
    override fun invoke(): com.welmevel.mhealthfairview.navigation.NavigationLink =
        callbacks.getKoin().get<com.welmevel.mhealthfairview.navigation.NavigationLink>(
            qualifier, parameters
        )
}
