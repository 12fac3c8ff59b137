/*
 * Runs a search home screen with two tabs: position 0 loads the provider quick menu and position 1
 * loads the location quick menu, each parsed with Moshi from a raw JSON resource and passed to
 * SearchHomeViewModel. Typing in the search field fetches suggestions after a 300 ms wait. Picking
 * a quick link, picking a suggestion or pressing the keyboard search key ends in searchWithQuery
 * or handleSuggestionClick, which build a destination and navigate. The shared LocationViewModel
 * holds the query, query type and location that provider searches are built from. initViews must
 * assign binding before any listener or companion helper reads it, and the scroll listener it
 * registers is removed again in onDestroyView.
 */
package com.health.ui.searchhome

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayout
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.ScreenName
import com.health.ddmfv.data.source.remote.util.ServerConfig
import com.health.app.base.BaseFragment
import com.health.mychart.databinding.SearchHomeBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.enums.LocationType
import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.enums.SuggestionCategory
import com.health.ddmfv.enums.SuggestionSection
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.extension.hideKeyboard
import com.health.ddmfv.extension.isNetworkAvailable
import com.health.ddmfv.extension.setVisibleOrGone
import com.health.ddmfv.model.common.QuickMenu
import com.health.ddmfv.model.parameter.ParamModel
import com.health.ddmfv.model.suggestion.SuggestItem
import com.health.ddmfv.ui.filterselection.FilterSelectionViewModel
import com.health.ddmfv.ui.main.LocationViewModel
import com.health.ddmfv.ui.main.MainActivity
import com.health.app.util.AppState
import com.squareup.moshi.Moshi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.net.URLEncoder

/**
 * The fragment is itself the quick link, suggestion and scroll listener, so both adapters receive
 * this instance and route taps back into its search methods.
 */
