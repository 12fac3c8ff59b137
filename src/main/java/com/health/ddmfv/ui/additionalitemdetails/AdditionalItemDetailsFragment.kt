/*
 * Shows one additional detail passed in through the fragment arguments. onViewCreated copies the
 * parcelled detail and the subheading into the injected view model. setupViews then wires the
 * binding, its back and close buttons, and link handling in the accordion body. Each onResume
 * reports the screen to analytics with the view model's search key.
 */
package com.health.ddmfv.ui.additionalitemdetails

import android.os.Bundle
import android.view.View
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.BaseFragment
import com.health.mychart.databinding.ItemDetailsBinding
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.location.AdditionalDetail
import com.health.ddmfv.util.htmlcontent.UrlTouchMovementMethod
import org.welmevel.mychart.R
import org.koin.android.ext.android.inject

class AdditionalItemDetailsFragment : BaseFragment<AdditionalItemDetailsViewModel, ItemDetailsBinding>() {

    override val viewModel: AdditionalItemDetailsViewModel by inject()
    override val bindingVariable get() = 74
    override val analyticsScreenName get() = AdditionalItemDetailsFragment::class.java.simpleName
    override val layoutId: Int
        get() = R.layout.fragment_additional_item_details
    lateinit var binding: ItemDetailsBinding

    /**
     * Runs every time the fragment returns to the foreground, not just on first display, so the
     * screen is tracked again on each return.
     */
    override fun onResume() {
        super.onResume()
        ScreenName.ADDITIONAL_ITEM_DETAILS.let { screen ->
            trackScreen(screen.screenName, screen.category, viewModel.getSearchKey())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments bundle, both values stay as they were. A missing key sets the value to
        // null.
        arguments?.apply {
            viewModel.detail.value = getParcelable<AdditionalDetail>("additionalDetails")
            viewModel.searchTerm.value = getString("subHeading")
        }
        setupViews()
    }

    fun setupViews() {
        binding = viewDataBinding as ItemDetailsBinding
        binding.setMainModel(sharedMainViewModel)
        binding.btnBack.setOnDebouncedClick { resetActivityState() }
        binding.tvClose.setOnDebouncedClick { showLoading() }
        // Links tapped in the body text open in a browser through phoneUtil.
        binding.accordionBody.movementMethod = object : UrlTouchMovementMethod() {
            override fun onUrlClicked(url: String) {
                url?.let { phoneUtil.openBrowser(baseActivity, it) }
            }

        }

    }
}
