/*
 * Shows the More screen: a list of features built from a bundled JSON file and trimmed for the
 * signed-in user, plus settings, call and logout controls. setupViews wires the binding and
 * records the proxy-login flag in MoreViewModel. It then loads the features once per view model
 * through loadFeatures, which filters and retitles entries using the shared main view model and
 * the navigation handler's feature checks. Taps arrive through FeatureListListener and lead to
 * in-app navigation, a browser, or an Intent from openFeature. The scroll position is saved in
 * MoreViewModel in onDestroyView and restored by an observer when the view is rebuilt.
 */
package com.health.ddmfv.ui.more

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.net.toUri
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmevel.mhealthfairview.enums.NavigationFeature
import com.welmevel.mhealthfairview.navigation.NavigationHandler
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.BaseFragment
import com.health.ddmfv.data.DataResult
import com.health.mychart.databinding.MoreBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.enums.FeatureMenu
import com.health.ddmfv.extension.isNetworkAvailable
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.extension.toDataResult
import com.health.demo.mock.navigation.MockNavigationProvider
import com.health.ddmfv.model.common.AppError
import com.health.ddmfv.model.menu.Feature
import com.health.ddmfv.ui.featurelist.FeatureListListener
import com.health.ddmfv.ui.featurelist.FeatureRecyclerViewAdapter
import com.health.ddmfv.ui.main.MainActivity
import com.health.app.util.NavigationUrls
import com.squareup.moshi.Moshi
import org.welmevel.mychart.R
import org.koin.android.ext.android.get

