/*
 * Shows a provider's open-scheduling screen by reading the Provider passed in the arguments under
 * "providerData" and handing it to the view model before binding the views. A horizontal list
 * shows care categories and a vertical list shows visit types, and the fragment is the listener
 * for both adapters. Picking a category logs a chip event and pushes that category's visit types
 * and selection into the view model. Picking a visit type logs a text-button event and opens an
 * embedded scheduling page in the browser, built from the provider's serid and the visit type's
 * vtCode.
 */
package com.health.ddmfv.ui.provideropenscheduling

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.health.app.base.BaseFragment
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.ScreenName
import com.health.mychart.databinding.ProviderOpenSchedulingBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.openscheduling.Category
import com.health.ddmfv.model.openscheduling.Scheduler
import com.health.ddmfv.model.provider.Provider
import com.health.ddmfv.ui.main.LocationViewModel
import com.health.ddmfv.ui.openscheduling.CareCategoryRecyclerViewAdapter
import com.health.ddmfv.ui.openscheduling.CategoryPickListener
import com.health.ddmfv.ui.openscheduling.SchedulerChangeListener
import com.health.ddmfv.ui.openscheduling.VisitTypeDetailsAdapter
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProviderSchedulingDetailsFragment : BaseFragment<ProviderSchedulingDetailsViewModel, ProviderOpenSchedulingBinding>(),
    CategoryPickListener, SchedulerChangeListener {
    lateinit var binding: ProviderOpenSchedulingBinding
    override val layoutId: Int
        get() = R.layout.fragment_open_scheduling_details_fragment

    override val bindingVariable: Int
        get() = 74

    override val analyticsScreenName get() = ProviderSchedulingDetailsFragment::class.java.simpleName

    override val viewModel: ProviderSchedulingDetailsViewModel by viewModel()

    private val mainViewModel by sharedViewModel<LocationViewModel>()

    private var isListReady = false

    /**
     * Logs the pick as "schedulerTitle:categoryTitle", which reads "Title:null" when no category
     * is selected. The browser opens only when the provider is present and has a serid; otherwise
     * only the log is written.
     */
    override fun onSchedulerSelected(scheduler: Scheduler) {
        viewModel.also { viewModel ->
            AnalyticsTracker.logMessage(viewModel.searchKey,
                ContentType.TextButton.value,"${scheduler.title}:${viewModel.selectedCategory.value?.title}")
            (viewModel.provider.value as Provider?)?.serid?.let {
                // The two placeholders take the provider id and then the visit type code, so serid
                // "12 34" with vtCode "5" gives id=1234 and vt=5.
                val schedulingUrl = "https://portal.clinic.example/MyChart/SignupAndSchedule/EmbeddedSchedule?id=%s&vt=%s"
                // The provider id is sent without any whitespace
                val scheduleUrl = String.format(schedulingUrl, it.filterNot { char -> char.isWhitespace() }, scheduler.vtCode)
                val url = String.format(scheduleUrl)
                phoneUtil.openBrowser(baseActivity, url)
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The provider is loaded only when the argument is present; without it, the view model is
        // not given a provider here and no categories are built.
        arguments?.getParcelable<Provider>("providerData")?.let { provider ->
            viewModel.loadProvider(provider)
        }
        initViews()
    }

    /**
     * The position is not used. Visit types are set before the selection, in the same order
     * loadCategories uses for the first category.
     */
    override fun onCategoryPicked(category: Category, position: Int) {
        AnalyticsTracker.logMessage(viewModel.searchKey, ContentType.Chip.value, category.title)
        viewModel.also { viewModel ->
            viewModel.setVisitTypes(category.visitTypes)
            viewModel.selectCategory(category)
        }
    }

    /**
     * Tracks the screen on every resume, not only on first display, tagged with the view model's
     * searchKey.
     */
    override fun onResume() {
        super.onResume()
        trackScreen(screenName = ScreenName.DETAILS_PROVIDER_OPEN_SCHEDULING.screenName,
                category = ScreenName.DETAILS_PROVIDER_OPEN_SCHEDULING.category, viewModel.searchKey)
    }

    fun initViews() {
        // Must run first because binding is lateinit and every line below reads it.
        binding = viewDataBinding

        binding.setMainModel(sharedMainViewModel)

        binding.btnBack.setOnDebouncedClick { onBackClicked() }
        binding.tvClose.setOnDebouncedClick { onCloseClicked() }
        // The adapter gets this fragment as its CategoryPickListener, so chip taps come back to
        // onCategoryPicked.
        CareCategoryRecyclerViewAdapter(this).also { adapter ->
            val llm = LinearLayoutManager(baseActivity, LinearLayoutManager.HORIZONTAL, false)
            binding.categoriesList.let { list ->
                list.adapter = adapter
                list.layoutManager = llm
            }
            isListReady = true
        }
        // The adapter gets this fragment as its SchedulerChangeListener, so a tapped visit type
        // reaches onSchedulerSelected.
        VisitTypeDetailsAdapter(this).also { adapter ->
            val llm = LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false)
            binding.visitTypesList.let { list ->
                list.adapter = adapter
                list.layoutManager = llm
            }
        }
    }

    /**
     * Both handlers delegate to the base fragment.
     */
    private fun onBackClicked() = resetActivityState()
    private fun onCloseClicked() = showLoading()
}
