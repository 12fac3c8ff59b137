/*
 * Builds the navigation actions that leave the home screen. The companion functions are the only
 * way in; each returns a NavDirections that pairs an action id with the arguments its destination
 * reads. Private data classes carry those arguments and give value equality, and their arguments
 * Bundle is rebuilt on each read. Actions that take no arguments use ActionOnlyNavDirections.
 */
package com.health.portal.ui.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.health.ddmfv.model.ordersreferrals.Orders
import java.io.Serializable
import org.welmevel.mychart.R

class HomeFragmentDirections private constructor() {
  private data class ActionHomeFragmentToActiveReferralsDetailFragment(
    val groupedOrders: Orders?
  ) : NavDirections {
    override val actionId: Int = R.id.action_homeFragment_to_activeReferralsDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Chooses at run time how Orders is stored, preferring Parcelable over Serializable; a
        // null value is stored as null either way. The key must match the argument name the
        // destination reads.
        if (Parcelable::class.java.isAssignableFrom(Orders::class.java)) {
          result.putParcelable("groupedOrders", this.groupedOrders as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Orders::class.java)) {
          result.putSerializable("groupedOrders", this.groupedOrders as Serializable?)
        } else {
          // Thrown only when arguments is read, not when the direction is created, and only if
          // Orders implements neither interface.
          throw UnsupportedOperationException(Orders::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionHomeFragmentToActiveReferralsIntermediaryFragment(
    val orderDisplayList: Orders?
  ) : NavDirections {
    override val actionId: Int = R.id.action_homeFragment_to_activeReferralsIntermediaryFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Orders::class.java)) {
          result.putParcelable("orderDisplayList", this.orderDisplayList as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Orders::class.java)) {
          result.putSerializable("orderDisplayList", this.orderDisplayList as Serializable?)
        } else {
          throw UnsupportedOperationException(Orders::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionHomeFragmentToEstimateListFragment(
    val fromScreen: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_homeFragment_to_estimateListFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // fromScreen is non-null, so the destination always receives a string under this key.
        result.putString("fromScreen", this.fromScreen)
        return result
      }
  }

  private data class ActionHomeFragmentToLanguageAssistanceBottomDialogFragment(
    val fromScreen: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_homeFragment_to_languageAssistanceBottomDialogFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("fromScreen", this.fromScreen)
        return result
      }
  }

  companion object {
    fun actionHomeToOrderDetails(groupedOrders: Orders?): NavDirections =
        ActionHomeFragmentToActiveReferralsDetailFragment(groupedOrders)

    /**
     * Both Orders actions carry the same type under different keys, groupedOrders and
     * orderDisplayList, so each destination must read its own key.
     */
    fun actionHomeToOrdersReferrals(orderDisplayList: Orders?): NavDirections =
        ActionHomeFragmentToActiveReferralsIntermediaryFragment(orderDisplayList)

    fun actionHomeToEstimates(fromScreen: String): NavDirections =
        ActionHomeFragmentToEstimateListFragment(fromScreen)

    /**
     * ActionOnlyNavDirections carries an empty arguments Bundle, so the find-care destination gets
     * no input from here.
     */
    fun actionHomeToFindCare(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_findCareIntermediateFragment)

    fun actionHomeToHelpOverlay(fromScreen: String): NavDirections =
        ActionHomeFragmentToLanguageAssistanceBottomDialogFragment(fromScreen)

    /**
     * The action id is the one leading to the proxy picker bottom dialog, and no arguments are
     * passed.
     */
    fun actionHomeToProfile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_proxyPickerBottomDialogFragment)
  }
}
