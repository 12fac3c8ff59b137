/*
 * Shows the awards of one location passed in the fragment arguments. onViewCreated gives the
 * location to the view model before setupViews wires the back and close buttons, shares the main
 * view model with the layout, and attaches an AwardsAdapter with this fragment as its listener. A
 * selected award opens its URL in a browser when it has one, and it is logged with the view
 * model's search key either way.
 */
package com.health.app.ui.awards

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.BaseFragment
import com.health.mychart.databinding.AwardsBindingBase
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.awards.AwardsList
import com.health.ddmfv.model.location.Location
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class AwardsFragment : BaseFragment<AwardsViewModel, AwardsBindingBase>(), AwardsListener {

    override val viewModel: AwardsViewModel by viewModel()
    override val bindingVariable: Int = 74
    override val layoutId: Int =  R.layout.fragment_awards
    override val analyticsScreenName = this::class.java.simpleName

    private lateinit var binding: AwardsBindingBase

    override fun onResume() {
        super.onResume()
        val screen = ScreenName.DETAILS_LOCATION_AWARDS_SUB_SCREEN
        // The search key is passed on each resume, so every screen view is tagged with the current
        // search.
        trackScreen(screen.screenName, screen.category, viewModel.searchKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments the block is skipped and setLocation is never called. With arguments
        // but no locationData entry, null is passed.
        arguments?.apply {
            val location = getParcelable<Location>("locationData")
            viewModel.setLocation(location)
        }
        setupViews()
    }

    override fun onAwardSelected(award: AwardsList) {
        award.url?.let {
            phoneUtil.openBrowser(baseActivity, it)
        }
        AnalyticsTracker
            .logMessage(viewModel.searchKey,ContentType.TextButton.value, award.awardName)
    }

    fun setupViews() {
        binding = viewDataBinding as AwardsBindingBase
        binding.mainItem = sharedMainViewModel
        binding.btnBack.setOnDebouncedClick { onBackClicked() }
        binding.tvClose.setOnDebouncedClick { onCloseClicked() }

        val awardsAdapter = AwardsAdapter(this)
        binding.rvAwards.apply {
            adapter = awardsAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun onBackClicked() {
        resetActivityState()
    }

    private fun onCloseClicked() {
        showLoading()
    }

    companion object {
        const val ITEM_SPACING: Int = 8
    }
}
