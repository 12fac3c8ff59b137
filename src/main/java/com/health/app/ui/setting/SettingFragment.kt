/*
 * Shows the settings screen as a vertical menu of Feature entries read from a raw JSON resource,
 * filtered by sharedMainViewModel.proxyOnly() and stripped of its CONFIG entry, then cached in
 * SettingsViewModel.settings so the file is parsed only once per view model. Menu taps reach
 * onFeatureActionRequested, which either navigates inside the navigation graph through
 * navigateSafely or hands off to NavigationHandler via navigateToFeature. navigateToFeature checks
 * the network first and starts the returned Intent. setupContent reads viewDataBinding, so it is
 * called from onViewCreated only after super has run.
 */
package com.health.app.ui.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmevel.mhealthfairview.enums.NavigationFeature
import com.welmevel.mhealthfairview.navigation.NavigationHandler
import com.health.app.base.BaseFragment
import com.health.ddmfv.analytic.ScreenName
import com.health.ddmfv.customview.itemdecoration.BottomSpacingItemDecoration
import com.health.ddmfv.data.DataResult
import com.health.mychart.databinding.MainBinding
import com.health.ddmfv.enums.FeatureMenu
import com.health.ddmfv.extension.hasMoreItems
import com.health.ddmfv.extension.isNetworkAvailable
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.extension.toDataResult
import com.health.demo.mock.navigation.MockNavigationProvider
import com.health.ddmfv.model.common.AppError
import com.health.ddmfv.model.menu.Feature
import com.health.ddmfv.ui.featurelist.FeatureListListener
import com.health.ddmfv.ui.featurelist.FeatureRecyclerViewAdapter
import com.health.ddmfv.ui.main.MainActivity
import com.squareup.moshi.Moshi
import org.welmevel.mychart.R
import org.koin.android.ext.android.inject

