/*
 * Converts a Provider to and from a JSON object with Moshi. fromJson matches each key to its index
 * in options and hands the value to one of the nested adapters built in the constructor. Meanwhile
 * mask0 records which of seven properties appeared. Provider is then built through its regular
 * constructor when all seven were present, or otherwise through a reflected constructor that takes
 * the mask and fills in Provider's defaults. toJson writes all 31 keys back in the same order, and
 * the only state kept between calls is the cached reflected constructor.
 */
package com.health.ddmfv.model.provider

import com.health.ddmfv.model.common.Address
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "UNCHECKED_CAST")
class ProviderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Provider>() {
  /**
   * The position of each name here is the number selectName returns, and it must match the when
   * branches in fromJson. The JSON key categoryIds is read into and written from the Provider
   * property categories.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address", "credentials",
      "detailPageUrl", "distanceFrom", "firstName", "fullName", "gender", "groups", "id",
      "imageUrl", "isAcceptingNewPatients", "languages", "lastName", "latitude", "longitude",
      "middleInitial", "score", "specialties", "conditions", "treatments", "title", "serid",
      "openSchedulingEnabled", "insurance", "preferredName", "preferredPronouns", "carePhilosophy",
      "allLocations", "categoryIds", "educationTrainingCertifications",
      "directSchedulingEnabled")

  /**
   * Each nested adapter is looked up once, when this adapter is created, and is reused for every
   * read and write.
   */
  private val nullableAddressAdapter: JsonAdapter<Address?> = moshi.adapter(Address::class.java,
      emptySet(), "address")

