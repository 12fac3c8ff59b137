/*
 * Shows a bulleted list of a location's services. In onViewCreated, the services and subHeading
 * arguments go into the view model before the binding receives the shared navigator and its click
 * handlers. On resume, the screen is tracked using the view model's search key, which is built
 * from the sub-heading.
 */
package com.health.ddmfv.ui.locationservices

import android.os.Bundle
import android.view.View
import com.health.app.base.BaseFragment
import com.health.ddmfv.analytic.ScreenName
import com.health.mychart.databinding.LocationBulletBinding
import com.health.ddmfv.extension.setOnDebouncedClick
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class LocationServicesFragment :
    BaseFragment<LocationServicesViewModel, LocationBulletBinding>() {

    lateinit var binding: LocationBulletBinding

    override val bindingVariable: Int get() = 74

    override val layoutId: Int get() = R.layout.fragment_location_services

    override val viewModel: LocationServicesViewModel by viewModel()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key is skipped, which leaves that LiveData without a value.
        if (arguments != null) {
            arguments?.getStringArray("services")?.let { viewModel.setServices(it.toList()) }
            arguments?.getString("subHeading")?.let { viewModel.setSubHeader(it) }
        }
        setupView()
    }

    fun setupView() {
        // The binding is cast and wired only after super.onViewCreated has run.
        binding = viewDataBinding as LocationBulletBinding
        binding.navigator = sharedMainViewModel
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.btnBack.setOnDebouncedClick {
            resetActivityState()
        }

        binding.tvClose.setOnDebouncedClick {
            showLoading()
        }
    }

    override val analyticsScreenName: String get() {
        return LocationServicesFragment::class.java.simpleName
    }

    override fun onResume() {
        super.onResume()
        val screen = ScreenName.LOCATION_SERVICES
        // onResume comes after onViewCreated, so the sub-header from the arguments is already in
        // place; without one, the key ends with the text null.
        trackScreen(screen.screenName, screen.category, viewModel.getSearchKey())
    }
}
