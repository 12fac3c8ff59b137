/*
 * Base activity for the two-factor screens run during login. A subclass supplies only the first
 * fragment, which onCreate places in the container on a fresh start. A back press pops screens
 * until the first one, where it reports a cancel and closes. The exemption callbacks report
 * success or cancel and close too. Every report goes through reportFinished, which broadcasts at
 * most once. finish also sets the once-flag, so any exit through finish suppresses later reports.
 */
package com.brivitra.patientengagement.authentication.activities

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.fragments.TwoFactorCodeController
import com.brivitra.patientengagement.authentication.interfaces.ExemptionCallback
import com.brivitra.patientengagement.core.component.IActivityComponentHost
import com.brivitra.patientengagement.core.component.NavigationType
import com.brivitra.patientengagement.core.general.CoreActivity

/**
 * Hosts the screens of a two-factor workflow run during login. Leaving the workflow (back, or
 * an exemption) tells the login workflow how it ended.
 */
abstract class TwoFactorHostActivity : CoreActivity(), IActivityComponentHost, ExemptionCallback {

    /**
     * The view that launchComponentFragment fills with each workflow screen.
     */
    override val componentContainerId: Int
        get() = R.id.wp_two_factor_container

    /**
     * Set on the first report or on finish and never cleared, so the completion broadcast goes out
     * at most once.
     */
    private var isFinishedReported = false

    /** The first screen of the workflow. */
    protected abstract fun createInitialFragment(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wp_two_factor_activity)
        // After a restore the fragment manager brings the screens back itself; adding the first
        // screen again would stack a duplicate.
        if (savedInstanceState == null) {
            launchComponentFragment(createInitialFragment(), NavigationType.REPLACEMENT)
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Only when no screen is left to pop does back count as the user abandoning the
                // step.
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                } else {
                    // The report must come before finish, because finish sets the flag and would
                    // silence it.
                    reportFinished(complete = false, canceled = true)
                    finish()
                }
            }
        })
    }

    private fun reportFinished(complete: Boolean, canceled: Boolean) {
        if (isFinishedReported) return
        isFinishedReported = true
        TwoFactorCodeController.sendWorkflowComplete(this, complete, canceled)
    }

    /**
     * Only a found exemption ends the step; isFirstCheck is ignored, and without an exemption the
     * user stays on the current screen.
     */
    override fun onExemptionChecked(isFirstCheck: Boolean, hasExemption: Boolean) {
        if (hasExemption) {
            reportFinished(complete = true, canceled = false)
            finish()
        }
    }

    /**
     * For example, exempted=false and canceled=true reports complete=false, canceled=true; with
     * both false the activity stays open.
     */
    override fun onExemptionComplete(isExempted: Boolean, isCanceled: Boolean) {
        if (isExempted || isCanceled) {
            reportFinished(complete = isExempted, canceled = isCanceled)
            finish()
        }
    }

    /**
     * Any exit through finish, including a screen calling it directly, also blocks a later back
     * press or exemption from broadcasting.
     */
    override fun finish() {
        // A workflow screen that finished after a checked code already reported completion.
        isFinishedReported = true
        super.finish()
    }
}
