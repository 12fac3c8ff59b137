/*
 * Supplies a DeepLinkExecutor: each invoke asks the Koin container reached through the given
 * component for one, with the optional qualifier and parameters. As a Function0 it can serve
 * wherever a () -> T fits, such as lazy.
 */
package com.health.portal.ui.home

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DeepLinkExecutorProvider(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : kotlin.jvm.functions.Function0<com.welmevel.myfairviewchart.navigation.DeepLinkExecutor> {
    override fun invoke(): com.welmevel.myfairviewchart.navigation.DeepLinkExecutor =
        callbacks.getKoin().get<com.welmevel.myfairviewchart.navigation.DeepLinkExecutor>(
            qualifier, parameters
        )
}
