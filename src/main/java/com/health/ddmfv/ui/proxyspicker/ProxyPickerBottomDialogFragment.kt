/*
 * Shows a bottom sheet where the user picks which account context to act under, either their own
 * or a proxy, and opens profile features. loadData wires the screen. It registers a broadcast
 * receiver whose action is the user id and which runs loadData again. It observes the active user
 * to load proxies, passes the visible proxies to the view model, and reads a feature list from a
 * raw JSON resource. Choosing another context switches it and restarts MainActivity, while
 * choosing a feature navigates or opens its URL. The receiverRegistered flag and the removal of
 * observers keep repeated loadData calls from stacking up registrations.
 */
package com.health.ddmfv.ui.proxyspicker

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.welmevel.mhealthfairview.enums.AppErrorCodes
import com.welmevel.mhealthfairview.enums.AppGenericErrorCode
import com.welmevel.mhealthfairview.enums.ContextType
import com.welmevel.mhealthfairview.enums.NavigationFeature
import com.welmevel.mhealthfairview.enums.ProxyErrorCodes
import com.welmevel.mhealthfairview.model.UserContext
import com.welmevel.mhealthfairview.user.UserSession
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.BaseBottomSheetFragment
import com.health.ddmfv.data.DataResult
import com.health.mychart.databinding.ProxysPickerBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.enums.FVExceptionType
import com.health.ddmfv.extension.isNetworkAvailable
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.extension.toDataResult
import com.health.demo.mock.navigation.MockNavigationProvider
import com.health.ddmfv.model.common.AppError
import com.health.ddmfv.model.menu.Feature
import com.health.ddmfv.ui.featurelist.FeatureListListener
import com.health.ddmfv.ui.featurelist.FeatureRecyclerViewAdapter
import com.health.ddmfv.ui.main.MainActivity
import com.health.app.util.EventContentObserver
import com.squareup.moshi.Moshi
import org.welmevel.mychart.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProxyPickerBottomDialogFragment : BaseBottomSheetFragment<ProxyPickerViewModel, ProxysPickerBinding>(),
    ProxyPickerListener, FeatureListListener {
    /**
     * Set from viewDataBinding in loadData; reading it before loadData runs throws, because it is
     * lateinit.
     */
    private lateinit var binding: ProxysPickerBinding
    /**
     * Filled in only when the dialog is shown, in onCreateDialog's show listener.
     */
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    lateinit var profileProxyViewAdapter: ProfileAdapter
    lateinit var profileFeatureViewAdapter: FeatureRecyclerViewAdapter
    /**
     * Any broadcast matching the user-id filter reloads the whole screen through loadData.
     */
    private var refreshReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadData()
        }
    }
    /**
     * Tracks whether refreshReceiver is registered, so registration happens once per view and
     * unregistration only when needed.
     */
    private var receiverRegistered = false
    override val viewModel: ProxyPickerViewModel by viewModel()
    /**
     * Provides the user id that serves as the broadcast action for refreshReceiver.
     */
    private val userManager: UserSession by inject()

    override fun getBindingVariable(): Int = 74
    override fun getScreenName(): String = ProxyPickerBottomDialogFragment::class.java.simpleName

    /**
     * Runs the first loadData; later runs come only from refreshReceiver.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

    fun loadData() {
        binding = viewDataBinding
        binding.mainModel = viewModelResolver

        // loadData runs again on each refresh broadcast, so this guard keeps the receiver from
        // being registered twice.
        if (!receiverRegistered) {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
            ContextCompat.registerReceiver(
                requireActivity(),
                refreshReceiver,
                IntentFilter(userManager.getUserId()),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
            receiverRegistered = true
        }

        // Old observers are removed before observing again, so a reload does not leave two
        // observers that both load proxies or report errors.
        viewModelResolver.activeUserLiveData.removeObservers(viewLifecycleOwner)
        viewModel.visibleProxiesLive.removeObservers(viewLifecycleOwner)
        viewModel.errorEvents.removeObservers(viewLifecycleOwner)
        // Each non-null active user context starts a proxy load for that user.
        viewModelResolver.activeUserLiveData.observe(viewLifecycleOwner) { userContext ->
            userContext?.let {
                viewModel.loadProxies(
                    requireActivity(),
                    userContext
                )
            }
        }
        viewModel.visibleProxiesLive.observe(viewLifecycleOwner) { accessible ->
            accessible?.let {
                // primaryUserId is taken from the active context at the moment the list arrives.
                // The list is copied into a new ArrayList before being handed to the view model.
                val selecteduserContext = viewModelResolver.activeUserContext.value
                viewModel.primaryUserId = selecteduserContext?.id
                viewModel.setUserList(ArrayList(accessible))
            }
        }
        // Every error event's content is handled as an AppError.ApiError.
        viewModel.errorEvents.observe(
            viewLifecycleOwner,
            EventContentObserver { errorEvent ->
                onApiError(errorEvent as AppError.ApiError)
            }
        )


        binding.imgClose.setOnDebouncedClick {
            dismissFragment()
        }
        binding.headerBinding.button.setOnDebouncedClick {
            onRetryClicked()
        }

        // Adapters are built again on each loadData, so the lists are reset after a refresh.
        setupRecyclerViews()

        // The feature list is read from a raw JSON resource on every load and parsed by Moshi into
        // an array. If parsing yields null, null is passed to setProxies.
        val featureJson = util.context.resources.openRawResource(R.raw.features_my_profile)
            .bufferedReader().use { it.readText() }
        val moshi = Moshi.Builder().build()
        val featureJsonAdapter = moshi.adapter(Array<Feature>::class.java)
        val features = featureJsonAdapter.fromJson(featureJson)?.toList()

        // For a proxy-only login every feature is shown. Otherwise only features with
        // canProxyUserAccess remain.
        val filteredFeatures = if (viewModelResolver.proxyOnly()) {
            features
        } else {
            features?.filter { feature ->
                feature.canProxyUserAccess
            }
        }
        // The filtered feature list goes to setProxies, not to setUserList.
        viewModel.setProxies(filteredFeatures)
    }

    /**
     * Retry reloads proxies for the current active user only when a network is present; otherwise
     * it shows the no-internet alert and closes the sheet.
     */
    private fun onRetryClicked() {
        if (isNetworkAvailable(requireActivity())) {
            val userContext = viewModelResolver.activeUserLiveData.value
            userContext?.let { viewModel.loadProxies(requireActivity(), it) }
        } else {
            showNoInternetAlert()
            dismissFragment()
        }
    }

    private fun dismissFragment() {
        dismiss()
    }

    /**
     * A session timeout goes to handlePermissionError with the health feed feature. Any other code
     * shows the error state. Every code is logged.
     */
    private fun onApiError(serverError: AppError.ApiError) {
        val errorCode = serverError.code
        if (errorCode == AppErrorCodes.SESSION_TIME_OUT.value) {
            handlePermissionError(errorCode, NavigationFeature.HEALTH_FEED.value)
        } else {
            viewModel.setShowError(true)
        }
        logProxyError(serverError.code)

    }

    /**
     * Logs "code:description". Codes other than the two proxy codes get the description "unknown
     * error".
     */
    fun logProxyError(errorCode : String){
        val description = when {
            errorCode == ProxyErrorCodes.SERVER_ERROR.value ->
                AppGenericErrorCode.SERVER_ERROR.value
            errorCode == ProxyErrorCodes.USER_NO_ACCESS.value ->
                AppGenericErrorCode.USER_NO_ACCESS.value
            else -> "unknown error"
        }
        AnalyticsTracker.logItem("$errorCode:$description", exceptionType = FVExceptionType.MYCHART_PROXY_ACCESS.value)
    }

    override fun getLayoutId(): Int = R.layout.fragment_proxy_picker

    /**
     * Builds a three-column grid for proxies and a vertical list for profile features.
     */
    private fun setupRecyclerViews() {
        //spacing
        val spacingInPixels = resources.getDimensionPixelSize(R.dimen.margin_padding_size_medium)
        val userContext = viewModelResolver.activeUserContext.value
        // The adapter gets the active user's id, which may be null if no context is set yet.
        profileProxyViewAdapter = ProfileAdapter(this, userContext?.id)
        binding.secondListRecycler.adapter = profileProxyViewAdapter
        binding.secondListRecycler.layoutManager = SPAN_COUNT.let {
            GridLayoutManager(binding.secondListRecycler.context, it, GridLayoutManager.VERTICAL, false)
        }
        // Decorations accumulate when added, so adding one only when none exists keeps the spacing
        // from doubling on reload.
        if (binding.secondListRecycler.itemDecorationCount == 0) {
            binding.secondListRecycler.addItemDecoration(
                GridSpacingItemDecoration(
                    SPAN_COUNT,
                    spacingInPixels,
                    false,
                    0,
                    false
                )
            )
        }

        //profile features
        profileFeatureViewAdapter = FeatureRecyclerViewAdapter(this)
        binding.listRecycler.adapter = profileFeatureViewAdapter
        binding.listRecycler.layoutManager =
            LinearLayoutManager(binding.listRecycler.context, LinearLayoutManager.VERTICAL, false)

    }

    /**
     * Does nothing if there is no active context. Without a network it shows an alert and closes.
     * Picking the current context only closes the sheet. Otherwise it logs whether the pick is the
     * primary user (contextType USER) or a proxy, and switches context. If the session is
     * authenticated, it restarts MainActivity with no transition animation.
     */
    override fun onProxySelected(selectedUser: UserContext) {
        val currentUserContext = viewModelResolver.activeUserContext.value
        currentUserContext?.let {
            if (isNetworkAvailable(requireActivity())) {
                if (currentUserContext.id != selectedUser.id) {
                    val isStarPressed = selectedUser.contextType == ContextType.USER
                    AnalyticsTracker.logMessage(
                        tag = ContentType.Card.value,
                        detail = if(isStarPressed)getString(R.string.switch_primary)else  getString(R.string.switch_proxy)
                    )
                    viewModelResolver.switchUserContext(requireActivity(), selectedUser)
                    if (viewModelResolver.authenticatedLiveData.value == true) {
                        requireActivity().finish()
                        startActivity(Intent(requireActivity(), MainActivity::class.java))
                        requireActivity().overridePendingTransition(0, 0)
                    }
                } else { //selecting itself
                    dismiss()
                }
            } else {
                showNoInternetAlert()
                dismissFragment()
            }
        }
    }

    /**
     * Scrolls so the y position of the proxy grid's bottom edge comes into view.
     */
    private fun scrollToBottom(fragment: ProxyPickerBottomDialogFragment) {
        fragment.binding.scrollView.smoothScrollTo(0, fragment.binding.secondListRecycler.bottom)
    }

    /**
     * Invoked from the "more" row. If the list is expanded, it collapses it and recomputes the
     * visible users.
     */
    override fun onCancel() {
        if (viewModel.isExpanded()) {
            viewModel.setExpanded(false)
            viewModel.updateVisibleUsers()
        }
        // The scroll is posted 100 ms later, so the grid's bottom is read after the collapsed list
        // has had time to lay out again.
        val fragment = this
        // Post the scroll operation to the main thread's message queue
        Handler(Looper.getMainLooper()).postDelayed({
            // Scroll to the bottom of the NestedScrollView
            scrollToBottom(fragment)
        }, 100)
    }

    /**
     * Needs network and a non-null key value. On success the sheet closes, then the result data is
     * started as an Intent. On an ApiError the code is routed through handlePermissionError, and any
     * error closes the sheet.
     */
    override fun onFeatureActionRequested(feature: Feature) {
        if (isNetworkAvailable(requireActivity())) {
            val featureMenu = feature.key
            val navigationFeature = featureMenu?.value
            // A feature with a null key or key value does nothing, and the sheet stays open.
            navigationFeature?.let {
                val result = navigator.navigateToFeature(MockNavigationProvider(), requireActivity(), it).toDataResult()
                when(result){
                    is DataResult.Success -> {
                        val target = result.data
                        dismiss()
                        // The success data is cast to Intent and started after the sheet is
                        // dismissed.
                        requireActivity().startActivity(target as Intent)
                    }
                    is DataResult.Error ->{
                        if (result.error is AppError.ApiError) {
                            handlePermissionError(
                                (result.error as AppError.ApiError).code,
                                navigationFeature.value
                            )
                        }
                        dismiss()
                    }
                }

            }
        } else {
            showNoInternetAlert()
            dismissFragment()
        }
    }

    /**
     * When the dialog shows, the Material bottom-sheet container is looked up. Its behavior is
     * stored and configured, then the sheet is forced fully expanded.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).also { dialog ->
            dialog.setOnShowListener { dialog ->
                val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(
                    R.id.design_bottom_sheet
                )
                bottomSheet?.let {
                    bottomSheetBehavior = BottomSheetBehavior.from(it)
                    setupBottomSheet()
                    (bottomSheetBehavior as BottomSheetBehavior<*>).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    /**
     * Registers a state callback that passes the sheet view to the View overload of
     * setupBottomSheet whenever the sheet is settling or expanded.
     */
    private fun setupBottomSheet() {
        bottomSheetBehavior?.let { behavior ->
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_SETTLING, BottomSheetBehavior.STATE_EXPANDED -> {
                            setupBottomSheet(bottomSheet)
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
        // Not hideable, so the sheet cannot be swiped away.
        bottomSheetBehavior?.isHideable = false
    }

    override fun onRefresh() {

    }


    /**
     * Features with a URL open it in a browser; a null URL is ignored.
     */
    override fun onFeatureSelected(feature: Feature) {
        feature.url?.let {
            util.openBrowser(requireActivity(),it)
        }
    }

    /**
     * Unregistering here pairs with the registration in loadData. Resetting the flag lets a new
     * view register again.
     */
    override fun onDestroyView() {
        if (receiverRegistered) {
            activity?.unregisterReceiver(refreshReceiver)
            receiverRegistered = false
        }
        super.onDestroyView()
    }

    /**
     * Logs a screen load each time the sheet resumes.
     */
    override fun onResume() {
        super.onResume()
        screenLoad(ScreenName.HOME_PROFILE_OVERLAY.screenName, ScreenName.HOME_PROFILE_OVERLAY.category)
    }

    companion object {
        /**
         * Used by both the grid layout manager and its spacing decoration; the two must agree for
         * the column math to line up.
         */
        private const val SPAN_COUNT = 3
    }

}
