/*
 * Builds navigation directions for each route out of the search home screen. Each nested type
 * pairs a fixed action id with a Bundle that holds its constructor values under set keys. Callers
 * get an instance from a companion factory and pass it to a NavController. The controller reads
 * actionId to choose the route and arguments for the payload. Each read of arguments builds a new
 * Bundle, so no state is shared between reads or instances.
 */
package com.health.ui.searchhome

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.model.suggestion.SuggestItem
import java.io.Serializable
import org.welmevel.mychart.R

/**
 * The private constructor means the outer class is never created; only its nested types and
 * companion functions are used.
 */
class SearchHomeFragmentDirections private constructor() {
  public data class ActionSearchHomeFragmentToProviderResultDetailsWebViewFragment(
    public val providerDetailsUrl: String,
  ) : NavDirections {
    /**
     * This id has to name an action defined in the navigation resources, or navigating with these
     * directions fails at runtime.
     */
    public override val actionId: Int = R.id.action_searchHomeFragment_to_providerResultDetailsWebViewFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("providerDetailsUrl", this.providerDetailsUrl)
        return result
      }
  }

  public data class ActionSearchHomeFragmentToProviderResultListWebViewFragment(
    public val searchUrl: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_searchHomeFragment_to_providerResultListWebViewFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key is the snake_case "search_url", not the property name, so renaming the property
        // leaves the key unchanged.
        result.putString("search_url", this.searchUrl)
        return result
      }
  }

  public data class ActionSearchHomeFragmentToSearchPlaceFragment(
    public val dataCategory: QuickMenuType,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_searchHomeFragment_to_searchPlaceFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check tests the declared class QuickMenuType, not the runtime value, so every
        // instance takes the same branch. A Kotlin enum would take the Serializable branch,
        // because java.lang.Enum implements Serializable.
        if (Parcelable::class.java.isAssignableFrom(QuickMenuType::class.java)) {
          result.putParcelable("dataCategory", this.dataCategory as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(QuickMenuType::class.java)) {
          result.putSerializable("dataCategory", this.dataCategory as Serializable)
        } else {
          // Unlike the nullable arguments below, an unsupported type here throws when arguments is
          // read, which happens during navigation, not when the object is built.
          throw UnsupportedOperationException(QuickMenuType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class ActionSearchHomeFragmentToLocationResultListFragment(
    public val locationQuery: String,
    public val openSchedulingEnabled: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_searchHomeFragment_to_locationResultListFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("location_query", this.locationQuery)
        // The flag is always written, so the destination receives an explicit false when the
        // caller leaves the default.
        result.putBoolean("openSchedulingEnabled", this.openSchedulingEnabled)
        return result
      }
  }

  public data class ActionSearchHomeFragmentToLocationDetailsFragment(
    public val locationItem: SuggestItem? = null,
    public val locationData: Location? = null,
    public val atCapacity: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_searchHomeFragment_to_locationDetailsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Nullable arguments are stored only if their type can go into a Bundle
        if (Parcelable::class.java.isAssignableFrom(SuggestItem::class.java)) {
          // A null locationItem is still stored under its key as a null value. Only a type that is
          // neither Parcelable nor Serializable leaves the key out, and that happens silently,
          // with no exception.
          result.putParcelable("locationItem", this.locationItem as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SuggestItem::class.java)) {
          result.putSerializable("locationItem", this.locationItem as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
          result.putParcelable("locationData", this.locationData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
          result.putSerializable("locationData", this.locationData as Serializable?)
        }
        // atCapacity is written whether or not either location argument is present.
        result.putBoolean("atCapacity", this.atCapacity)
        return result
      }
  }

  public data class ActionSearchHomeFragmentToLabDetailsFragment(
    public val labLocationItem: SuggestItem? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_searchHomeFragment_to_labDetailsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SuggestItem::class.java)) {
          // Follows the same rule as the location details action: a null value is stored under its
          // key, and an unsupported type omits the key without throwing.
          result.putParcelable("labLocationItem", this.labLocationItem as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SuggestItem::class.java)) {
          result.putSerializable("labLocationItem", this.labLocationItem as Serializable?)
        }
        return result
      }
  }

  /**
   * The factory defaults match the constructor defaults. For example,
   * actionToLocationDetailsFragment() with no arguments yields null locationItem and locationData
   * and a false atCapacity.
   */
  public companion object {
    /**
     * Each factory returns the NavDirections interface, so a caller must cast the result back to
     * the nested type to read its fields.
     */
    public fun actionToProviderResultDetailsWebViewFragment(providerDetailsUrl: String): NavDirections =
        ActionSearchHomeFragmentToProviderResultDetailsWebViewFragment(providerDetailsUrl)

    public fun actionToProviderResultListWebViewFragment(searchUrl: String): NavDirections =
        ActionSearchHomeFragmentToProviderResultListWebViewFragment(searchUrl)

    public fun actionToSearchPlaceFragment(dataCategory: QuickMenuType): NavDirections =
        ActionSearchHomeFragmentToSearchPlaceFragment(dataCategory)

    public fun actionToLocationResultListFragment(locationQuery: String, openSchedulingEnabled:
        Boolean = false): NavDirections = ActionSearchHomeFragmentToLocationResultListFragment(locationQuery,
        openSchedulingEnabled)

    public fun actionToLocationDetailsFragment(
      locationItem: SuggestItem? = null,
      locationData: Location? = null,
      atCapacity: Boolean = false,
    ): NavDirections = ActionSearchHomeFragmentToLocationDetailsFragment(locationItem, locationData, atCapacity)

    public fun actionToLabDetailsFragment(labLocationItem: SuggestItem? = null): NavDirections =
        ActionSearchHomeFragmentToLabDetailsFragment(labLocationItem)
  }
}
