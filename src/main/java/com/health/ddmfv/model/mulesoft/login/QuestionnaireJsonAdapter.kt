/*
 * Reads and writes Questionnaire objects as JSON objects with nine known keys, passing each value
 * through a shared Moshi adapter chosen by its type. fromJson fills local variables and records in
 * a bit mask which keys appeared. When all nine appeared it calls the constructor directly;
 * otherwise it calls Questionnaire's Kotlin default-argument constructor, found once by reflection
 * and cached, so absent keys take their declared defaults. toJson writes the same nine keys in the
 * same order.
 */
package com.health.ddmfv.model.mulesoft.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuestionnaireJsonAdapter(moshi: Moshi) : JsonAdapter<Questionnaire>() {
    /**
     * The order of these names fixes the indices selectName returns in fromJson, so adding or
     * moving a key means renumbering those branches and their mask bits with it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("endDate", "lastSubmissionDate",
                "nextAvailableDate", "phase", "questionnaireId", "questionnaireName", "startDate",
                "status", "userId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "endDate")

    /**
     * Reads any JSON value in Moshi's untyped form (maps, lists, strings, booleans, numbers as
     * Double) and is used for lastSubmissionDate and phase.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
            moshi.adapter<Any?>(Any::class.java, emptySet(), "lastSubmissionDate")

    /**
     * The boxed Integer type lets a JSON null read as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "questionnaireId")

    /**
     * Caches the reflective default-argument constructor; it is volatile so a lookup made on one
     * thread is seen by others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Questionnaire>? = null

    override fun fromJson(reader: JsonReader): Questionnaire {
        var endDate: String? = null
        var lastSubmissionDate: Any? = null
        var nextAvailableDate: String? = null
        var phase: Any? = null
        var questionnaireId: Int? = null
        var questionnaireName: String? = null
        var startDate: String? = null
        var status: String? = null
        var userId: String? = null
        // All bits start set, and each key read clears its own bit (endDate is bit 0 through
        // userId at bit 8), so a bit still set later means that parameter takes its default. A key
        // present with an explicit null still clears its bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    endDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000001.inv()
                }
                1 -> {
                    lastSubmissionDate = nullableAnyAdapter.fromJson(reader)
                    mask = mask and 0x0000002.inv()
                }
                2 -> {
                    nextAvailableDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000004.inv()
                }
                3 -> {
                    phase = nullableAnyAdapter.fromJson(reader)
                    mask = mask and 0x0000008.inv()
                }
                4 -> {
                    questionnaireId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0000010.inv()
                }
                5 -> {
                    questionnaireName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000020.inv()
                }
                6 -> {
                    startDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000040.inv()
                }
                7 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000080.inv()
                }
                8 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000100.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is -1 with the low nine bits cleared, meaning every key appeared. Example: a
        // body with only endDate and status leaves mask 0xffffff7e, so the reflective path runs
        // and the other seven parameters get defaults.
        if (mask == 0xfffffe00.toInt()) {
            return Questionnaire(
                endDate = endDate,
                lastSubmissionDate = lastSubmissionDate,
                nextAvailableDate = nextAvailableDate,
                phase = phase,
                questionnaireId = questionnaireId,
                questionnaireName = questionnaireName,
                startDate = startDate,
                status = status,
                userId = userId
            )
        } else {
            val localConstructor: Constructor<Questionnaire>? = constructorRef
            val constructor = if (localConstructor == null) {
                // These types must match Questionnaire's constructor parameters in order, followed
                // by the mask int and the marker; a changed property type or order makes this
                // lookup throw NoSuchMethodException.
                val constructor =
                    Questionnaire::class.java.getDeclaredConstructor(
                        String::class.java, Object::class.java,
                        String::class.java, Object::class.java, Int::class.javaObjectType,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        constructorRef = it
                    }
                constructor
            } else {
                localConstructor
            }
            // The mask tells the constructor which parameters to replace with defaults, and null
            // fills the marker slot.
            return constructor.newInstance(
                endDate,
                lastSubmissionDate,
                nextAvailableDate,
                phase,
                questionnaireId,
                questionnaireName,
                startDate,
                status,
                userId,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Questionnaire?) {
        // Null input is rejected; callers that need null output must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Whether null properties are written as null or omitted depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("endDate")
        nullableStringAdapter.toJson(writer, value_.endDate)
        writer.name("lastSubmissionDate")
        nullableAnyAdapter.toJson(writer, value_.lastSubmissionDate)
        writer.name("nextAvailableDate")
        nullableStringAdapter.toJson(writer, value_.nextAvailableDate)
        writer.name("phase")
        nullableAnyAdapter.toJson(writer, value_.phase)
        writer.name("questionnaireId")
        nullableIntAdapter.toJson(writer, value_.questionnaireId)
        writer.name("questionnaireName")
        nullableStringAdapter.toJson(writer, value_.questionnaireName)
        writer.name("startDate")
        nullableStringAdapter.toJson(writer, value_.startDate)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("Questionnaire").append(')')
        }
    }
}
