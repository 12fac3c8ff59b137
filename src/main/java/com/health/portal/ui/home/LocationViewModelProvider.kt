/*
 * Gets the LocationViewModel with Koin's getSharedViewModel, which takes it from the store of the
 * fragment's host activity, so fragments in that activity share one instance.
 */
package com.health.portal.ui.home

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LocationViewModelProvider(
    val fragment: Fragment,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : kotlin.jvm.functions.Function0<com.health.ddmfv.ui.main.LocationViewModel> {
    override fun invoke(): com.health.ddmfv.ui.main.LocationViewModel =
        fragment.getSharedViewModel(com.health.ddmfv.ui.main.LocationViewModel::class, qualifier, parameters)
}
