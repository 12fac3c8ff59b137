/*
 * Base class for screens that use data binding: a subclass supplies layoutId, bindingVariable,
 * viewModel and analyticsScreenName, and this class inflates the layout in onCreateView, then
 * binds the view model and observes its error navigation events in onViewCreated. It also routes
 * navigation through the injected NavigationHandler: each call's result is turned into a
 * DataResult, a Success starts the returned Intent, and an ApiError code is mapped by
 * showErrorAlert to a dialog, a logout or nothing, plus an analytics entry. Most helpers use
 * baseActivity, which is set in onAttach, so they can only be called once the fragment is
 * attached. The Koin-backed helpers and view models are created lazily on first use.
 */
package com.health.app.base

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.welmevel.mhealthfairview.enums.MHFExecuteResult
import com.welmevel.mhealthfairview.enums.MHFPermission
import com.welmevel.mhealthfairview.enums.NavigationFeature
import com.welmevel.mhealthfairview.navigation.NavigationHandler
import com.google.android.gms.maps.GoogleMap
import com.health.app.util.EventContentObserver
import com.health.app.util.ProviderHelper
import com.health.app.util.getBackStackEntryByDestinationId
import com.health.ddmfv.util.gpslocation.LocationHelper
import com.health.demo.mock.navigation.MockNavigationProvider
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.AppVersion
import com.health.ddmfv.analytic.ScreenName
import com.health.ddmfv.customview.alert.AlertModel
import com.health.ddmfv.customview.alert.AlertOptionListener
import com.health.ddmfv.customview.alert.AlertOptionTypeEnum
import com.health.ddmfv.customview.alert.SimpleAlertDialog
import com.health.ddmfv.data.DataResult
import com.health.ddmfv.enums.ErrorNavigateAction
import com.health.ddmfv.enums.FVExceptionType
import com.health.ddmfv.extension.hideKeyboard
import com.health.ddmfv.extension.isNetworkAvailable
import com.health.ddmfv.extension.toDataResult
import com.health.ddmfv.model.common.AppError
import com.health.ddmfv.ui.main.LocationViewModel
import com.health.ddmfv.ui.main.MainActivity
import com.health.ddmfv.ui.main.UserContextViewModel
import com.health.ui.searchhome.SearchHomeFragmentDirections
import org.welmevel.mychart.R
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber

