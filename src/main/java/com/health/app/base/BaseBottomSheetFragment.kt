/*
 * Serves as the base for data-bound bottom sheets: onCreateView inflates getLayoutId,
 * onViewCreated hides the keyboard and binds viewModel, and the host activity captured in onAttach
 * is the context for every alert and string. Subclasses report screen views through screenLoad,
 * whose stored values are logged again when the sheet is dismissed. Permission error codes arrive
 * as strings, are mapped to MHFPermission, and lead to a support-call alert, a help-line alert or
 * a logout before being logged to analytics. Navigation goes through the fragment's NavController
 * or, for up and start, through a BaseActivity host.
 */
package com.health.app.base

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.welmevel.mhealthfairview.enums.MHFPermission
import com.welmevel.mhealthfairview.navigation.NavigationHandler
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.health.app.util.ProviderHelper
import com.health.ddmfv.analytic.AnalyticsParams
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.AppVersion
import com.health.ddmfv.customview.alert.AlertModel
import com.health.ddmfv.customview.alert.AlertOptionListener
import com.health.ddmfv.customview.alert.AlertOptionTypeEnum
import com.health.ddmfv.customview.alert.SimpleAlertDialog
import com.health.ddmfv.enums.FVExceptionType
import com.health.ddmfv.extension.hideKeyboard
import com.health.ddmfv.ui.main.MainActivity
import com.health.ddmfv.ui.main.UserContextViewModel
import kotlin.LazyThreadSafetyMode
import org.welmevel.mychart.R
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

abstract class BaseBottomSheetFragment<VM : ViewModel, DB : ViewDataBinding> : BottomSheetDialogFragment() {
    protected lateinit var viewDataBinding: DB
    /**
     * Shadows Fragment.context with the host activity; it is set in onAttach, so any member that
     * uses it before attachment throws, and a host that is not an AppCompatActivity fails the cast
     * there.
     */
    private lateinit var context: AppCompatActivity
    private var rootView: View? = null

    /**
     * Filled by screenLoad and read in onDismiss; they stay null until screenLoad is called, which
     * keeps onDismiss from logging.
     */
    private var screenName: String? = null
    private var category: String? = null
    private var resourceDetails: String? = null
    private var analyticsDetail: String? = null

    protected abstract val viewModel: VM
    @LayoutRes
    protected abstract fun getLayoutId(): Int
    protected abstract fun getBindingVariable(): Int
    protected abstract fun getScreenName(): String

    protected val util: ProviderHelper by lazy(LazyThreadSafetyMode.NONE) {
        get()
    }

    protected val navigator: NavigationHandler by lazy(LazyThreadSafetyMode.NONE) {
        get()
    }
    /**
     * Scoped to the host activity through Koin, so the activity and its fragments see the same
     * UserContextViewModel; its status goes into each screen-view event.
     */
    protected val viewModelResolver: UserContextViewModel by sharedViewModel()

    protected fun navigateUp() {
        // Only a BaseActivity host has the navigation helpers, so under any other host this does
        // nothing.
        if (context is BaseActivity<*, *>) {
            (context as BaseActivity<*, *>).navigateUp()
        }
    }

    protected fun navigateBackToStart() {
        popToStart()
    }

    protected fun handlePermissionError(errorCode: String, feature: String) {
        // Unrecognised codes become UNKNOWN, so for example "ABC" shows the call alert and is
        // logged with UNKNOWN's key and value.
        val error = errorCode.toMhfPermission()
        when (error) {
            MHFPermission.SDK_FAILURE, MHFPermission.UNKNOWN, MHFPermission.FEATURE_DEPRECATED, MHFPermission.SERVER_UPDATE_NEEDED -> showCallAlert(
                AlertModel(
                    title = context.getString(R.string.generic_error),
                    description = context.getString(R.string.return_or_call,
                        "1-800-555-0100"
                    )
                )
            )

            MHFPermission.ASK_USER_TO_ENABLE, MHFPermission.MISSING_PERMISSIONS, MHFPermission.DEVICE_NOT_SUPPORTED, MHFPermission.NOT_ALLOWED -> showHelpLineAlert(
                AlertModel(
                    title = context.getString(R.string.access_issues),
                    description = context.getString(
                        R.string.access_issues_description
                    )
                )
            )

            // Needs the host to be MainActivity; under any other host this branch does nothing
            // apart from the analytics log below.
            MHFPermission.TIMEOUT_NEEDED -> {
                if (context is MainActivity) {
                    (context as MainActivity).logoutAndRestart(toShowAlert = true)
                }
            }
            MHFPermission.GRANTED -> {
                // nothing to do
            }
        }

        // Log the error
        AnalyticsTracker.logItem(
            "$feature:${error.key}:${error.value}",
            exceptionType = FVExceptionType.MYCHART_NAVIGATION.value
        )
    }

    private fun popToStart() {
        if (context is BaseActivity<*, *>) {
            (context as BaseActivity<*, *>).navigateToStart()
        }
    }

    private fun setupDataBinding() {
        viewDataBinding.setVariable(getBindingVariable(), viewModel)
        viewDataBinding.lifecycleOwner = this
    }