@Suppress("TooManyFunctions")
class SearchHomeFragment :
    BaseFragment<SearchHomeViewModel, SearchHomeBinding>(),
    QuickMenuListener,
    SearchSuggestionListener,
    ViewTreeObserver.OnScrollChangedListener {
    override val viewModel: SearchHomeViewModel by viewModel()
    /**
     * sharedViewModel scopes these two to the activity, so the query, query type and filter reset
     * set here are held outside this fragment's lifetime.
     */
    private val mainViewModel: LocationViewModel by sharedViewModel()
    private val filterViewModel: FilterSelectionViewModel by sharedViewModel()
    /**
     * Assigned in initViews; reading it earlier throws, and every companion helper depends on it.
     */
    lateinit var binding: SearchHomeBinding
    /**
     * Created in setupRecyclerViews, which initViews calls after registering the tab listener but
     * before any user tab tap can reach getQuickLinkAdapter.
     */
    private lateinit var quickLinkRecyclerViewAdapter: QuickLinkRecyclerViewAdapter
    private var tabIndex: Int = 0

    override val bindingVariable: Int = 74
    override val layoutId: Int = R.layout.fragment_search_home
    override fun isActivityUpdateRequired(): Boolean = true

    override val analyticsScreenName: String = SearchHomeFragment::class.java.simpleName
    /**
     * Clears the search focus state, then on MainActivity posts adjustListHeight so it measures
     * after layout, when searchInputLayout has a real screen position and height.
     */
    fun updateSearchState() {
        viewModel.onSearchFocusChanged(false)
        if (baseActivity is MainActivity && tabIndex == 0) {
            binding.searchInputLayout.post { adjustListHeight(this) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    fun initViews() {
        // Must run first, because every later step in initViews goes through binding.
        binding = viewDataBinding as SearchHomeBinding
        binding.mainViewModel = sharedMainViewModel
        binding.navigator = mainViewModel

        // Picked from the view model's mode at creation; the tab listener overwrites it whenever
        // the user switches tabs.
        screenName =
            if (viewModel.isProviderMode()) {
                ScreenName.SEARCH_MAIN_PROVIDER
            } else {
                ScreenName.SEARCH_MAIN_LOCATION
            }

        // The tab is selected before the listener is added, so restoring the saved tab does not
        // reload the menu or log analytics; a null menu type selects tab 1.
        if (viewModel.getQuickMenuTypeLiveData().value == QuickMenuType.PROVIDER) {
            binding.tabLayout.getTabAt(0)?.select()
        } else {
            binding.tabLayout
                .getTabAt(1)
                ?.select()
        }
        updateSearchState()

        binding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                // On each selection the search UI and quick link adapter are reset first, then the
                // menu for the new position is loaded, and only then are analytics logged, so the
                // log reads the new menu type.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    resetSearchStateFromTab(this@SearchHomeFragment)
                    getQuickLinkAdapter(this@SearchHomeFragment).resetState()

                    if (tab.position == 0) {
                        // use closes the reader after readText. If fromJson returns null,
                        // setQuickMenuType is skipped and the menu type stays at its previous
                        // value, which the log below then reports.
                        val quickmenuJsonString =
                            (
                                phoneUtil.context.resources.openRawResource(R.raw.quickmenu_provider)
                                    .bufferedReader()
                                    .use { it.readText() }
                            )
                        val moshi = Moshi.Builder().build()
                        val adapter = moshi.adapter(Array<QuickMenu>::class.java)
                        adapter.fromJson(quickmenuJsonString)?.toList()?.let {
                            viewModel.setQuickMenuType(QuickMenuType.PROVIDER, it)
                        }
                        screenName = ScreenName.SEARCH_MAIN_PROVIDER
                    } else if (tab.position == 1) {
                        val quickmenuJsonString =
                            (
                                phoneUtil.context.resources.openRawResource(R.raw.quickmenu_location)
                                    .bufferedReader()
                                    .use { it.readText() }
                            )
                        val moshi = Moshi.Builder().build()
                        val adapter = moshi.adapter(Array<QuickMenu>::class.java)
                        adapter.fromJson(quickmenuJsonString)?.toList()?.let {
                            viewModel.setQuickMenuType(QuickMenuType.LOCATION, it)
                        }
                        screenName = ScreenName.SEARCH_MAIN_LOCATION
                    }
                    // With a null menu type, ?.name.toString() logs the text "null" rather than
                    // skipping the call.
                    AnalyticsTracker.logMessage(
                        tag = ContentType.Segment.value,
                        detail = viewModel.getQuickMenuTypeLiveData().value?.name.toString(),
                    )
                    trackScreenFromTab(this@SearchHomeFragment)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            },
        )

        // hideKeyboardOnTouch returns false, so the list still receives the touch and scrolls.
        binding.providerList.setOnTouchListener { view, event ->
            hideKeyboardOnTouch(
                this,
                view,
                event,
            )
        }
        setupRecyclerViews()
        setupSearchField()

        binding.locationText.setOnDebouncedClick(false) { openQuickMenu(this) }
        binding.rootLayout.setOnDebouncedClick(false) { onPageContainerClick(this) }

        // Paired with the removal in onDestroyView; without it the observer would keep calling
        // onScrollChanged on a destroyed view.
        binding.svContent.viewTreeObserver.addOnScrollChangedListener(this)

        // On first display, with no suggestions yet, the provider menu is loaded without passing a
        // type.
        if (viewModel.isSuggestionsEmpty()) {
            val quickmenuJsonString =
                (
                    phoneUtil.context.resources.openRawResource(R.raw.quickmenu_provider)
                        .bufferedReader()
                        .use { it.readText() }
                )
            val moshi = Moshi.Builder().build()
            val adapter = moshi.adapter(Array<QuickMenu>::class.java)
            adapter.fromJson(quickmenuJsonString)?.toList()?.let {
                viewModel.setQuickMenuType(list = it)
            }
        }

        loadGpsLocation()
        // When the display list turns on, scrolling is posted so it runs after the list has been
        // laid out.
        viewModel.getDisplayListLiveData().observe(
            viewLifecycleOwner,
        ) {
            if (it == true) {
                binding.svContent.post { scrollToTop(this) }
            }
        }
        // Returns false so the scroll view still scrolls after losing focus.
        binding.svContent.setOnTouchListener { v, event ->
            clearFocusOnTouch(this, v, event)
        }
        binding.loadingContainer.setOnDebouncedClick { onCloseClick(this) }
        // Starts the content at the top every time the view is created.
        binding.svContent.smoothScrollTo(0, 0)
    }

    private fun setupRecyclerViews() {
        quickLinkRecyclerViewAdapter = QuickLinkRecyclerViewAdapter(this)
        binding.quickLinksList.apply {
            adapter = quickLinkRecyclerViewAdapter
            // Quick links are shown in two columns.
            layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        }

        binding.providerList.apply {
            adapter = SuggestionAdapter(this@SearchHomeFragment)
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
                context,
                androidx.recyclerview.widget.LinearLayoutManager.VERTICAL,
                false,
            )
        }
    }

    @Suppress("MagicNumber")
    private fun setupSearchField() {
        binding.searchInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // The text is trimmed before any check, so "  " hides the clear icon and
                    // counts as length 0.
                    val query = s.toString().trim()
                    binding.ivClearText.setVisibleOrGone(query.isNotEmpty())
                    // Below two characters, e.g. "a", suggestions are cleared and nothing is
                    // fetched.
                    if (query.length < 2) {
                        viewModel.clearSuggestions()
                        return
                    }
                    // An unchanged query, compared untrimmed with the view model's value, does not
                    // fetch again.
                    if (query == viewModel.getQueryLiveData().value) return
                    if (isNetworkAvailable(baseActivity)) {
                        // Each keystroke starts its own coroutine and none is cancelled; after 300
                        // ms a coroutine fetches only if the view model's trimmed query still
                        // equals its query. The coroutines end with the fragment's lifecycleScope.
                        lifecycleScope.launch {
                            delay(300)
                            if (
                                query == viewModel.getQueryLiveData().value?.trim()
                            ) {
                                viewModel.fetchSuggestions(query)
                            }
                        }
                    } else {
                        // Offline, suggestions are dropped and the search is submitted with expand
                        // set, instead of fetching.
                        viewModel.clearSuggestions()
                        viewModel.onSearchSubmitted(expand = true)
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            },
        )

        binding.ivClearText.setOnDebouncedClick { clearSearchText(this) }

        // The keyboard is hidden on both gaining and losing focus.
        binding.searchInput.setOnFocusChangeListener { view, hasFocus ->
            onSearchFocusChanged(this, view, hasFocus)
        }

        binding.searchInput.setOnEditorActionListener { v, actionId, event ->
            onSearchEditorAction(this, v, actionId, event)
        }
    }

    /**
     * Stores the trimmed query and its type on the shared view model and resets filters before
     * choosing a destination by the current menu type.
     */
    fun searchWithQuery(
        value: String,
        fromQuickLinks: Boolean = false,
        queryType: String? = null,
    ) {
        val queryTypeFormatted = value.trim()
        mainViewModel.setSearchQuery(queryTypeFormatted)
        mainViewModel.setQueryType(queryType)
        filterViewModel.reset()
        val selectedQuickMenuType = viewModel.getQuickMenuTypeLiveData().value
        // Urgent care searches on the location tab go through even without a connection
        if (selectedQuickMenuType == QuickMenuType.LOCATION &&
            queryTypeFormatted.equals("Urgent Care", true) ||
            isNetworkAvailable(baseActivity)
        ) {
            when (selectedQuickMenuType) {
                QuickMenuType.PROVIDER -> {
                    val paramList =
                        mutableListOf<ParamModel>()

                    // Quick link searches use the untrimmed value; e.g. "Cardiology" adds
                    // alias_term=Cardiology and specialty_strict=Cardiology.*.
                    if (fromQuickLinks) {
                        paramList.add(ParamModel("alias_term", value))
                        paramList.add(
                            ParamModel("specialty_strict", "$value.*"),
                        )
                    } else if (queryType.equals(SuggestionCategory.PROVIDER_NAME.value)) {
                        paramList.add(ParamModel("name", value))
                    } else {
                        paramList.add(ParamModel("unified", value))
                    }

                    // Location parameters are added only once a location has loaded; otherwise the
                    // search runs without them.
                    val location = mainViewModel.location.value?.data
                    location?.let {
                        paramList.addAll(
                            phoneUtil.buildSearchParams(
                                it,
                                mainViewModel.radiusText,
                            ),
                        )
                    }
                    // The sort parameter is always added last, after the query and location
                    // parameters.
                    paramList.add(ParamModel("sort", "relevance,networks,availability_density_best"))

                    // The list is copied into an ArrayList before being passed to buildSearchUrl.
                    val queryParams = phoneUtil.buildSearchUrl(ArrayList(paramList))
                    navigateSafely(
                        SearchHomeFragmentDirections.actionToProviderResultListWebViewFragment(
                            queryParams,
                        ),
                    )
                }

                // Location searches pass only the trimmed text; no parameters are built.
                QuickMenuType.LOCATION -> {
                    navigateSafely(
                        SearchHomeFragmentDirections.actionToLocationResultListFragment(
                            queryTypeFormatted,
                        ),
                    )
                }
                else -> {
                }
            }
        } else {
            // Reached only when the connectivity condition fails; a null menu type with a network
            // does nothing.
            showNoInternetAlert()
        }
    }

    /**
     * Quick link taps scroll the page up and search with the link key, marked as coming from quick
     * links and with no query type.
     */
    override fun onQuickMenuSelected(quickLink: QuickMenu) {
        resetSearchState()
        binding.svContent.scrollTo(0, 0)
        searchWithQuery(quickLink.key, true)
    }

    override fun onClearSearch() {
        viewModel.clearSuggestions()
        binding.root.hideKeyboard()
    }

    /**
     * Upper section items open a detail screen directly; all other items run a search that uses
     * the item's templateName as the query type.
     */
    override fun onSuggestionSelected(
        item: SuggestItem,
        suggestionSection: SuggestionSection,
    ) {
        resetSearchState()
        if (suggestionSection == SuggestionSection.UPPER_SECTION) {
            handleSuggestionClick(item)
        } else {
            searchWithQuery(item.name.toString(), false, item.templateName)
        }
        // Logged after navigation is triggered, with the item name as detail.
        AnalyticsTracker.logMessage(
            tag = ContentType.TextButton.value,
            detail = item.name,
        )
    }

    fun handleSuggestionClick(item: SuggestItem) {
        // The query type is cleared before the network check, so it is cleared even when the alert
        // is shown.
        mainViewModel.setQueryType(null)
        if (!isNetworkAvailable(baseActivity)) {
            showNoInternetAlert()
            return
        }

        when (viewModel.getQuickMenuTypeLiveData().value) {
            QuickMenuType.PROVIDER -> {
                // The name is form-encoded, so "A B" becomes "A+B", giving base + "provider/A+B/"
                // + id.
                var url =
                    ServerConfig.getSitecoreUrl() + "provider/" + URLEncoder.encode(
                        item.name,
                        "UTF-8",
                    ) + "/" + item.id

                navigateSafely(
                    SearchHomeFragmentDirections
                        .actionToProviderResultDetailsWebViewFragment(
                            url,
                        ),
                )
            }

            QuickMenuType.LOCATION -> {
                // Both location branches pass a SuggestItem built from the id alone.
                if (item.templateName == LocationType.LAB.value) {
                    navigateSafely(
                        SearchHomeFragmentDirections.actionToLabDetailsFragment(
                            SuggestItem(item.id),
                        ),
                    )
                } else {
                    navigateSafely(
                        SearchHomeFragmentDirections.actionToLocationDetailsFragment(
                            SuggestItem(item.id),
                        ),
                    )
                }
            }
            else -> {
            }
        }
    }

    /**
     * Chooses the screen from isProviderMode at call time; onResume and every tab change both use
     * it.
     */
    private fun trackScreen() {
        if (viewModel.isProviderMode()) {
            val name = ScreenName.SEARCH_MAIN_PROVIDER
            trackScreen(name.screenName, name.category)
        } else {
            val name = ScreenName.SEARCH_MAIN_LOCATION
            trackScreen(name.screenName, name.category)
        }
    }

    /**
     * Unless the location was set manually, a location already held in AppState is reused and no
     * fetch happens. Otherwise a fetch runs only if none was received yet, and a result with an
     * empty fullAddress is ignored.
     */
    @SuppressLint("MissingPermission")
    fun loadGpsLocation() {
        if (!mainViewModel.manualLocation) {
            val location = AppState.currentLocation
            if (location != null) {
                mainViewModel.onLocationReceived(location)
                return
            }
        }

        if (!mainViewModel.locationReceived) {
            lifecycleScope.launch {
                val location = gpsLocation.fetchLocation(baseActivity, false)
                if (location.fullAddress.isNullOrEmpty().not()) {
                    mainViewModel.onLocationReceived(location)
                }
            }
        }
    }

    /**
     * Collapses the menu flag, drops focus, hides the keyboard and scrolls the suggestion list to
     * its first row; taps, tab changes and searches all call it.
     */
    private fun resetSearchState() {
        viewModel.setExpandedFlagForMenu(false)
        binding.searchInput.clearFocus()
        binding.root.hideKeyboard()
        binding.providerList.smoothScrollToPosition(0)
    }

    override fun onDestroyView() {
        // Removed before super, while binding still points at the current views.
        binding.svContent.viewTreeObserver.removeOnScrollChangedListener(this)
        super.onDestroyView()
    }

    /** Recalculates scroll flags when user scrolls content. */
    override fun onScrollChanged() {
        // Stays expanded while the list is displayed even at scrollY 0; at scrollY 0 with no
        // displayed list it collapses.
        val isScrolled =
            binding.svContent.scrollY > 0 ||
                viewModel.getDisplayListLiveData().value == true
        viewModel.setExpandedFlagForMenu(isScrolled)
    }

    override fun onResume() {
        super.onResume()
        // Every return to this screen tracks it again and clears the query type set by the last
        // search.
        trackScreen()
        mainViewModel.setQueryType(null)
    }

    companion object {
        /**
         * These private helpers take the fragment explicitly and reach its private members, so
         * they all require binding to be set.
         */
        private fun getQuickLinkAdapter(instance: SearchHomeFragment): QuickLinkRecyclerViewAdapter {
            return instance.quickLinkRecyclerViewAdapter
        }
        /**
         * Returns false so the touch is not consumed.
         */
        private fun hideKeyboardOnTouch(
            fragment: SearchHomeFragment,
            view: View,
            event: MotionEvent?,
        ): Boolean {
            fragment.binding.root.hideKeyboard()
            return false
        }

        private fun clearFocusOnTouch(
            fragment: SearchHomeFragment,
            view: View,
            event: MotionEvent?,
        ): Boolean {
            fragment.binding.svContent.clearFocus()
            return false
        }

        private fun resetSearchStateFromTab(instance: SearchHomeFragment) {
            instance.resetSearchState()
        }
        private fun trackScreenFromTab(instance: SearchHomeFragment) {
            instance.trackScreen()
        }
        /**
         * Hides the keyboard on both focus gain and loss, after passing the state to the view
         * model.
         */
        private fun onSearchFocusChanged(
            fragment: SearchHomeFragment,
            view: View,
            hasFocus: Boolean,
        ) {
            fragment.viewModel.onSearchFocusChanged(hasFocus)
            fragment.binding.root.hideKeyboard()
        }
        private fun clearSearchText(fragment: SearchHomeFragment) {
            fragment.binding.searchInput.text?.clear()
        }
        private fun onSearchEditorAction(
            fragment: SearchHomeFragment,
            view: TextView,
            actionId: Int,
            event: KeyEvent?,
        ): Boolean {
            // The search action is always consumed, even with empty text; text of only spaces
            // passes the check and searchWithQuery trims it to "".
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (view.text.isNotEmpty()) {
                    fragment.resetSearchState()
                    fragment.searchWithQuery(view.text.toString())
                }
                return true
            }
            return false
        }
        private fun openQuickMenu(fragment: SearchHomeFragment) {
            AnalyticsTracker.logMessage(
                tag = ContentType.TextButton.value,
                detail = fragment.getString(R.string.search_near),
            )
            // Logging happens even when the menu type is null, but navigation runs only with a
            // type.
            fragment.viewModel.getQuickMenuTypeLiveData().value?.let { menuType ->
                fragment.resetSearchState()
                fragment.findNavController().navigate(
                    SearchHomeFragmentDirections.actionToSearchPlaceFragment(menuType),
                )
            }
        }
        private fun onPageContainerClick(fragment: SearchHomeFragment) {
            fragment.resetSearchState()
        }
        private fun scrollToTop(fragment: SearchHomeFragment) {
            fragment.binding.svContent.smoothScrollTo(0, 0)
        }
        private fun onCloseClick(fragment: SearchHomeFragment) {
            fragment.navigateBack()
        }
        /**
         * Makes the no results area reach from the search field's top to the bottom navigation,
         * then adds the field's height; e.g. screen 2000, y 500, nav 150, field 120 gives 2000 -
         * 500 - 150 + 120 = 1470.
         */
        private fun adjustListHeight(instance: SearchHomeFragment) {
            val location = IntArray(2)
            instance.binding.searchInputLayout.getLocationOnScreen(location)
            val y = location[1]
            val metrics = android.util.DisplayMetrics()
            instance.baseActivity.windowManager.defaultDisplay.getMetrics(metrics)
            val screenHeight = metrics.heightPixels
            instance.binding.noResultsContainer.layoutParams.height =
                (screenHeight - y - (instance.baseActivity as MainActivity).bottomNavHeight) +
                instance.binding.searchInputLayout.height
        }
    }
}
