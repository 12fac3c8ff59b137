/*
 * A bottom sheet listing the scheduling options for a provider or a location. onViewCreated copies
 * the fragment arguments into the view model, then setupViews attaches a ScheduleAdapter that
 * calls back into this fragment through onSchedulerSelected. onCreateDialog expands the sheet once
 * it is shown. Picking a scheduler logs the choice and then takes one of three paths by its type:
 * it navigates to provider scheduling details, starts the office-visit feature, or stores the
 * provider id and returns to start. After that, it opens the scheduler's url in a browser if one
 * is present.
 */
package com.health.ddmfv.ui.openscheduling

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmevel.mhealthfairview.enums.NavigationFeature
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.health.app.base.BaseBottomSheetFragment
import com.health.app.util.AppState
import com.health.app.util.ProviderHelper
import com.health.demo.mock.navigation.MockNavigationProvider
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.ScreenName
import com.health.ddmfv.data.DataResult
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.enums.VisitType
import com.health.ddmfv.extension.isNetworkAvailable
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.extension.toDataResult
import com.health.ddmfv.model.common.AppError
import com.health.ddmfv.model.openscheduling.Scheduler
import com.health.ddmfv.model.openscheduling.Schedulers
import com.health.ddmfv.model.provider.Provider
import com.health.mychart.databinding.FragmentOpenSchedulingBinding
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class OpenSchedulingBottomDialogFragment :
    BaseBottomSheetFragment<OpenSchedulingViewModel, FragmentOpenSchedulingBinding>(),
    SchedulerSelectListener {
    /**
     * Assigned in setupViews. Because it is lateinit, reading it before onViewCreated throws.
     */
    lateinit var binding: FragmentOpenSchedulingBinding
    // data-binding variable id
    override fun getBindingVariable(): Int
        = 74
    override fun getScreenName(): String
        = OpenSchedulingBottomDialogFragment::class.java.simpleName
    override fun getLayoutId(): Int
        = R.layout.fragment_open_scheduling

    override val viewModel: OpenSchedulingViewModel by viewModel()

    /**
     * Stays null until the dialog is shown and its sheet view is found.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    override fun onResume() {
        super.onResume()
        // onViewCreated runs before onResume, so quickMenuType already reflects the arguments when
        // the screen name is chosen here.
        val screen = when (viewModel.isProviderType) {
            true -> ScreenName.DETAILS_PROVIDER_SCHEDULE_OVERLAY
            false -> ScreenName.DETAILS_LOCATION_SCHEDULE_OVERLAY
        }
        with(screen) {
            // Tracking also runs on every resume of this sheet, and it sends the view model's
            // search key along with the screen name.
            screenLoad(screenName, category, viewModel.getSearchKey())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Access and use the passed data
        arguments?.let { args ->
            // Retrieve VisitsType from arguments
            args.getParcelable<Schedulers?>("visitsTypeList")?.let {
                viewModel.setVisitsTypes(it)
            }
            // Retrieve QuickMenuType from arguments
            val dataCategory = args.getSerializable("dataCategory") as QuickMenuType
            viewModel.setQuickMenuType(dataCategory)
            // Retrieve provider from arguments
            args.getParcelable<Provider?>("providerData")?.let { providerParcelable ->
                viewModel.setProvider2(providerParcelable)
            }
        }
        setupViews()
    }

    fun setupViews() {
        binding = viewDataBinding
        binding.ivClose.setOnDebouncedClick {
            dismiss()
        }
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // A snapshot of the authenticated flag taken when the view is set up, with null counted as
        // false. Later changes do not reach the adapter.
        val showShortList = viewModelResolver.authenticatedLiveData.value ?: false
        val adapter = ScheduleAdapter(this, showShortList)
        with(binding.listRecycler) {
            this.adapter = adapter
            this.layoutManager = layoutManager
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The behavior is looked up only once the dialog is shown. If the sheet view is not found,
        // no callback is added and the sheet keeps its default state.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet: View? =
                bottomSheetDialog.findViewById(R.id.design_bottom_sheet)

            if (bottomSheet != null) {
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)

                // Set up a callback for state changes of the sheet
                setupBottomSheetCallback()

                // Set an initial state
                (bottomSheetBehavior as BottomSheetBehavior<*>).state =
                    BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return dialog
    }

    private fun setupBottomSheetCallback() {
        bottomSheetBehavior?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // setupBottomSheet can run several times during one opening, since both settling
                // and expanded trigger it.
                if (newState == BottomSheetBehavior.STATE_SETTLING || newState == BottomSheetBehavior.STATE_EXPANDED) {
                    setupBottomSheet(bottomSheet)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    override fun onSchedulerSelected(scheduler: Scheduler) {

        AnalyticsTracker
            .logMessage(
                viewModel.getSearchKey(),
                tag = ContentType.Button.value,
                scheduler.title
            )

        // A type matching neither value skips navigation. The url check below still runs in every
        // case, so a virtual visit that has a url both navigates and opens the browser.
        if (scheduler.type == VisitType.VIRTUAL_VISIT.value) {
            navigateTo(
                OpenSchedulingFragmentDirections.toProviderSchedulingDetails(
                    viewModel.provider.value as Provider?
                )
            )
        } else if (scheduler.type == VisitType.DIRECT_SCHEDULING.value) {
            // When the flag is false or null, the provider id becomes the search query and
            // navigation returns to start. A null provider or a null id does nothing here.
            if (viewModelResolver.authenticatedLiveData.value == true) {
                startNavigation(NavigationFeature.SCHEDULE_OFFICE_VISIT)
            } else {
                (viewModel.provider.value as Provider?)?.id?.let {
                    AppState.searchQuery = it
                    navigateBackToStart()
                }
            }
        }
        scheduler.url?.let {
            ProviderHelper(requireContext()).openBrowser(requireContext(), it)
        }
    }

   private fun startNavigation(feature: NavigationFeature) {
        // The connectivity check comes first, and after showing the alert the method returns
        // without navigating.
        if (!isNetworkAvailable(requireContext())) {
            showNoInternetAlert()
            return
        }
        handleNavigation(feature)
    }

    private fun handleNavigation(feature: NavigationFeature) {
        val result =
            navigator.navigateToFeature(MockNavigationProvider(), requireActivity(), feature)
                .toDataResult()
        // On success the sheet is dismissed before the activity starts. result.data must be an
        // Intent, or the cast throws.
        if (result is DataResult.Success) {
            // Close the sheet and launch the intent
            dismiss()
            startActivity(result.data as Intent)
        }
        if (result is DataResult.Error) {
            // Only an ApiError is passed on, with its code and the feature value. Every other
            // error is dropped silently.
            when (val error = result.error) {
                is AppError.ApiError -> {
                    handlePermissionError(error.code, feature.value)
                }
                else -> return
            }
        }
    }
}
