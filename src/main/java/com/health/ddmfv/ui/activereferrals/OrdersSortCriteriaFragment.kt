/*
 * Bottom sheet for choosing the criterion for the referral list. Tapping the provider or
 * scheduling-ticket option writes an OrderFilterAndSortingStatus into the activity-scoped
 * OrderFilterViewModel, which ActiveReferralsIntermediaryFragment observes; picking an option does
 * not close the sheet, only the close icon dismisses it. When the dialog shows, it finds the
 * design_bottom_sheet view, builds its BottomSheetBehavior, attaches a state callback and expands
 * it.
 */
package com.health.ddmfv.ui.activereferrals

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.health.app.base.BaseBottomSheetFragment
import com.health.ddmfv.analytic.ScreenName
import com.health.mychart.databinding.ReferralsScreenBase
import com.health.ddmfv.enums.OrderFilterAndSortingStatus
import com.health.ddmfv.extension.setOnDebouncedClick
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OrdersSortCriteriaFragment :
    BaseBottomSheetFragment<OrderFilterViewModel, ReferralsScreenBase>() {
  // Shared through the activity with ActiveReferralsIntermediaryFragment
  private val sortViewModel by sharedViewModel<OrderFilterViewModel>()
    lateinit var binding: ReferralsScreenBase

    /**
     * Null until the dialog's show listener finds the sheet view.
     */
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    override fun getLayoutId(): Int
        = R.layout.fragment_orders_sort_criteria
    override fun getScreenName(): String = OrdersSortCriteriaFragment::class.java.simpleName
    override val viewModel: OrderFilterViewModel get() = sortViewModel
    override fun getBindingVariable(): Int {
        return 74
    }

    /**
     * The show listener is attached only when the dialog is a BottomSheetDialog, but the final
     * cast throws for any other dialog type.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as? BottomSheetDialog)
            ?.let { bottomSheetDialog ->
                bottomSheetDialog.setOnShowListener { dialogInterface ->
                    val bottomSheet =
                        (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)

                    bottomSheet?.let {
                        bottomSheetBehavior = BottomSheetBehavior.from(it)

                        setupBottomSheetCallback()

                        // The callback is added before expanding, so the move to expanded or
                        // settling reaches setupBottomSheet.
                        bottomSheetBehavior?.state =BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
        return dialog as BottomSheetDialog
    }

    override fun onResume() {
        super.onResume()
        // Each resume reports a screen load with the HOME_SCREEN name and category.
        screenLoad(
            screenName = ScreenName.HOME_SCREEN.screenName,
            category = ScreenName.HOME_SCREEN.category
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }


private fun selectProviderSort(){
    selectSort(OrderFilterAndSortingStatus.PROVIDER)
}
    private fun selectSchedulingTicketSort(){
        selectSort(OrderFilterAndSortingStatus.SCHEDULING_TICKET_ONLY)
    }

    private fun closeSortDialog() {
        dismiss()
    }

    /**
     * Only updates the shared criterion; the sheet stays open.
     */
    fun selectSort(selection: OrderFilterAndSortingStatus){
        viewModel.setCriteria(selection)
    }

    private fun setupBottomSheetCallback() {
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Runs on every expanded or settling state, so setupBottomSheet may run several
                // times for one showing.
                if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_SETTLING) {
                    setupBottomSheet(bottomSheet)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // Not hideable, so the sheet cannot be dragged down into the hidden state.
        bottomSheetBehavior?.isHideable = false
    }

    fun setupClickListeners() {
        // binding is assigned here before the listeners that use it are attached.
        binding =viewDataBinding as ReferralsScreenBase
        binding.tvProvider.setOnDebouncedClick(false, action = { selectProviderSort() })
        binding.tvSchedulingTicket.setOnDebouncedClick(false, action = {
            selectSchedulingTicketSort()
        })
        binding.imgClose.setOnDebouncedClick { closeSortDialog() }
    }
}
