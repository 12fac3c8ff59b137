/*
 * Lets the user choose a patient type for a visit type that has both adult and pediatric
 * departments, then opens the embedded scheduling page for that choice. onViewCreated copies the
 * scheduler, location name and category title from the arguments into the view model, and then
 * initViews wires the list. Each option tapped in the list calls back into onSchedulerSelected
 * through the listener interface.
 */
package com.health.ddmfv.ui.locationopenscheduling

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.BaseFragment
import com.health.mychart.databinding.MainFragmentBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.enums.VisitType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.openscheduling.Scheduler
import com.health.ddmfv.ui.openscheduling.SchedulerChangeListener
import com.health.ddmfv.ui.openscheduling.VisitTypeDetailsAdapter
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class LocationSchedulingPatientTypeFragment : BaseFragment<PatientTypeViewModel, MainFragmentBinding>(), SchedulerChangeListener {
    override val viewModel: PatientTypeViewModel by viewModel()

    override val bindingVariable: Int get() {
        return 74
    }

    override val analyticsScreenName: String get() {
        return LocationSchedulingPatientTypeFragment::class.java.simpleName
    }

    /**
     * Assigned in initViews, which onViewCreated calls before the click listeners that use it can
     * fire.
     */
    lateinit var binding: MainFragmentBinding

    @get:LayoutRes
    override val layoutId: Int get() {
        return R.layout.fragment_patient_type
    }

    /**
     * The tapped row only decides adult versus pediatric. The visit-type code and both department
     * ids come from the scheduler held in the view model. A row whose type equals the adult visit
     * value gets the adult department, and every other type gets the pediatric one.
     */
    override fun onSchedulerSelected(scheduler: Scheduler) {
        // Logs the tapped option, the stored patient type and the parent visit type's title, in
        // that order, joined by colons.
        AnalyticsTracker.logMessage(
            viewModel.getSearchKey(),
            ContentType.TextButton.value,
            "${scheduler.title}:${viewModel.selectedPatientType.value}:${viewModel.scheduler.value?.title}"
        )
        val deptId = if (scheduler.type == VisitType.ADULT_VISIT.value) {
            viewModel.scheduler.value?.adultDeptId
        } else {
            viewModel.scheduler.value?.pediatricDeptId
        }
        val url = "https://scheduling.health.example/MyChart/SignupAndSchedule/EmbeddedSchedule?vt=%s&dept=%s"
        phoneUtil.openBrowser(baseActivity, String.format(url, viewModel.scheduler.value?.vtCode, deptId))
    }

    override fun onResume() {
        super.onResume()
        ScreenName.DETAILS_LOCATION_OPEN_SCHEDULING_SUB.let {
            trackScreen(it.screenName, it.category, viewModel.getSearchKey())
        }
    }

    /**
     * The keys match those written by LocationSchedulingDirections.ToPatientTypeAction. subHeading
     * becomes the search text, and categoryName is stored as the selected patient type. A missing
     * visitTypeInfo leaves the view model's scheduler unset.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            it.getParcelable<Scheduler>("visitTypeInfo")?.run {
                viewModel.selectScheduler(this)
            }
            viewModel.setSearchText(it.getString("subHeading"))
            viewModel.setSelectedPatientType(it.getString("categoryName"))
        }
        initViews()
    }

    private fun onBackClicked() {
        resetActivityState()
    }

    private fun onCloseClicked() {
        showLoading()
    }

    @SuppressLint("FragmentLiveDataObserve")
    fun initViews() {
        binding = viewDataBinding
        binding.setMainViewModel(sharedMainViewModel)

        binding.icon.setOnDebouncedClick { onBackClicked() }
        binding.tvInfoMessage.setOnDebouncedClick { onCloseClicked() }

        // Shows the patient-type options in a vertical list. The fragment is the adapter's
        // listener, so taps arrive in onSchedulerSelected.
        VisitTypeDetailsAdapter(this).run {
            val layoutManager = LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false)
            binding.rvPatientTypes.adapter = this
            binding.rvPatientTypes.layoutManager = layoutManager
        }
    }
}
