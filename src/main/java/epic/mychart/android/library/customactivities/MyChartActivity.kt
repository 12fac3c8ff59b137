package epic.mychart.android.library.customactivities

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.utilities.AlertUtil
import epic.mychart.android.library.R
import epic.mychart.android.library.customobjects.ErrorInfo

/**
 * Base of the library's screens. A screen sets its layout and calls [initialize]: its views are
 * set up, then, once it is ready, its data is loaded when it has none or refreshed when what it
 * has is no longer valid. The object a screen returns from [getRetainedObject] outlives a
 * configuration change and is handed to [processData] in the new instance. Errors and messages
 * show as alerts in the current organization's theme.
 */
abstract class MyChartActivity : AppCompatActivity() {

    /** The screen's bottom bar, set by screens that have one; edge-to-edge padding goes to it. */
    var bottomBarView: View? = null
        protected set

    protected abstract fun restoreState(savedInstanceState: Bundle?)

    /** @return Whether the retained data was taken over. */
    protected abstract fun processData(data: Any?): Boolean

    protected abstract fun setupViews()

    protected abstract fun isReady(): Boolean

    protected abstract fun loadData()

    protected abstract fun refreshData()

    protected abstract fun hasData(): Boolean

    protected abstract fun isDataValid(): Boolean

    protected abstract fun getRetainedObject(): Any?

    protected abstract fun saveState(outState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            restoreState(savedInstanceState)
        }
        @Suppress("DEPRECATION")
        lastCustomNonConfigurationInstance?.let { processData(it) }
    }

    @Deprecated("Kept for the screens' retained data")
    override fun onRetainCustomNonConfigurationInstance(): Any? = getRetainedObject()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveState(outState)
    }

    /**
     * Sets up the views; once the screen is ready, loads its data when it has none, or refreshes
     * it when it is no longer valid.
     */
    protected open fun initialize() {
        setupViews()
        if (!isReady()) {
            return
        }
        if (!hasData()) {
            loadData()
        } else if (!isDataValid()) {
            refreshData()
        }
    }

    /** Tells the user a request failed. */
    fun showError(errorInfo: ErrorInfo?, cancelable: Boolean) {
        showAlert(null, getString(R.string.wp_generic_servererror), cancelable)
    }

    fun showMessage(@StringRes messageId: Int) {
        showAlert(null, getString(messageId), true)
    }

    fun showTitledMessage(@StringRes messageId: Int, @StringRes titleId: Int, cancelable: Boolean) {
        showAlert(getString(titleId), getString(messageId), cancelable)
    }

    private fun showAlert(title: CharSequence?, message: CharSequence, cancelable: Boolean) {
        if (isFinishing || isDestroyed) {
            return
        }
        val alert = AlertUtil.makeAlertFragment(this, ContextProvider.getThemeForCurrentOrganization(), title, message, cancelable)
        alert.addOKButton(this) { _, _ -> alert.dismiss() }
        alert.show(supportFragmentManager, null)
    }
}
