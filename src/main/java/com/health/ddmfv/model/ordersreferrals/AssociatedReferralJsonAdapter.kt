/*
 * Converts AssociatedReferral to and from a JSON object for Moshi, matching each key to the field
 * of the same name. fromJson accepts the keys in any order, leaves missing keys null and discards
 * unknown keys. toJson writes the keys in a fixed order and leaves out null fields unless the
 * writer is set to serialize nulls. Both directions use one nullable String adapter taken from the
 * Moshi instance passed to the constructor.
 */
package com.health.ddmfv.model.ordersreferrals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AssociatedReferralJsonAdapter(moshi: Moshi) : JsonAdapter<AssociatedReferral>() {

    /**
     * The index of each name here must match a branch in fromJson, so reordering this list changes
     * which field each key sets.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("authorizedStartDate", "referralID", "referralPriority", "referralStatus", "referredToProviderSpecialty", "schedulingStatus")
    /**
     * This single adapter reads and writes all six fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "authorizedStartDate")

    override fun fromJson(reader: JsonReader): AssociatedReferral {
        var authorizedStartDate: String? = null
        var referralID: String? = null
        var referralPriority: String? = null
        var referralStatus: String? = null
        var referredToProviderSpecialty: String? = null
        var schedulingStatus: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For an unknown key, selectName returns -1 without consuming the name, so skipName
            // and then skipValue are needed. If a key appears twice, the later value overwrites
            // the earlier one.
            when (reader.selectName(options)) {
                0 -> authorizedStartDate = nullableStringAdapter.fromJson(reader)
                1 -> referralID = nullableStringAdapter.fromJson(reader)
                2 -> referralPriority = nullableStringAdapter.fromJson(reader)
                3 -> referralStatus = nullableStringAdapter.fromJson(reader)
                4 -> referredToProviderSpecialty = nullableStringAdapter.fromJson(reader)
                5 -> schedulingStatus = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field whose key was absent stays null, so an empty object {} gives a referral with
        // every field null.
        return AssociatedReferral(authorizedStartDate = authorizedStartDate, referralID = referralID, referralPriority = referralPriority, referralStatus = referralStatus, referredToProviderSpecialty = referredToProviderSpecialty, schedulingStatus = schedulingStatus)
    }

    override fun toJson(writer: JsonWriter, value: AssociatedReferral?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authorizedStartDate")
        nullableStringAdapter.toJson(writer, value.authorizedStartDate)
        writer.name("referralID")
        nullableStringAdapter.toJson(writer, value.referralID)
        writer.name("referralPriority")
        nullableStringAdapter.toJson(writer, value.referralPriority)
        writer.name("referralStatus")
        nullableStringAdapter.toJson(writer, value.referralStatus)
        writer.name("referredToProviderSpecialty")
        nullableStringAdapter.toJson(writer, value.referredToProviderSpecialty)
        writer.name("schedulingStatus")
        nullableStringAdapter.toJson(writer, value.schedulingStatus)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type; 40 is only the builder's starting capacity.
     */
    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("AssociatedReferral").append(')')
        }
    }
}
