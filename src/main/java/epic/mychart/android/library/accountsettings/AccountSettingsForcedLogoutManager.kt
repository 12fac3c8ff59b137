package epic.mychart.android.library.accountsettings

import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.utilities.AlertUtil
import epic.mychart.android.library.R

class AccountSettingsForcedLogoutManager : AccountSettingsWebFragmentManager() {
    /**
     * Shows an alert first and runs the logout only once its OK button is tapped.
     */
    override fun onForcedLogout(fragment: MyChartWebViewFragment) {
        // Since we're forcing the user to logout we don't want them to do anything but click the alert,
        // this disables navigation on the recieving fragment.
        val context = fragment.context
        if (context == null) {
            // No alert can be shown without a context, so log out right away.
            super.onForcedLogout(fragment)
            return
        }
        // Turned back on in the OK handler, just before logging out.
        fragment.setNavigationEnabled(false)
        val theme = ContextProvider.getThemeForCurrentOrganization()
        val alertFragment = AlertUtil.makeAlertFragment(
            context,
            theme,
            context.getString(R.string.wp_account_settings_password_error_too_many_attempts_title),
            context.getString(R.string.wp_account_settings_password_error_too_many_attempts),
            false
        )

        // Once the OK button is clicked, navigation is enabled again and the logout goes on.
        alertFragment.addOKButton(context) { _, _ ->
            fragment.setNavigationEnabled(true)
            // The qualified super is needed because a bare super cannot reach the outer class from
            // inside the lambda.
            super@AccountSettingsForcedLogoutManager.onForcedLogout(fragment)
        }
        // The child fragment manager ties the alert to this fragment's lifecycle.
        alertFragment.show(fragment.childFragmentManager, null)
    }
}
