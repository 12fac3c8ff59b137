/*
 * Shows a location's open-scheduling details: a horizontal strip of care categories, the visit
 * types of the selected category and a list of specialties, plus back, close and helpline-call
 * actions. The fragment passes itself as the listener to all three list adapters, so category,
 * visit-type and specialty taps all come back here and go through the view model. A visit type
 * with both an adult and a pediatric department goes on to the patient-type screen, and any other
 * opens the scheduling page in a browser. The location comes from the fragment arguments, and the
 * scroll offset is kept across pause and resume.
 */
package com.health.ddmfv.ui.locationopenscheduling

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.BaseFragment
import com.health.mychart.databinding.LocationSchedulingBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.model.location.Speciality
import com.health.ddmfv.model.openscheduling.Category
import com.health.ddmfv.model.openscheduling.Scheduler
import com.health.ddmfv.ui.openscheduling.CareCategoryRecyclerViewAdapter
import com.health.ddmfv.ui.openscheduling.CategoryPickListener
import com.health.ddmfv.ui.openscheduling.SchedulerChangeListener
import com.health.ddmfv.ui.openscheduling.VisitTypeDetailsAdapter
import com.health.app.ui.providerdetails.SpecialitiesRecyclerViewAdapter
import com.health.app.ui.providerdetails.SpecialitySelectListener
import com.health.app.util.ProviderHelper
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class LocationSchedulingDetailsFragment : BaseFragment<LocationOpenSchedulingViewModel, LocationSchedulingBinding>(), CategoryPickListener, SchedulerChangeListener, SpecialitySelectListener {
    override val viewModel: LocationOpenSchedulingViewModel by viewModel()

    /**
     * Vertical scroll offset saved in onPause and restored in onResume. It is a plain field, so it
     * lasts only as long as this fragment instance and is not written to saved state.
     */
    private var scrollPosition = 0

    override val bindingVariable: Int get() {
        return 74
    }

    override val analyticsScreenName: String get() {
        return LocationSchedulingDetailsFragment::class.java.simpleName
    }

    /**
     * Set from viewDataBinding in initViews. onPause, onResume and the click handlers all use it,
     * so initViews must run from onViewCreated before any of them.
     */
    lateinit var binding: LocationSchedulingBinding

    @get:LayoutRes
    override val layoutId: Int get() {
        return R.layout.fragment_location_open_scheduling_fragment
    }

    /**
     * Handles a tapped visit type. When both department ids are present, the user still has to
     * choose adult or pediatric. It then navigates to the patient-type screen with the location
     * name, the selected category title and the scheduler, and it does nothing if no location is
     * loaded. Otherwise it builds the embedded-scheduling URL from the visit-type code and one
     * department id and opens it in a browser. The analytics event is logged on both paths.
     */
    override fun onSchedulerSelected(scheduler: Scheduler) {
        if (!scheduler.pediatricDeptId.isNullOrEmpty() && !scheduler.adultDeptId.isNullOrEmpty()) {
            viewModel.location.value?.run {
                navigateSafely(LocationSchedulingDirections.toPatientType(locationName, viewModel.selectedCategory.value?.title, scheduler))
            }
        } else {
            // Prefers the adult id, then the pediatric id, then an empty string, and removes all
            // whitespace. For example, an adult id of "12 34" with no pediatric id becomes "1234".
            val deptId = if (!scheduler.adultDeptId.isNullOrEmpty()) {
                scheduler.adultDeptId
            } else {
                if (!scheduler.pediatricDeptId.isNullOrEmpty()) {
                    scheduler.pediatricDeptId
                } else {
                    ""
                }
            }?.filterNot { it.isWhitespace() }
            var url = "https://scheduling.health.example/MyChart/SignupAndSchedule/EmbeddedSchedule?vt=%s&dept=%s"
            url = String.format(url, scheduler.vtCode, deptId)
            val formatedUrl = String.format(url)
            ProviderHelper(baseActivity).openBrowser(baseActivity, formatedUrl)
        }
        AnalyticsTracker.logMessage(viewModel.getSearchKey(), ContentType.TextButton.value, "${scheduler.title}:${viewModel.selectedCategory.value?.title}")
    }

    /**
     * Logs the chip tap, then replaces the visit types with the picked category's list before
     * recording that category and its position as selected.
     */
    override fun onCategoryPicked(category: Category, position: Int) {
        AnalyticsTracker.logMessage(viewModel.getSearchKey(), ContentType.Chip.value, category.title)
        viewModel.setVisitTypes(category.visitTypes)
        viewModel.selectCategory(category, position)
    }

    /**
     * Navigates to specialty details with the specialty and the current location, which may be
     * null.
     */
    override fun onSpecialitySelected(specialty: Speciality) {
        AnalyticsTracker.logMessage(viewModel.getSearchKey(), ContentType.TextButton.value, "${specialty.name}:${viewModel.selectedCategory.value?.title}")
        navigateSafely(LocationSchedulingDirections.toSpecialtyDetails(specialty, viewModel.location.value))
    }

    override fun onPause() {
        super.onPause()
        scrollPosition = binding.scrollView.scrollY
    }

    override fun onResume() {
        super.onResume()
        binding.scrollView.scrollY = scrollPosition
        ScreenName.DETAILS_LOCATION_OPEN_SCHEDULING.let {
            trackScreen(it.screenName, it.category, viewModel.getSearchKey())
        }
    }

    /**
     * Reads the location parcel stored under the "locationData" key and loads it only when the
     * selected category index is 0. A non-zero or null index skips the load and leaves whatever
     * the view model already holds.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            val location = it.getParcelable<Location>("locationData")
            location?.run {
                viewModel.selectedIndex.value?.run {
                    if (this == 0) {
                        viewModel.loadLocation(location)
                    }
                }
            }
        }
        initViews()
    }

    private fun onBackClicked() {
        resetActivityState()
    }

    private fun onCloseClicked() {
        showLoading()
    }

    private fun onHelplineCallClicked() {
        AnalyticsTracker.logMessage(
            tag = ContentType.TextButton.value,
            detail = binding.tvDate.text.toString() + " " + binding.callLine.text.toString()
        )
        // Uses the location's appointment number, or the helpline string resource when that number
        // is null or empty.
        val phoneNumber = viewModel.location.value?.appointmentNumber.let {
            if (it.isNullOrEmpty()) baseActivity.getString(R.string.help_line_without_call) else viewModel.location.value?.appointmentNumber
        }
        phoneUtil.dialNumber(baseActivity, phoneNumber!!)
    }

    /**
     * Wires the binding, the click listeners and the three lists. It then observes the selected
     * category index so the horizontal strip stays scrolled to it.
     */
    @SuppressLint("FragmentLiveDataObserve")
    fun initViews() {
        binding = viewDataBinding
        binding.setViewModel(sharedMainViewModel)

        binding.backIcon.setOnDebouncedClick { onBackClicked() }
        binding.subtitleText.setOnDebouncedClick { onCloseClicked() }
        binding.callLine.setOnDebouncedClick(false) { onHelplineCallClicked() }

        CareCategoryRecyclerViewAdapter(this).run {
            val layoutManager = LinearLayoutManager(baseActivity, LinearLayoutManager.HORIZONTAL, false)
            // Marks the stored category index as selected before the adapter is attached, and
            // falls back to the first category when no index is stored.
            setSelected(viewModel.selectedIndex.value ?: 0)
            binding.timesList.adapter = this
            binding.timesList.layoutManager = layoutManager
        }
        VisitTypeDetailsAdapter(this).run {
            val layoutManager = LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false)
            binding.providerList.adapter = this
            binding.providerList.layoutManager = layoutManager
        }
        SpecialitiesRecyclerViewAdapter(this).run {
            val layoutManager = LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false)
            binding.dayList.adapter = this
            binding.dayList.layoutManager = layoutManager
        }

        // Observed with the view's lifecycle owner, so the observer is removed when the view is
        // destroyed. Each new index scrolls the category strip to that position.
        viewModel.selectedIndex.observe(viewLifecycleOwner, Observer {
            it?.run {
                scrollCategoriesTo(it)
            }
        })
    }

    private fun scrollCategoriesTo(index: Int) {
        binding.timesList.scrollToPosition(index)
    }
}
