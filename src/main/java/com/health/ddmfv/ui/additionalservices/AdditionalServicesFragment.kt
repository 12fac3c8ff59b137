/*
 * Lists the additional services of a location handed over in the fragment arguments. onViewCreated
 * passes the parcelled location to the view model, then setupViews binds the shared main view
 * model, wires the back and notice buttons, and attaches an empty
 * AdditionalServicesRecyclerViewAdapter to the list. Rows reach that adapter only later, through
 * the bindQuickLinks binding adapter.
 */
package com.health.ddmfv.ui.additionalservices

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.BaseFragment
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.mychart.databinding.MainScreenBase
import com.health.ddmfv.model.location.Location
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class AdditionalServicesFragment : BaseFragment<AdditionalServicesViewModel, MainScreenBase>() {

    override val viewModel: AdditionalServicesViewModel by viewModel()
    override val bindingVariable get() = 74
    override val analyticsScreenName get() = AdditionalServicesFragment::class.java.simpleName
    override val layoutId: Int
        get() = R.layout.fragment_additional_services
    lateinit var binding: MainScreenBase

    override fun onResume() {
        super.onResume()
        ScreenName.ADDITIONAL_SERVICES.let { screen ->
            trackScreen(screen.screenName, screen.category, viewModel.getSearchKey())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            viewModel.setLocation(getParcelable<Location>("locationData"))
        }
        setupViews()
    }

    fun setupViews() {
        binding = viewDataBinding as MainScreenBase
        binding.setViewModel(sharedMainViewModel)
        binding.btnBack.setOnDebouncedClick { resetActivityState() }
        binding.tvGuestNotice.setOnDebouncedClick { showLoading() }
        // The adapter is created with no items and bindItems fills it. bindItems does nothing
        // while the RecyclerView has no adapter, so the adapter must be attached before the bound
        // list arrives.
        val adapter = AdditionalServicesRecyclerViewAdapter()
        binding.recyclerView.apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    companion object
}
