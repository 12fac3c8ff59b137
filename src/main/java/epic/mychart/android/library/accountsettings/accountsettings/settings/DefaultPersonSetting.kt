/*
 * Provides the account settings row for choosing which person the home page shows by default; it
 * is offered only to users with proxy subjects. The subtitle names the current default person and
 * is computed at construction and again whenever the selection screen returns. The companion finds
 * the default person by matching an identifier stored through the ref API against the user's
 * person list. It picks the title according to whether the current context has a patient.
 */
package epic.mychart.android.library.accountsettings.accountsettings.settings

import android.content.Context

import com.brivitra.patientengagement.core.component.util.getRefApi
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPEPerson
import com.brivitra.patientengagement.core.session.SupportedFeature

import epic.mychart.android.library.R
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsFragment
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsModel
import epic.mychart.android.library.accountsettings.accountsettings.defaultperson.DefaultPersonSelectionFragment
import epic.mychart.android.library.general.CustomStrings
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.customobjects.MyChartManager

internal class DefaultPersonSetting(
    viewModel: AccountSettingsModel,
    context: Context
) : TitledSettingsItem(
    viewModel = viewModel,
    context = context,
    title = DefaultPersonHelper.buildTitle(context),
    description = context.getString(R.string.wp_account_settings_default_person_description)
) {

    /**
     * Fills the subtitle as soon as the row is created, so it already names the default person
     * before any tap.
     */
    init {
        updateSummary(context)
    }

    override fun isAvailable(context: Context): Boolean {
        // A missing server, user context or organization each hides the row.
        val webServer = WebServer.currentServer ?: return false
        val user = WPUser.getUserContext() ?: return false
        val organization = user.organization ?: return false

        // When isSelfSubmittedApp is true, the server must also report itself available; otherwise
        // this check is skipped.
        if (MyChartManager.isSelfSubmittedApp() && !webServer.isAvailable()) return false
        if (!organization.isFeatureAvailable(SupportedFeature.HOME_PAGE)) return false
        return user.hasProxySubjects()
    }

    override fun onClick(fragment: AccountSettingsFragment) {
        // The result content is ignored: whatever the selection screen did, the subtitle is
        // recomputed from the stored default.
        fragment.launchForResult(DefaultPersonSelectionFragment.makeIntent(fragment.requireContext())) {
            updateSummary(fragment.requireContext())
        }
    }

    private fun updateSummary(context: Context) {
        val defaultPerson = DefaultPersonHelper.getDefaultPerson()
        // Having no default person clears the subtitle to null rather than showing an empty name.
        if (defaultPerson == null) {
            subtitleState.value = null
            return
        }

        val name = defaultPerson.getNickname(context, true)
        subtitleState.value = context.getString(
            R.string.wp_account_settings_current_default_person_setting_text,
            name
        )
    }

    /**
     * Static methods to help with getting the default person and building related strings
     */
    companion object DefaultPersonHelper {

        /**
         * The current home page default person
         *
         * @return Default person to display on home page. Returns null if there is not a default person.
         */
        fun getDefaultPerson(): IPEPerson? {
            val user = WPUser.getUserContext() ?: return null
            // The stored id is looked up by the logged-in user's identifier. A null user, a null
            // ref API or no stored id all make the result null.
            val defaultPersonWprId = user.user?.let {
                getRefApi()?.getDefaultPersonWprId(it.identifier, false)
            } ?: return null
            // Identifiers are compared ignoring case. If no person in the list matches, the result
            // is null, the same as having no default.
            return user.personList?.firstOrNull { it.identifier.equals(defaultPersonWprId, ignoreCase = true) }
        }

        /**
         * Build setting title based on if the user is a patient or proxy
         */
        private fun buildTitle(context: Context): String {
            val patient = ContextProvider.get()
                .getContext(WebServer.currentServer, WPUser.getCurrentUser())
                ?.user
                ?.patient

            // Any non-null patient in the current context selects the custom
            // CHANGE_DEFAULT_PATIENT string; otherwise the title falls back to the default person
            // title resource.
            return patient?.let {
                CustomStrings.getString(context, CustomStrings.StringType.CHANGE_DEFAULT_PATIENT)!!
            } ?: context.getString(R.string.wp_account_settings_default_person_title)
        }
    }
}
