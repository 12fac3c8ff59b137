/*
 * Converts between JSON objects and MSLoginResponse. fromJson reads keys in any order into locals
 * and records in a bitmask which of the eleven keys appeared. It then builds the object through
 * the primary constructor, or through Kotlin's synthetic defaults constructor found by reflection
 * when any key was missing. toJson writes all eleven keys in declaration order. Nested values go
 * through adapters obtained from the Moshi instance at construction, so that Moshi must be able to
 * serialize Assignment, Pilot, Proxy, Questionnaire and Token.
 */
package com.health.ddmfv.model.mulesoft.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MSLoginResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MSLoginResponse>() {
  /**
   * Names are matched by position: selectName returns the index into this list, and the when
   * branches in fromJson depend on this exact order. Adding or reordering a name therefore means
   * renumbering those branches and their mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("assignments", "code",
      "completionStatus", "firstName", "lastName", "mrn", "pilot", "proxies", "questionnaires",
      "result", "token")

  private val nullableListOfAssignmentAdapter: JsonAdapter<List<Assignment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Assignment::class.java),
      emptySet(), "assignments")

  /**
   * One string adapter serves code, completionStatus, firstName, lastName, mrn and result; "code"
   * is only the name passed to the lookup.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  private val nullablePilotAdapter: JsonAdapter<Pilot?> = moshi.adapter(Pilot::class.java,
      emptySet(), "pilot")

  private val nullableListOfProxyAdapter: JsonAdapter<List<Proxy>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Proxy::class.java),
      emptySet(), "proxies")

  private val nullableListOfQuestionnaireAdapter: JsonAdapter<List<Questionnaire>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Questionnaire::class.java),
      emptySet(), "questionnaires")

  private val nullableTokenAdapter: JsonAdapter<Token?> = moshi.adapter(Token::class.java,
      emptySet(), "token")

  @Volatile
  private var constructorRef: Constructor<MSLoginResponse>? = null

  /**
   * Capacity 37 is the exact length: 21 characters for "GeneratedJsonAdapter(", 15 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MSLoginResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): MSLoginResponse {
    var assignments: List<Assignment>? = null
    var code: String? = null
    var completionStatus: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var mrn: String? = null
    var pilot: Pilot? = null
    var proxies: List<Proxy>? = null
    var questionnaires: List<Questionnaire>? = null
    var result: String? = null
    var token: Token? = null
    // The mask starts with all 32 bits set, and reading key i clears bit i, so a bit still set
    // among the low eleven marks a property whose default should apply. An explicit JSON null
    // still clears its bit, and a repeated key just overwrites the local with its last value.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          assignments = nullableListOfAssignmentAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          completionStatus = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          mrn = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          pilot = nullablePilotAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          proxies = nullableListOfProxyAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          questionnaires = nullableListOfQuestionnaireAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          result = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          token = nullableTokenAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff800 has exactly the low eleven bits clear, which means every key was seen. Example: a
    // body with only "code" and "token" leaves the mask at 0xfffffbfd, which fails this test and
    // takes the reflective path.
    return if (mask == 0xfffff800.toInt()) {
      MSLoginResponse(
        assignments = assignments,
        code = code,
        completionStatus = completionStatus,
        firstName = firstName,
        lastName = lastName,
        mrn = mrn,
        pilot = pilot,
        proxies = proxies,
        questionnaires = questionnaires,
        result = result,
        token = token
      )
    } else {
      // Kotlin's synthetic constructor takes the eleven properties, the int mask and a
      // DefaultConstructorMarker. It substitutes the declared default, null for every property
      // here, wherever the mask bit is set.
      val localConstructor = this.constructorRef ?:
          MSLoginResponse::class.java.getDeclaredConstructor(List::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Pilot::class.java, List::class.java, List::class.java, String::class.java, Token::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Values for masked properties are passed but ignored, and the trailing null fills the
      // marker parameter.
      localConstructor.newInstance(
          assignments,
          code,
          completionStatus,
          firstName,
          lastName,
          mrn,
          pilot,
          proxies,
          questionnaires,
          result,
          token,
          mask,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * A null value throws instead of being written as JSON null, so callers that need nulls must use
   * nullSafe(). Every key is written, and whether null properties appear in the output depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: MSLoginResponse?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
    writer.beginObject()
    writer.name("assignments")
    nullableListOfAssignmentAdapter.toJson(writer, value_.assignments)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("completionStatus")
    nullableStringAdapter.toJson(writer, value_.completionStatus)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("mrn")
    nullableStringAdapter.toJson(writer, value_.mrn)
    writer.name("pilot")
    nullablePilotAdapter.toJson(writer, value_.pilot)
    writer.name("proxies")
    nullableListOfProxyAdapter.toJson(writer, value_.proxies)
    writer.name("questionnaires")
    nullableListOfQuestionnaireAdapter.toJson(writer, value_.questionnaires)
    writer.name("result")
    nullableStringAdapter.toJson(writer, value_.result)
    writer.name("token")
    nullableTokenAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