class MoreFragment :
    BaseFragment<MoreViewModel, MoreBinding>(),
    FeatureListListener,
    ViewTreeObserver.OnScrollChangedListener {

    /**
     * Resolved from Koin on first access; the unsynchronised lazy assumes all access happens on
     * the main thread.
     */
    override val viewModel: MoreViewModel by lazy(LazyThreadSafetyMode.NONE) { get<MoreViewModel>() }
    private val navigator: NavigationHandler by lazy(LazyThreadSafetyMode.NONE) { get<NavigationHandler>() }
    /**
     * Assigned in setupViews from viewDataBinding; reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MoreBinding
    lateinit var linearLayoutManager: LinearLayoutManager

    override val bindingVariable: Int
        get() = 74

    override val analyticsScreenName: String
        get() = MoreFragment::class.java.simpleName

    override val layoutId: Int
        get() = R.layout.fragment_more
    /**
     * Predicates passed as method references to removeIf in loadFeatures; each matches one
     * FeatureMenu key.
     */
    private fun isStartOnlineAssessment(f: Feature) = f.key == FeatureMenu.START_ONLINE_ASSESSMENT
    private fun isSymptomChecker(f: Feature) = f.key == FeatureMenu.SYMPTOM_CHECKER
    private fun isEyeglassPrescription(f: Feature) = f.key == FeatureMenu.EYEGLASS_PRESCRIPTION
    private fun isContactLensPrescription(f: Feature) = f.key == FeatureMenu.CONTACT_LENS_PRESCRIPTION

    override fun onRefresh() {
        // Do nothing here.
    }

    override val statusBarColor: Int
        get() = R.color.maroon_primary

    /**
     * Handles a plain selection without the network check that onFeatureActionRequested does.
     * Urgent care wait times navigates in-app by deep link only if NavigationUrls has an entry for
     * it. Every other feature opens its url in a browser and does nothing when url is null.
     */
    override fun onFeatureSelected(feature: Feature) {
        if (feature.key == FeatureMenu.URGENT_CARE_WAIT_TIMES) {
            val uri = NavigationUrls.urls()[NavigationFeature.URGENT_CARE_WAIT_TIMES]?.toUri()
            if (uri != null) {
                this.findNavController().navigate(uri)
            }
        } else {
            feature.url?.apply { phoneUtil.openBrowser(baseActivity, this) }
        }
    }

    override fun isActivityUpdateRequired(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * setProxyLogin must run before loadFeatures, because loadFeatures reads proxyLoginLiveData to
     * decide the urgent care entry's type.
     */
    fun setupViews() {
        binding = viewDataBinding
        binding.viewModel = sharedMainViewModel

        viewModel.setProxyLogin(sharedMainViewModel.loginCode())

        // MoreViewModel ignores null assignments, so after a successful load the list survives
        // view recreation and the JSON is not reread. A null result leaves features null, and the
        // load is tried again on the next setup.
        if (viewModel.features == null) {
            viewModel.features = loadFeatures()
        }

        setScreenName(ScreenName.MORE)

        val recyclerViewAdapter = FeatureRecyclerViewAdapter(this)
        linearLayoutManager = LinearLayoutManager(baseActivity, RecyclerView.VERTICAL, false)

        with(binding.recyclerView) {
            adapter = recyclerViewAdapter
            layoutManager = linearLayoutManager
        }

        with(binding.imgSettings) {
            setOnDebouncedClick {
                navigateSafely(
                    MoreFragmentDirections.actionSettings()
                )
            }
        }

        with(binding.tvCall) {
            // Built once here, so later changes to either TextView's text do not reach the
            // accessibility description.
            val withSpacedCallMessage = "${binding.textView5.text} ${binding.tvCall.text}"
            setOnDebouncedClick(contentType = ContentType.TextButton.value, contentDescription = withSpacedCallMessage) {
                phoneUtil.dialNumber(baseActivity, "1-855-555-0100")
            }
        }

        with(binding.tvLogout) {
            setOnDebouncedClick {
                // Logout confirmation lives in MainActivity; under any other host activity the
                // click does nothing.
                if (baseActivity is MainActivity) {
                    val message = baseActivity as MainActivity
                    message.confirmLogout()
                }
            }
        }

        // Replays the position saved in onDestroyView when the view is recreated. The 50 ms delay
        // on the main looper defers setting scrollY so the new layout has a chance to run first.
        viewModel.scrollPositionLiveData.observe(viewLifecycleOwner) { position ->
            Handler(Looper.getMainLooper()).postDelayed({
                binding.scrollView.scrollY = position
            }, 50)
        }

        // Removed again in onDestroyView, so the fragment does not keep receiving scroll callbacks
        // for a destroyed view.
        binding.scrollView.viewTreeObserver?.addOnScrollChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        trackScreen(screenName = ScreenName.MORE.screenName, category = ScreenName.MORE.category)
    }

    override fun onScrollChanged() {
        // Any offset below the top, for example scrollY 1, shows the scroll-to-top control; only 0
        // hides it.
        val shouldShowScrollToTop: Boolean = binding.scrollView.scrollY > 0
        viewModel.setShowScrollToTop(shouldShowScrollToTop)
    }

    override fun onDestroyView() {
        // Read before super.onDestroyView while the binding is still valid. The listener is also
        // removed here so that onScrollChanged cannot run against the destroyed view.
        val scrollY: Int = binding.scrollView.scrollY
        viewModel.setScrollPosition(scrollY)
        binding.scrollView.viewTreeObserver?.removeOnScrollChangedListener(this)

        super.onDestroyView()
    }

    /**
     * Checks connectivity first and stops with an alert when offline. Otherwise urgent care and
     * estimates use in-app navigation, health library opens its url, and any other key goes to
     * openFeature.
     */
    override fun onFeatureActionRequested(feature: Feature) {
        if (isNetworkAvailable(baseActivity).not()) {
            showNoInternetAlert()
            return
        }

        when (feature.key) {
            FeatureMenu.URGENT_CARE_WAIT_TIMES -> {
                val uri = NavigationUrls.urls()[NavigationFeature.URGENT_CARE_WAIT_TIMES]?.toUri()
                if (uri != null) {
                    this.findNavController().navigate(uri)
                }
            }
            FeatureMenu.ESTIMATES -> {
                navigateSafely(
                    MoreFragmentDirections.actionEstimateList(ScreenName.MORE_ESTIMATES.value)
                )
            }
            FeatureMenu.HEALTH_LIBRARY -> {
                feature.url?.apply { phoneUtil.openBrowser(baseActivity, this) }
            }
            else -> {
                openFeature(feature)
            }
        }
    }

    /**
     * Uses the key's value as the route and ignores features without a key. A Success result's
     * data is started as an Activity, and an ApiError shows an alert with its code and the route.
     * Other errors and result states are dropped silently.
     */
    fun openFeature(feature: Feature) {
        val route = feature.key?.value
        if (route != null) {
            navigator.navigateToFeature(
                MockNavigationProvider(),
                baseActivity,
                route
            ).toDataResult().apply {
                when (this) {
                    is DataResult.Success -> {
                        startActivity(data as Intent)
                    }
                    is DataResult.Error -> {
                        if (error is AppError.ApiError) {
                            val apiError = error as AppError.ApiError
                            showErrorAlert(
                                apiError.code,
                                route.value
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Builds the menu from res/raw/features_more and returns null only if the JSON parses to null.
     * Without an active user context, only the proxy-access filter and the COVID title step apply.
     * With one, entries are removed or changed in the order below and a new mutable list is
     * returned.
     */
    fun loadFeatures(): List<Feature>? {
        val raw = phoneUtil.context.resources.openRawResource(R.raw.features_more)

        val json = raw.bufferedReader().use { it.readText() }

        var features: List<Feature>? =
            Moshi.Builder().build().adapter(Array<Feature>::class.java)
                .fromJson(json)?.toList()

        // Check for proxy_only login.
        if (!sharedMainViewModel.proxyOnly()) {
            // When proxyOnly() is false, only entries whose canProxyUserAccess is true remain.
            features = features?.filter { it.canProxyUserAccess }
        }

        features?.forEach {
            if (it.key == FeatureMenu.COVID_VACCINE_STATUS) {
                // The title is replaced only when isProxyTextHidden is exactly false (a proxy context is
                // active); true or null keeps the JSON title.
                it.title = if (sharedMainViewModel.isProxyTextHidden.value == false) {
                    // Mutates the parsed Feature object in place, unlike the My Health Diary entry
                    // below, which is copied.
                    getString(R.string.proxy_covid_vaccine_status).format(sharedMainViewModel.activeUserContext.value?.nickName)
                } else {
                    it.title
                }
            }
        }

        sharedMainViewModel.activeUserContext.value?.let { user ->

            val filtarableFeatures = features ?: mutableListOf()
            // A mutable copy is needed for the removeAt, removeIf and insert steps below.
            val mutableFeatureList = filtarableFeatures.toMutableList()
            // A null careCompanion counts as not true, so the to-do checklist is removed unless
            // the flag is exactly true; only the first matching entry is removed.
            if (user.careCompanion != true) {
                val index = mutableFeatureList.indexOfFirst {
                    it.key == FeatureMenu.TO_DO_CHECK_LIST
                }
                if (index != -1) {
                    mutableFeatureList.removeAt(index)
                }
            }

            // Type 2 is set only on the first urgent care entry, and only when setProxyLogin
            // recorded a proxy-only login code.
            if (viewModel.proxyLoginLiveData.value == true) {
                mutableFeatureList.firstOrNull {
                    (it.key == FeatureMenu.URGENT_CARE_WAIT_TIMES)
                }?.also {
                    it.type = 2
                }
            }
            // Each disabled feature check removes every entry with that key; a new
            // MockNavigationProvider is created for each check.
            if (!navigator.isFeatureEnabled(MockNavigationProvider(), NavigationFeature.START_ONLINE_ASSESSMENT)) {
                mutableFeatureList.removeIf(::isStartOnlineAssessment)
            }
            if (!navigator.isFeatureEnabled(MockNavigationProvider(), NavigationFeature.SYMPTOM_CHECKER)) {
                mutableFeatureList.removeIf(::isSymptomChecker)
            }
            if (!navigator.isFeatureEnabled(MockNavigationProvider(), NavigationFeature.EYEGLASS_PRESCRIPTION)) {
                mutableFeatureList.removeIf(::isEyeglassPrescription)
            }
            if (!navigator.isFeatureEnabled(MockNavigationProvider(), NavigationFeature.CONTACT_LENS_PRESCRIPTION)) {
                mutableFeatureList.removeIf(::isContactLensPrescription)
            }

            val myHealthDiaryFeatureIndex = mutableFeatureList.indexOfFirst { it.key == FeatureMenu.MY_HEALTH_DIARY }
            // Keep My Health Diary only when `trackMyHealth` is set.
            if (myHealthDiaryFeatureIndex >= 0) {
                if (user.trackMyHealth) {
                    val feature = mutableFeatureList[myHealthDiaryFeatureIndex]
                    // Replaced with a retitled copy at the same index so menu order is kept; for
                    // example, an entry at index 3 is removed and the copy is inserted back at 3.
                    val modifiedFeature = feature.copy(
                        title =
                        if (sharedMainViewModel.proxyOnly()) {
                            // When proxyOnly() is true the plain title is used; otherwise the
                            // proxy title is formatted with the active user's nickname.
                            baseActivity.getString(R.string.my_health_diary)
                        } else {
                            (baseActivity.getString(R.string.my_health_diary_proxy)).format(sharedMainViewModel.activeUserContext.value?.nickName)
                        }
                    )
                    mutableFeatureList.removeAt(myHealthDiaryFeatureIndex)
                    mutableFeatureList.add(myHealthDiaryFeatureIndex, modifiedFeature)
                } else {
                    mutableFeatureList.removeAt(myHealthDiaryFeatureIndex)
                }
            }
            return mutableFeatureList
        }
        // Reached only without an active user context: the list after the proxy filter and COVID
        // title step, or null if parsing gave null.
        return features?.toMutableList()
    }
}
