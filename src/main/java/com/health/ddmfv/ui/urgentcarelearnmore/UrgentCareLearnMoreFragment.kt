/*
 * Shows the urgent care learn-more content. When the view is created, it wires the back button and
 * the tappable body text. It also attaches a vertical list adapter that reports row taps back to
 * this fragment. Finally, it parses a bundled JSON resource into care categories and hands them to
 * its view model. Tapping the body text logs the footer and body text, then dials a fixed number.
 * Selecting a category passes two network checks before location search opens for urgent care: one
 * before a confirmation dialog, and one after its positive button.
 */
package com.health.ddmfv.ui.urgentcarelearnmore

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.BaseFragment
import com.health.ddmfv.customview.alert.AlertModel
import com.health.ddmfv.customview.alert.AlertOptionListener
import com.health.ddmfv.customview.alert.AlertOptionTypeEnum
import com.health.ddmfv.customview.alert.SimpleAlertDialog
import com.health.mychart.databinding.FragmentUrgentCareLearnMoreBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.extension.isNetworkAvailable
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.care.CareCategoryDetails
import com.health.ddmfv.ui.carevisitoverlay.CareTypeDetailsRecyclerViewAdapter
import com.health.ddmfv.ui.carevisitoverlay.CareVisitOverlayListener
import com.squareup.moshi.Moshi
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment that shows the urgent care learn-more content.
 */
class UrgentCareLearnMoreFragment :
    BaseFragment<UrgentCareLearnMoreViewModel, FragmentUrgentCareLearnMoreBinding>(),
    View.OnClickListener,
    CareVisitOverlayListener {
    override val bindingVariable get() = 74
    /**
     * Assigned in setupViews from the base class binding. onClick and the other listeners are only
     * registered after that assignment, so they never see it uninitialized.
     */
    lateinit var binding: FragmentUrgentCareLearnMoreBinding

    override val viewModel: UrgentCareLearnMoreViewModel by viewModel()

    override val analyticsScreenName get() = this::class.java.simpleName

    override val layoutId get() = R.layout.fragment_urgent_care_learn_more

    override fun onClick(view: View?) {
        // Only the body text is registered with this listener, so any other view passes through
        // with no effect.
        if (view == binding.bodyText) {
            AnalyticsTracker.logMessage(
                tag = ContentType.TextButton.value,
                detail = "${binding.footerText.text} ${binding.bodyText.text}",
            )
            phoneUtil.dialNumber(baseActivity, "1-855-555-0100")
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreen(ScreenName.URGENT_CARE_LEARN_MORE.screenName, ScreenName.URGENT_CARE_LEARN_MORE.category)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onCareCategorySelected(item: CareCategoryDetails) {
        // Offline taps show the no-internet alert and never reach the confirmation dialog.
        if (!isNetworkAvailable(baseActivity)) {
            showNoInternetAlert()
        } else {
            showAlert(
                AlertModel(
                    title = baseActivity.getString(R.string.are_you_sure),
                    description = baseActivity.getString(R.string.uc_alert_desc),
                ),
            )
        }
    }

    fun setupViews() {
        // Must run before any binding access below. The cast relies on the base class having
        // inflated this fragment's layout.
        binding = viewDataBinding as FragmentUrgentCareLearnMoreBinding
        setScreenName(ScreenName.URGENT_CARE_LEARN_MORE)
        binding.btnBack.setOnDebouncedClick {
            onBackClicked()
        }
        binding.bodyText.setOnClickListener(this)
        val layoutManager =
            LinearLayoutManager(
                baseActivity,
                RecyclerView.VERTICAL,
                false,
            )
        val adapter =
            CareTypeDetailsRecyclerViewAdapter(this)
        // The adapter gets this fragment as its listener, which is how row taps reach
        // onCareCategorySelected.
        binding.stepsList.adapter = adapter
        binding.stepsList.layoutManager = layoutManager
        // Reads the whole raw JSON resource into one string. `use` closes the reader even if
        // reading throws.
        val data =
            phoneUtil
                .context
                .resources
                .openRawResource(R.raw.urgent_care_learn_more)
                .bufferedReader()
                .use { it.readText() }
        val moshi = Moshi.Builder().build()
        // Parses a top-level JSON array. fromJson returns null for a JSON null document, while
        // malformed JSON throws instead of returning null.
        val careTypesList =
            moshi.adapter(Array<CareCategoryDetails>::class.java).fromJson(data)
        // A null parse result skips loadItems, leaving the view model's items unset.
        careTypesList?.toList()?.let { viewModel.loadItems(it) }
    }

    fun showAlert(model: AlertModel) {
        // Keeps the caller's title and description, while copy fixes the button texts and makes
        // the dialog non-cancelable so it closes only through a button.
        SimpleAlertDialog.show(
            baseActivity,
            model.copy(
                positiveButtonText = baseActivity.getString(R.string.alert_continue),
                negativeButtonText = baseActivity.getString(R.string.action_cancel),
                setCancelable = false,
            ),
            object : AlertOptionListener {
                override fun onOptionSelected(option: AlertOptionTypeEnum) {
                    // Process Option selected
                    when (option) {
                        AlertOptionTypeEnum.ALERT_POSITIVE_BUTTON -> {
                            // Connectivity is checked again because it may have dropped while the
                            // dialog was open.
                            if (!isNetworkAvailable(baseActivity)) {
                                showNoInternetAlert()
                            } else {
                                navigateToLocationSearch("Urgent Care")
                            }
                        }

                        else -> {
                            // no-op
                        }
                    }
                }
            },
        )
    }

    private fun onBackClicked() {
        resetActivityState()
    }
}
