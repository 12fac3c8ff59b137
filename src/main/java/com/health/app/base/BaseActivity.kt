/*
 * Serves as the base for data-bound activities: onCreate inflates the layout from getLayoutId,
 * binds the subclass's viewModel under getBindingVariable and makes the activity the binding's
 * lifecycle owner. The navigation helpers act on a NavController LiveData handed in through
 * setNavController, and do nothing until it is set. The window blocks screenshots while paused,
 * permission results are passed to PermissionHelper, and attachBaseContext limits the font scale
 * before any resources are loaded.
 */
package com.health.app.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import com.health.app.util.PermissionHelper
import com.health.app.util.ProviderHelper
import com.health.ddmfv.util.gpslocation.LocationHelper
import com.health.ddmfv.extension.hasBackStackEntry
import com.health.ddmfv.ui.main.MainViewModel
import kotlin.LazyThreadSafetyMode
import org.welmevel.mychart.R
import org.koin.android.ext.android.get

abstract class BaseActivity<VM : ViewModel, DB : ViewDataBinding> : AppCompatActivity() {

    protected lateinit var viewDataBinding: DB
    /**
     * Null until setNavController runs; the helpers read its current value, so a LiveData that
     * holds no value yet also makes them do nothing.
     */
    private var navController: LiveData<NavController>? = null

    private val locationHelper: LocationHelper by lazy(LazyThreadSafetyMode.NONE) {
        get()
    }

    protected val utilHelper: ProviderHelper by lazy(LazyThreadSafetyMode.NONE) {
        get()
    }

    protected abstract val viewModel: VM
    @LayoutRes
    protected abstract fun getLayoutId(): Int
    protected abstract fun getBindingVariable(): Int

    /**
     * Does nothing until setNavController has supplied a controller, or while its value is
     * null.
     */
    fun navigateUp() {
        navController?.value?.navigateUp()
    }

    fun navigateToStart() {
        navController?.value?.apply {
            val navGraph = graph.startDestinationId

            // With inclusive set to false this removes every destination above the start
            // destination and keeps the start destination itself on top; navGraph holds that
            // destination's id, not a graph.
            popBackStack(navGraph, false)
        }
    }

    fun navigateBackToSearch() {
        // Pops back to the search home screen, keeping it, when it is on the back stack; otherwise
        // falls back to a single navigateUp, which is also what happens when no controller was
        // set.
        if (navController != null && navController?.value?.hasBackStackEntry(R.id.searchHomeFragment) == true) {
            navController?.value?.popBackStack(R.id.searchHomeFragment, false)
        } else navigateUp()
    }

    fun setBottomBarVisible(showBottomBar: Boolean) {
        if (viewModel is MainViewModel) {
            (viewModel as MainViewModel).setLoading(showBottomBar)
        }
    }

    fun setNavController(currentNavController: LiveData<NavController>) {
        navController = currentNavController
    }

    private fun bindViewModel() {
        viewDataBinding.setVariable(getBindingVariable(), viewModel)
        // With the activity as lifecycle owner, LiveData used in layout expressions updates the
        // views while the activity is active.
        viewDataBinding.lifecycleOwner = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId())

        // Ignore touches while another window obscures this one
        viewDataBinding.root.filterTouchesWhenObscured = true

        // Must come after setContentView, which initialises the lateinit binding that
        // bindViewModel uses.
        bindViewModel()
    }

    override fun onPause() {
        // Prevent screenshots while paused
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        PermissionHelper.onPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()

        // Allow screenshots again
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Copies the incoming configuration and overrides it to limit text scaling: a system scale
        // of 1.3 becomes 1.15, while values from 1.0 to 1.15 pass unchanged.
        val newConfig = Configuration(newBase?.resources?.configuration)
        if (newConfig.fontScale > 1.15f)
            newConfig.fontScale = 1.15f
        if (newConfig.fontScale < 1.0f)
            newConfig.fontScale = 0.85f
        applyOverrideConfiguration(newConfig)
    }
}
