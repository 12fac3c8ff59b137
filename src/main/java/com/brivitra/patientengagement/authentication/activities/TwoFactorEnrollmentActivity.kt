/*
 * Runs two-factor enrollment during login. makeIntent stores the user context and two-factor
 * information as extras under this class's private keys. createInitialFragment reads them back
 * into a new TwoFactorEnrollmentFragment. No workflow value passes through here. Back handling and
 * end-of-step reporting come from the host base class.
 */
package com.brivitra.patientengagement.authentication.activities

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.authentication.fragments.TwoFactorEnrollmentFragment
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation
import com.brivitra.patientengagement.core.compat.getParcelableExtraCompat
import com.brivitra.patientengagement.core.compat.getSerializableExtraCompat
import com.brivitra.patientengagement.core.session.UserContext

/**
 * Two-factor enrollment required (or offered) during login.
 */
class TwoFactorEnrollmentActivity : TwoFactorHostActivity() {

    /**
     * Called by the host only on a fresh start, not after a restore.
     */
    override fun createInitialFragment(): Fragment = TwoFactorEnrollmentFragment.newInstance(
        intent.getParcelableExtraCompat(EXTRA_USER_CONTEXT, UserContext::class.java),
        intent.getSerializableExtraCompat(EXTRA_INFORMATION, TwoFactorInformation::class.java),
    )

    companion object {
        // The class-name prefix keeps these keys apart from the login activity's keys.
        private const val EXTRA_USER_CONTEXT = "TwoFactorEnrollmentActivity#USER_CONTEXT"
        private const val EXTRA_INFORMATION = "TwoFactorEnrollmentActivity#INFORMATION"

        // A null user context is accepted and stored as-is.
        @JvmStatic
        fun makeIntent(context: Context, userContext: UserContext?, information: TwoFactorInformation): Intent =
            Intent(context, TwoFactorEnrollmentActivity::class.java)
                .putExtra(EXTRA_USER_CONTEXT, userContext)
                .putExtra(EXTRA_INFORMATION, information)
    }
}
