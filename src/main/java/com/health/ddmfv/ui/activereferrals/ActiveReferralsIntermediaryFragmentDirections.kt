/*
 * Builds navigation directions out of the active referrals intermediary screen. One goes to the
 * detail screen and carries the grouped orders, and the other is an argument-free action to the
 * sort criteria screen. The private constructor leaves the companion's factory functions as the
 * only way to obtain them.
 */
package com.health.ddmfv.ui.activereferrals

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.health.ddmfv.model.ordersreferrals.Orders
import java.io.Serializable
import org.welmevel.mychart.R

class ActiveReferralsIntermediaryFragmentDirections private constructor() {
  private data class ActionActiveReferralsIntermediaryFragmentToActiveReferralsDetailFragment(
    public val groupedOrders: Orders?,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_activeReferralsIntermediaryFragment_to_activeReferralsDetailFragment

    /**
     * The bundle is rebuilt on each read and stores Orders under "groupedOrders": as a Parcelable
     * if the type implements that, otherwise as a Serializable, and any other type throws
     * UnsupportedOperationException.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Orders::class.java)) {
          result.putParcelable("groupedOrders", this.groupedOrders as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Orders::class.java)) {
          result.putSerializable("groupedOrders", this.groupedOrders as Serializable?)
        } else {
          throw UnsupportedOperationException(Orders::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * Null is accepted and goes into the bundle as a null value under the same key.
     */
    public fun actionToDetail(groupedOrders: Orders?): NavDirections =
        ActionActiveReferralsIntermediaryFragmentToActiveReferralsDetailFragment(groupedOrders)

    public fun actionToSortCriteria(): androidx.navigation.NavDirections =
        ActionOnlyNavDirections(R.id.action_activeReferralsIntermediaryFragment_to_ordersSortCriteriaFragment)
  }
}
