/*
 * Builds the navigation action from the specialty list to the specialty details screen.
 * actionToDetails wraps the specialty and an optional location in a NavDirections data class. Its
 * arguments getter packs both into a Bundle under "specialty" and "locationData", picking
 * putParcelable or putSerializable by checking at runtime which interface each model type
 * implements. The private constructor leaves the companion factory as the way to create the
 * action.
 */
package com.health.providersearch.ui.specialties

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.model.location.Speciality
import java.io.Serializable
import org.welmevel.mychart.R

class SpecialtyListFragmentDirections private constructor() {
    data class ActionSpecialtyListFragmentToSpecialtyDetailsFragment(
        val specialty: Speciality,
        val locationData: Location?
    ) : NavDirections {
        /**
         * This id has to match the action declared in the navigation graph resource.
         */
        override val actionId: Int = R.id.action_specialtyListFragment_to_specialtyDetailsFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                // A new Bundle is built on every read of arguments; nothing is cached.
                val result = Bundle()
                // The check tests the declared class, not the runtime instance, so every specialty
                // takes the same branch.
                if (Parcelable::class.java.isAssignableFrom(Speciality::class.java)) {
                    result.putParcelable("specialty", this.specialty as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Speciality::class.java)) {
                    result.putSerializable("specialty", this.specialty as Serializable)
                } else {
                    // The specialty is required, so a model type that is neither Parcelable nor
                    // Serializable makes reading arguments throw.
                    throw UnsupportedOperationException(Speciality::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Unlike the specialty, the location has no failing branch: a null location is
                // stored as null, and an unsupported type leaves the key out.
                if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
                    result.putParcelable("locationData", this.locationData as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
                    result.putSerializable("locationData", this.locationData as Serializable?)
                }
                return result
            }
    }

    companion object {
        fun actionToDetails(specialty: Speciality, location: Location?): NavDirections =
            ActionSpecialtyListFragmentToSpecialtyDetailsFragment(specialty, location)
    }
}
