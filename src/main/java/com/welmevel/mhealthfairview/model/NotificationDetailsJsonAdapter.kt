/*
 * Converts NotificationDetails to and from JSON objects with six integer counters. fromJson reads
 * keys in any order and records in a bit mask which ones were seen. If all six arrived, it uses
 * the plain constructor. Otherwise it uses a cached reflective default-argument constructor, so
 * absent keys get the class's defaults. toJson writes all six keys in one fixed order.
 */
package com.welmevel.mhealthfairview.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotificationDetails>() {
  /**
   * selectName returns an index into this list, and the when branches 0 to 5 and mask bits 0 to 5
   * follow that order; an unlisted key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("messagesCount",
      "notificationsCount", "testResultsCount", "unpaidBillsCount", "visitsCount", "autoPay")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "messagesCount")

  @Volatile
  private var constructorRef: Constructor<NotificationDetails>? = null

  /**
   * Capacity 41 is the 21-character prefix, 19 characters of class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("NotificationDetails").append(')') }

  override fun fromJson(reader: JsonReader): NotificationDetails {
    // Zero is only a placeholder: the primary constructor runs only when every field was read, and
    // the default constructor replaces unread ones.
    var messagesCount: Int? = 0
    var notificationsCount: Int? = 0
    var testResultsCount: Int? = 0
    var unpaidBillsCount: Int? = 0
    var visitsCount: Int? = 0
    var autoPay: Int? = 0
    // All bits start set and each key read clears its own bit, so a bit still set marks a field to
    // default; with only messagesCount and visitsCount present, the mask ends as 0xffffffee.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
            // An explicit JSON null throws instead of falling back to a default, and a repeated
            // key overwrites the earlier value.
            messagesCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messagesCount",
                "messagesCount", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            notificationsCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notificationsCount",
                "notificationsCount", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            testResultsCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("testResultsCount",
                "testResultsCount", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            unpaidBillsCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unpaidBillsCount",
                "unpaidBillsCount", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
            visitsCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visitsCount",
                "visitsCount", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
            autoPay = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("autoPay",
                "autoPay", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown keys are dropped together with their whole value, nested or not.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 has bits 0 to 5 all cleared, meaning every key was present and no defaults are
    // needed.
    if (mask0 == 0xffffffc0.toInt()) {
      return NotificationDetails(
          messagesCount = messagesCount!!,
          notificationsCount = notificationsCount!!,
          testResultsCount = testResultsCount!!,
          unpaidBillsCount = unpaidBillsCount!!,
          visitsCount = visitsCount!!,
          autoPay = autoPay!!
      )
    } else {
      // Seven ints are the six fields plus the mask, and the marker type selects Kotlin's
      // synthetic default-argument constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: NotificationDetails::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      // The trailing null fills the marker parameter, while the mask tells the constructor which
      // arguments to replace with defaults.
      return localConstructor.newInstance(
        messagesCount,
        notificationsCount,
        testResultsCount,
        unpaidBillsCount,
        visitsCount,
        autoPay,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: NotificationDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messagesCount")
    this.intAdapter.toJson(writer, value_
        .messagesCount)
    writer.name("notificationsCount")
    this.intAdapter.toJson(writer, value_
        .notificationsCount)
    writer.name("testResultsCount")
    this.intAdapter.toJson(writer, value_
        .testResultsCount)
    writer.name("unpaidBillsCount")
    this.intAdapter.toJson(writer, value_
        .unpaidBillsCount)
    writer.name("visitsCount")
    this.intAdapter.toJson(writer, value_
        .visitsCount)
    writer.name("autoPay")
    this.intAdapter.toJson(writer, value_
        .autoPay)
    writer.endObject()
  }
}
