/*
 * Builds the navigation actions that leave the location scheduling details screen: one goes to the
 * patient-type screen and one to specialty details. Each action keeps its arguments as properties
 * and packs them into a new Bundle every time arguments is read. It chooses Parcelable or
 * Serializable storage by checking the argument type at run time. The private constructor leaves
 * the companion factory as the only way to create the actions. Both actions compare and hash by
 * their argument values, so two actions with the same arguments are equal.
 */
package com.health.ddmfv.ui.locationopenscheduling

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.model.location.Speciality
import com.health.ddmfv.model.openscheduling.Scheduler
import java.io.Serializable
import org.welmevel.mychart.R

class LocationSchedulingDirections private constructor() {
  /**
   * The keys written here are the ones LocationSchedulingPatientTypeFragment reads back:
   * "visitTypeInfo", "subHeading" and "categoryName".
   */
  class ToPatientTypeAction(
    public val subHeading: String?,
    public val categoryName: String?,
    public val visitTypeInfo: Scheduler
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_locationSchedulingDetailsFragment_to_locationSchedulingPatientTypeFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("subHeading", this.subHeading)
        result.putString("categoryName", this.categoryName)
        // Parcelable is checked before Serializable. If Scheduler is neither, reading arguments
        // throws UnsupportedOperationException instead of returning a bundle without the visit
        // type.
        if (Parcelable::class.java.isAssignableFrom(Scheduler::class.java)) {
          result.putParcelable("visitTypeInfo", this.visitTypeInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Scheduler::class.java)) {
          result.putSerializable("visitTypeInfo", this.visitTypeInfo as Serializable)
        } else {
          throw UnsupportedOperationException(Scheduler::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToPatientTypeAction) return false
      if (this.subHeading != other.subHeading) return false
      if (this.categoryName != other.categoryName) return false
      if (this.visitTypeInfo != other.visitTypeInfo) return false
      return true
    }

    public override fun hashCode(): Int {
      // Combines the fields with the usual multiply-by-31 scheme, and null strings count as 0.
      // This keeps the hash in step with equals, so actions with equal fields give the same hash.
      var result = subHeading?.hashCode() ?: 0
      result = 31 * result + (categoryName?.hashCode() ?: 0)
      result = 31 * result + visitTypeInfo.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionLocationSchedulingDetailsFragmentToLocationSchedulingPatientTypeFragment(subHeading=${subHeading}, categoryName=${categoryName}, visitTypeInfo=${visitTypeInfo})"
  }

  /**
   * The specialty is required. The location may be null, in which case it is stored as a null
   * entry.
   */
  class ToSpecialtyDetailsAction(
    public val specialty: Speciality,
    public val locationData: Location?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_locationSchedulingDetailsFragment_to_specialtyDetailsFragment

    public override val arguments: Bundle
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
        // Unlike the specialty, a Location type that is neither Parcelable nor Serializable is
        // simply left out of the bundle, with no error.
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
          result.putParcelable("locationData", this.locationData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
          result.putSerializable("locationData", this.locationData as Serializable?)
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToSpecialtyDetailsAction) return false
      if (this.specialty != other.specialty) return false
      if (this.locationData != other.locationData) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = specialty.hashCode()
      result = 31 * result + (locationData?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "ActionLocationSchedulingDetailsFragmentToSpecialtyDetailsFragment(specialty=${specialty}, locationData=${locationData})"
  }

  /**
   * Used by LocationSchedulingDetailsFragment. Both functions return the plain NavDirections type,
   * which hides the concrete action classes.
   */
  public companion object ActionFactory {
    public fun toPatientType(
      subHeading: String?,
      categoryName: String?,
      visitTypeInfo: Scheduler
    ): NavDirections = ToPatientTypeAction(subHeading, categoryName, visitTypeInfo)

    public fun toSpecialtyDetails(specialty: Speciality, locationData: Location?): NavDirections =
        ToSpecialtyDetailsAction(specialty, locationData)
  }
}
