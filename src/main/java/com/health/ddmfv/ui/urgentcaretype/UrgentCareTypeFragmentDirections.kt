/*
 * Builds the navigation action from the urgent care type screen to the location result list,
 * packing the query and the scheduling flag into the Bundle that the destination reads.
 */
package com.health.ddmfv.ui.urgentcaretype

import android.os.Bundle
import androidx.navigation.NavDirections
import org.welmevel.mychart.R

/**
 * The private constructor leaves the companion factory as the only way to get these directions.
 */
class UrgentCareTypeFragmentDirections private constructor() {
    private data class ActionUrgentCareTypeFragmentToLocationResultListFragment(
        val locationQuery: String,
        val openSchedulingEnabled: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_urgentCareTypeFragment_to_locationResultListFragment

        override val arguments: Bundle
            get() {
                // A fresh Bundle is built on each read, and the destination must read these same
                // two keys.
                val result = Bundle()
                result.putString("location_query", this.locationQuery)
                result.putBoolean("openSchedulingEnabled", this.openSchedulingEnabled)
                return result
            }
    }

    companion object {
        fun actionUrgentCareTypeToLocationResultList(
            locationQuery: String,
            openSchedulingEnabled: Boolean = false,
        ): NavDirections =
            ActionUrgentCareTypeFragmentToLocationResultListFragment(
                locationQuery,
                openSchedulingEnabled,
            )
    }
}
