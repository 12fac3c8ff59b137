/*
 * Provides the UserSession by asking the Koin container of the given component on each invoke,
 * forwarding the optional qualifier and parameters, so the lookup can be deferred wherever a () ->
 * UserSession is expected.
 */
package com.health.portal.ui.home

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class UserSessionProvider(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : kotlin.jvm.functions.Function0<com.welmevel.mhealthfairview.user.UserSession> {
    override fun invoke(): com.welmevel.mhealthfairview.user.UserSession =
        callbacks.getKoin().get<com.welmevel.mhealthfairview.user.UserSession>(
            qualifier, parameters
        )
}
