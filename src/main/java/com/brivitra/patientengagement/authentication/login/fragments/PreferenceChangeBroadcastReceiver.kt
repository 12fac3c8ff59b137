package com.brivitra.patientengagement.authentication.login.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.brivitra.patientengagement.authentication.login.utilities.OrgViewPagerAdapter
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.utilities.broadcast.unwrapAction
import kotlinx.coroutines.launch

/**
 * Broadcast listener to help the login fragment respond dynamically to changes in important settings
 */
internal class PreferenceChangeBroadcastReceiver(private val loginFragment: LoginFragment) :
    BroadcastReceiver() {
    public override fun onReceive(context: Context, intent: Intent) {
        // The action is matched against full constant strings; any other action falls through to
        // the empty branch and is ignored.
        when (intent.unwrapAction()) {
            /*
         * When the demo mode or internal phonebook setting changes, rebuild the login pager's adapter
         * and reload the organizations. If demo mode is turned on, the demo orgs are added to the favorites.
         */
            "com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_DEMO_MODE_CHANGED", "com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_INTERNAL_PHONEBOOK_CHANGED" -> {
                // The adapter is replaced before the reload starts, so the pager drops the pages
                // built under the previous setting.
                loginFragment.orgAdapter = OrgViewPagerAdapter(loginFragment, loginFragment.allowOrgSelection)
                loginFragment.orgPager?.adapter = loginFragment.orgAdapter
                loginFragment.lifecycleScope.launch {
                    loginFragment.loadOrganizations(invalidatePhonebook = true)
                    // Demo orgs are added only after loadOrganizations returns, so they go into
                    // the freshly loaded list.
                    if (applicationApi?.isDemoModeEnabled == true) {
                        loginFragment.addDemoOrgsToFavorites()
                    }
                }
            }
            /*
         * If the custom server status changes while on the login page, ensure we have loaded up the
         * available organizations for the new server and rebuild the login pager.
         */
            "com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_CUSTOM_SERVER_STATUS_CHANGED" ->
                loginFragment.lifecycleScope.launch {
                    loginFragment.loadOrganizations(invalidatePhonebook = true)
                    if (applicationApi?.isDemoModeEnabled == true) {
                        loginFragment.addDemoOrgsToFavorites()
                    }
                    // Favorites are rebuilt after the load and any demo additions, and the pager
                    // is rebuilt last; reversing this order would build the pager from stale
                    // favorites.
                    loginFragment.loginLiveModel.rebuildFavoriteOrgs()
                    loginFragment.rebuildLoginPager()
                }

            /*
             * When app review mode changes with the user on the login screen, we need to hide
             * or show items specific to that mode.
             */
            "com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_APP_REVIEW_MODE_CHANGED" -> {
                loginFragment.lifecycleScope.launch {
                    // The work runs in lifecycleScope, so it is cancelled when the fragment's
                    // lifecycle is destroyed.
                    loginFragment.onLoginMethodsChanged(true)
                }
            }
            else -> {}
        }
    }

}
