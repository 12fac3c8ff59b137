/*
 * Holds the five suggestion groups and an error text that a JSON response carries, and lets the
 * whole object travel in an Android Parcel. The Moshi annotations map each snake_case key to a
 * property, and every property defaults to null, so absent keys are allowed. writeToParcel and
 * CREATOR.createFromParcel form a pair: the reader consumes flags, sizes and items in exactly the
 * order the writer produced them, so a field that is added, removed or reordered must be changed
 * on both sides together.
 */
package com.health.ddmfv.model.suggestion

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
@Keep
data class KyruusSuggestion(
    @Json(name = "conditions_symptoms")
    val conditionsSymptoms: List<ConditionsSymptom>? = null,
    @Json(name = "error")
    val error: String? = null,
    @Json(name = "primary_care")
    val primaryCare: List<PrimaryCare>? = null,
    @Json(name = "provider_name")
    val providerName: List<ProviderName>? = null,
    @Json(name = "specialties")
    val specialties: List<Specialty>? = null,
    @Json(name = "treatments_procedures")
    val treatmentsProcedures: List<TreatmentsProcedure>? = null
): Parcelable {
    // Each list is written as a presence flag, then its size and items
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the property to a local lets the compiler smart-cast it to non-null inside the
        // else branch.
        val conditionsSymptoms = this.conditionsSymptoms
        if (conditionsSymptoms == null) {
            // A zero flag alone marks a null list, while an empty list writes 1 and then size 0,
            // so null and empty survive the round trip as different values.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(conditionsSymptoms.size)
            for (symptom in conditionsSymptoms) {
                // Each item appends its own fields in place, so the items must be read back by
                // their matching creator in the same sequence.
                symptom.writeToParcel(parcel, flags)
            }
        }
        // The error text sits between the first and second lists, and Parcel.writeString accepts
        // null itself, so no flag precedes it.
        parcel.writeString(error)
        val primaryCare = this.primaryCare
        if (primaryCare == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(primaryCare.size)
            for (care in primaryCare) {
                care.writeToParcel(parcel, flags)
            }
        }
        val providerName = this.providerName
        if (providerName == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(providerName.size)
            for (name in providerName) {
                name.writeToParcel(parcel, flags)
            }
        }
        val specialties = this.specialties
        if (specialties == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(specialties.size)
            for (specialty in specialties) {
                specialty.writeToParcel(parcel, flags)
            }
        }
        val treatmentsProcedures = this.treatmentsProcedures
        if (treatmentsProcedures == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(treatmentsProcedures.size)
            for (procedure in treatmentsProcedures) {
                procedure.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * No file descriptors or other special objects are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<KyruusSuggestion> {
        override fun createFromParcel(parcel: Parcel): KyruusSuggestion {
            // Reads a flag, where zero yields null and anything else reads a size and then that
            // many items; for example, a written 1, then 2, then two items rebuild a two-element
            // list.
            val conditionsSymptoms = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<ConditionsSymptom>(size)
                for (i in 0 until size) {
                    // parcelableCreator obtains the item creator through kotlinx.parcelize, while
                    // the other lists name CREATOR directly; either way, the item's reader must
                    // mirror its writer.
                    list.add(parcelableCreator<ConditionsSymptom>().createFromParcel(parcel))
                }
                list
            }
            // This read must come right after the first list to match the write order.
            val error = parcel.readString()
            val primaryCare = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<PrimaryCare>(size)
                for (i in 0 until size) {
                    list.add(PrimaryCare.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val providerName = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<ProviderName>(size)
                for (i in 0 until size) {
                    list.add(ProviderName.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val specialties = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Specialty>(size)
                for (i in 0 until size) {
                    list.add(Specialty.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val treatmentsProcedures = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<TreatmentsProcedure>(size)
                for (i in 0 until size) {
                    list.add(parcelableCreator<TreatmentsProcedure>().createFromParcel(parcel))
                }
                list
            }
            // Lists come back as ArrayList instances whatever List implementation was written.
            return KyruusSuggestion(conditionsSymptoms, error, primaryCare, providerName, specialties,
                treatmentsProcedures)
        }

        /**
         * The platform calls this when it needs an array of this type, and every slot starts out
         * null.
         */
        override fun newArray(size: Int): Array<KyruusSuggestion?> {
            return arrayOfNulls(size)
        }
    }
}