  /**
   * This one adapter serves every String property. The name argument only goes along with this
   * lookup.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "credentials")

  /**
   * Shared by groups, languages, specialties, conditions and treatments.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "groups")

  /**
   * javaObjectType requests the boxed Double so that a JSON null can come back as null. This
   * adapter is shared by latitude, longitude and score.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

  /**
   * Boxed Boolean for the same reason. Shared by openSchedulingEnabled and
   * directSchedulingEnabled.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "openSchedulingEnabled")

  private val nullableInsuranceAdapter: JsonAdapter<Insurance?> =
      moshi.adapter(Insurance::class.java, emptySet(), "insurance")

  private val nullableListOfProviderLocationAdapter: JsonAdapter<List<ProviderLocation>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProviderLocation::class.java),
      emptySet(), "allLocations")

  private val nullableEducationTrainingCertificationsAdapter:
      JsonAdapter<EducationTrainingCertifications?> =
      moshi.adapter(EducationTrainingCertifications::class.java, emptySet(),
      "educationTrainingCertifications")

  @Volatile
  private var constructorRef: Constructor<Provider>? = null

  /**
   * Every local starts as null, so a key absent from the JSON leaves its value null unless its
   * mask bit selects Provider's default.
   */
  override fun fromJson(reader: JsonReader): Provider {
    var address: Address? = null
    var credentials: String? = null
    var detailPageUrl: String? = null
    var distanceFrom: String? = null
    var firstName: String? = null
    var fullName: String? = null
    var gender: String? = null
    var groups: List<String>? = null
    var id: String? = null
    var imageUrl: String? = null
    var isAcceptingNewPatients: String? = null
    var languages: List<String>? = null
    var lastName: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var middleInitial: String? = null
    var score: Double? = null
    var specialties: List<String>? = null
    var conditions: List<String>? = null
    var treatments: List<String>? = null
    var title: String? = null
    var serid: String? = null
    var openSchedulingEnabled: Boolean? = null
    var insurance: Insurance? = null
    var preferredName: String? = null
    var preferredPronouns: String? = null
    var carePhilosophy: String? = null
    var allLocations: List<ProviderLocation>? = null
    var categoryIds: String? = null
    var educationTrainingCertifications: EducationTrainingCertifications? = null
    var directSchedulingEnabled: Boolean? = null
    // Starts with all 32 bits set. Each of the seven defaulted properties clears its own bit when
    // its key is read; a set bit means "use the default" for that parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the matching index in options, or -1 for a name not in the list. If a key repeats,
      // the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> address = nullableAddressAdapter.fromJson(reader)
        1 -> credentials = nullableStringAdapter.fromJson(reader)
        2 -> detailPageUrl = nullableStringAdapter.fromJson(reader)
        3 -> distanceFrom = nullableStringAdapter.fromJson(reader)
        4 -> firstName = nullableStringAdapter.fromJson(reader)
        5 -> fullName = nullableStringAdapter.fromJson(reader)
        6 -> gender = nullableStringAdapter.fromJson(reader)
        7 -> groups = nullableListOfStringAdapter.fromJson(reader)
        8 -> id = nullableStringAdapter.fromJson(reader)
        9 -> imageUrl = nullableStringAdapter.fromJson(reader)
        10 -> isAcceptingNewPatients = nullableStringAdapter.fromJson(reader)
        11 -> languages = nullableListOfStringAdapter.fromJson(reader)
        12 -> lastName = nullableStringAdapter.fromJson(reader)
        13 -> latitude = nullableDoubleAdapter.fromJson(reader)
        14 -> longitude = nullableDoubleAdapter.fromJson(reader)
        15 -> middleInitial = nullableStringAdapter.fromJson(reader)
        16 -> score = nullableDoubleAdapter.fromJson(reader)
        // The cleared bit number equals the parameter's position in Provider's constructor
        // (specialties is parameter 17; 0xfffdffff is -1 with 0x20000 cleared). A JSON null still
        // clears the bit, so Provider receives null rather than its default.
        17 -> {
          specialties = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          conditions = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          treatments = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> title = nullableStringAdapter.fromJson(reader)
        21 -> serid = nullableStringAdapter.fromJson(reader)
        22 -> {
          openSchedulingEnabled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> insurance = nullableInsuranceAdapter.fromJson(reader)
        24 -> preferredName = nullableStringAdapter.fromJson(reader)
        25 -> preferredPronouns = nullableStringAdapter.fromJson(reader)
        26 -> carePhilosophy = nullableStringAdapter.fromJson(reader)
        27 -> {
          allLocations = nullableListOfProviderLocationAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          categoryIds = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          educationTrainingCertifications =
              nullableEducationTrainingCertificationsAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        // directSchedulingEnabled has no mask bit, so a missing key simply yields null.
        30 -> directSchedulingEnabled = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested array or object.
          reader.skipValue()
        }
      }
    }
    // Fails if the object has not been fully consumed, so endObject must follow the loop.
    reader.endObject()
    // 0xc7b1ffff is -1 with bits 17, 18, 19, 22, 27, 28 and 29 cleared, so it matches only when
    // all seven defaulted keys were read. For example, JSON holding only specialties leaves mask0
    // at 0xfffdffff and takes the reflective path, while six defaults still apply.
    if (mask0 == 0xc7b1ffff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Provider(
          address = address,
          credentials = credentials,
          detailPageUrl = detailPageUrl,
          distanceFrom = distanceFrom,
          firstName = firstName,
          fullName = fullName,
          gender = gender,
          groups = groups,
          id = id,
          imageUrl = imageUrl,
          isAcceptingNewPatients = isAcceptingNewPatients,
          languages = languages,
          lastName = lastName,
          latitude = latitude,
          longitude = longitude,
          middleInitial = middleInitial,
          score = score,
          specialties = specialties,
          conditions = conditions,
          treatments = treatments,
          title = title,
          serid = serid,
          openSchedulingEnabled = openSchedulingEnabled,
          insurance = insurance,
          preferredName = preferredName,
          preferredPronouns = preferredPronouns,
          carePhilosophy = carePhilosophy,
          allLocations = allLocations,
          categories = categoryIds,
          educationTrainingCertifications = educationTrainingCertifications,
          directSchedulingEnabled = directSchedulingEnabled
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (named `Provider(Address,...,int,
      // DefaultConstructorMarker)` by convention)
      val localConstructor: Constructor<Provider> = this.constructorRef ?:
          Provider::class.java.getDeclaredConstructor(Address::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, List::class.java, String::class.java, String::class.java,
          String::class.java, List::class.java, String::class.java, Double::class.javaObjectType,
          Double::class.javaObjectType, String::class.java, Double::class.javaObjectType,
          List::class.java, List::class.java, List::class.java, String::class.java,
          String::class.java, Boolean::class.javaObjectType, Insurance::class.java,
          String::class.java, String::class.java, String::class.java, List::class.java,
          String::class.java, EducationTrainingCertifications::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stored after the lookup so later calls skip getDeclaredConstructor. The parameter list
        // must stay in step with Provider's constructor, or the lookup throws.
        this.constructorRef = it
      }
      // mask0 tells the constructor which parameters to replace with defaults, ignoring the nulls
      // passed for them. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          address,
          credentials,
          detailPageUrl,
          distanceFrom,
          firstName,
          fullName,
          gender,
          groups,
          id,
          imageUrl,
          isAcceptingNewPatients,
          languages,
          lastName,
          latitude,
          longitude,
          middleInitial,
          score,
          specialties,
          conditions,
          treatments,
          title,
          serid,
          openSchedulingEnabled,
          insurance,
          preferredName,
          preferredPronouns,
          carePhilosophy,
          allLocations,
          categoryIds,
          educationTrainingCertifications,
          directSchedulingEnabled,
          mask0,
          null
      )
    }
  }

