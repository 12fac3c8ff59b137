/*
 * Shows the logout prompt when a deep link belongs to another organization. It follows the same
 * flow as the plain mismatch alert, with different message strings. When orgName is non-blank,
 * accepting logs out, saves the link without its AlertProvider param as the pending link, and
 * starts login for orgName; a blank orgName gets a message-only dialog. Every dismissal also runs
 * the onDismissAlert callback passed in by the caller.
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

class OrgMismatchLogoutAlert(val orgName: String?, @Transient private val onDismissAlert: () -> Unit = {}) : IDeepLinkAlertProvider, Serializable {

    // The forwarding to the context comes before the callback, and both run on either dialog path.
    private fun dismissAlert(di: DialogInterface, context: Context) {
        (context as? AlertFragment.DismissListener)?.onDismiss(di)
        onDismissAlert.invoke()
    }

    override fun showMismatchedOrgAlertDialog(context: Context, deepLink: IDeepLink) {
        if(!orgName.isNullOrBlank()) {
            // The confirmation path is only taken when there is an organization name, which the
            // positive button later needs to start login.
            DialogHelper.showConfirmationDialog(context, 0, R.string.wp_generic_incorrect_org_logout_message, 0, 0, false, OrgMismatchLogoutListener(context, deepLink, this))
        } else {
            // A null or blank name gives only a message; logging out and the pending link are not
            // touched.
            DialogHelper.showMessageDialog(context, 0, R.string.wp_generic_incorrect_org_message, 0, object: DialogHelper.DialogDismissListener{
                override fun onButtonClick(dialog: DialogInterface, whichButton: Int) {
                    //No-op
                }

                override fun onDismiss(dialog: DialogInterface) {
                    dismissAlert(dialog, context)
                }

            })
        }
    }

    class OrgMismatchLogoutListener(private val context: Context,
                                    private val deeplink: IDeepLink,
                                    private val alert: OrgMismatchLogoutAlert): DialogHelper.DialogButtonListener {
        override fun onNegativeButtonClick(dialog: DialogInterface, whichButton: Int) {
            //No-op
        }

        /**
         * Logout is logged first, and only then is the pending link replaced. Login is launched
         * last so that it can pick up the saved link.
         */
        override fun onPositiveButtonClick(dialog: DialogInterface, whichButton: Int) {
            AuditLogger.logOut(context);

            val tempDeeplink = WebDeepLink.fromIDeepLink(deeplink)
            // The AlertProvider param is removed so the saved link does not bring this alert back
            // with it.
            tempDeeplink.params.remove(DeepLinkParam.AlertProvider)
            DeepLinkManager.pendingDeepLink = tempDeeplink

            val application = getApplicationApi()
            // orgName is non-null here because this listener is only built on the non-blank path.
            // A null application API still leads to login.
            if (application == null || !application.isSelfSubmittedApp) {
                LoginFragment.launchLoginWorkflow(context, LoginWorkflowData(alert.orgName!!, LoginWorkflowData.Workflow.Standard))
            }
        }

        override fun onDismiss(dialog: DialogInterface) {
            alert.dismissAlert(dialog, context)
        }

    }
}
