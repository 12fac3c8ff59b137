/*
 * Resolves the AppointmentsViewModel through Koin's getViewModel against the given
 * ViewModelStoreOwner, so repeated invokes for that owner return the instance kept in its store
 * rather than building a new one.
 */
package com.health.portal.ui.home

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class HomeViewModelProvider(
    val owner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : kotlin.jvm.functions.Function0<com.health.portal.ui.home.AppointmentsViewModel> {
    override fun invoke(): com.health.portal.ui.home.AppointmentsViewModel =
        owner.getViewModel(com.health.portal.ui.home.AppointmentsViewModel::class, qualifier, parameters)
}
