/*
 * Screen that lets the user turn analytics collection on or off. Setup binds the switch and the
 * back button, copies the current AnalyticsTracker state into the view model, and once the scroll
 * view has been laid out enables the header transition only if its content can scroll. Switching
 * on takes effect at once, while switching off first asks for confirmation. Either path ends by
 * reading the tracker state back into the view model.
 */
package com.health.app.ui.analyticpreferences

import android.os.Bundle
import android.view.View
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.BaseFragment
import com.health.ddmfv.customview.alert.AlertModel
import com.health.ddmfv.customview.alert.AlertOptionListener
import com.health.ddmfv.customview.alert.AlertOptionTypeEnum
import com.health.ddmfv.customview.alert.SimpleAlertDialog
import com.health.mychart.databinding.AnalyticPreferencesBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.extension.isScrollable
import com.health.ddmfv.extension.setOnDebouncedClick
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class AnalyticPreferencesFragment :
    BaseFragment<AnalyticPreferencesViewModel, AnalyticPreferencesBinding>() {

    override val viewModel: AnalyticPreferencesViewModel by viewModel()
    override val bindingVariable: Int = 74
    override val layoutId: Int =  R.layout.fragment_analytic_preferences
    override val analyticsScreenName = this::class.java.simpleName

    /**
     * Assigned at the start of setupViews from viewDataBinding, so every handler here depends on
     * onViewCreated having run first.
     */
    private lateinit var binding: AnalyticPreferencesBinding

    /**
     * This runs on every resume, not only on first creation, so coming back to this screen logs
     * the screen view again.
     */
    override fun onResume() {
        super.onResume()
        val screen = ScreenName.ANALYTICS_PREFERENCES
        trackScreen(screen.screenName, screen.category)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    fun setupViews() {
        binding = viewDataBinding as AnalyticPreferencesBinding
        binding.switchAnalytics.setOnDebouncedClick { onAnalyticToggle() }
        updateAnalyticStatus()

        // post defers the check until the scroll view has been laid out and its sizes are known.
        binding.svMain.post {
            // The header transition is enabled only when the content can scroll
            updateHeaderTransition()
        }

        binding.back.setOnDebouncedClick { onBackClicked() }
    }

    private fun updateHeaderTransition() {
        binding.svMain.let {
            setHeaderTransition(it.isScrollable())
        }
    }

    /**
     * The switch's checked state picks the direction. Checked enables tracking at once. Unchecked
     * only opens the confirmation, and the tracker stays unchanged until a button is chosen.
     */
    private fun onAnalyticToggle() {
        if (binding.switchAnalytics.isChecked) {
            AnalyticsTracker.setAnalyticsEnabled(true)
            refreshAnalyticStatus()
        } else
            showDisableConfirmation()
    }

    /**
     * The view model is fed from the tracker rather than from the switch, so whatever it drives
     * shows the tracker's actual state.
     */
    fun updateAnalyticStatus() {
        viewModel.setEnabled(AnalyticsTracker.isAnalyticsEnabled())
    }

    fun showDisableConfirmation() {
        val message = baseActivity.getString(R.string.analytic_disabled_question)
        val postButtonText = baseActivity.getString(R.string.action_ok)
        val negativeButtonText = baseActivity.getString(R.string.action_cancel)

        // setCancelable = false means the dialog can only be closed with one of its two buttons,
        // so the listener's refresh always runs.
        val alertData = AlertModel(description = message, positiveButtonText = postButtonText,
            negativeButtonText = negativeButtonText, setCancelable = false)

        SimpleAlertDialog.show(baseActivity,alertData, object: AlertOptionListener {
            override fun onOptionSelected(option: AlertOptionTypeEnum) {
                when (option){
                    AlertOptionTypeEnum.ALERT_POSITIVE_BUTTON -> {
                        val userAction = baseActivity.getString(R.string.action_ok)
                        // tvOptionStatus still shows the state from before the change because the
                        // refresh only runs after the when, so the detail is the OK label, a
                        // colon, then the old status text.
                        AnalyticsTracker.logMessage(
                            tag = ContentType.Button.value,
                            detail = "$userAction:${binding.tvOptionStatus.text}")
                        AnalyticsTracker.setAnalyticsEnabled(false)
                    }
                    AlertOptionTypeEnum.ALERT_NEGATIVE_BUTTON -> {
                        // Cancel sets the tracker back to enabled, undoing the unchecked switch,
                        // and logs with the TextButton tag instead of Button.
                        AnalyticsTracker.setAnalyticsEnabled(true)
                        val userAction = baseActivity.getString(R.string.action_cancel)
                        AnalyticsTracker.logMessage(
                            tag = ContentType.TextButton.value,
                            detail = "$userAction:${binding.tvOptionStatus.text}")
                    }
                }
                // This runs after either button, so the view model re-reads the tracker whatever
                // the user chose.
                refreshAnalyticStatus()
            }
        }, false)
    }

    private fun setHeaderTransition(enable: Boolean) {
        binding.motionLayout.getTransition(R.id.transition_header).isEnabled = enable
    }

    private fun onBackClicked() {
        resetActivityState()
    }

    private fun refreshAnalyticStatus() {
        updateAnalyticStatus()
    }
}
