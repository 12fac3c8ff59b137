/*
 * Defines the navigation actions that leave the More screen, used by MoreFragment through
 * navigateSafely. The settings action carries no arguments, while the estimate list action passes
 * the calling screen's name.
 */
package com.health.ddmfv.ui.more

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.welmevel.mychart.R

class MoreFragmentDirections private constructor() {
    /**
     * A data class, so two instances with the same fromScreen are equal. The value is stored under
     * the key "fromScreen", which the destination must read by that exact name.
     */
    private data class ActionMoreFragmentToEstimateListFragment(
        val fromScreen: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_moreFragment_to_estimateListFragment

        override val arguments: Bundle
            get() =
                Bundle().apply {
                    putString("fromScreen", fromScreen)
                }
    }

    companion object {
        fun actionSettings(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreFragment_to_settingFragment)

        fun actionEstimateList(fromScreen: String): NavDirections = ActionMoreFragmentToEstimateListFragment(fromScreen)
    }
}
