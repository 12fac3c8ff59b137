/*
 * Builds the navigation request from the single-pin map to the location details screen. It packs
 * an optional SuggestItem, an optional Location and an atCapacity flag into a Bundle. The factory
 * method and the class constructor share the same defaults, so callers may pass any subset of the
 * arguments.
 */
package com.health.app.ui.singlepinmap

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.model.suggestion.SuggestItem
import java.io.Serializable
import org.welmevel.mychart.R

class SinglePinMapFragmentDirections private constructor() {
  class ActionSinglePinMapFragmentToLocationDetailsFragment(
    public val locationItem: SuggestItem? = null,
    public val locationData: Location? = null,
    public val atCapacity: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_singlePinMapFragment_to_locationDetailsFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Each optional object is stored as a Parcelable or a Serializable depending on what its
        // class implements. A null value is stored as null under its key, and if the class is
        // neither, its key is left out instead of throwing.
        if (Parcelable::class.java.isAssignableFrom(SuggestItem::class.java)) {
          result.putParcelable("locationItem", this.locationItem as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SuggestItem::class.java)) {
          result.putSerializable("locationItem", this.locationItem as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
          result.putParcelable("locationData", this.locationData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
          result.putSerializable("locationData", this.locationData as Serializable?)
        }
        // atCapacity is always written and defaults to false.
        result.putBoolean("atCapacity", this.atCapacity)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as ActionSinglePinMapFragmentToLocationDetailsFragment

      if (locationItem != other.locationItem) return false
      if (locationData != other.locationData) return false
      if (atCapacity != other.atCapacity) return false

      return true
    }

    public override fun hashCode(): Int {
      // Null fields hash as 0, so with both objects null and atCapacity false the result is 31 *
      // (31 * 0 + 0) + 1237 = 1237.
      var result = locationItem?.hashCode() ?: 0
      result = 31 * result + (locationData?.hashCode() ?: 0)
      result = 31 * result + atCapacity.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionSinglePinMapFragmentToLocationDetailsFragment(locationItem=$locationItem, locationData=$locationData, atCapacity=$atCapacity)"
  }

  public companion object {
    public fun actionSinglePinMapFragmentToLocationDetailsFragment(
      locationItem: SuggestItem? = null,
      locationData: Location? = null,
      atCapacity: Boolean = false,
    ): NavDirections = ActionSinglePinMapFragmentToLocationDetailsFragment(locationItem,
        locationData, atCapacity)
  }
}
