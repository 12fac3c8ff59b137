/*
 * Hosts the main screen: one activity whose bottom navigation swaps between signed-in tab graphs
 * and a single login graph, chosen from the sign-in state held in AppState. setupScreen takes the
 * data binding, loads the user into the view models, rebuilds the bottom navigation, and then
 * shows any alert whose flag a previous logout left in AppState. logoutAndRestart writes those
 * flags, clears state and relaunches this activity. The flags carry a message across the restart
 * until the matching alert's button clears them. Feature navigation goes through the injected
 * NavigationHandler, and a failure is mapped to a permission value, shown as an alert and logged.
 * onResume compares login status sources and forces a logout when they disagree.
 */
package com.health.ddmfv.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import com.welmevel.mhealthfairview.enums.MHFLoginStatus
import com.welmevel.mhealthfairview.enums.MHFPermission
import com.welmevel.mhealthfairview.enums.NavigationFeature
import com.welmevel.mhealthfairview.navigation.NavigationHandler
import com.welmevel.mhealthfairview.user.UserSession
import com.health.app.util.NavigationHelper
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.app.base.BaseActivity
import com.health.ddmfv.customview.alert.AlertModel
import com.health.ddmfv.customview.alert.AlertOptionListener
import com.health.ddmfv.customview.alert.AlertOptionTypeEnum
import com.health.ddmfv.customview.alert.SimpleAlertDialog
import com.health.ddmfv.data.DataResult
import com.health.mychart.databinding.MainActivityBinding
import com.health.ddmfv.enums.FVExceptionType
import com.health.ddmfv.extension.toDataResult
import com.health.demo.mock.navigation.MockNavigationProvider
import com.health.ddmfv.model.common.AppError
import com.health.ddmfv.ui.activereferrals.OrderFilterViewModel
import com.health.ddmfv.ui.filterselection.FilterSelectionViewModel
import com.health.app.util.AppState
import com.health.app.util.isNavigationReady
import com.health.app.util.setupBottomNavWithController
import org.welmevel.mychart.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Screen state is spread across five Koin view models scoped to this activity. The base class
 * receives MainViewModel through viewModel, while most logic here works with mainViewModel, which
 * is typed UserContextViewModel.
 */
class MainActivity : BaseActivity<MainViewModel, MainActivityBinding>() {

    private val activityViewModel by viewModel<MainViewModel>()
    /**
     * Each rebuild of the bottom navigation sets manualLocation to the current sign-in flag.
     */
    val menuViewModel by viewModel<LocationViewModel>()
    private val filterSelectionViewModel by viewModel<FilterSelectionViewModel>()
    private val mainViewModel by viewModel<UserContextViewModel>()
    private val activeReferralsViewModel by viewModel<OrderFilterViewModel>()

    val userSession: UserSession by inject()
    private val navigationRouter: NavigationHandler by inject()

    override fun getBindingVariable(): Int = 74
    override fun getLayoutId(): Int = R.layout.activity_main
    override val viewModel: MainViewModel get() = activityViewModel

    /**
     * Keeps the controller from the last setupBottomNavigation call so the next rebuild can pop
     * its back stack first. It stays null until the first rebuild.
     */
    private var currentNavController: LiveData<NavController>? = null

    /**
     * Assigned from viewDataBinding in setupScreen or setBinding. Reading it before either runs
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MainActivityBinding
    /**
     * Set once in setupScreen right after the navigation is rebuilt. If the view has not been laid
     * out yet, the height reads 0.
     */
    var bottomNavHeight = 0
        private set

    companion object {

        /**
         * Returning true consumes the click, so the item's default handling does not run and the
         * payment feature opens through navigateToFeature instead.
         */
        fun onPaymentMenuItemClick(activity: MainActivity, it: MenuItem): Boolean {
            activity.navigateToFeature(NavigationFeature.BILL_PAY)
            return true
        }

        /**
         * Acts as the observer for enabledLiveData. A true value changes nothing, while false sets
         * the notification flag, marks the user signed out and restarts the activity.
         */
        fun onLoginStatusChanged(activity: MainActivity, enabled: Boolean) {
            when (enabled) {
                true -> {}  // No-op
                false -> {
                    AppState.setNotificationFlag(true)
                    AppState.isSignedIn = false
                    activity.logoutAndRestart()
                }
            }
        }
    }

