/*
 * Builds the navigation actions that lead away from the location result list screen, with one
 * private data class per destination. Callers reach them only through the companion factory
 * functions, which return the NavDirections interface and keep the concrete classes hidden. Each
 * action pairs a fixed action resource id with an arguments getter. That getter packs the action's
 * fields into a new Bundle on every read, choosing Parcelable or Serializable storage for each
 * field type at run time. Because they are data classes, two actions with equal fields compare
 * equal.
 */
package com.health.ddmfv.ui.locationlist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.model.provider.Provider
import com.health.ddmfv.model.suggestion.SuggestItem
import java.io.Serializable
import org.welmevel.mychart.R

/**
 * The private constructor leaves the companion object as the only entry point, and no instance of
 * the outer class is ever made.
 */
class LocationResultListFragmentDirections private constructor() {
  private data class ActionLocationResultListFragmentToSearchPlaceFragment(
    val dataCategory: QuickMenuType,
  ) : NavDirections {
    override val actionId: Int = R.id.action_locationResultListFragment_to_searchPlaceFragment

    /**
     * The suppression covers casts the type checker cannot prove; the isAssignableFrom test in
     * front of each cast is what keeps the cast from failing at run time.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type check runs on every read: a Parcelable QuickMenuType is stored with
        // putParcelable, otherwise a Serializable one with putSerializable, and a type that is
        // neither throws rather than returning a bundle without dataCategory.
        if (Parcelable::class.java.isAssignableFrom(QuickMenuType::class.java)) {
          result.putParcelable("dataCategory", this.dataCategory as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(QuickMenuType::class.java)) {
          result.putSerializable("dataCategory", this.dataCategory as Serializable)
        } else {
          throw UnsupportedOperationException(QuickMenuType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionLocationResultListFragmentToRadiusPickerBottomDialogFragment(
    val dataCategory: QuickMenuType,
    val isListView: Boolean,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_locationResultListFragment_to_radiusPickerBottomDialogFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(QuickMenuType::class.java)) {
          result.putParcelable("dataCategory", this.dataCategory as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(QuickMenuType::class.java)) {
          result.putSerializable("dataCategory", this.dataCategory as Serializable)
        } else {
          throw UnsupportedOperationException(QuickMenuType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // isListView is only reached once dataCategory has been stored, so a category type
        // matching neither interface yields no bundle at all.
        result.putBoolean("isListView", this.isListView)
        return result
      }
  }

  private data class ActionLocationResultListFragmentToSinglePinMapFragment(
    val locationData: Location? = null,
    val providerData: Provider? = null,
    val isFromListView: Boolean = true,
  ) : NavDirections {
    override val actionId: Int = R.id.action_locationResultListFragment_to_singlePinMapFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Both data fields may be null, and a null is still written under its key because the cast
        // targets a nullable type; if Location matched neither interface, the key would be skipped
        // without any error.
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
        result.putBoolean("isFromListView", this.isFromListView)
        return result
      }
  }

  /**
   * The constructor order is isListView then filterType, the reverse of the radius picker action,
   * and the factory passes them in that same order.
   */
  private data class ActionLocationResultListFragmentToFilterBottomDialogFragment(
    val isListView: Boolean,
    val filterType: QuickMenuType,
  ) : NavDirections {
    override val actionId: Int = R.id.action_locationResultListFragment_to_filterBottomDialogFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Here a QuickMenuType matching neither interface leaves filterType out of the bundle
        // instead of throwing as the search and radius actions do.
        if (Parcelable::class.java.isAssignableFrom(QuickMenuType::class.java)) {
          result.putParcelable("filterType", this.filterType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(QuickMenuType::class.java)) {
          result.putSerializable("filterType", this.filterType as Serializable)
        }
        result.putBoolean("isListView", this.isListView)
        return result
      }
  }

  private data class ActionLocationResultListFragmentToAdditionalServicesFragment(
    val locationData: Location? = null,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_locationResultListFragment_to_additionalServicesFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        // The bundle holds locationData alone, and a null location still appears under that key as
        // a null value.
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
   * locationItem and locationData are independent, so either, both or neither can be null, and
   * atCapacity falls back to false when omitted.
   */
  private data class ActionLocationResultListFragmentToLocationDetailsFragment(
    val locationItem: SuggestItem? = null,
    val locationData: Location? = null,
    val atCapacity: Boolean = false,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_locationResultListFragment_to_locationDetailsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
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
        result.putBoolean("atCapacity", this.atCapacity)
        return result
      }
  }

  private data class ActionLocationResultListFragmentToLabDetailsFragment(
    val labLocationItem: SuggestItem? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.action_locationResultListFragment_to_labDetailsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key is labLocationItem, not locationItem, even though the stored type is the same
        // SuggestItem as in the details action.
        if (Parcelable::class.java.isAssignableFrom(SuggestItem::class.java)) {
          result.putParcelable("labLocationItem", this.labLocationItem as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SuggestItem::class.java)) {
          result.putSerializable("labLocationItem", this.labLocationItem as Serializable?)
        }
        return result
      }
  }

  /**
   * The factories mirror each action's constructor, including its defaults, and expose only the
   * NavDirections interface.
   */
  companion object {
    fun toSearchPlaceFragment(dataCategory: QuickMenuType): NavDirections =
        ActionLocationResultListFragmentToSearchPlaceFragment(dataCategory)

    fun toRadiusPickerBottomDialogFragment(dataCategory: QuickMenuType, isListView: Boolean):
        NavDirections =
        ActionLocationResultListFragmentToRadiusPickerBottomDialogFragment(dataCategory, isListView)

    /**
     * Called with no arguments, this gives a null location, a null provider and isFromListView
     * true, so the bundle gets two null entries and true, provided Location and Provider match one
     * of the interfaces.
     */
    fun toSinglePinMapFragment(
      locationData: Location? = null,
      providerData: Provider? = null,
      isFromListView: Boolean = true,
    ): NavDirections =
        ActionLocationResultListFragmentToSinglePinMapFragment(locationData, providerData, isFromListView)

    fun toFilterBottomDialogFragment(isListView: Boolean, filterType: QuickMenuType):
        NavDirections = ActionLocationResultListFragmentToFilterBottomDialogFragment(isListView, filterType)

    /**
     * Unlike toSinglePinMapFragment, locationData has no default here, so callers must pass a
     * value or an explicit null.
     */
    fun toAdditionalServicesFragment(locationData: Location?): NavDirections =
        ActionLocationResultListFragmentToAdditionalServicesFragment(locationData)

    fun toLocationDetailsFragment(
      locationItem: SuggestItem? = null,
      locationData: Location? = null,
      atCapacity: Boolean = false,
    ): NavDirections =
        ActionLocationResultListFragmentToLocationDetailsFragment(locationItem, locationData, atCapacity)

    /**
     * This factory gives labLocationItem no default, although the class does, so callers must pass
     * it explicitly, even as null.
     */
    fun toLabDetailsFragment(labLocationItem: SuggestItem?): NavDirections =
        ActionLocationResultListFragmentToLabDetailsFragment(labLocationItem)
  }
}
