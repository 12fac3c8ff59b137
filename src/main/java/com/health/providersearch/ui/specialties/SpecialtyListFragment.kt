/*
 * Shows the specialties of one location as a vertical list and opens a details screen for the one
 * the user taps. onViewCreated first copies the "locationData" argument into the view model, then
 * setupViews wires the back and close clicks and attaches the list adapter, with this fragment as
 * the adapter's selection listener. A selection logs an analytics event keyed by the location and
 * navigates with the specialty and the view model's current location. onResume reports the screen
 * view using the same location id.
 */
package com.health.providersearch.ui.specialties

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.health.app.base.BaseFragment
import com.health.app.ui.providerdetails.SpecialitiesRecyclerViewAdapter
import com.health.app.ui.providerdetails.SpecialitySelectListener
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.ScreenName
import com.health.mychart.databinding.SpecialtiesListBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.location.Speciality
import kotlin.LazyThreadSafetyMode
import org.welmevel.mychart.R
import org.koin.android.ext.android.get

class SpecialtyListFragment : BaseFragment<SpecialtyListViewModel, SpecialtiesListBinding>(), SpecialitySelectListener{

    lateinit var binding: SpecialtiesListBinding
    /**
     * Resolved from Koin on first access; NONE mode does no locking, so it relies on that first
     * access coming from one thread.
     */
    override val viewModel: SpecialtyListViewModel by lazy(LazyThreadSafetyMode.NONE) { get<SpecialtyListViewModel>() }

    companion object {}

    override val layoutId: Int = R.layout.fragment_specialty_list

    override val analyticsScreenName: String = SpecialtyListFragment::class.java.simpleName

    override val bindingVariable: Int = 74

    fun setupViews() {
        // viewDataBinding only exists after the base class has inflated the view, so setupViews
        // must run after super.onViewCreated.
        binding = viewDataBinding
        binding.navigator = sharedMainViewModel
        binding.btnBack.setOnDebouncedClick {
            resetActivityState()

        }
        binding.tvClose.setOnDebouncedClick()
        {
            showLoading()
        }

        // The adapter reports row taps back through onSpecialitySelected.
        val adapter = SpecialitiesRecyclerViewAdapter(this@SpecialtyListFragment)
        binding.specialtiesList.apply {
            this.adapter = adapter
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            this.layoutManager = layoutManager
        }
    }

    override fun onSpecialitySelected(specialty: Speciality) {
        AnalyticsTracker.logMessage(
            viewModel.getAnalyticsLocationId(),
            ContentType.TextButton.value,
            specialty.name,
        )

        // The location is passed as it stands, so a null location from the arguments reaches the
        // details screen as null.
        navigateSafely(
            SpecialtyListFragmentDirections.actionToDetails(
                specialty,
                viewModel.location.value
            )
        )
    }

    override fun onResume() {
        super.onResume()
        trackScreen(
            ScreenName.DETAILS_LOCATION_SPECIALTIES_LIST_SUB_SCREEN.screenName,
            ScreenName.DETAILS_LOCATION_SPECIALTIES_LIST_SUB_SCREEN.category,
            viewModel.getAnalyticsLocationId()
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // If "locationData" is missing, the location is null and getAnalyticsLocationId then
            // ends in the text "null".
            viewModel.setLocation(it.getParcelable("locationData"))
        }
        setupViews()
    }
}