    /**
     * The two alert flags are written after clearState, so whatever clearState resets, the next
     * instance still sees them. finish() plus FLAG_ACTIVITY_CLEAR_TOP launches a fresh
     * MainActivity, and overridePendingTransition(0, 0) hides the switch. For example,
     * logoutAndRestart(toShowAlert = true) sets the session flag true and the location flag false.
     */
    fun logoutAndRestart(
        toShowAlert: Boolean = false,
        toShowManualLoginAlert: Boolean = false,
    ) {
        // Runs the view model's timeout check while this activity is still alive, before any state
        // is cleared.
        mainViewModel.checkMyChartTimeout(this)
        AppState.clearState()
        finish()
        AppState.setSessionFlag(toShowAlert)
        AppState.setLocationFlag(toShowManualLoginAlert)
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        overridePendingTransition(0, 0)
    }


    /**
     * Each call clears the menu and inflates it again, so repeated calls do not stack items.
     */
    fun setupBottomNavigation() {
        val navView = binding.bottomNav
        mainViewModel.setAuthenticated(AppState.isSignedIn)
        mainViewModel.proxyId = AppState.loginResponse?.code
        menuViewModel.manualLocation = AppState.isSignedIn
        // Reads the value back from the LiveData set just above, and a null value counts as signed
        // out, which selects the login menu and graph.
        val authenticated = mainViewModel.authenticatedLiveData.value == true
        navView.menu.clear()

        val layoutRes = when {
            authenticated -> R.menu.menu_bottom_main
            else -> R.menu.menu_bottom_login
        }
        navView.inflateMenu(layoutRes)
        // The graph list pairs with the inflated menu: three tab graphs when signed in, one login
        // graph otherwise.
        val graphs = when {
            authenticated -> listOf(
                R.navigation.home_navigation_graph,
                R.navigation.find_care_navigation_graph,
                R.navigation.more_navigation_graph,
            )
            else -> listOf(
                R.navigation.login_navigation_graph
            )
        }
        // If the inflated menu has no payment item, findItem returns null and no listener is
        // attached.
        val paymentMenuItem = navView.menu.findItem(R.id.payment_navigation)
        paymentMenuItem?.setOnMenuItemClickListener { onPaymentMenuItemClick(this@MainActivity, it) }

        val navController = setupBottomNavWithController(
            navView,
            graphs,
            supportFragmentManager,
            R.id.nav_host_fragment,
            intent
        )
        // When the bottom navigation is not yet ready, the selected tab is restored from
        // AppState.navigationGraphId. The login menu skips this.
        if (authenticated && !binding.bottomNav.isNavigationReady()) {
            binding.bottomNav.selectedItemId = AppState.navigationGraphId
        }
        // The previous controller, if any, gets popBackStack() before the new one replaces it.
        currentNavController?.value?.popBackStack()
        currentNavController = navController
        setNavController(navController)
    }

    /**
     * Performs the same binding setup as the start of setupScreen, without the toolbar or data
     * loading. The cast throws ClassCastException if the base class produced another binding type.
     */
    fun setBinding() {
        binding = viewDataBinding as MainActivityBinding
        binding.viewModel = mainViewModel
    }

    /**
     * Asks before logging out; only the positive choice logs out and restarts.
     */
    fun confirmLogout() {
        val alertModel = AlertModel(
            title = getString(R.string.are_you_sure),
            description = getString(R.string.logout_confirmation),
            positiveButtonText = getString(R.string.action_logout),
            negativeButtonText = getString(R.string.action_cancel),
        )
        SimpleAlertDialog.show(this, alertModel, object : AlertOptionListener {
            override fun onOptionSelected(option: AlertOptionTypeEnum) {
                // Any other option, including the negative button, does nothing here.
                if (option == AlertOptionTypeEnum.ALERT_POSITIVE_BUTTON) {
                    logoutAndRestart()
                }
            }
        })
    }

    /**
     * onCreate calls this only on a fresh start, and onRestoreInstanceState calls it only after
     * recreation, so it runs once per instance either way.
     */
    fun setupScreen() {
        binding = viewDataBinding as MainActivityBinding
        setSupportActionBar(binding.toolbar)
        binding.viewModel = mainViewModel
        mainViewModel.loadPrimaryUser(this)
        mainViewModel.loadUserContext(this)
        setupBottomNavigation()
        bottomNavHeight = binding.bottomNav.height
        // The session alert wins over the manual-login alert. When both flags are set, only the
        // session alert shows and the location flag stays set.
        when {
            AppState.isSessionActive -> showSessionTimeoutAlert()
            AppState.isLocationEnabled -> {
                val ex = "10101:The password was changed and the user needs to log in using their username/password."
                // Logged before the manual-login alert appears, with the manual-login exception
                // type.
                AnalyticsTracker.logItem(
                    ex,
                    exceptionType = FVExceptionType.MULESOFT_LOGIN.value
                )
                showManualLoginAlert()
            }
        }
        // Checked separately from the branch above, so the null-user alert can appear alongside
        // either of the other alerts.
        when (AppState.isNotificationsEnabled) {
            true -> showNullUserAlert()
            false -> {}
        }
        // Observed with this activity as lifecycle owner, so values arrive only while it is
        // started. A false value logs out through onLoginStatusChanged.
        mainViewModel.enabledLiveData.observe(this) { onLoginStatusChanged(this@MainActivity, it) }
    }

