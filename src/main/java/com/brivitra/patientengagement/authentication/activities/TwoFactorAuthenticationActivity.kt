/*
 * Runs the login two-factor step. makeIntent stores the user context and two-factor information as
 * extras under keys private to this class, so it is the way to start the activity with them.
 * createInitialFragment reads those extras back and asks TwoFactorHelper for the first screen of
 * the LOGIN workflow. The host base class handles back presses and reporting how the step ended.
 */
package com.brivitra.patientengagement.authentication.activities

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation
import com.brivitra.patientengagement.authentication.utilities.TwoFactorHelper
import com.brivitra.patientengagement.core.compat.getParcelableExtraCompat
import com.brivitra.patientengagement.core.compat.getSerializableExtraCompat
import com.brivitra.patientengagement.core.session.UserContext

/**
 * Two-factor authentication during login: the user confirms a code sent to them.
 */
class TwoFactorAuthenticationActivity : TwoFactorHostActivity() {

    /**
     * The user context may come back null, since makeIntent accepts a null one.
     */
    override fun createInitialFragment(): Fragment = TwoFactorHelper.createTwoFactorFragment(
        intent.getParcelableExtraCompat(EXTRA_USER_CONTEXT, UserContext::class.java),
        TwoFactorWorkflow.LOGIN,
        intent.getSerializableExtraCompat(EXTRA_INFORMATION, TwoFactorInformation::class.java),
    )

    companion object {
        // The keys carry the class name as a prefix, keeping them apart from the enrollment
        // activity's keys.
        private const val EXTRA_USER_CONTEXT = "TwoFactorAuthenticationActivity#USER_CONTEXT"
        private const val EXTRA_INFORMATION = "TwoFactorAuthenticationActivity#INFORMATION"

        // The user context may be null.
        @JvmStatic
        fun makeIntent(context: Context, userContext: UserContext?, information: TwoFactorInformation): Intent =
            Intent(context, TwoFactorAuthenticationActivity::class.java)
                .putExtra(EXTRA_USER_CONTEXT, userContext)
                .putExtra(EXTRA_INFORMATION, information)
    }
}
