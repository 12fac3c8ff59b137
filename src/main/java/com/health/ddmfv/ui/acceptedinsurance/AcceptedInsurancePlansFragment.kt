/*
 * Shows the accepted-insurance links for a provider or location. onViewCreated passes the
 * arguments' AcceptedInsurance and QuickMenuType to the view model, then wires the back and close
 * controls and a vertical list whose adapter reports row taps back to this fragment. A tapped row
 * is logged to analytics and opened in the browser. onResume reports the screen using the category
 * and label the view model derives from those arguments.
 */
package com.health.ddmfv.ui.acceptedinsurance

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.health.app.base.BaseFragment
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.acceptedinsurance.AcceptedInsurance
import com.health.ddmfv.model.provider.InsuranceItem
import com.health.mychart.databinding.AcceptedInsuranceBinding
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class AcceptedInsurancePlansFragment :
    BaseFragment<AcceptedInsuranceViewModel, AcceptedInsuranceBinding>(),
    AcceptedInsuranceListener {
    override val layoutId get() = R.layout.fragment_accepted_insurance_plans
    // Data binding variable id
    override val bindingVariable get() = 74
    override val analyticsScreenName get() = AcceptedInsurancePlansFragment::class.java.simpleName

    override val viewModel: AcceptedInsuranceViewModel by viewModel()
    lateinit var binding: AcceptedInsuranceBinding

    /**
     * Runs after onViewCreated, so the arguments are already in the view model; without a
     * "dataCategory" argument the provider screen is reported.
     */
    override fun onResume() {
        super.onResume()
        val screenName = viewModel.getScreenName()
        trackScreen(screenName.screenName, screenName.category, viewModel.getAnalyticsLabel())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Either argument may be missing; each setter runs only when its value is present, so the
        // view model's defaults stay otherwise.
        arguments?.let { bundle ->
            bundle.getParcelable<AcceptedInsurance>("acceptedInsurance")?.let { viewModel.setAcceptedInsurance(it) }
            (bundle.getSerializable("dataCategory") as QuickMenuType?)?.let { viewModel.setCategory(it) }
        }
        setupViews()
    }

    override fun onInsuranceItemSelected(insurance: InsuranceItem) {
        AnalyticsTracker.logMessage(viewModel.getAnalyticsLabel(), ContentType.TextButton.value, insurance.urlText)
        phoneUtil.openBrowser(baseActivity, insurance.url.toString())
    }

    fun setupViews() {
        // The lateinit binding is assigned here, so setupViews must run before anything reads it.
        binding = viewDataBinding as AcceptedInsuranceBinding
        binding.viewModel = sharedMainViewModel
        binding.apply {
            imageView.setOnDebouncedClick {
                handleBackClick()
            }
            textView1.setOnDebouncedClick {
                handleCloseClick()
            }

            // The fragment is the adapter's listener, so row taps arrive in
            // onInsuranceItemSelected; the adapter shows no rows until its list is set.
            val recyclerViewAdapter = InsuranceListRecyclerViewAdapter(this@AcceptedInsurancePlansFragment)
            val dataLayoutManager = LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false)
            recyclerView.apply {
                adapter = recyclerViewAdapter
                layoutManager = dataLayoutManager
            }
        }
    }

    private fun handleBackClick() {
        resetActivityState()
    }

    private fun handleCloseClick() {
        showLoading()
    }
}