    /**
     * Turns the caller's model into a call prompt that keeps its title and description. The
     * positive button carries the help-line text and dials the support number, and setCancelable
     * is false.
     */
    fun showAuthIssueAlert(alertModel: AlertModel) {
        val descriptionText = getString(R.string.help_line_for_auth_issue)
        val alertModel = alertModel.copy(
            positiveButtonText = descriptionText,
            negativeButtonText = getString(R.string.action_cancel),
            setCancelable = false
        )
        SimpleAlertDialog.show(this, alertModel, object : AlertOptionListener {
            override fun onOptionSelected(option: AlertOptionTypeEnum) {
                when (option) {
                    AlertOptionTypeEnum.ALERT_POSITIVE_BUTTON -> {
                        val activity = this@MainActivity
                        utilHelper.dialNumber(activity.applicationContext, "1-800-555-0199")
                    }

                    else -> {
                        // No Operation
                    }
                }
            }
        }

        )
    }


    /**
     * The OK button clears the location flag, so the alert does not return on the next
     * setupScreen.
     */
    fun showManualLoginAlert() {
        val descriptionText = getString(R.string.manual_login_request)
        val positiveText = getString(R.string.action_ok)
        val alertModel = AlertModel(
            title = descriptionText,
            positiveButtonText = positiveText,
            setCancelable = false
        )
        SimpleAlertDialog.show(this, alertModel, object : AlertOptionListener {
            override fun onOptionSelected(option: AlertOptionTypeEnum) {
                AppState.setLocationFlag(false)
            }
        })
    }

    /**
     * Besides clearing the notification flag, the button marks the user signed out. Nothing
     * restarts, so the current menu stays until the next rebuild.
     */
    fun showNullUserAlert() {
        val descriptionText = getString(R.string.null_user_message)
        val positiveText = getString(R.string.action_ok)
        val alertModel = AlertModel(
            description = descriptionText,
            positiveButtonText = positiveText,
            setCancelable = false
        )
        SimpleAlertDialog.show(this, alertModel, object : AlertOptionListener {
            override fun onOptionSelected(option: AlertOptionTypeEnum) {
                AppState.setNotificationFlag(false)
                AppState.isSignedIn = false
            }
        })
    }

    /**
     * Follows the same pattern as the null-user alert but clears the session flag instead.
     */
    fun showSessionTimeoutAlert() {
        val descriptionText = getString(R.string.session_timeout)
        val positiveText = getString(R.string.action_ok)
        val alertModel = AlertModel(
            description = descriptionText,
            positiveButtonText = positiveText,
            setCancelable = false
        )
        SimpleAlertDialog.show(this, alertModel, object : AlertOptionListener {
            override fun onOptionSelected(option: AlertOptionTypeEnum) {
                AppState.setSessionFlag(false)
                AppState.isSignedIn = false
            }
        })
    }

    /**
     * Receives a navigation feature and attempts to navigate to it.
     *
     * On success the returned Intent is started.
     *
     * On an API error the error code is handled by [handleNavigationError],
     * which shows an alert and logs an exception accordingly.
     */
    fun navigateToFeature(navFeature: NavigationFeature) {
        // A new provider instance is created on every call and passed to the router with this
        // activity as context.
        val mychartNavProvider = MockNavigationProvider()
        val mfError = navigationRouter.navigateToFeature(
            mychartNavProvider,
            this,
            navFeature
        )
        // Success carries the Intent to start. In the error case only an ApiError reaches
        // handleNavigationError, and other error types or results do nothing here.
        val dataResult = mfError.toDataResult()
        when (dataResult) {
            is DataResult.Success -> {
                startActivity(dataResult.data as Intent)
            }

            is DataResult.Error -> {
                val apiError = dataResult.error as? AppError.ApiError
                apiError?.let { handleNavigationError(it.code, navFeature.value) }
            }

            else -> {}
        }
    }

