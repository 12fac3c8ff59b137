/*
 * Converts Address to and from a JSON object with Moshi. Reading records which of the eight keys
 * appeared in a bit mask; when all are present it calls the normal constructor, otherwise it calls
 * the defaults constructor through reflection so absent fields take their declared defaults. That
 * constructor is looked up on first use and cached. Writing emits all eight keys in a fixed order.
 */
package com.health.ddmfv.model.appointments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddressJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Address>() {
  /**
   * Index i in this list corresponds to bit 1 shl i in mask0 inside fromJson, e.g. postalCode is
   * index 5 and bit 0x20.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("city", "country", "county",
      "district", "houseNumber", "postalCode", "state", "streetAddress")

  /**
   * One string adapter serves city, houseNumber and postalCode.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "city")

  private val nullableCountryAdapter: JsonAdapter<Country?> = moshi.adapter(Country::class.java,
      emptySet(), "country")

  private val nullableCountyAdapter: JsonAdapter<County?> = moshi.adapter(County::class.java,
      emptySet(), "county")

  private val nullableDistrictAdapter: JsonAdapter<District?> = moshi.adapter(District::class.java,
      emptySet(), "district")

  private val nullableStateAdapter: JsonAdapter<State?> = moshi.adapter(State::class.java,
      emptySet(), "state")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "streetAddress")

  /**
   * Filled on the first read that lacks a key and reused afterwards; being volatile, a constructor
   * stored by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<Address>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Address").append(')') }

  override fun fromJson(reader: JsonReader): Address {
    var city: String? = null
    var country: Country? = null
    var county: County? = null
    var district: District? = null
    var houseNumber: String? = null
    var postalCode: String? = null
    var state: State? = null
    var streetAddress: List<String>? = null
    // Starts with every bit set; each key read clears its bit whether its value is null or not, so
    // a bit still set later means that key was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          city = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x01.inv()
        }
        1 -> {
          country = nullableCountryAdapter.fromJson(reader)
          mask0 = mask0 and 0x02.inv()
        }
        2 -> {
          county = nullableCountyAdapter.fromJson(reader)
          mask0 = mask0 and 0x04.inv()
        }
        3 -> {
          district = nullableDistrictAdapter.fromJson(reader)
          mask0 = mask0 and 0x08.inv()
        }
        4 -> {
          houseNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          postalCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          state = nullableStateAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          streetAddress = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading all eight keys clears the low eight bits, leaving 0xFFFFFF00. Example: JSON holding
    // only city and state clears 0x01 and 0x40, giving 0xFFFFFFBE, so the reflective path runs
    // instead.
    if (mask0 == 0xFFFFFF00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Address(
          city = city,
          country = country,
          county = county,
          district = district,
          houseNumber = houseNumber,
          postalCode = postalCode,
          state = state,
          streetAddress = streetAddress
      )
    }

    // Reflectively invoke the synthetic defaults constructor
    val constructor= constructorRef ?: Address::class.java.getDeclaredConstructor(String::class.java,
        Country::class.java, County::class.java, District::class.java, String::class.java, String::class.java,
        State::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells the constructor which parameters to replace with their defaults, and the
    // final null fills the marker parameter in its signature.
    return constructor.newInstance(city, country, county, district, houseNumber, postalCode, state,
        streetAddress, mask0, null)
  }

  /**
   * Null input throws rather than writing JSON null; keys are written in constructor order
   * regardless of which were present when the value was read.
   */
  override fun toJson(writer: JsonWriter, value_: Address?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("country")
    nullableCountryAdapter.toJson(writer, value_.country)
    writer.name("county")
    nullableCountyAdapter.toJson(writer, value_.county)
    writer.name("district")
    nullableDistrictAdapter.toJson(writer, value_.district)
    writer.name("houseNumber")
    nullableStringAdapter.toJson(writer, value_.houseNumber)
    writer.name("postalCode")
    nullableStringAdapter.toJson(writer, value_.postalCode)
    writer.name("state")
    nullableStateAdapter.toJson(writer, value_.state)
    writer.name("streetAddress")
    nullableListOfStringAdapter.toJson(writer, value_.streetAddress)
    writer.endObject()
  }
}
