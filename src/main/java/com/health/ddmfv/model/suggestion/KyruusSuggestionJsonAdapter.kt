/*
 * Converts KyruusSuggestion to and from JSON with Moshi, using one delegate adapter per property,
 * each obtained from the Moshi instance at construction. fromJson walks the object's keys, fills
 * local variables and records in a bit mask which keys appeared. It then builds the object either
 * through the plain constructor or, when keys were missing, through the Kotlin defaults
 * constructor, which it finds by reflection and caches. toJson writes all six keys in a fixed
 * order through the same delegates.
 */
package com.health.ddmfv.model.suggestion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class KyruusSuggestionJsonAdapter(moshi: Moshi) : JsonAdapter<KyruusSuggestion>() {
    /**
     * Order matters here: selectName returns the position in this list, and the branches 0 to 5 in
     * fromJson assume exactly this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("conditions_symptoms", "error",
            "primary_care", "provider_name", "specialties", "treatments_procedures")

    /**
     * The last argument names the property for Moshi's error messages, and the empty set means no
     * qualifier annotations.
     */
    private val nullableListOfConditionsSymptomAdapter: JsonAdapter<List<ConditionsSymptom>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ConditionsSymptom::class.java),
                    emptySet(), "conditionsSymptoms")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "error")

    private val nullableListOfPrimaryCareAdapter: JsonAdapter<List<PrimaryCare>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PrimaryCare::class.java),
                    emptySet(), "primaryCare")

    private val nullableListOfProviderNameAdapter: JsonAdapter<List<ProviderName>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProviderName::class.java),
                    emptySet(), "providerName")

    private val nullableListOfSpecialtyAdapter: JsonAdapter<List<Specialty>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Specialty::class.java),
                    emptySet(), "specialties")

    private val nullableListOfTreatmentsProcedureAdapter:
            JsonAdapter<List<TreatmentsProcedure>?> = moshi.adapter(Types.newParameterizedType(
                    List::class.java, TreatmentsProcedure::class.java), emptySet(),
                    "treatmentsProcedures")

    @Volatile
    private var constructorRef: Constructor<KyruusSuggestion>? = null

    override fun fromJson(reader: JsonReader): KyruusSuggestion {
        var conditionsSymptoms: List<ConditionsSymptom>? = null
        var error: String? = null
        var primaryCare: List<PrimaryCare>? = null
        var providerName: List<ProviderName>? = null
        var specialties: List<Specialty>? = null
        var treatmentsProcedures: List<TreatmentsProcedure>? = null
        // All 32 bits start set, and each known key clears its own bit, from bit 0 for
        // conditions_symptoms up to bit 5 for treatments_procedures.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                // Unknown keys are consumed name and value together, so extra fields in the
                // response do not fail parsing.
                reader.skipValue()
            }
            0 -> {
                // A repeated key overwrites the earlier value, and an explicit JSON null still
                // clears the bit, so it counts as present.
                conditionsSymptoms = nullableListOfConditionsSymptomAdapter.fromJson(reader)
                mask = mask and 0xfffffffe.toInt()
            }
            1 -> {
                error = nullableStringAdapter.fromJson(reader)
                mask = mask and 0xfffffffd.toInt()
            }
            2 -> {
                primaryCare = nullableListOfPrimaryCareAdapter.fromJson(reader)
                mask = mask and 0xfffffffb.toInt()
            }
            3 -> {
                providerName = nullableListOfProviderNameAdapter.fromJson(reader)
                mask = mask and 
                    0xfffffff7.toInt()
            }
            4 -> {
                specialties = nullableListOfSpecialtyAdapter.fromJson(reader)
                mask = mask and 
                    0xffffffef.toInt()
            }
            5 -> {
                treatmentsProcedures =
                    nullableListOfTreatmentsProcedureAdapter.fromJson(reader)
                mask = mask and 
                    0xffffffdf.toInt()
            }
        }
        }
        reader.endObject()
        // The mask equals 0xffffffc0 only when all six low bits were cleared, that is, when every
        // key appeared at least once.
        if (mask == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return KyruusSuggestion(conditionsSymptoms, error, primaryCare, providerName, specialties
                 ,treatmentsProcedures)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<KyruusSuggestion> = this.constructorRef ?:
            KyruusSuggestion::class.java.getDeclaredConstructor(List::class.java, String::class.java,
                     List::class.java, List::class.java, List::class.java, List::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The trailing null fills the DefaultConstructorMarker parameter that the synthetic
            // constructor requires.
            return localConstructor.newInstance(conditionsSymptoms,error,primaryCare,providerName
            ,specialties,treatmentsProcedures, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: KyruusSuggestion?) {
        // Null objects are refused here, so callers that need nulls must wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null; whether a null then appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("conditions_symptoms")
        nullableListOfConditionsSymptomAdapter.toJson(writer, value_.conditionsSymptoms)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value_.error)
        writer.name("primary_care")
        nullableListOfPrimaryCareAdapter.toJson(writer, value_.primaryCare)
        writer.name("provider_name")
        nullableListOfProviderNameAdapter.toJson(writer, value_.providerName)
        writer.name("specialties")
        nullableListOfSpecialtyAdapter.toJson(writer, value_.specialties)
        writer.name("treatments_procedures")
        nullableListOfTreatmentsProcedureAdapter.toJson(writer, value_.treatmentsProcedures)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is only a sizing hint for the builder and does not limit the text.
        return StringBuilder(38).append("GeneratedJsonAdapter(").append("KyruusSuggestion")
                .append(')').toString()
    }
}
