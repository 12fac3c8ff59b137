/*
 * Onboarding screen that offers to request fine location access and then moves on to the
 * notification step. Next asks for the permission and Skip navigates straight away, so both
 * buttons end at the same destination. The permission result is only logged: granted or denied,
 * the listener navigates the same way, and nothing here reads the result afterwards. A screen view
 * is reported on each resume.
 */
package com.health.ddmfv.ui.onboarding.location

import android.Manifest
import android.os.Bundle
import android.view.View
import com.health.app.base.BaseFragment
import com.health.app.util.PermissionHelper
import com.health.ddmfv.analytic.ScreenName
import com.health.ddmfv.enums.PermissionResponse
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.mychart.databinding.OnboardingLocationBindingBase
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class LocationOnBoardingFragment :
    BaseFragment<LocationOnboardingViewModel, OnboardingLocationBindingBase>() {
    override val viewModel: LocationOnboardingViewModel by viewModel()
    // data binding variable id
    override val bindingVariable: Int
        get() = 74
    override val layoutId: Int
        get() = R.layout.fragment_location_onboarding
    override val analyticsScreenName: String
        get() = LocationOnBoardingFragment::class.java.simpleName

    lateinit var binding: OnboardingLocationBindingBase

    override fun onResume() {
        super.onResume()
        trackScreen(
            ScreenName.ONBOARDING_LOCATION.screenName,
            ScreenName.ONBOARDING_LOCATION.category
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButtons()
    }

    /**
     * Asks only for ACCESS_FINE_LOCATION, through the hosting activity. Navigation waits for the
     * listener's callback and does not happen at the tap itself.
     */
    fun requestLocationPermission() {
        PermissionHelper.requestPermission(
            baseActivity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            listener = object : PermissionHelper.PermissionListener {
                // Each PermissionResponse value leads to the notification step, so a denial does
                // not keep the user on this screen.
                override fun onResult(result: PermissionResponse) {
                    Timber.d("Permission response $result")
                    navigateToNotifications()
                }
            }
        )
    }

    fun navigateToNotifications() {
        navigateSafely(LocationOnBoardingFragmentDirections.toNotificationOnBoardingFragment())
    }


    fun setupButtons() {
        // Kept in the field so both click handlers share one binding; a binding of another type
        // throws ClassCastException.
        binding = viewDataBinding as OnboardingLocationBindingBase
        binding.btnNext.setOnDebouncedClick {
            requestLocationPermission()
        }
        binding.btnSkip.setOnDebouncedClick(false) {
            navigateToNotifications()
        }
    }
}
