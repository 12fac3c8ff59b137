/*
 * Navigation actions lead from the provider result list to the radius picker, filter dialog,
 * provider details and place search destinations. Because the constructor and the action classes
 * are private, the companion factories are the only way to create them. Each action pairs a
 * destination id with an arguments getter that builds a new Bundle on every read. Values are
 * stored as Parcelable or Serializable depending on which interface their class implements,
 * checked by reflection at run time.
 */
package com.health.ddmfv.ui.providerlist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.model.provider.Provider
import com.health.ddmfv.model.suggestion.SuggestItem
import java.io.Serializable
import org.welmevel.mychart.R

class ProviderListFragmentDirections private constructor() {
  /**
   * Carries dataCategory and isListView, and the destination has to read them back under these
   * same key names.
   */
  private data class ActionProviderResultListFragmentToRadiusPickerBottomDialogFragment(
    public val dataCategory: QuickMenuType,
    public val isListView: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_providerResultListFragment_to_radiusPickerBottomDialogFragment

    @Suppress("CHECKRESULT")
    public override val arguments: Bundle get() {
      val result = Bundle()
      // Parcelable is checked first. A type implementing neither interface throws
      // UnsupportedOperationException when arguments is read, not when the action is created.
      if (Parcelable::class.java.isAssignableFrom(QuickMenuType::class.java)) {
        result.putParcelable("dataCategory", this.dataCategory as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(QuickMenuType::class.java)) {
        result.putSerializable("dataCategory", this.dataCategory as Serializable)
      } else {
        throw UnsupportedOperationException(QuickMenuType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("isListView", this.isListView)
      return result
    }
  }

  /**
   * Carries isListView and filterType under those keys, with isListView always put last.
   */
  private data class ActionProviderResultListFragmentToFilterBottomDialogFragment(
    public val isListView: Boolean,
    public val filterType: QuickMenuType
  ) : NavDirections {
    public override val actionId: Int = R.id.action_providerResultListFragment_to_filterBottomDialogFragment

    @Suppress("CHECKRESULT")
    public override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(QuickMenuType::class.java)) {
        result.putParcelable("filterType", this.filterType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(QuickMenuType::class.java)) {
        result.putSerializable("filterType", this.filterType as Serializable)
      }
      result.putBoolean("isListView", this.isListView)
      return result
    }
  }

  /**
   * Both values default to null and are written as null when absent, so either or both may be
   * missing at the details destination.
   */
  private data class ActionProviderResultListFragmentToProviderDetailsFragment(
    public val providerItem: SuggestItem? = null,
    public val providerData: Provider? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_providerResultListFragment_to_providerDetailsFragment

    @Suppress("CHECKRESULT")
    public override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(SuggestItem::class.java)) {
        result.putParcelable("providerItem", this.providerItem)
      } else if (Serializable::class.java.isAssignableFrom(SuggestItem::class.java)) {
        result.putSerializable("providerItem", this.providerItem as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(Provider::class.java)) {
        result.putParcelable("providerData", this.providerData)
      } else if (Serializable::class.java.isAssignableFrom(Provider::class.java)) {
        result.putSerializable("providerData", this.providerData as Serializable?)
      }
      return result
    }
  }

  /**
   * Carries only dataCategory, with the same Parcelable-then-Serializable check and exception as
   * the radius picker action.
   */
  private data class ActionProviderResultListFragmentToSearchPlaceFragment(
    public val dataCategory: QuickMenuType
  ) : NavDirections {
    public override val actionId: Int = R.id.action_providerResultListFragment_to_searchPlaceFragment

    @Suppress("CHECKRESULT")
    public override val arguments: Bundle get() {
      val result = Bundle()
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

  /**
   * Each factory returns the action typed as NavDirections. actionToProviderDetails can be called
   * without arguments.
   */
  public companion object {
    public fun actionToSearchPlace(dataCategory: QuickMenuType): NavDirections =
        ActionProviderResultListFragmentToSearchPlaceFragment(dataCategory)

    public fun actionToRadiusPicker(dataCategory: QuickMenuType, isListView: Boolean): NavDirections
        = ActionProviderResultListFragmentToRadiusPickerBottomDialogFragment(dataCategory,
        isListView)

    public fun actionToFilterBottomDialog(isListView: Boolean, filterType: QuickMenuType):
        NavDirections = ActionProviderResultListFragmentToFilterBottomDialogFragment(isListView,
        filterType)

    public fun actionToProviderDetails(providerItem: SuggestItem? = null, providerData: Provider? =
        null): NavDirections = ActionProviderResultListFragmentToProviderDetailsFragment(providerItem,
        providerData)
  }
}
