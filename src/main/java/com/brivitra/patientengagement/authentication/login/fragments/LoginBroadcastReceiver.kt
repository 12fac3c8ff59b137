/*
 * Dispatches broadcasts to the owning LoginFragment by the intent's unwrapped action, and ignores
 * actions it does not match. Favorite-org changes and get-help requests call the fragment
 * directly. App foregrounding runs in the fragment's lifecycle scope. A login event runs at once
 * when the fragment is RESUMED, and otherwise waits in pausedLoginEvent.
 */
package com.brivitra.patientengagement.authentication.login.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.brivitra.patientengagement.core.utilities.IntentUtil
import com.brivitra.patientengagement.core.utilities.broadcast.unwrapAction
import kotlinx.coroutines.launch

internal class LoginBroadcastReceiver(private val fragment: LoginFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.unwrapAction()) {
            "com.brivitra.patientengagement.authentication.broadcast.LoginFragment#ACTION_CHANGE_FAVORITE_ORGS" -> fragment.onFavoriteOrgsChanged()
            "com.brivitra.patientengagement.application.broadcast.IApplicationComponentAPI#ACTION_APP_FOREGROUNDED" -> {
                // Launched in lifecycleScope so the work is cancelled if the fragment is
                // destroyed.
                fragment.lifecycleScope.launch {
                    fragment.onAppForegrounded()
                }
            }
            "com.brivitra.patientengagement.authentication.broadcast.LoginFragment#ACTION_LAUNCH_GET_HELP" -> fragment.launchGetHelp()
            "com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_LOGIN_EVENT" -> {
                intent.also {
                    // If the static pendingLoginEvent equals this intent under
                    // IntentUtil.areIntentsEqual, it is cleared; a different pending event is left
                    // in place.
                    if (IntentUtil.areIntentsEqual(LoginFragment.pendingLoginEvent, it))
                        LoginFragment.pendingLoginEvent = null
                    // Defer handling until the fragment is resumed
                    if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
                        fragment.handleLoginEvent(it)
                    else
                        fragment.pausedLoginEvent = it
                }
            }
        }
    }
}
