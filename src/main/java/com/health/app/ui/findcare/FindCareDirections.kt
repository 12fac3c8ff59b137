/*
 * Builds the navigation actions that lead away from the find-care screen: one without arguments
 * that opens the care-visit overlay, and one that opens the location result list and carries a
 * query and a scheduling flag.
 */
package com.health.app.ui.findcare

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.welmevel.mychart.R

class FindCareDirections private constructor() {
    companion object {
        fun toCareVisitOverlay(): NavDirections =
            ActionOnlyNavDirections(R.id.action_findCareIntermediateFragment_to_careVisitOverlayBottomDialogFragment)

        /**
         * openSchedulingEnabled defaults to false, so a call that passes only a query puts false
         * in the bundle.
         */
        fun toLocationResultList(
            locationQuery: String,
            openSchedulingEnabled: Boolean = false
        ): NavDirections =
            ToLocationResultListAction(
                locationQuery,
                openSchedulingEnabled
            )
    }

    private class ToLocationResultListAction(
        val locationQuery: String,
        val openSchedulingEnabled: Boolean
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_findCareIntermediateFragment_to_locationResultListFragment

        /**
         * A new Bundle is built on each read, so changes made to a returned bundle do not show up
         * in later reads.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("location_query", locationQuery)
                putBoolean("openSchedulingEnabled", openSchedulingEnabled)
            }

        /**
         * Two actions with the same query and flag are equal, and hashCode mixes the same two
         * fields with a factor of 31 so that equal actions get the same hash.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToLocationResultListAction) return false

            if (locationQuery != other.locationQuery) return false
            if (openSchedulingEnabled != other.openSchedulingEnabled) return false

            return true
        }

        override fun hashCode(): Int {
            var result = locationQuery.hashCode()
            result = 31 * result + openSchedulingEnabled.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionFindCareIntermediateFragmentToLocationResultListFragment(locationQuery=$locationQuery, openSchedulingEnabled=$openSchedulingEnabled)"
        }
    }
}