    /**
     * Matches the exact upper-case code; any other string, including a different casing, falls
     * through to UNKNOWN.
     */
    private fun String.toMhfPermission(): MHFPermission {
        return when (this) {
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
     * Reuses the caller's title and description, replaces the buttons and makes the dialog
     * non-cancelable so the user must choose; only the positive button dials the support number.
     */
    private fun showHelpLineAlert(model: AlertModel) {
        val help = context.getString(R.string.help_line_for_auth_issue)
        SimpleAlertDialog.show(
            context,
            model.copy(
                positiveButtonText = help,
                negativeButtonText = context.getString(R.string.action_cancel),
                setCancelable = false
            ),
            object : AlertOptionListener {
                override fun onOptionSelected(option: AlertOptionTypeEnum) {
                    when (option) {
                        AlertOptionTypeEnum.ALERT_POSITIVE_BUTTON -> {
                            util.dialNumber(context, "1-800-555-0100")
                        }
                        else -> {
                            // Nothing to do
                        }
                    }
                }
            }
        )
    }

    /**
     * Same flow as showHelpLineAlert but with call and OK buttons; OK and any other option just
     * close the dialog.
     */
    private fun showCallAlert(model: AlertModel) {
        val call = context.getString(R.string.action_call)
        SimpleAlertDialog.show(
            context,
            model.copy(
                positiveButtonText = call,
                negativeButtonText = context.getString(R.string.action_ok),
                setCancelable = false
            ),
            object : AlertOptionListener {
                override fun onOptionSelected(option: AlertOptionTypeEnum) {
                    when (option) {
                        AlertOptionTypeEnum.ALERT_POSITIVE_BUTTON -> {
                            util.dialNumber(context, "1-800-555-0100")
                        }
                        else -> {
                            // Nothing to do
                        }
                    }
                }
            }
        )
    }

    /**
     * Rounds only the top two corners, each using the xxlarge margin dimension in pixels as its
     * radius, and tints the shape white; the bottom corners keep the default square shape.
     */
    protected fun setupBottomSheet(bottomSheet: View) {
        val shapeAppearanceModel = ShapeAppearanceModel.Builder()
            .setTopLeftCorner(
                CornerFamily.ROUNDED,
                resources.getDimension(R.dimen.margin_padding_size_xxlarge)
            )
            .setTopRightCorner(
                CornerFamily.ROUNDED,
                resources.getDimension(R.dimen.margin_padding_size_xxlarge)
            )
            .build()

        val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
        shapeDrawable.setTint(context.getColor(R.color.white))
        bottomSheet.background = shapeDrawable
    }

    protected fun navigateTo(direction: NavDirections) {
        // findNavController throws when no NavController is found, and navigate throws for an
        // action the current destination does not have; both cases are only logged, so the call
        // then does nothing.
        try {
            NavHostFragment.findNavController(this).navigate(direction)
        } catch (exception: Exception) {
            Timber.e(exception.toString())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for as long as the fragment is attached, so alerts and strings can use the
        // activity.
        this.context = context as AppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        rootView = viewDataBinding.root
        return viewDataBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Logs only when screenLoad has stored non-empty values, so the screen view is reported
        // again as the sheet closes.
        if (!screenName.isNullOrEmpty() && !category.isNullOrEmpty() && !resourceDetails.isNullOrEmpty()) {
            // Log the event
            AnalyticsTracker.logScreenView(
                screenName ?: "",
                category ?: "",
                viewModelResolver.getUserContextStatus().value,
                resourceDetails ?: "",
                AppVersion.getVersion(context),
                analyticsDetail
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rootView?.let {
            it.hideKeyboard()
        }

        // Runs after onCreateView, which initialises the lateinit binding that setupDataBinding
        // uses.
        setupDataBinding()
    }

    fun screenLoad(
        screenName: String,
        category: String,
        resourceDetails: String? = null
    ) {
        // Stored so that onDismiss can log the screen view again when the sheet closes.
        this.screenName = screenName
        this.category = getScreenName()
        this.resourceDetails = category
        this.analyticsDetail = resourceDetails

        // Log the event
        AnalyticsTracker.logScreenView(
            screenName,
            getScreenName(),
            viewModelResolver.getUserContextStatus().value,
            category,
            AppVersion.getVersion(context),
            resourceDetails
        )
    }

    fun showNoInternetAlert() {
        val title = context.getString(R.string.no_internet_title)
        val description = context.getString(R.string.check_internet_connection)
        val settings = context.getString(R.string.action_settings)
        val cancel = context.getString(R.string.action_cancel)

        // Unlike the permission alerts, this does not set setCancelable, so the model's default
        // applies; only the positive button acts, opening settings through util.
        SimpleAlertDialog.show(
            context,
            AlertModel(
                title = title,
                description = description,
                positiveButtonText = settings,
                negativeButtonText = cancel
            ),
            object : AlertOptionListener {
                override fun onOptionSelected(option: AlertOptionTypeEnum) {
                    when (option) {
                        AlertOptionTypeEnum.ALERT_POSITIVE_BUTTON -> {
                            util.openSettings(context)
                        }
                        else -> {
                            // Nothing to do
                        }
                    }
                }
            }
        )
    }
}
