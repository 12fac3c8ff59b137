/*
 * Builds the navigation requests that leave the location-details screen. Each nested data class
 * pairs one action resource id with the arguments that destination reads, and the companion
 * functions are the entry points for building them. Arguments go into a new Bundle each time the
 * arguments property is read. Model types are written as Parcelable or Serializable depending on
 * which interface their class implements, checked by reflection on the class rather than on the
 * value. Nullable model arguments of a type that implements neither are left out of the Bundle,
 * while the two non-null model actions throw instead.
 */
package com.health.ddmfv.ui.locationDetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.model.acceptedinsurance.AcceptedInsurance
import com.health.ddmfv.model.location.AdditionalDetail
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.model.location.Speciality
import com.health.ddmfv.model.provider.Provider
import com.health.ddmfv.model.suggestion.SuggestItem
import java.io.Serializable
import org.welmevel.mychart.R

/**
 * The private constructor makes this a namespace only; direction objects come from the companion
 * functions or the nested constructors.
 */
class LocationDetailsDirections private constructor() {
  /**
   * Being a data class, two requests for the same action with equal arguments compare equal.
   */
  data class ActionLocationDetailsFragmentToLabDetailsFragment(
    val labLocationItem: SuggestItem? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_locationDetailsFragment_to_labDetailsFragment

    /**
     * Computed on every read, so each caller gets a separate Bundle built from the current
     * property values.
     */
    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The branch depends on SuggestItem's class, not on the value: if the class implements
        // Parcelable, a null labLocationItem still takes this branch and the key is stored with a
        // null value.
        if (Parcelable::class.java.isAssignableFrom(SuggestItem::class.java)) {
          result.putParcelable("labLocationItem", this.labLocationItem as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SuggestItem::class.java)) {
          result.putSerializable("labLocationItem", this.labLocationItem as Serializable?)
        }
        return result
      }
  }

  data class ActionLocationDetailsFragmentToLocationSpecialityToPMCFragment(
    val locationData: Location? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_locationDetailsFragment_to_locationSpecialityToPMCFragment

    override val arguments: Bundle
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

  data class ActionLocationDetailsFragmentToAwardsFragment(
    val locationData: Location? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_locationDetailsFragment_to_awardsFragment

    override val arguments: Bundle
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
   * Carries two optional models plus a flag; the flag defaults to true both here and in the
   * companion factory, so callers that omit it get the same value either way.
   */
  data class ActionLocationDetailsFragmentToSinglePinMapFragment(
    val locationData: Location? = null,
    val providerData: Provider? = null,
    val isFromListView: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.action_locationDetailsFragment_to_singlePinMapFragment

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
          result.putParcelable("locationData", this.locationData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
          result.putSerializable("locationData", this.locationData as Serializable?)
        }
        // Provider is checked independently of Location, so each key picks its own encoding; for
        // example, a Parcelable Location with a Serializable Provider gives one putParcelable and
        // one putSerializable.
        if (Parcelable::class.java.isAssignableFrom(Provider::class.java)) {
          result.putParcelable("providerData", this.providerData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Provider::class.java)) {
          result.putSerializable("providerData", this.providerData as Serializable?)
        }
        // The Boolean is always written, so the destination finds isFromListView even when both
        // models are null.
        result.putBoolean("isFromListView", this.isFromListView)
        return result
      }
  }

  data class ActionLocationDetailsFragmentToProviderResultListWebViewFragment(
    val searchUrl: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_locationDetailsFragment_to_providerResultListWebViewFragment

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The key is search_url, not the property name searchUrl; the destination must read the
        // argument under this exact key.
        result.putString("search_url", this.searchUrl)
        return result
      }
  }

  /**
   * Both values are nullable and are written without type checks, since String and String arrays
   * have dedicated Bundle methods.
   */
  data class ActionLocationDetailsFragmentToLocationServicesFragment(
    val subHeading: String?,
    val services: Array<String>?
  ) : NavDirections {
    override val actionId: Int = R.id.action_locationDetailsFragment_to_locationServicesFragment

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("subHeading", this.subHeading)
        // A null array is stored as a null entry under services rather than leaving the key out.
        result.putStringArray("services", this.services)
        return result
      }
  }

  /**
   * Both arguments are non-null, so unlike the nullable actions, a type that implements neither
   * interface makes reading arguments throw instead of dropping the key.
   */
  data class ActionLocationDetailsFragmentToAcceptedInsuranceFragment(
    val acceptedInsurance: AcceptedInsurance,
    val dataCategory: QuickMenuType
  ) : NavDirections {
    override val actionId: Int = R.id.action_locationDetailsFragment_to_acceptedInsuranceFragment

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The cast is to non-null Parcelable because acceptedInsurance cannot be null here.
        if (Parcelable::class.java.isAssignableFrom(AcceptedInsurance::class.java)) {
          result.putParcelable("acceptedInsurance", this.acceptedInsurance as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AcceptedInsurance::class.java)) {
          result.putSerializable("acceptedInsurance", this.acceptedInsurance as Serializable)
        } else {
          throw UnsupportedOperationException(AcceptedInsurance::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // If QuickMenuType is an enum class, it reaches the Serializable branch, since every Java
        // enum implements Serializable.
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
   * Mixes a required specialty, which throws on an unsupported type, with an optional
   * locationData, which is skipped in that case.
   */
  data class ActionLocationDetailsFragmentToSpecialtyDetailsFragment(
    val specialty: Speciality,
    val locationData: Location?
  ) : NavDirections {
    override val actionId: Int = R.id.action_locationDetailsFragment_to_specialtyDetailsFragment

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Speciality::class.java)) {
          result.putParcelable("specialty", this.specialty as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Speciality::class.java)) {
          result.putSerializable("specialty", this.specialty as Serializable)
        } else {
          throw UnsupportedOperationException(Speciality::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
          result.putParcelable("locationData", this.locationData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
          result.putSerializable("locationData", this.locationData as Serializable?)
        }
        return result
      }
  }

  /**
   * subHeading goes in as a plain string, while additionalDetails uses the same class-based
   * Parcelable or Serializable choice as the other optional models.
   */
  data class ActionLocationDetailsFragmentToAdditionalItemDetailsFragment(
    val subHeading: String?,
    val additionalDetails: AdditionalDetail?
  ) : NavDirections {
    override val actionId: Int = R.id.action_locationDetailsFragment_to_additionalItemDetailsFragment

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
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
   * Same single locationData argument and key as the awards and speciality-to-PMC actions; only
   * the action id differs, and that id selects the destination.
   */
  data class ActionLocationDetailsFragmentToSpecialtyListFragment(
    val locationData: Location? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_locationDetailsFragment_to_specialtyListFragment

    override val arguments: Bundle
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
   * Again only the action id separates this from the other locationData-only actions, so the
   * destination reads the same locationData key.
   */
  data class ActionLocationDetailsFragmentToAdditionalServicesFragment(
    val locationData: Location? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_locationDetailsFragment_to_additionalServicesFragment

    override val arguments: Bundle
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
   * Each factory returns the NavDirections interface, so callers depend only on the action id and
   * Bundle; the defaults match those of the nested constructors.
   */
  companion object {
    public fun actionToLabDetailsFragment(labLocationItem: SuggestItem? = null): NavDirections =
        ActionLocationDetailsFragmentToLabDetailsFragment(labLocationItem)

    public fun actionToLocationSpecialityToPMCFragment(locationData: Location? = null): NavDirections =
        ActionLocationDetailsFragmentToLocationSpecialityToPMCFragment(locationData)

    public fun actionToAwardsFragment(locationData: Location? = null): NavDirections =
        ActionLocationDetailsFragmentToAwardsFragment(locationData)

    public fun actionToSinglePinMapFragment(
      locationData: Location? = null,
      providerData: Provider? = null,
      isFromListView: Boolean = true
    ): NavDirections = ActionLocationDetailsFragmentToSinglePinMapFragment(locationData,
        providerData, isFromListView)

    public fun actionToProviderResultListWebViewFragment(searchUrl: String): NavDirections =
        ActionLocationDetailsFragmentToProviderResultListWebViewFragment(searchUrl)

    public fun actionToLocationServicesFragment(subHeading: String?, services: Array<String>?):
        NavDirections = ActionLocationDetailsFragmentToLocationServicesFragment(subHeading,
        services)

    /**
     * This action carries no arguments, so the library's ActionOnlyNavDirections is enough and its
     * Bundle is empty.
     */
    public fun actionToUrgentCareLearnMoreFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_locationDetailsFragment_to_urgentCareLearnMoreFragment)

    /**
     * No defaults here: both values are required, matching the non-null properties of the nested
     * class.
     */
    public fun actionToAcceptedInsuranceFragment(acceptedInsurance: AcceptedInsurance,
        dataCategory: QuickMenuType): NavDirections =
        ActionLocationDetailsFragmentToAcceptedInsuranceFragment(acceptedInsurance, dataCategory)

    public fun actionToSpecialtyDetailsFragment(specialty: Speciality, locationData: Location?):
        NavDirections =
        ActionLocationDetailsFragmentToSpecialtyDetailsFragment(specialty, locationData)

    public fun actionToAdditionalItemDetailsFragment(subHeading: String?, additionalDetails:
        AdditionalDetail?): NavDirections =
        ActionLocationDetailsFragmentToAdditionalItemDetailsFragment(subHeading, additionalDetails)

    public fun actionToSpecialtyListFragment(locationData: Location? = null): NavDirections =
        ActionLocationDetailsFragmentToSpecialtyListFragment(locationData)

    public fun actionToAdditionalServicesFragment(locationData: Location? = null): NavDirections =
        ActionLocationDetailsFragmentToAdditionalServicesFragment(locationData)
  }
}