abstract class BaseFragment<VM : ViewModel, DB : ViewDataBinding> : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    lateinit var viewDataBinding: DB
    /**
     * True from onResume until the next onPause, false otherwise.
     */
    private var resumed = false
    open var screenName: ScreenName? = null
    var rootView: View? = null

    /**
     * The cast throws ClassCastException if the host context is not an AppCompatActivity, so every
     * subclass must live in one.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        baseActivity = context as AppCompatActivity
    }

    lateinit var baseActivity: AppCompatActivity

    abstract val bindingVariable: Int

    abstract val layoutId: Int
    abstract val viewModel: VM?
    abstract val analyticsScreenName: String

    private val binding: DB
        get() = viewDataBinding

    open val statusBarColor: Int
        get() = R.color.grey_1

    /**
     * These lazies use LazyThreadSafetyMode.NONE, which has no locking, so they are meant to be
     * first read from a single thread, normally the main thread.
     */
    val phoneUtil by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().inject<ProviderHelper>().value
    }

    val gpsLocation by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().inject<LocationHelper>().value
    }

    /**
     * getViewModel scopes this instance to the fragment itself, whereas getSharedViewModel below
     * returns the one scoped to the host activity, shared with sibling fragments.
     */
    private val mainViewModel: LocationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<LocationViewModel>()
    }

    val sharedMainViewModel: UserContextViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<UserContextViewModel>()
    }

    private val navigator by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().inject<NavigationHandler>().value
    }

    /**
     * Matches the string against each constant's name and falls back to UNKNOWN, so
     * "TIMEOUT_NEEDED" gives TIMEOUT_NEEDED while an empty, misspelled or lower-case code gives
     * UNKNOWN. GRANTED has no branch here, so the string "GRANTED" also gives UNKNOWN.
     */
    private fun parsePermission(errorName: String): MHFPermission {
        return when (errorName) {
            MHFPermission.MISSING_PERMISSIONS.name -> MHFPermission.MISSING_PERMISSIONS
            MHFPermission.TIMEOUT_NEEDED.name -> MHFPermission.TIMEOUT_NEEDED
            MHFPermission.FEATURE_DEPRECATED.name -> MHFPermission.FEATURE_DEPRECATED
            MHFPermission.ASK_USER_TO_ENABLE.name -> MHFPermission.ASK_USER_TO_ENABLE
            MHFPermission.DEVICE_NOT_SUPPORTED.name -> MHFPermission.DEVICE_NOT_SUPPORTED
            MHFPermission.NOT_ALLOWED.name -> MHFPermission.NOT_ALLOWED
            MHFPermission.SDK_FAILURE.name -> MHFPermission.SDK_FAILURE
            MHFPermission.SERVER_UPDATE_NEEDED.name -> MHFPermission.SERVER_UPDATE_NEEDED
            MHFPermission.UNKNOWN.name -> MHFPermission.UNKNOWN
            else -> MHFPermission.UNKNOWN
        }
    }


    /**
     * Does nothing when the host is not a BaseActivity; otherwise asks it to navigate to its
     * start.
     */
    private fun showActivityLoading() {
        (baseActivity as? BaseActivity<*, *>)?.let { activity ->
            activity.navigateToStart()
        }
    }

    /**
     * Reached from handleErrorNavigateAction; asks a BaseActivity host to go back to search and
     * does nothing for other hosts.
     */
    private fun hideActivityLoading() {
        (baseActivity as? BaseActivity<*, *>)?.let { activity ->
            activity.navigateBackToSearch()
        }
    }

    /**
     * Open, so subclasses can replace the back behaviour; resetActivityState uses whatever this
     * resolves to.
     */
    open fun navigateBack() {
        (baseActivity as? BaseActivity<*, *>)?.let { activity ->
            activity.navigateUp()
        }
    }

    fun showLoading() {
        showActivityLoading()
    }

    /**
     * Leaves a screen opened over the tabs, the way its back button does.
     */
    fun resetActivityState() {
        navigateBack()
    }

    /**
     * The open var screenName already produces a JVM setter named setScreenName taking ScreenName,
     * so this method needs another JVM name to avoid a signature clash.
     */
    @JvmName("trackScreenName")
    fun setScreenName(screen: ScreenName) {
        trackScreen(screen.screenName, screen.category)
    }

    /**
     * Any action other than NONE sends a BaseActivity host back to search.
     */
    fun handleErrorNavigateAction(action: ErrorNavigateAction) {
        when (action) {
            ErrorNavigateAction.NONE -> {
                // No-op
            }
            else -> hideActivityLoading()
        }
    }

    /**
     * Both checks are needed: isAdded reports whether the fragment is added to its manager, and
     * activity is null before attach and after detach.
     */
    fun isFragmentAttached(): Boolean {
        return activity != null && isAdded
    }

    /**
     * Location services switched off on the device give false even when permission is granted;
     * otherwise either coarse or fine permission is enough for true.
     */
    fun hasLocationPermission(): Boolean {
        val permissionsArray = arrayOf(
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        )
        return if (!gpsLocation.isLocationEnabled(baseActivity)) {
            false
        } else {
            permissionsArray.any {
                ContextCompat.checkSelfPermission(baseActivity, it) == PackageManager.PERMISSION_GRANTED
            }
        }
    }

    // Centralized function for handling result
    fun handleExecuteResult(result: MHFExecuteResult, feature: String) {
        // Track the result in analytics
        AnalyticsTracker.logItem(
            "$feature:${result.key}:${result.value}",
            exceptionType = FVExceptionType.MYCHART_NAVIGATION.value
        )

        // Handle the result cases
        when (result) {
            // Four failure results show the generic error dialog with a call button, the four
            // access results below show the help-line alert, and every other result is only
            // logged. For example, feature "X" with UNSUPPORTED_LINK logs "X:" followed by the
            // result's key and value, then shows the generic dialog.
            MHFExecuteResult.UNKNOWN_FAIL,
            MHFExecuteResult.UNSUPPORTED_LINK,
            MHFExecuteResult.BAD_URL,
            MHFExecuteResult.UNABLE_TO_EXECUTE -> {
                showErrorDialog(
                    AlertModel(
                        title = baseActivity.getString(R.string.generic_error),
                        description = baseActivity.getString(R.string.return_or_call, "1-800-555-0100")
                    )
                )
            }
            MHFExecuteResult.NO_ACCESS,
            MHFExecuteResult.PATIENT_MISMATCH,
            MHFExecuteResult.PATIENT_NOT_FOUND,
            MHFExecuteResult.ORGANIZATION_MISMATCH -> {
                showHelpLineAlert(
                    AlertModel(
                        title = baseActivity.getString(R.string.access_issues),
                        description = baseActivity.getString(R.string.access_issues_description)
                    )
                )
            }
            else -> Unit
        }
    }

    /**
     * A new MockNavigationProvider is built for each call. The Success payload is cast to Intent,
     * so a payload of another type throws. Only ApiError codes reach showErrorAlert, always tagged
     * with SCHEDULE_DEPARTMENT; any other error type is dropped without a dialog or log.
     */
    fun navigateToDepartment(departmentID: String) {
        val result =  navigator.navigateToNative(
                MockNavigationProvider(),
                baseActivity,
                departmentID
            ).toDataResult()

        if (result is DataResult.Success) {
            startActivity(result.data as Intent)
        }
        if (result is DataResult.Error) {
            when (val error = result.error) {
                is AppError.ApiError -> {
                    showErrorAlert(
                        error.code,
                        NavigationFeature.SCHEDULE_DEPARTMENT.value
                    )
                }
                else -> Unit
            }
        }
    }

    /**
     * Opens [url] in the app's web view. A Success result starts the returned intent; only
     * ApiError shows an alert, for [feature].
     */
    fun navigateToWebView(url: String, feature: NavigationFeature) {
        val result = navigator.navigateToWebView(MockNavigationProvider(), baseActivity, url).toDataResult()
        if (result is DataResult.Success) startActivity(result.data as Intent)
        if (result is DataResult.Error) (result.error as? AppError.ApiError)?.let { showErrorAlert(it.code, feature.value) }
    }

    /**
     * Exceptions thrown by navigate, for instance when the directions' action is not reachable
     * from the current destination, are only logged, so the user stays on the current screen.
     */
    fun navigateSafely(directions: NavDirections) {
        try {
            findNavController().navigate(directions)
        } catch (e: Exception) {
            Timber.e(e.toString())
        }
    }

    /**
     * Subclasses return true to show the host's bottom bar; the default false hides it each time
     * updateActivityState runs.
     */
    open fun isActivityUpdateRequired(): Boolean = false
    fun updateActivityState() {
        (baseActivity as? BaseActivity<*, *>)?.let { activity ->
            activity.setBottomBarVisible(isActivityUpdateRequired())
        }
    }

    /**
     * With shoPopup false an ApiError is ignored entirely, including the analytics entry, because
     * that entry is written inside showErrorAlert.
     */
    fun navigateToFeature(navFeature: NavigationFeature, shoPopup: Boolean = true) {
        val result =  navigator.navigateToFeature(
                MockNavigationProvider(),
                baseActivity,
                navFeature
            ).toDataResult()

        if (result is DataResult.Success) {
            startActivity(result.data as Intent)
        }
        if (result is DataResult.Error) {
            when (val error = result.error) {
                is AppError.ApiError -> {
                    if(shoPopup) {
                        showErrorAlert(
                            error.code,
                            navFeature.value
                        )
                    }

                }
                else -> Unit
            }
        }
    }

    /**
     * When offline the navigator is never called and only the no-internet alert appears; when
     * online the flow matches navigateToFeature with the popup always shown.
     */
    fun navigateWithInternetCheck(navFeature: NavigationFeature) {
        if (!isNetworkAvailable(baseActivity)) {
            showNoInternetAlert()
        } else {
            val result =  navigator.navigateToFeature(
                    MockNavigationProvider(),
                    baseActivity,
                    navFeature
                ).toDataResult()
            if (result is DataResult.Success) {
                startActivity(result.data as Intent)
            }
            if (result is DataResult.Error) {
                when (val error = result.error) {
                    is AppError.ApiError -> {
                        showErrorAlert(error.code, navFeature.value)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * The dialog is not cancelable, so the user must pick a button; only the positive one acts,
     * opening settings through phoneUtil.
     */
    fun showNoInternetAlert() {
        SimpleAlertDialog.show(
            context = baseActivity,
            dialogModel = AlertModel(
                title = baseActivity.getString(R.string.no_internet_title),
                description = baseActivity.getString(R.string.check_internet_connection),
                positiveButtonText = baseActivity.getString(R.string.action_settings),
                negativeButtonText = baseActivity.getString(R.string.action_cancel),
                setCancelable = false
            ),
            listener = object : AlertOptionListener {
                override fun onOptionSelected(option: AlertOptionTypeEnum) {
                    if (option == AlertOptionTypeEnum.ALERT_POSITIVE_BUTTON) {
                        phoneUtil.openSettings(baseActivity)
                    }
                }
            })
    }

    /**
     * Enables layout binding to lifecycle.
     */
    private fun bindViewModel() {
        // Must run after onCreateView has assigned viewDataBinding. Setting the lifecycle owner
        // lets LiveData bound in the layout update the views.
        viewDataBinding.setVariable(bindingVariable, viewModel)
        viewDataBinding.lifecycleOwner = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        viewDataBinding = DataBindingUtil.inflate(
            inflater,
            layoutId,
            container,
            false
        )
        rootView = viewDataBinding.root
        return rootView
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts every subclass into options-menu callbacks.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView?.hideKeyboard()
        // Binding comes first, then the view model is cast to ErrorViewModel to observe its
        // navigation events, so every subclass's viewModel must be a non-null ErrorViewModel or
        // this cast throws.
        bindViewModel()
        (viewModel as ErrorViewModel).navigateLiveData.observe(
            viewLifecycleOwner,
            EventContentObserver { action: ErrorNavigateAction ->
                handleErrorNavigateAction(action)
            }
        )
        // Runs each time a view is created, so returning to a screen reapplies its bottom bar
        // visibility and status bar colour.
        updateActivityState()
        setupStatusBar()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    fun navigateToLocationSearch(query: String) {
        // Check if the LocationResultListFragment is in the back stack
        val locationResultListEntry = findNavController().getBackStackEntryByDestinationId(R.id.locationResultListFragment)

        // When the list is already on the back stack the query is handed over through its
        // savedStateHandle under this key, and the list fragment is popped to but kept (inclusive
        // false), so it resumes with the new query instead of being created again.
        if (locationResultListEntry != null) {
            // Communicate with the LocationResultListFragment
            locationResultListEntry.savedStateHandle.set("location_result_search_query", query)

            // Pop to the LocationResultListFragment to resume it
            findNavController().popBackStack(R.id.locationResultListFragment, false)
        } else {
            // remove when result list not found
            findNavController().popBackStack(R.id.locationDetailsFragment, true)

            // Details is popped inclusively first, so the result list replaces it instead of
            // stacking on top. If details is not on the stack, the pop does nothing and navigation
            // still happens.
            val navigationAction =
                SearchHomeFragmentDirections.actionToLocationResultListFragment(query, false)
            findNavController().navigate(navigationAction)
        }
    }
    /**
     * Call from Fragment
     *
     *  errorCode e.g. SERVER_UPDATE_NEEDED
     */
    fun showErrorAlert(errorCode: String, feature: String) {
        // The code is mapped by enum name: for example "NOT_ALLOWED" shows the help-line alert,
        // and an unrecognised "foo" becomes UNKNOWN and shows the generic error dialog. The
        // analytics entry is written after the branch for every code, using the parsed constant's
        // key and value rather than the raw string.
        val permission = parsePermission(errorCode)
        when (permission) {
            MHFPermission.SERVER_UPDATE_NEEDED, MHFPermission.FEATURE_DEPRECATED, MHFPermission.UNKNOWN, MHFPermission.SDK_FAILURE -> {
                showErrorDialog(
                    AlertModel(
                        title = baseActivity.getString(R.string.generic_error),
                        description = baseActivity.getString(R.string.return_or_call, "1-800-555-0100")
                    )
                )
            }
            MHFPermission.MISSING_PERMISSIONS, MHFPermission.ASK_USER_TO_ENABLE, MHFPermission.DEVICE_NOT_SUPPORTED, MHFPermission.NOT_ALLOWED -> {
                showHelpLineAlert(
                    AlertModel(
                        title = baseActivity.getString(R.string.access_issues),
                        description = baseActivity.getString(R.string.access_issues_description)
                    )
                )
            }
            MHFPermission.TIMEOUT_NEEDED ->{
                // Logout happens only when the host is MainActivity; in any other host a timeout
                // shows nothing and is only logged.
                if(baseActivity is MainActivity){
                    (baseActivity as MainActivity).logoutAndRestart(toShowAlert = true)
                }
            }

            MHFPermission.GRANTED -> {
                // no-op
            }
        }
        // Track the result in analytics
        AnalyticsTracker.logItem(
            "$feature:${permission.key}:${permission.value}",
            exceptionType = FVExceptionType.MYCHART_NAVIGATION.value
        )
    }

    /**
     * Unlike hasLocationPermission, this does not check whether location services are on; either
     * granted permission enables the my-location layer, and none passes false.
     */
    fun enableMyLocation(map: GoogleMap) {
        val permissionsArray = arrayOf(
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        )
        var allowLocation = false
        for (perm in permissionsArray) {
            if (ContextCompat.checkSelfPermission(baseActivity, perm)
                == PackageManager.PERMISSION_GRANTED
            ) {
                allowLocation = true
                break
            }
        }
        map.setMyLocationEnabled(allowLocation)
    }

    /**
     * Copies the caller's model and replaces its button texts and cancel flag, so any buttons set
     * by the caller are ignored; the positive button dials the help line.
     */
    private fun showHelpLineAlert(model: AlertModel) {
        SimpleAlertDialog.show(
            context = baseActivity,
            dialogModel = model.copy(
                positiveButtonText = baseActivity.getString(R.string.help_line_for_auth_issue),
                negativeButtonText = baseActivity.getString(R.string.action_cancel),
                setCancelable = false
            ),
            listener = object : AlertOptionListener {
                override fun onOptionSelected(option: AlertOptionTypeEnum) {
                    if (option == AlertOptionTypeEnum.ALERT_POSITIVE_BUTTON) {
                        // Call the help line
                        phoneUtil.dialNumber(baseActivity, "1-800-555-0100")
                    }
                }
            })
    }

    /**
     * Same flow as showHelpLineAlert but with call and OK labels; only the positive button dials,
     * and OK just closes the dialog.
     */
    fun showErrorDialog(model: AlertModel) {
        SimpleAlertDialog.show(
            context = baseActivity,
            dialogModel = model.copy(
                positiveButtonText = baseActivity.getString(R.string.action_call),
                negativeButtonText = baseActivity.getString(R.string.action_ok),
                setCancelable = false
            ),
            listener = object : AlertOptionListener {
                override fun onOptionSelected(option: AlertOptionTypeEnum) {
                    if (option == AlertOptionTypeEnum.ALERT_POSITIVE_BUTTON) {
                        // Call the help line
                        phoneUtil.dialNumber(baseActivity, "1-800-555-0100")
                    }
                }
            })
    }

    /**
     * Sends both the given screenName and the subclass's analyticsScreenName, together with the
     * user context status value read from the activity-shared view model at call time.
     */
    fun trackScreen(screenName: String, category: String, resourceDetail: String? = null) {
        AnalyticsTracker.logScreenView(
            screenName,
            analyticsScreenName,
            sharedMainViewModel.getUserContextStatus().value,
            category,
            AppVersion.getVersion(baseActivity),
            resourceDetail
        )
    }

    fun setupStatusBar() {
        baseActivity.window.run {
            // A window must draw the system bar backgrounds for its status bar colour to take
            // effect, so the flag is added before the colour is set.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Inside window.run the bare name means Window.statusBarColor, so the fragment's open
            // colour resource is read through this@BaseFragment and resolved to a colour value.
            statusBarColor =
                baseActivity.getColor(this@BaseFragment.statusBarColor)
        }
    }
}
