/*
 * Navigation directions from open scheduling to provider scheduling details, carrying an optional
 * Provider in a Bundle. The constructor is private, so the companion function is the only way to
 * build the action.
 */
package com.health.ddmfv.ui.openscheduling

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.health.ddmfv.model.provider.Provider
import org.welmevel.mychart.R
import java.io.Serializable

public class OpenSchedulingFragmentDirections private constructor() {
  /**
   * As a data class, two actions holding equal providerData are equal.
   */
  private data class ActionOpenSchedulingFragmentToProviderSchedulingDetailsFragment(
    public val providerData: Provider? = null
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_openSchedulingFragment_to_providerSchedulingDetailsFragment

    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Provider type is checked at runtime. A Parcelable provider is put as a parcelable
        // and a Serializable one as serializable; a type that is neither leaves the Bundle empty.
        // A null provider is still stored under "providerData" as a null value.
        if (Parcelable::class.java.isAssignableFrom(Provider::class.java)) {
          result.putParcelable("providerData", this.providerData as? Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Provider::class.java)) {
          result.putSerializable("providerData", this.providerData as Serializable?)
        }
        return result
      }
  }

  public companion object {
    public fun toProviderSchedulingDetails(providerData: Provider? = null): NavDirections =
        ActionOpenSchedulingFragmentToProviderSchedulingDetailsFragment(providerData)
  }
}
