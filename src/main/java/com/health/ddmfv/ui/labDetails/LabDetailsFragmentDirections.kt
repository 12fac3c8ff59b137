/*
 * Builds the navigation requests that lead from the lab details screen to four destinations:
 * location details, a single-pin map, additional services and an additional item's details.
 * Callers use only the companion factories, each of which returns a NavDirections backed by a
 * private data class. The navigation controller reads actionId to pick the graph action and
 * arguments to get the values to pass on. Each arguments getter builds a new Bundle every time it
 * is read, so no state is shared between calls.
 */
package com.health.ddmfv.ui.labDetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.health.ddmfv.model.location.AdditionalDetail
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.model.provider.Provider
import com.health.ddmfv.model.suggestion.SuggestItem
import java.io.Serializable
import org.welmevel.mychart.R

/**
 * The private constructor leaves the companion object as the only entry point, and the class
 * itself holds no state.
 */
class LabDetailsFragmentDirections private constructor() {
  /**
   * As a data class, two instances built with the same three values are equal and have the same
   * hash code.
   */
  private data class ActionLabDetailsFragmentToLocationDetailsFragment(
    public val locationItem: SuggestItem? = null,
    public val locationData: Location? = null,
    public val atCapacity: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_labDetailsFragment_to_locationDetailsFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        // Because a new Bundle is made on every access, changing the returned Bundle does not
        // affect later reads.
        val result = Bundle()
        // The model type is checked at runtime. A Parcelable type is stored with putParcelable,
        // and otherwise a Serializable type with putSerializable. If SuggestItem were neither, no
        // locationItem key would be written at all. A null locationItem is still written under its
        // key as null.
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
        // The Boolean is written in every case, so the receiver sees false by default rather than
        // a missing key.
        result.putBoolean("atCapacity", this.atCapacity)
        return result
      }
  }

  private data class ActionLabDetailsFragmentToSinglePinMapFragment(
    public val locationData: Location? = null,
    public val providerData: Provider? = null,
    public val isFromListView: Boolean = true
  ) : NavDirections {
    public override val actionId: Int = R.id.action_labDetailsFragment_to_singlePinMapFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
          result.putParcelable("locationData", this.locationData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
          result.putSerializable("locationData", this.locationData as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Provider::class.java)) {
          result.putParcelable("providerData", this.providerData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Provider::class.java)) {
          result.putSerializable("providerData", this.providerData as Serializable?)
        }
        // Example: toSinglePinMapAction(location) yields locationData set to that location,
        // providerData set to null and isFromListView set to true.
        result.putBoolean("isFromListView", this.isFromListView)
        return result
      }
  }

  private data class ActionLabDetailsFragmentToAdditionalServicesFragment(
    public val locationData: Location? = null
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_labDetailsFragment_to_additionalServicesFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
          result.putParcelable("locationData", this.locationData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
          result.putSerializable("locationData", this.locationData as Serializable?)
        }
        return result
      }
  }

  /**
   * Unlike the other actions, neither value here has a default, so callers must pass both, though
   * either may be null.
   */
  private data class ActionLabDetailsFragmentToAdditionalItemDetailsFragment(
    public val subHeading: String?,
    public val additionalDetails: AdditionalDetail?
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_labDetailsFragment_to_additionalItemDetailsFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // putString accepts null directly, so the heading needs no type check.
        result.putString("subHeading", this.subHeading)
        if (Parcelable::class.java.isAssignableFrom(AdditionalDetail::class.java)) {
          result.putParcelable("additionalDetails", this.additionalDetails as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AdditionalDetail::class.java)) {
          result.putSerializable("additionalDetails", this.additionalDetails as Serializable?)
        }
        return result
      }
  }

  /**
   * Each factory repeats the defaults of its data class. Its parameter names differ from the
   * Bundle keys; for example, item is stored under "locationItem".
   */
  public companion object {
    public fun toLocationDetailsAction(
      item: SuggestItem? = null,
      location: Location? = null,
      atCapacity: Boolean = false
    ): NavDirections = ActionLabDetailsFragmentToLocationDetailsFragment(item, location, atCapacity)

    public fun toSinglePinMapAction(
      location: Location? = null,
      provider: Provider? = null,
      isFromListView: Boolean = true
    ): NavDirections = ActionLabDetailsFragmentToSinglePinMapFragment(location, provider, isFromListView)

    public fun toAdditionalServicesAction(location: Location?): NavDirections =
        ActionLabDetailsFragmentToAdditionalServicesFragment(location)

    public fun toAdditionalItemDetailsAction(subHeading: String?,
        additionalDetails: AdditionalDetail?): NavDirections = ActionLabDetailsFragmentToAdditionalItemDetailsFragment(
        subHeading, additionalDetails)
  }
}