  /**
   * Rejects a null Provider outright. Callers writing nullable values must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Provider?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    // Null properties go through the nested adapters too. Whether the key then appears depends on
    // the writer's serializeNulls setting.
    nullableAddressAdapter.toJson(writer, value_.address)
    writer.name("credentials")
    nullableStringAdapter.toJson(writer, value_.credentials)
    writer.name("detailPageUrl")
    nullableStringAdapter.toJson(writer, value_.detailPageUrl)
    writer.name("distanceFrom")
    nullableStringAdapter.toJson(writer, value_.distanceFrom)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("fullName")
    nullableStringAdapter.toJson(writer, value_.fullName)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value_.gender)
    writer.name("groups")
    nullableListOfStringAdapter.toJson(writer, value_.groups)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("isAcceptingNewPatients")
    nullableStringAdapter.toJson(writer, value_.isAcceptingNewPatients)
    writer.name("languages")
    nullableListOfStringAdapter.toJson(writer, value_.languages)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("latitude")
    nullableDoubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    nullableDoubleAdapter.toJson(writer, value_.longitude)
    writer.name("middleInitial")
    nullableStringAdapter.toJson(writer, value_.middleInitial)
    writer.name("score")
    nullableDoubleAdapter.toJson(writer, value_.score)
    writer.name("specialties")
    nullableListOfStringAdapter.toJson(writer, value_.specialties)
    writer.name("conditions")
    nullableListOfStringAdapter.toJson(writer, value_.conditions)
    writer.name("treatments")
    nullableListOfStringAdapter.toJson(writer, value_.treatments)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("serid")
    nullableStringAdapter.toJson(writer, value_.serid)
    writer.name("openSchedulingEnabled")
    nullableBooleanAdapter.toJson(writer, value_.openSchedulingEnabled)
    writer.name("insurance")
    nullableInsuranceAdapter.toJson(writer, value_.insurance)
    writer.name("preferredName")
    nullableStringAdapter.toJson(writer, value_.preferredName)
    writer.name("preferredPronouns")
    nullableStringAdapter.toJson(writer, value_.preferredPronouns)
    writer.name("carePhilosophy")
    nullableStringAdapter.toJson(writer, value_.carePhilosophy)
    writer.name("allLocations")
    nullableListOfProviderLocationAdapter.toJson(writer, value_.allLocations)
    writer.name("categoryIds")
    // Writes the categories property under the key categoryIds, mirroring index 28 in fromJson.
    nullableStringAdapter.toJson(writer, value_.categories)
    writer.name("educationTrainingCertifications")
    nullableEducationTrainingCertificationsAdapter.toJson(writer,
        value_.educationTrainingCertifications)
    writer.name("directSchedulingEnabled")
    nullableBooleanAdapter.toJson(writer, value_.directSchedulingEnabled)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming Provider, built with an initial capacity of 30 characters.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Provider").append(')')
  }
}
