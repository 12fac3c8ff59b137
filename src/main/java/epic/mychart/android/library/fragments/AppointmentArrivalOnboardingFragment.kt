package epic.mychart.android.library.fragments

import android.widget.Toast
import androidx.fragment.app.Fragment
import epic.mychart.android.library.R
import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.dialogs.DialogHelper

/**
 * The plain base fragment that the library's view-based screens extend (FlowsheetListFragment,
 * HealthLinksFragment). Not the appointment-arrival onboarding screen in location.fragments.
 */
open class AppointmentArrivalOnboardingFragment : Fragment() {

    /**
     * Tells the user that a server request of this screen failed: in an alert when [showAlert],
     * else in a short toast. Nothing is shown once the fragment has left its activity.
     */
    fun onWebServiceTaskFailed(error: ErrorInfo?, showAlert: Boolean) {
        val context = context ?: return
        val message = getString(R.string.wp_generic_servererror)
        if (showAlert) {
            DialogHelper.showAlert(context, null, message)
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
