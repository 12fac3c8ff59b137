/*
 * Converts Appointment objects to and from JSON objects for Moshi. fromJson reads member names in
 * any order and matches each against options by index. It hands each value to the adapter for that
 * field's type and clears that name's bit in a mask. It then builds the object with the plain
 * constructor when all sixteen names appeared, or else through a defaults constructor found by
 * reflection and cached. toJson passes every field, nulls included, to the same adapters.
 * appointmentState is never read or written, so it is always rebuilt from eCheckInStatus by the
 * constructor.
 */
package com.health.ddmfv.model.appointments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppointmentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Appointment>() {
  /**
   * A name's position in this list is both its branch number in fromJson and its bit in mask0, so
   * reordering it would pair JSON values with the wrong fields. Names must match exactly,
   * including the capitals in "CSN" and "Departments".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activePatientCarePlanTemplate",
      "appointmentStatus", "arrivalTime", "CSN", "cancelDirectAllowed", "cancelRequestSent",
      "confirmInstant", "date", "Departments", "duration", "eCheckInStatus", "isSurgery",
      "patientInstructions", "providers", "time", "visitType")

  /**
   * This one adapter reads and writes all eight String fields. The trailing name is the first
   * field that uses it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "activePatientCarePlanTemplate")

  /**
   * javaObjectType asks for the boxed Boolean, which can be null; the primitive type could not be.
   * The three Boolean fields share this adapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "cancelDirectAllowed")

  /**
   * confirmInstant takes any JSON value as Moshi's general object adapter decodes it: maps, lists,
   * strings, Double numbers, booleans or null.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "confirmInstant")

  private val nullableDepartmentsAdapter: JsonAdapter<Departments?> = moshi.adapter(Departments::class.java,
      emptySet(), "departments")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "duration")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "patientInstructions")

  /**
   * Holds the reflective constructor once it has been looked up. Volatile makes a value stored by
   * one thread visible to the others. If two threads race, both look it up and the later write
   * replaces an equal value.
   */
  @Volatile
  private var constructorRef: Constructor<Appointment>? = null

  /**
   * The capacity of 33 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 11
   * for "Appointment" and 1 for ")".
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Appointment").append(')') }

  override fun fromJson(reader: JsonReader): Appointment {
    var activePatientCarePlanTemplate: String? = null
    var appointmentStatus: String? = null
    var arrivalTime: String? = null
    var cSN: String? = null
    var cancelDirectAllowed: Boolean? = null
    var cancelRequestSent: Boolean? = null
    var confirmInstant: Any? = null
    var date: String? = null
    var departments: Departments? = null
    var duration: Int? = null
    var eCheckInStatus: String? = null
    var isSurgery: Boolean? = null
    var patientInstructions: List<String>? = null
    var providers: List<String>? = null
    var time: String? = null
    var visitType: String? = null
    // Starts with all 32 bits set, and reading name i clears bit i, so a bit that stays set marks
    // an absent name. For example, if only "CSN" (3) and "date" (7) arrive, mask0 ends as
    // 0xFFFFFF77.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options. A repeated name overwrites the earlier
      // value, and its bit is already clear.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so it takes the all-present path while an
          // absent name does not, even though both leave the field null.
          activePatientCarePlanTemplate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          appointmentStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          arrivalTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          cSN = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          cancelDirectAllowed = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          cancelRequestSent = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          confirmInstant = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          date = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          departments = nullableDepartmentsAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          duration = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          eCheckInStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          isSurgery = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
          patientInstructions = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00001000.inv()
        }
        13 -> {
          providers = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00002000.inv()
        }
        14 -> {
          time = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00004000.inv()
        }
        15 -> {
          visitType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00008000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name discards an unknown member of any shape, nested
          // objects included, and leaves the reader at the next name.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace of the object opened above, because the loop ends only once
    // hasNext reports no more members.
    reader.endObject()

    // 0xffff0000 means all sixteen low bits, one per parameter, were cleared; the upper sixteen
    // bits are never touched and stay set.
    return if (mask0 == 0xffff0000.toInt()) {
      // All parameters are present
      Appointment(
          activePatientCarePlanTemplate = activePatientCarePlanTemplate,
          appointmentStatus = appointmentStatus,
          arrivalTime = arrivalTime,
          cSN = cSN,
          cancelDirectAllowed = cancelDirectAllowed,
          cancelRequestSent = cancelRequestSent,
          confirmInstant = confirmInstant,
          date = date,
          departments = departments,
          duration = duration,
          eCheckInStatus = eCheckInStatus,
          isSurgery = isSurgery,
          patientInstructions = patientInstructions,
          providers = providers,
          time = time,
          visitType = visitType
      )
    } else {
      // Looks up the constructor that takes the sixteen fields plus an int mask and a marker
      // argument; parameters whose mask bit is set receive their declared default. Every default
      // shown is null, so both branches currently produce the same values.
      val localConstructor: Constructor<Appointment> = this.constructorRef ?:
          Appointment::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Any::class.java, String::class.java, Departments::class.java,
          Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType, List::class.java,
          List::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The marker argument is passed as null, and only the low sixteen bits of mask0 select
      // defaults.
      localConstructor.newInstance(
          activePatientCarePlanTemplate,
          appointmentStatus,
          arrivalTime,
          cSN,
          cancelDirectAllowed,
          cancelRequestSent,
          confirmInstant,
          date,
          departments,
          duration,
          eCheckInStatus,
          isSurgery,
          patientInstructions,
          providers,
          time,
          visitType,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Appointment?) {
    // A null value throws instead of writing a JSON null, so a caller that needs nulls must wrap
    // this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Names are written in the same order as options and with the same spelling, so this output
    // reads back into equal fields. appointmentState is omitted and is recomputed on read.
    writer.beginObject()
    writer.name("activePatientCarePlanTemplate")
    nullableStringAdapter.toJson(writer, value_.activePatientCarePlanTemplate)
    writer.name("appointmentStatus")
    nullableStringAdapter.toJson(writer, value_.appointmentStatus)
    writer.name("arrivalTime")
    nullableStringAdapter.toJson(writer, value_.arrivalTime)
    writer.name("CSN")
    nullableStringAdapter.toJson(writer, value_.cSN)
    writer.name("cancelDirectAllowed")
    nullableBooleanAdapter.toJson(writer, value_.cancelDirectAllowed)
    writer.name("cancelRequestSent")
    nullableBooleanAdapter.toJson(writer, value_.cancelRequestSent)
    writer.name("confirmInstant")
    nullableAnyAdapter.toJson(writer, value_.confirmInstant)
    writer.name("date")
    nullableStringAdapter.toJson(writer, value_.date)
    writer.name("Departments")
    nullableDepartmentsAdapter.toJson(writer, value_.departments)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value_.duration)
    writer.name("eCheckInStatus")
    nullableStringAdapter.toJson(writer, value_.eCheckInStatus)
    writer.name("isSurgery")
    nullableBooleanAdapter.toJson(writer, value_.isSurgery)
    writer.name("patientInstructions")
    nullableListOfStringAdapter.toJson(writer, value_.patientInstructions)
    writer.name("providers")
    nullableListOfStringAdapter.toJson(writer, value_.providers)
    writer.name("time")
    nullableStringAdapter.toJson(writer, value_.time)
    writer.name("visitType")
    nullableStringAdapter.toJson(writer, value_.visitType)
    writer.endObject()
  }
}