    /**
     * Matching is exact and case-sensitive. Any unlisted name, such as "not_allowed", falls back
     * to UNKNOWN, and GRANTED is never returned.
     */
    fun mapPermission(errorName: String): MHFPermission {
        return when (errorName) {
            "FEATURE_DEPRECATED" -> MHFPermission.FEATURE_DEPRECATED
            "NOT_ALLOWED" -> MHFPermission.NOT_ALLOWED
            "SERVER_UPDATE_NEEDED" -> MHFPermission.SERVER_UPDATE_NEEDED
            "ASK_USER_TO_ENABLE" -> MHFPermission.ASK_USER_TO_ENABLE
            "SDK_FAILURE" -> MHFPermission.SDK_FAILURE
            "UNKNOWN" -> MHFPermission.UNKNOWN
            "DEVICE_NOT_SUPPORTED" -> MHFPermission.DEVICE_NOT_SUPPORTED
            "MISSING_PERMISSIONS" -> MHFPermission.MISSING_PERMISSIONS
            "TIMEOUT_NEEDED" -> MHFPermission.TIMEOUT_NEEDED
            else -> MHFPermission.UNKNOWN
        }
    }

    /**
     * Every branch, including the logout one, falls through to the analytics log below. For
     * example, errorCode "NOT_ALLOWED" shows the access-issues alert and then logs the feature
     * value, the permission's key and its value joined by colons.
     */
    fun handleNavigationError(errorCode: String, feature: String) {
        val mhfPermission = mapPermission(errorCode)
        when (mhfPermission) {
            MHFPermission.ASK_USER_TO_ENABLE,
            MHFPermission.MISSING_PERMISSIONS,
            MHFPermission.DEVICE_NOT_SUPPORTED,
            MHFPermission.NOT_ALLOWED,
            -> {
                val alertModel = AlertModel(
                    title = getString(R.string.access_issues),
                    description = getString(R.string.access_issues_description)
                )
                showAuthIssueAlert(alertModel)
            }

            MHFPermission.UNKNOWN,
            MHFPermission.FEATURE_DEPRECATED,
            MHFPermission.SERVER_UPDATE_NEEDED,
            MHFPermission.SDK_FAILURE,
            -> {
                val alertModel = AlertModel(
                    title = getString(R.string.generic_error),
                    description = getString(R.string.return_or_call, "1-800-555-0199")
                )
                showCallAlert(alertModel)
            }

            // Restarts with the session flag set, so the new instance opens with the session
            // timeout alert.
            MHFPermission.TIMEOUT_NEEDED -> {
                logoutAndRestart(toShowAlert = true)
            }

            MHFPermission.GRANTED -> {
                // should not happen
            }
        }
        val ex = "$feature:${mhfPermission.key}:${mhfPermission.value}"
        AnalyticsTracker.logItem(
            ex,
            exceptionType = FVExceptionType.MYCHART_NAVIGATION.value
        )
    }

    /**
     * The positive button dials the support number, and the negative button reads OK. Title and
     * description come from the caller unchanged.
     */
    private fun showCallAlert(alertModel: AlertModel) {
        val positiveText = getString(R.string.action_call)
        val alertModel = alertModel.copy(
            positiveButtonText = positiveText,
            negativeButtonText = getString(R.string.action_ok),
            setCancelable = false
        )
        SimpleAlertDialog.show(this, alertModel, object : AlertOptionListener {
            override fun onOptionSelected(option: AlertOptionTypeEnum) {
                when (option) {
                    AlertOptionTypeEnum.ALERT_POSITIVE_BUTTON -> {
                        val activity = this@MainActivity
                        utilHelper.dialNumber(activity.applicationContext, "1-800-555-0199")
                    }

                    else -> {
                        // No Operation
                    }
                }
            }
        }

        )
    }


    /**
     * A session that is still valid reloads the user context on every resume. If the user session
     * reports NOT_AUTHENTICATED while AppState still records the user as authenticated, the
     * session flag is set and the activity restarts with the timeout alert. When both show signed
     * out, nothing happens.
     */
    override fun onResume() {
        super.onResume()
        val authenticated = userSession.getLoginStatus() != MHFLoginStatus.NOT_AUTHENTICATED
        when {
            authenticated -> {
                mainViewModel.loadUserContext(this)
            }

            else -> {
                when {
                    AppState.isAuthenticated -> {
                        AppState.setSessionFlag(true)
                        logoutAndRestart(toShowAlert = true)
                    }
                }
            }
        }
    }

    /**
     * After recreation this is the only place the screen is rebuilt, because onCreate skips
     * setupScreen whenever a saved state exists.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        setupScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh launch, including each relaunch from logoutAndRestart, reaches setupScreen here.
        if (savedInstanceState == null) {
            intent.getSerializableExtra("login_navigation_link")
            setupScreen()

        }
    }

    /** Keeps the window out of screenshots and the recent-apps preview while [secure] is true. */
    fun setSecureFlag(secure: Boolean) {
        // Passing FLAG_SECURE as both value and mask changes only that flag and leaves the other
        // window flags as they are.
        if (secure) window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    /**
     * The getter returns null on every read, so callers must handle null.
     */
    val navigationHelper: NavigationHelper?
        get() = null

}
