/*
 * Lets the user choose a search radius from AppConstants.pageSizes in a bottom sheet and writes
 * the choice to the shared LocationViewModel. onViewCreated first copies the fragment arguments
 * into RadiusPickerViewModel, then bindViews wires the picker and buttons. onResume later reads
 * those stored flags to pick the analytics screen name. When the dialog is shown, it finds the
 * sheet's behaviour, attaches a state callback and forces the sheet to expanded.
 */
package com.health.ddmfv.ui.radiuspicker

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.health.app.base.BaseBottomSheetFragment
import com.health.app.util.Resource
import com.health.ddmfv.analytic.ScreenName
import com.health.ddmfv.constants.AppConstants
import com.health.mychart.databinding.RadiusPickerBinding
import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.extension.isNetworkAvailable
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.ui.main.LocationViewModel
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RadiusPickerBottomDialogFragment : BaseBottomSheetFragment<RadiusPickerViewModel, RadiusPickerBinding>() {
    /**
     * Null until the dialog's show listener finds the sheet container, so every use goes through a
     * null check or comes after that point.
     */
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private val pickerViewModel: RadiusPickerViewModel by viewModel()
    /**
     * Activity-scoped through Koin, so the radius set here is the same one the screen that opened
     * this sheet observes.
     */
    private val mainViewModel: LocationViewModel by sharedViewModel()
    /**
     * Assigned in bindViews; reading it before onViewCreated has run throws.
     */
    lateinit var binding: RadiusPickerBinding

    // Data binding variable id
    override fun getBindingVariable(): Int = 74

    override fun getScreenName(): String = RadiusPickerBottomDialogFragment::class.java.simpleName

    override fun getLayoutId(): Int = R.layout.fragment_radius_picker

    override val viewModel: RadiusPickerViewModel get() = pickerViewModel

    fun bindViews() {
        binding = viewDataBinding
        // The picker works on indexes 0..size-1 and shows the pageSizes entries as labels, so a
        // five-entry list gives maxValue 4.
        binding.picker.displayedValues = AppConstants.pageSizes
        binding.picker.maxValue = AppConstants.pageSizes.size - 1
        binding.picker.minValue = 0
        // Preselects the index of the current radius, e.g. a radius equal to the third entry
        // selects index 2.
        binding.picker.value = AppConstants.pageSizes.indexOf(mainViewModel.radius.value?.data)

        // Without a network it only shows the alert and keeps the sheet open; otherwise it maps
        // the picker index back to its pageSizes value before closing.
        binding.btnApply.setOnDebouncedClick {
            if (!isNetworkAvailable(context)) {
                showNoInternetAlert()
            } else {
                mainViewModel.setRadius(AppConstants.pageSizes[binding.picker.value])
                navigateUp()
            }
        }

        binding.imgClose.setOnDebouncedClick {
            navigateUp()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The callback is registered before the state is set, so the expansion requested just
        // after also reaches it.
        dialog.setOnShowListener {
                val sheetDialog = it as BottomSheetDialog
                val parentLayout = sheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                parentLayout?.let { view ->
                    bottomSheetBehavior = BottomSheetBehavior.from(view)
                    setupBottomSheetCallback()
                    (bottomSheetBehavior as BottomSheetBehavior<*>).state = BottomSheetBehavior.STATE_EXPANDED
                }

        }
        return dialog
    }

    private fun setupBottomSheetCallback() {
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Runs on both SETTLING and EXPANDED, so setupBottomSheet can be called more than
                // once per opening.
                if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_SETTLING) {
                    setupBottomSheet(bottomSheet)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Two flags give four names: provider mode with list view gives RADIUS_PROVIDER_LIST,
        // while any non-provider type in map view gives RADIUS_LOCATION_MAP.
        val screenName = when {
            viewModel.isProviderMode() ->
                if (viewModel.isListView()) ScreenName.RADIUS_PROVIDER_LIST else ScreenName.RADIUS_PROVIDER_MAP
            viewModel.isListView() ->
                ScreenName.RADIUS_LOCATION_LIST
            else -> ScreenName.RADIUS_LOCATION_MAP
        }
        screenLoad(screenName.screenName, screenName.category)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments have to reach the view model before bindViews and onResume read them.
        // Without arguments, the defaults of provider mode and list view remain. "dataCategory"
        // must hold a QuickMenuType, or the cast throws.
        arguments?.let {
            viewModel.setQuickMenuType(it.getSerializable("dataCategory") as QuickMenuType)
            viewModel.setListView(it.getBoolean("isListView"))
        }
        bindViews()
    }
}
