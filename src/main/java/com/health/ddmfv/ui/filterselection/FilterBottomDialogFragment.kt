/*
 * Shows a full-height bottom sheet where the user picks search filters, backed by a
 * FilterSelectionViewModel that Koin scopes to the host activity so its state outlives this
 * fragment. onViewCreated reads the quick-menu type and the list/map flag from the arguments
 * before setupViews runs. Those two values decide which categories loadFilterCategories builds and
 * which screen name onResume reports. Category rows are shown by CategoryAdapter with this
 * fragment as its listener. The apply button commits selections through applyFilters only when a
 * network is available, and every dismissal clears the view model's categories.
 */
package com.health.ddmfv.ui.filterselection

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.BaseBottomSheetFragment
import com.health.mychart.databinding.FilterSelectionBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.enums.FilterCategoryType
import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.extension.isNetworkAvailable
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.filter.FilterCategory
import com.health.ddmfv.model.filter.FilterItemSelection
import com.health.ddmfv.model.filter.FilterSubCategory
import com.health.app.util.AppState
import com.squareup.moshi.Moshi
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FilterBottomDialogFragment : BaseBottomSheetFragment<FilterSelectionViewModel, FilterSelectionBinding>(),
    FilterSelectionListener {

    override val viewModel: FilterSelectionViewModel by sharedViewModel()
    lateinit var binding: FilterSelectionBinding
    override fun getScreenName() = FilterBottomDialogFragment::class.java.simpleName
    override fun getBindingVariable(): Int = 74

    override fun getLayoutId(): Int = R.layout.fragment_filter_selection
    /**
     * Null until the dialog's show listener runs, so the safe calls on it do nothing before the
     * sheet view exists.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    private val categoryAdapter = CategoryAdapter(this)
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The design_bottom_sheet view can only be found once the dialog is shown, so height,
        // callback and state are applied here rather than right after creation.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)

            bottomSheet?.let {
                bottomSheetBehavior = BottomSheetBehavior.from(it)
                // Set the height of the bottom sheet
                setBottomSheetFullHeight(it)
                // Must follow the assignment of bottomSheetBehavior, which it registers on, and
                // precede the state change below so the callback sees the expansion.
                setBottomSheetCallback()
                bottomSheetBehavior?.state =
                    BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal (close button, apply, or the sheet being dismissed by the dialog
        // itself), so the shared view model's categories are emptied each time.
        viewModel.clearCategories()
    }

    override fun onResume() {
        super.onResume()
        val name = filterScreenName
        screenLoad(name.screenName, name.category)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = viewDataBinding as FilterSelectionBinding
        arguments?.let {
            // The arguments must hold filterType as a QuickMenuType, or the cast throws; both
            // values are set before setupViews, which reads them.
            viewModel.setQuickMenuType(it.getSerializable("filterType") as QuickMenuType)
            viewModel.isInitialLoad = it.getBoolean("isListView")
        }
        setupViews()
    }

    fun setupViews() {
        viewModel.setApplyEnabled(false)
        // Setup RecyclerView
        val layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        binding.optionList.layoutManager = layoutManager
        binding.optionList.adapter = categoryAdapter

        // Setup click listeners
        binding.ivClose.setOnDebouncedClick {
            // Handle close button click
            dismiss()
        }

        binding.btnViewResult.setOnDebouncedClick {
            // When offline, only the alert is shown; filters are not applied and the sheet stays
            // open.
            if(!isNetworkAvailable(requireActivity())) {
                showNoInternetAlert()
            } else {
                viewModel.applyFilters()
                dismiss()
            }

        }

        binding.btnDeselectAll.setOnDebouncedClick(contentDescription = getString(R.string.deselect_all)) {
            viewModel.clearAllFilters()
        }
        binding.clAcceptingPatient.setOnDebouncedClick(false) {
            viewModel.toggleAllSelected()
            // The count text is logged only when the toggle ends in the selected state, not when
            // it is cleared.
            if(viewModel.isAllSelectedLiveData.value ==true) {
                AnalyticsTracker.logMessage(
                    tag = ContentType.CheckBox.value,
                    detail = binding.countText.text.toString())
            }
            when(viewModel.quickMenuTypeLiveData.value) {
                QuickMenuType.PROVIDER ->  Unit
                else -> Unit
            }

        }
        // When the shared view model already holds selections, its existing category objects are
        // passed back unchanged so those selections survive reopening; otherwise fresh categories
        // are loaded from raw JSON and the summary is reset.
        if (viewModel.hasSelectedCount()) {
            viewModel.collapseFilterList(
                viewModel.categoryList.map { category ->
                    category.selectedFilters?.toList()
                    category.filterList?.map { subCategory -> subCategory.selectedFilters?.toList() }
                    category
                }
            )
        } else {
            viewModel.collapseFilterList(loadFilterCategories())
            viewModel.clearSummary()
        }
        // Set last, after both branches above, so the sheet starts from a clean state whatever
        // those setup calls did.
        viewModel.isDirty = false
    }

    override fun onFilterChanged(selectItem: FilterItemSelection, isSelectOrDeselect: Boolean) {
        viewModel.selectFilter(selectItem)
    }


    /**
     * Builds the category order by menu type: PROVIDER gives Gender, Specialty, Language; LOCATION
     * gives Type, Specialty; any other type gives Specialty alone. For gender, location type and
     * language, the first subcategory's filters are replaced by the matching AppState.filterMaster
     * list when it is non-null, and the JSON values are kept otherwise. Each FilterCategory starts
     * with an empty selection list.
     */
    fun loadFilterCategories(): List<FilterCategory> {
        val filters: MutableList<FilterCategory> =  mutableListOf()
        if (viewModel.quickMenuTypeLiveData.value == QuickMenuType.PROVIDER) {
            val jsonString = util.context.resources.openRawResource(R.raw.gender).bufferedReader().use { it.readText() }
            val subCategories = Moshi.Builder().build().adapter(Array<FilterSubCategory>::class.java)
                .fromJson(jsonString)

            val filterMaster = AppState.filterMaster
            val types = filterMaster?.genders
            if (types != null && subCategories != null) {
                // Reads index 0, so the gender JSON must decode to at least one entry whenever
                // filterMaster supplies genders.
                subCategories[0]?.filters = types
            }
            filters.add(
                FilterCategory(resources.getString(R.string.gender),
                    FilterCategoryType.GENDER, emptyList(),
                    subCategories?.toList())
            )
        }

        if (viewModel.quickMenuTypeLiveData.value == QuickMenuType.LOCATION) {
            val jsonString = util.context.resources.openRawResource(R.raw.location_types).bufferedReader().use { it.readText() }
            val subCategories = Moshi.Builder().build().adapter(Array<FilterSubCategory>::class.java)
                .fromJson(jsonString)

            val filterMaster = AppState.filterMaster
            val types = filterMaster?.locationTypes
            if (types != null) {
                val dataList = ArrayList<String>()
                // Only location types get this leading entry: types ["A", "B"] become ["Select
                // All", "A", "B"]. Gender and language lists are used as they are.
                dataList.add("Select All")
                dataList.addAll(types)
                if (subCategories != null) {
                    subCategories[0]?.filters = dataList
                }
            }

            filters.add(
                FilterCategory(resources.getString(R.string.type),
                    FilterCategoryType.LOCATION_TYPE, emptyList(),
                    subCategories?.toList())
            )
        }

        // Specialty is added for every menu type and comes only from the raw JSON, with no
        // filterMaster override.
        val jsonString = util.context.resources.openRawResource(R.raw.provider_filter_categories).bufferedReader().use { it.readText() }
        val subCategories = Moshi.Builder().build().adapter(Array<FilterSubCategory>::class.java)
            .fromJson(jsonString)
        filters.add(FilterCategory(resources.getString(R.string.speciality),
            FilterCategoryType.SPECIALTY, emptyList(),
            subCategories?.toList()))

        if (viewModel.quickMenuTypeLiveData.value == QuickMenuType.PROVIDER) {
            val jsonString = util.context.resources.openRawResource(R.raw.languages).bufferedReader().use { it.readText() }
            val subCategories = Moshi.Builder().build().adapter(Array<FilterSubCategory>::class.java)
                .fromJson(jsonString)

            val filterMaster = AppState.filterMaster
            val types = filterMaster?.languages
            if (types != null && subCategories != null) {
                subCategories[0]?.filters = types
            }
            filters.add(FilterCategory(resources.getString(R.string.language),
                FilterCategoryType.LANGUAGE, emptyList(),
                subCategories?.toList()))
        }

        return filters
    }

    private fun setBottomSheetCallback() {
        bottomSheetBehavior?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Both settling and expanded trigger setupBottomSheet, so it can run several
                    // times during one expansion.
                    BottomSheetBehavior.STATE_SETTLING, BottomSheetBehavior.STATE_EXPANDED -> {
                        setupBottomSheet(bottomSheet)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    fun setBottomSheetFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        // MATCH_PARENT makes the sheet fill its parent, so in the expanded state it covers the
        // screen height.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    /**
     * isInitialLoad holds the isListView argument, so it picks list or map. For example, a
     * provider type opened from the list reports PROVIDER_FILTER_OVERLAY_LIST, and any
     * non-provider type opened from the map reports LOCATION_FILTER_OVERLAY_MAP.
     */
    val filterScreenName: ScreenName
        get() = if(viewModel.isProviderType() && viewModel.isInitialLoad)
            ScreenName.PROVIDER_FILTER_OVERLAY_LIST
        else if(!viewModel.isProviderType() && viewModel.isInitialLoad)
            ScreenName.LOCATION_FILTER_OVERLAY_LIST
        else if(viewModel.isProviderType() && !viewModel.isInitialLoad)
            ScreenName.PROVIDER_FILTER_OVERLAY_MAP
        else ScreenName.LOCATION_FILTER_OVERLAY_MAP
}
