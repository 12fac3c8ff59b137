/*
 * Builds the navigation action from the active referral detail screen to the location result list.
 * It packs the search text and the open-scheduling flag into the argument bundle that the
 * destination reads.
 */
package com.health.ddmfv.ui.activereferrals

import android.os.Bundle
import androidx.navigation.NavDirections
import org.welmevel.mychart.R

class ActiveReferralsDetailFragmentDirections private constructor() {
  private data class ActionActiveReferralsDetailFragmentToLocationResultListFragment(
    val locationQuery: String,
    val openSchedulingEnabled: Boolean = false
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_activeReferralsDetailFragment_to_locationResultListFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // These bundle keys must match the argument names the destination reads, so renaming
        // either one breaks the hand-off.
        result.putString("location_query", this.locationQuery)
        result.putBoolean("openSchedulingEnabled", this.openSchedulingEnabled)
        return result
      }
  }

  companion object {
    /**
     * This is the only way to create the action, because the class constructor is private;
     * openSchedulingEnabled is false unless the caller passes true.
     */
    fun toLocationResultList(locationQuery: String, openSchedulingEnabled: Boolean = false):
        NavDirections = ActionActiveReferralsDetailFragmentToLocationResultListFragment(locationQuery, openSchedulingEnabled)
  }
}
