/*
 * Hosts a placeholder screen whose behaviour is set by fragment arguments read in onCreate. One
 * flag decides whether an EnvironmentSettingsFragment is added into the frame container, and
 * another is returned from isActivityUpdateRequired. Views are set up once onViewCreated has run,
 * and the back button calls resetActivityState from the base fragment.
 */
package com.health.ddmfv.ui.placeholderfragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.welmevel.mhealthfairview.enums.NavigationFeature
import com.health.app.base.BaseFragment
import com.health.app.base.ErrorViewModel
import com.health.mychart.databinding.RoundedImageBinding
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.ui.config.EnvironmentSettingsFragment
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.KoinComponent

class PlaceHolderFragment : BaseFragment<ErrorViewModel, RoundedImageBinding>(), KoinComponent {
    lateinit var binding: RoundedImageBinding
    private var featureType: NavigationFeature? = null
    private var showBottomBar: Boolean = false
    private var configScreen: Boolean = false
    override val viewModel: ErrorViewModel by viewModel()

    override val bindingVariable get() = 74
    override val analyticsScreenName: String get() = PlaceHolderFragment::class.java.simpleName
    override val layoutId get() = R.layout.fragment_place_holder
    override fun isActivityUpdateRequired(): Boolean = showBottomBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle the fields keep their defaults, which are no feature type and
        // both flags false; a missing boolean key also reads as false.
        arguments?.let {
            featureType = it.getSerializable("featureType") as NavigationFeature?
            showBottomBar = it.getBoolean("showBottomBar")
            configScreen = it.getBoolean("configScreen")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Uses the child fragment manager, so the added fragment belongs to this fragment and is
     * placed in its frame view.
     */
    private fun showFragment(frag: Fragment) {
        with(childFragmentManager.beginTransaction()) {
            add(R.id.frame, frag)
            commit()
        }
    }

    fun setupViews() {
        // Relies on the base class's viewDataBinding, so this runs only from onViewCreated, after
        // the view exists.
        binding = viewDataBinding as RoundedImageBinding
        if (configScreen) {
            showFragment(EnvironmentSettingsFragment())
        }
        binding.btnBack.setOnDebouncedClick {
            resetActivityState()
        }
    }
}
