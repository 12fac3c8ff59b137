/*
 * Shows the alert for a deep link that belongs to a different organization. When orgName is
 * non-blank, a confirmation dialog offers to log out. Accepting logs out, saves the link without
 * its AlertProvider param as DeepLinkManager's pending link, and starts login for orgName. When
 * orgName is null or blank, a message dialog only informs the user. Both dialogs pass their
 * dismissal to the context when it implements AlertFragment.DismissListener.
 */
package epic.mychart.android.library.deeplink

import android.content.Context
import android.content.DialogInterface

import com.brivitra.patientengagement.authentication.login.fragments.LoginFragment
import com.brivitra.patientengagement.authentication.login.models.LoginWorkflowData
import com.brivitra.patientengagement.core.component.util.getApplicationApi
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.deeplink.IDeepLinkAlertProvider

import epic.mychart.android.library.R
import epic.mychart.android.library.dialogs.DialogHelper
import epic.mychart.android.library.fragments.AlertFragment
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.general.WebDeepLink
import epic.mychart.android.library.utilities.AuditLogger

import java.io.Serializable

class OrgMismatchAlert(val orgName: String?) : IDeepLinkAlertProvider, Serializable {

    /**
     * Any other context gets no dismissal callback. The nested listener can call this private
     * method because Kotlin nested classes can reach the outer class's private members.
     */
    private fun dismissAlert(dialog: DialogInterface, context: Context) {
        (context as? AlertFragment.DismissListener)?.onDismiss(dialog)
    }

    override fun showMismatchedOrgAlertDialog(context: Context, deepLink: IDeepLink) {
        if (!orgName.isNullOrBlank()) {
            // The listener gets this alert so it can read orgName when starting login and forward
            // dismissals.
            DialogHelper.showConfirmationDialog(
                context,
                0,
                R.string.wp_pn_wrong_org_logout_android,
                0,
                0,
                false,
                OrgMismatchListener(context, deepLink, this)
            )
        } else {
            // Without an organization name there is nothing to log in to, so this path offers no
            // logout.
            DialogHelper.showMessageDialog(
                context,
                0,
                R.string.wp_pn_wrong_org_android,
                0,
                object : DialogHelper.DialogDismissListener {
                    override fun onButtonClick(dialog: DialogInterface, whichButton: Int) {
                        //No-op
                    }

                    override fun onDismiss(dialog: DialogInterface) {
                        dismissAlert(dialog, context)
                    }
                })
        }
    }

    class OrgMismatchListener(
        private val context: Context,
        private val deeplink: IDeepLink,
        private val alert: OrgMismatchAlert,
    ) : DialogHelper.DialogButtonListener {

        /**
         * Declining leaves the session as it is; only the positive button logs out.
         */
        override fun onNegativeButtonClick(dialog: DialogInterface, whichButton: Int) {
            //No-op
        }

        override fun onPositiveButtonClick(dialog: DialogInterface, whichButton: Int) {
            AuditLogger.logOut(context);

            val tempDeeplink = WebDeepLink.fromIDeepLink(deeplink)
            // The link saved for after login is stored without the AlertProvider param, so it no
            // longer carries this alert.
            tempDeeplink.params.remove(DeepLinkParam.AlertProvider)
            DeepLinkManager.pendingDeepLink = tempDeeplink

            val application = getApplicationApi()

            // A missing application API is treated like an app that is not self-submitted, so
            // login is launched. orgName is non-blank here because this listener is only created
            // on the non-blank path, which keeps the !! from failing.
            if (application == null || !application.isSelfSubmittedApp) {
                LoginFragment.launchLoginWorkflow(context, LoginWorkflowData(alert.orgName!!, LoginWorkflowData.Workflow.Standard))
            }
        }

        override fun onDismiss(dialog: DialogInterface) {
            // Dismissing this dialog ends up in the same dismissal handling as the message-only
            // dialog.
            alert.dismissAlert(dialog, context)
        }
    }
}
