/*
 * Shows a provider's specialties screen by reading the Provider from the "providerData" argument
 * and passing it to the view model before binding. The shared navigator is bound and back/close
 * handlers are wired. The fragment registers itself as the listener for the benefits, risks and
 * steps bullet lists, and turns each item interaction into an analytics event keyed by the view
 * model's searchKey.
 */
package com.health.ddmfv.ui.providerspecialities

import android.os.Bundle
import android.view.View
import com.health.app.base.BaseFragment
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.ScreenName
import com.health.ddmfv.customview.bulletlistview.BulletListListener
import com.health.mychart.databinding.ProviderSpecialtiesBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.provider.Provider
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProviderSpecialitiesFragment : BaseFragment<ProviderSpecialitiesViewModel, ProviderSpecialtiesBinding>(),
    BulletListListener {
    override val layoutId: Int
        get() = R.layout.fragment_provider_specialities

    override val bindingVariable: Int
        get() = 74

    override val analyticsScreenName get() = ProviderSpecialitiesFragment::class.java.simpleName

    override val viewModel: ProviderSpecialitiesViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the argument is absent, the view model keeps whatever provider it already had.
        arguments?.getParcelable<Provider>("providerData")?.let { provider ->
            viewModel.loadProvider(provider)
        }
        initViews()
    }

    lateinit var binding: ProviderSpecialtiesBinding

    override fun onResume() {
        super.onResume()
        trackScreen(screenName = ScreenName.DETAILS_PROVIDER_SPECIALTIES.screenName,
            category = ScreenName.DETAILS_PROVIDER_SPECIALTIES.category, viewModel.searchKey)
    }

    fun initViews() {
        // Must come before setupListeners, which reads the lateinit binding.
        binding = viewDataBinding

        binding.mainNavigator = sharedMainViewModel
        setupListeners()
    }

    /**
     * The same listener instance serves all three lists, so events do not say which list they came
     * from.
     */
    private fun setupListeners() {
        binding.iconImage.setOnDebouncedClick { onBackClicked() }
        binding.tvClose.setOnDebouncedClick { onCloseClicked() }
        binding.benefitsList.setActionListener(this)
        binding.risksList.setActionListener(this)
        binding.stepsList.setActionListener(this)
    }

    private fun onBackClicked() = resetActivityState()
    private fun onCloseClicked() = showLoading()

    /**
     * Removal logs exactly the same content type and value as selection, so the two actions look
     * the same in analytics.
     */
    override fun onItemRemoved(value: String?) {
        AnalyticsTracker.logMessage(viewModel.searchKey,ContentType.TextButton.value,value)
    }

    override fun onItemSelected(value: String?) {
        AnalyticsTracker.logMessage(viewModel.searchKey,ContentType.TextButton.value,value)
    }
}
