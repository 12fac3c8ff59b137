/*
 * Builds the navigation requests that move from the provider details screen to six other screens.
 * Each request is a data class implementing NavDirections, holding an action id and an argument
 * Bundle. Callers get them from the ActionFactory functions on the companion, which only wrap
 * their arguments; the Bundle is built anew each time arguments is read. Each argument is stored
 * under its parameter name, as a Parcelable if its class implements Parcelable, and otherwise as a
 * Serializable. For a class that is neither, a required argument makes the getter throw, while a
 * nullable provider argument is left out.
 */
package com.health.app.ui.providerdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.model.acceptedinsurance.AcceptedInsurance
import com.health.ddmfv.model.openscheduling.Schedulers
import com.health.ddmfv.model.provider.Provider
import java.io.Serializable
import org.welmevel.mychart.R

/**
 * The private constructor means this type is only used through its nested classes and its
 * companion.
 */
class ProviderDetailsFragmentDirections private constructor() {
  /**
   * Both arguments are required and end up under the keys "acceptedInsurance" and "dataCategory";
   * as a data class, two requests with equal arguments compare equal.
   */
  data class ActionProviderDetailsFragmentToAcceptedInsuranceFragment(
    public val acceptedInsurance: AcceptedInsurance,
    public val dataCategory: QuickMenuType
  ) : NavDirections {
    /**
     * NavController looks up this id when the request is passed to navigate, so it must name an
     * action defined from the provider details destination.
     */
    public override val actionId: Int = R.id.action_providerDetailsFragment_to_acceptedInsuranceFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        // A new Bundle is built on every read, so a receiver that changes it does not affect later
        // reads.
        val result = Bundle()
        // The test is on the declared class, not on the runtime object, so every instance takes
        // the same branch; the receiver must read the value back with the matching getParcelable
        // or getSerializable call under the same key.
        if (Parcelable::class.java.isAssignableFrom(AcceptedInsurance::class.java)) {
          result.putParcelable("acceptedInsurance", this.acceptedInsurance as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AcceptedInsurance::class.java)) {
          result.putSerializable("acceptedInsurance", this.acceptedInsurance as Serializable)
        } else {
          // This is thrown when arguments is read, not when the request is constructed.
          throw UnsupportedOperationException(AcceptedInsurance::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Every Java enum is Serializable, so if QuickMenuType is an enum that does not implement
        // Parcelable, it takes the second branch; that is why the message allows an Enum.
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
   * The schedulers and the menu type are required, but the provider may be null.
   */
  data class ActionProviderDetailsFragmentToOpenSchedulingFragment(
    public val visitsTypeList: Schedulers,
    public val dataCategory: QuickMenuType,
    public val providerData: Provider?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_providerDetailsFragment_to_openSchedulingFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Schedulers::class.java)) {
          result.putParcelable("visitsTypeList", this.visitsTypeList as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Schedulers::class.java)) {
          result.putSerializable("visitsTypeList", this.visitsTypeList as Serializable)
        } else {
          throw UnsupportedOperationException(Schedulers::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(QuickMenuType::class.java)) {
          result.putParcelable("dataCategory", this.dataCategory as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(QuickMenuType::class.java)) {
          result.putSerializable("dataCategory", this.dataCategory as Serializable)
        } else {
          throw UnsupportedOperationException(QuickMenuType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // With no else branch, a Provider class that is neither type leaves providerData out
        // instead of throwing; a null provider is stored as a null entry under the key.
        if (Parcelable::class.java.isAssignableFrom(Provider::class.java)) {
          result.putParcelable("providerData", this.providerData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Provider::class.java)) {
          result.putSerializable("providerData", this.providerData as Serializable?)
        }
        return result
      }
  }

  /**
   * The map screen needs a provider, so a Provider class that is neither Parcelable nor
   * Serializable makes the getter throw.
   */
  data class ActionProviderDetailsFragmentToProviderDetailsMapFragment(
    public val providerData: Provider
  ) : NavDirections {
    public override val actionId: Int = R.id.action_providerDetailsFragment_to_providerDetailsMapFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Provider::class.java)) {
          result.putParcelable("providerData", this.providerData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Provider::class.java)) {
          result.putSerializable("providerData", this.providerData as Serializable)
        } else {
          throw UnsupportedOperationException(Provider::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The null default lets this request be built without a provider.
   */
  data class ActionProviderDetailsFragmentToProviderEducationTrainingFragment(
    public val providerData: Provider? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_providerDetailsFragment_to_providerEducationTrainingFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // As in the open scheduling request, a null provider still writes the key, with a null
        // value.
        if (Parcelable::class.java.isAssignableFrom(Provider::class.java)) {
          result.putParcelable("providerData", this.providerData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Provider::class.java)) {
          result.putSerializable("providerData", this.providerData as Serializable?)
        }
        return result
      }
  }

  /**
   * This has the same argument handling as the education and training request and differs only in
   * its action id.
   */
  data class ActionProviderDetailsFragmentToProviderSchedulingDetailsFragment(
    public val providerData: Provider? = null
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_providerDetailsFragment_to_providerSchedulingDetailsFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Provider::class.java)) {
          result.putParcelable("providerData", this.providerData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Provider::class.java)) {
          result.putSerializable("providerData", this.providerData as Serializable?)
        }
        return result
      }
  }

  /**
   * The provider is required here, so the else branch throws, as in the map request.
   */
  data class ActionProviderDetailsFragmentToProviderSpecialitiesFragment(
    public val providerData: Provider
  ) : NavDirections {
    public override val actionId: Int = R.id.action_providerDetailsFragment_to_providerSpecialitiesFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Provider::class.java)) {
          result.putParcelable("providerData", this.providerData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Provider::class.java)) {
          result.putSerializable("providerData", this.providerData as Serializable)
        } else {
          throw UnsupportedOperationException(Provider::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Each function only calls a constructor and does no checks; the declared return type
   * NavDirections keeps the concrete nested class out of callers' code.
   */
  public companion object ActionFactory {
    public fun actionToAcceptedInsurance(acceptedInsurance: AcceptedInsurance, dataCategory:
        QuickMenuType): NavDirections = ActionProviderDetailsFragmentToAcceptedInsuranceFragment(acceptedInsurance, dataCategory)

    public fun actionToOpenScheduling(
      visitsTypeList: Schedulers,
      dataCategory: QuickMenuType,
      providerData: Provider?
    ): NavDirections = ActionProviderDetailsFragmentToOpenSchedulingFragment(visitsTypeList, dataCategory, providerData)

    public fun actionToProviderDetailsMap(providerData: Provider): NavDirections =
        ActionProviderDetailsFragmentToProviderDetailsMapFragment(providerData)

    /**
     * Unlike the constructor, this function has no default, so callers must pass a provider or an
     * explicit null.
     */
    public fun actionToProviderEducationTraining(providerData: Provider?): NavDirections =
        ActionProviderDetailsFragmentToProviderEducationTrainingFragment(providerData)

    public fun actionToProviderSchedulingDetails(providerData: Provider?): NavDirections =
        ActionProviderDetailsFragmentToProviderSchedulingDetailsFragment(providerData)

    public fun actionToProviderSpecialities(providerData: Provider): NavDirections =
        ActionProviderDetailsFragmentToProviderSpecialitiesFragment(providerData)
  }
}
