package epic.mychart.android.library.customactivities

import android.content.Context
import android.content.DialogInterface
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import epic.mychart.android.library.general.GeneralHelper
import epic.mychart.android.library.preferences.PreferenceGroup
import epic.mychart.android.library.preferences.PreferenceSettings
import epic.mychart.android.library.preferences.renderPreferences
import epic.mychart.android.library.utilities.PermissionUtil

/**
 * Base of the screens shown before sign-in. Their hooks map onto [MyChartActivity]'s: the view is
 * set up, then the data is loaded when it is not ready, or the view is refreshed from the data it
 * has. They show a cancelable loading dialog while they wait, ask for runtime permissions and open
 * the app's preferences.
 */
abstract class PreLoginMyChartActivity : MyChartActivity(), PermissionUtil.PermissionRequester {

    private val permissionLauncher = PermissionUtil.registerPermissionLauncher(this)
    private var permissionListener: PermissionUtil.PermissionRequestListener? = null
    private var loadingDialog: AlertDialog? = null

    /** @return Whether the retained data was taken back. */
    protected abstract fun restoreRetainedObject(data: Any?): Boolean

    protected abstract fun setupView()

    protected abstract fun refreshView()

    /** Runs once the screen's data is there. */
    protected abstract fun onDataLoaded()

    protected abstract fun isDataReady(): Boolean

    protected abstract fun isViewReady(): Boolean

    override fun processData(data: Any?): Boolean = restoreRetainedObject(data)

    override fun setupViews() = setupView()

    override fun isReady(): Boolean = isViewReady()

    override fun hasData(): Boolean = isDataReady()

    /** Data that is ready is shown as it is: it only needs the view refreshed. */
    override fun isDataValid(): Boolean = false

    override fun refreshData() {
        onDataLoaded()
        refreshView()
    }

    /**
     * Shows [message] in a dialog until [hideLoadingState]; its cancel button goes to
     * [clickListener], and cancelling it (when [cancelable]) to [cancelListener].
     */
    fun showLoadingState(
        message: String,
        clickListener: DialogInterface.OnClickListener?,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) {
        hideLoadingState()
        if (isFinishing || isDestroyed) {
            return
        }
        val builder = AlertDialog.Builder(this)
            .setMessage(message)
            .setCancelable(cancelable)
            .setOnCancelListener(cancelListener)
        if (clickListener != null) {
            builder.setNegativeButton(android.R.string.cancel, clickListener)
        }
        loadingDialog = builder.show()
    }

    fun hideLoadingState() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /** Shows the app's preferences (servers, phonebook, demo mode) over the screen. */
    protected fun openSettings() {
        val groups = PreferenceSettings.getBasePreferenceGroups().filterIsInstance<PreferenceGroup>()
        val content = ComposeView(this).apply {
            setContent { renderPreferences(groups, GeneralHelper()) }
        }
        AlertDialog.Builder(this).setView(content).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun onDestroy() {
        hideLoadingState()
        super.onDestroy()
    }

    override fun getActivityContext(): Context = this

    override fun getComponentActivity(): ComponentActivity = this

    override fun getPermissionListener() = permissionListener

    override fun <I, O> registerForResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> = registerForActivityResult(contract, callback)

    override fun requestPermissions(
        permissions: Array<String>,
        requestPermissionListener: PermissionUtil.PermissionRequestListener?
    ) {
        permissionListener = requestPermissionListener
        permissionLauncher?.launch(permissions)
    }
}
