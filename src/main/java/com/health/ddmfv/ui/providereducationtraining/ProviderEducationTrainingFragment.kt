/*
 * Fragment showing a provider's education and training. When its view is created, it reads a
 * Provider from its arguments under the key providerData and hands it to the view model's
 * loadProvider. It then attaches the binding, its navigator and the click handlers. Each resume
 * records a screen view that carries the view model's searchKey.
 */
package com.health.ddmfv.ui.providereducationtraining

import android.os.Bundle
import android.view.View
import com.health.app.base.BaseFragment
import com.health.ddmfv.analytic.ScreenName
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.provider.Provider
import com.health.mychart.databinding.EducationBulletBinding
import kotlin.LazyThreadSafetyMode
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.getViewModel as getKoinViewModel

class ProviderEducationTrainingFragment: BaseFragment<ProviderEducationTrainingViewModel, EducationBulletBinding>() {
    override val layoutId: Int
        get() = R.layout.fragment_provider_education

    /**
     * Resolved from Koin on first access and without locking, so it is meant to be read from one
     * thread only.
     */
    override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getKoinViewModel<ProviderEducationTrainingViewModel>()
    }

    /**
     * Set only in setUpView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: EducationBulletBinding

    override val analyticsScreenName: String
        get() = ProviderEducationTrainingFragment::class.java.simpleName

    override fun onResume() {
        super.onResume()
        val screenName = ScreenName.PROVIDER_EDUCATION_TRAINING
        // Runs on every resume, so coming back to this screen records another view.
        trackScreen(
            screenName = screenName.screenName,
            category = screenName.category,
            resourceDetail = viewModel.searchKey
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or no provider parcel nothing is loaded, but the view is still set up.
        arguments?.let {
            val providerData = it.getParcelable<Provider>("providerData")
            if (providerData != null) {
                viewModel.loadProvider(providerData)
            }
        }
        setUpView()
    }
    // Data binding variable id of the view model
    override val bindingVariable get() = 74

    fun setUpView() {
        binding = this.viewDataBinding as EducationBulletBinding
        binding.navigator = sharedMainViewModel
        setUpClickListeners()
    }

    private fun setUpClickListeners() {
        binding.btnBack.setOnDebouncedClick { resetActivityState() }
        binding.titleText.setOnDebouncedClick { showLoading() }
    }

}