class SettingFragment :
    BaseFragment<SettingsViewModel, MainBinding>(),
    FeatureListListener {

    lateinit var binding: MainBinding
    private lateinit var linearLayoutManager: LinearLayoutManager

    private val settingViewModel: SettingsViewModel by inject()
    private val navigator: NavigationHandler by inject()

    override val layoutId: Int = R.layout.fragment_setting

    override val viewModel: SettingsViewModel get() = settingViewModel

    override val bindingVariable: Int = 74

    override val statusBarColor: Int = R.color.maroon_primary

    override val analyticsScreenName: String = SettingFragment::class.java.simpleName

    override fun isActivityUpdateRequired(): Boolean = true

    /**
     * Only acts when the host is MainActivity; under any other activity the safe cast yields null
     * and a refresh does nothing.
     */
    override fun onRefresh() {
        (baseActivity as? MainActivity)?.logoutAndRestart()
    }

    override fun onFeatureSelected(feature: Feature) {
        /* No op */
    }

    /**
     * Keys with a screen in this navigation graph navigate directly, the other listed keys go
     * through navigateToFeature or navigateToDefault, and any unlisted key is ignored.
     */
    override fun onFeatureActionRequested(feature: Feature) {
        when (feature.key) {
            FeatureMenu.ANALYTICS_SHARING -> {
                navigateSafely(SettingFragmentDirections.actionSettingFragmentToAnalyticPreferencesFragment())
            }
            FeatureMenu.LICENSES -> {
                navigateSafely(SettingFragmentDirections.actionLicenseFragment())
            }
            FeatureMenu.TERMS_AND_CONDITIONS -> {
                navigateSafely(SettingFragmentDirections.actionReadTermsAndConditionsFragment())
            }
            FeatureMenu.PRIVACY_POLICY -> {
                navigateSafely(SettingFragmentDirections.actionSettingFragmentToPrivacyPolicyFragment(false))
            }

            FeatureMenu.ACCOUNT_SETTINGS -> {
                navigateToFeature(feature)
            }

            FeatureMenu.CONFIG -> {
                navigateToDefault()
            }

            // Uses the value attached to the enum constant rather than the tapped feature, and
            // does nothing when that value is null; PERSONAL_INFO below works the same way.
            FeatureMenu.SCREENSHOT_CONFIG -> {
                FeatureMenu.SCREENSHOT_CONFIG.value?.also {
                    navigateToFeature(it)
                }
            }

            FeatureMenu.PERSONAL_INFO -> {
                FeatureMenu.PERSONAL_INFO.value?.also {
                    navigateToFeature(it)
                }
            }

            else -> {
                /* no op */
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to settings from another screen logs a new screen
        // view.
        ScreenName.SETTINGS.apply {
            trackScreen(this.screenName, this.category)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
    }

    fun setupContent() {
        binding = viewDataBinding as MainBinding
        // The layout is bound to the shared main view model, not to settingViewModel.
        binding.viewModel = sharedMainViewModel

        // Only the first view creation loads the list; later view recreations, such as returning
        // from a child screen, reuse what the view model kept.
        if (viewModel.settings == null) {
            viewModel.settings = loadFeatures()
        }
        screenName = ScreenName.SETTINGS

        //Initialize List
        val adapter = FeatureRecyclerViewAdapter(listener = this)
        linearLayoutManager = LinearLayoutManager(baseActivity, RecyclerView.VERTICAL, false)
        binding.rvMenu.adapter = adapter
        binding.rvMenu.layoutManager = linearLayoutManager
        binding.rvMenu.addItemDecoration(BottomSpacingItemDecoration())
        // Deferred with post so hasMoreItems is read after the list has been laid out; the header
        // transition is enabled only when it returns true.
        binding.rvMenu.post {
            setTransitionHeaderEnabled(binding.rvMenu.hasMoreItems())
        }

        //Back Button
        binding.btnBack.setOnDebouncedClick {
            // The click is debounced, so rapid repeated taps trigger the reset once.
            this@SettingFragment.resetActivityState()
        }
    }

    private fun setTransitionHeaderEnabled(enable: Boolean) {
        binding.motionLayout.getTransition(R.id.transition_header).setEnabled(enable)
    }


    /**
     * The whole raw resource is read into one string, Moshi parses it as an array of Feature, and
     * the list is narrowed by the proxy check before the CONFIG entry is removed.
     */
    private fun loadFeatures(): List<Feature> {
        val json = baseActivity.resources.openRawResource(R.raw.features_setting)
            .bufferedReader().use { it.readText() }
        val allSettingFeature = Moshi.Builder().build().adapter(Array<Feature>::class.java).fromJson(json)?.toMutableList().run {
            if (sharedMainViewModel.proxyOnly().not()) this?.filter { feature -> feature.canProxyUserAccess }?.toMutableList() else this
        }

        // Drop the config entry from the list
        val index = allSettingFeature?.indexOfFirst { feature -> feature.key == FeatureMenu.CONFIG } ?: -1
        val settingFeatureWithoutTesting = allSettingFeature!!.toMutableList().apply { removeAt(index) }

        return settingFeatureWithoutTesting
    }

    fun navigateToFeature(feature: Feature) {
        // When offline, the user gets a no-internet alert and no navigation is attempted.
        if (isNetworkAvailable(baseActivity).not()) {
            showNoInternetAlert()
            return
        }
        // A feature without a key, or whose key has no value, is ignored silently.
        feature.key?.value?.also { navigationFeatureType ->
            val result = navigator.navigateToFeature(MockNavigationProvider(), baseActivity, navigationFeatureType).toDataResult()
            if (result is DataResult.Success) {
                startActivity(result.data as Intent)
            }
            // Only API errors show an alert, built from the error code and the feature type's
            // value; other error kinds end here with nothing shown.
            if (result is DataResult.Error) {
                val error = result.error
                if (error is AppError.ApiError) {
                    showErrorAlert(error.code, navigationFeatureType.value)
                }
            }
        }
    }


    fun navigateToDefault() {
        // Opens the placeholder screen in config mode with no feature type and the bottom bar
        // visible; this is the handler for the CONFIG key.
        navigateSafely(
            SettingFragmentDirections.actionSettingFragmentToPlaceHolderFragment(
                featureType = NavigationFeature.NONE,
                configScreen = true,
                showBottomBar = true
            )
        )
    }
}
