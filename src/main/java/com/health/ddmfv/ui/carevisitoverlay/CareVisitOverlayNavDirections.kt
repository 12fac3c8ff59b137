/*
 * Navigation action from the care visit overlay bottom dialog to the virtual visit promotion
 * screen, carrying one careType string. The outer class cannot be instantiated, and createAction
 * builds the action. The argument bundle is rebuilt on each read, and equality depends only on
 * careType.
 */
package com.health.ddmfv.ui.carevisitoverlay

import android.os.Bundle
import androidx.navigation.NavDirections
import org.welmevel.mychart.R

class CareVisitOverlayNavDirections private constructor() {
    class ActionCareVisitOverlayBottomDialogFragmentToVirtualVisitPromotionFragment(
        val careType: String
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The receiving screen reads the value under the key careType.
                result.putString("careType", this.careType)
                return result
            }

        override val actionId: Int =
            R.id.action_careVisitOverlayBottomDialogFragment_to_virtualVisitPromotionFragment

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is
                ActionCareVisitOverlayBottomDialogFragmentToVirtualVisitPromotionFragment
            ) return false
            if (careType != other.careType) return false
            return true
        }

        /**
         * Equal actions always share a hash, since both equals and hashCode use only careType.
         */
        override fun hashCode(): Int {
            return careType.hashCode()
        }

        override fun toString(): String =
            "ActionCareVisitOverlayBottomDialogFragmentToVirtualVisitPromotionFragment(careType=${careType})"
    }

    companion object {
        fun createAction(careType: String): NavDirections =
            ActionCareVisitOverlayBottomDialogFragmentToVirtualVisitPromotionFragment(careType)
    }
}
