/*
 * Converts EducationTrainingCertifications to and from a JSON object with five string-array
 * fields, all handled by one shared list adapter. fromJson reads keys in any order, skips unknown
 * ones, and records in a bit mask which of the five it saw. When all five were seen it calls the
 * constructor directly. Otherwise it uses a reflectively found constructor that takes the mask and
 * fills in defaults for the absent ones. toJson writes all five keys in a fixed order.
 */
package com.health.ddmfv.model.provider

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EducationTrainingCertificationsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EducationTrainingCertifications>() {
    /**
     * selectName returns the index of a matched key in this list, so this order fixes the numbers
     * used by the when branches in fromJson. An unknown key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("boardCertifications",
            "fellowships",
            "medicalSchools",
            "otherEducation",
            "residencies")

    /**
     * One adapter serves all five fields because they share the type List<String>?.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "boardCertifications")

    // Cached synthetic constructor that fills in defaults for fields missing from the JSON
    @Volatile
    private var constructorRef: Constructor<EducationTrainingCertifications>? = null

    /**
     * The capacity 53 is the exact length of the label: 21 for the prefix, 31 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(53) {
            append("GeneratedJsonAdapter(").append("EducationTrainingCertifications").append(')') }

    override fun fromJson(reader: JsonReader): EducationTrainingCertifications {
        var boardCertifications: List<String>? = null
        var fellowships: List<String>? = null
        var medicalSchools: List<String>? = null
        var otherEducation: List<String>? = null
        var residencies: List<String>? = null
        // Bit n stays set while parameter n has not been read
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one. A JSON null still
            // clears the bit, so an explicit null counts as present.
            when (reader.selectName(options)) {
                0 -> {
                    boardCertifications = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    fellowships = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    medicalSchools = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    otherEducation = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    residencies = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // An unknown key is consumed with its value, so the reader moves on to the
                    // next pair instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing the five low bits of -1 leaves -32, so this holds only when every key was read.
        // For example, if only fellowships and residencies were read, mask is -1 with bits 0x2 and
        // 0x10 cleared, which is -19, and control falls through to the reflective path.
        if (mask == -32) {
            return EducationTrainingCertifications(
                    boardCertifications = boardCertifications,
                    fellowships = fellowships,
                    medicalSchools = medicalSchools,
                    otherEducation = otherEducation,
                    residencies = residencies
                    )
        }
        // The constructor is looked up once and stored. Its trailing Int and marker parameters
        // follow the Kotlin default-argument form, in which each set mask bit makes the matching
        // parameter take its declared default. Concurrent first calls may each do the lookup
        // before one of them stores the result.
        val constructor = this.constructorRef
                ?: EducationTrainingCertifications::class.java.getDeclaredConstructor(
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The mask is passed unchanged, and the null fills the marker slot, which only has to
        // match the declared type.
        return constructor.newInstance(
                boardCertifications,
                fellowships,
                medicalSchools,
                otherEducation,
                residencies,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: EducationTrainingCertifications?) {
        // A null root value is refused here; nullSafe() wraps the adapter so it writes null
        // instead.
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        // Every key is written even when its list is null. Whether a null value appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("boardCertifications")
        nullableListOfStringAdapter.toJson(writer, value_.boardCertifications)
        writer.name("fellowships")
        nullableListOfStringAdapter.toJson(writer, value_.fellowships)
        writer.name("medicalSchools")
        nullableListOfStringAdapter.toJson(writer, value_.medicalSchools)
        writer.name("otherEducation")
        nullableListOfStringAdapter.toJson(writer, value_.otherEducation)
        writer.name("residencies")
        nullableListOfStringAdapter.toJson(writer, value_.residencies)
        writer.endObject()
    }
}
