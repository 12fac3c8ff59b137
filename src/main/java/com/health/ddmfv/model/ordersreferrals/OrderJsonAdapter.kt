/*
 * Converts between JSON objects and Order instances with Moshi, in the shape of a Moshi
 * code-generated adapter. Construction builds one delegate adapter per value type (String,
 * Boolean, AssociatedReferral and the two list types) and a name table whose positions drive the
 * branches in fromJson. fromJson collects each property into a local. It then builds Order through
 * its ordinary constructor or, when hasChildren was absent, through the synthetic Kotlin defaults
 * constructor, which it finds by reflection and caches in constructorRef. toJson writes the 37
 * fields back under the same keys the reader matches.
 */
package com.health.ddmfv.model.ordersreferrals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Delegate adapters come from the Moshi instance passed in, so any adapters registered there for
 * AssociatedDiagnose, AssociatedReferral or AssociatedGuarantorCoverage are used for the nested
 * values.
 */
class OrderJsonAdapter(moshi: Moshi) : JsonAdapter<Order>()
{
    /**
     * The order of these names is the contract with fromJson. selectName returns a name's
     * zero-based position, so index 12 is "onlinelink" and 36 is "associatedGuarantorCoverages".
     * Inserting or reordering a name shifts every branch after it. Matching is exact and
     * case-sensitive, so a key spelled "onlineLink" falls to the -1 branch.
     */
    private val options = JsonReader.Options.of(
        "activeOrder",
        "appointmentStatus",
        "associatedDiagnoses",
        "associatedReferralID",
        "authorizingProvider",
        "contactDate",
        "contactNumber",
        "displayOrderComment",
        "futureExpectedCompletionDate",
        "futureExpectedDateApproximate",
        "isConceirgeReferral",
        "isReferral",
        "onlinelink",
        "externalLink",
        "orderClass",
        "orderDisplayName",
        "orderID",
        "orderPriority",
        "orderPriorityFlag",
        "orderType",
        "orderingComment",
        "parentOrder",
        "patientContactDept",
        "phoneNumber",
        "procedureCategoryCode",
        "procedureClusterGroup",
        "procedureCode",
        "procedureName",
        "referralType",
        "schedulableStatus",
        "schedulingGrouper",
        "standingExpirationDate",
        "orderCategory",
        "ticketGenStatus",
        "formattedFutureExpectedCompletionDate",
        "hasChildren",
        "associatedGuarantorCoverages"
    )
    /**
     * One String adapter serves all the string fields. The trailing name is only the label Moshi
     * attaches when it reports a failed adapter lookup, so it need not match the field being read.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "activeOrder")
    private val nullableListOfAssociatedDiagnoseAdapter: JsonAdapter<List<AssociatedDiagnose>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AssociatedDiagnose::class.java), emptySet(), "associatedDiagnoses")
    private val nullableAssociatedReferralAdapter: JsonAdapter<AssociatedReferral?> = moshi.adapter(AssociatedReferral::class.java, emptySet(), "associatedReferralID")
    /**
     * javaObjectType asks for boxed java.lang.Boolean. A JSON null then yields null instead of
     * failing, as it would for a primitive boolean.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "displayOrderComment")
    /**
     * Reads and writes the "associatedGuarantorCoverages" key. The singular label here is only the
     * lookup name.
     */
    private val nullableListOfAssociatedGuarantorCoverageAdapter: JsonAdapter<List<AssociatedGuarantorCoverage>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AssociatedGuarantorCoverage::class.java), emptySet(), "associatedGuarantorCoverage")
    @Volatile
    private var constructorRef: Constructor<Order>? = null

    /**
     * Consumes one object from its opening to its closing brace. A missing key leaves its local
     * null, and a JSON null also gives null. A key repeated in the object keeps its last value.
     * Exceptions from the delegate adapters, such as a value of the wrong JSON type, propagate out
     * of this method.
     */
    override fun fromJson(reader: JsonReader): Order
    {

        // Each local starts null, so a key absent from the JSON becomes a null argument to Order.
        var activeOrder: String? = null
        var appointmentStatus: String? = null
        var associatedDiagnoses: List<AssociatedDiagnose>? = null
        var associatedReferralID: AssociatedReferral? = null
        var authorizingProvider: String? = null
        var contactDate: String? = null
        var contactNumber: String? = null
        var displayOrderComment: Boolean? = null
        var futureExpectedCompletionDate: String? = null
        var futureExpectedDateApproximate: String? = null
        var isConceirgeReferral: Boolean? = null
        var isReferral: Boolean? = null
        var onlinelink: String? = null
        var externalLink: Boolean? = null
        var orderClass: String? = null
        var orderDisplayName: String? = null
        var orderID: String? = null
        var orderPriority: String? = null
        var orderPriorityFlag: Boolean? = null
        var orderType: String? = null
        var orderingComment: String? = null
        var parentOrder: String? = null
        var patientContactDept: String? = null
        var phoneNumber: String? = null
        var procedureCategoryCode: String? = null
        var procedureClusterGroup: String? = null
        var procedureCode: String? = null
        var procedureName: String? = null
        var referralType: String? = null
        var schedulableStatus: String? = null
        var schedulingGrouper: String? = null
        var standingExpirationDate: String? = null
        var orderCategory: String? = null
        var ticketGenStatus: Boolean? = null
        var formattedFutureExpectedCompletionDate: String? = null
        var hasChildren: Boolean? = null
        var associatedGuarantorCoverage: List<AssociatedGuarantorCoverage>? = null

        // Bitmask of parameters still to take their defaults. It starts with all bits set (-1),
        // and only the hasChildren branch clears a bit: bit 3, which in Kotlin's second defaults
        // mask stands for parameter 35 (35 - 32 = 3).
        var mask0 = -1
        // beginObject throws if the next token is not an object, so a JSON array or null at this
        // position fails here.
        reader.beginObject()
        while (reader.hasNext())
        {
            when (reader.selectName(options))
            {
                // Branch numbers are positions in options. Each branch decodes the value with the
                // adapter for that property's type.
                0 -> activeOrder = nullableStringAdapter.fromJson(reader).also { activeOrder = it }
                1 -> appointmentStatus = nullableStringAdapter.fromJson(reader).also { appointmentStatus = it }
                2 -> associatedDiagnoses = nullableListOfAssociatedDiagnoseAdapter.fromJson(reader).also { associatedDiagnoses = it }
                3 -> associatedReferralID = nullableAssociatedReferralAdapter.fromJson(reader).also { associatedReferralID = it }
                4 -> authorizingProvider = nullableStringAdapter.fromJson(reader).also { authorizingProvider = it }
                5 -> contactDate = nullableStringAdapter.fromJson(reader).also { contactDate = it }
                6 -> contactNumber = nullableStringAdapter.fromJson(reader).also { contactNumber = it }
                7 -> displayOrderComment = nullableBooleanAdapter.fromJson(reader).also { displayOrderComment = it }
                8 -> futureExpectedCompletionDate = nullableStringAdapter.fromJson(reader).also { futureExpectedCompletionDate = it }
                9 -> futureExpectedDateApproximate = nullableStringAdapter.fromJson(reader).also { futureExpectedDateApproximate = it }
                10 -> isConceirgeReferral = nullableBooleanAdapter.fromJson(reader).also { isConceirgeReferral = it }
                11 -> isReferral = nullableBooleanAdapter.fromJson(reader).also { isReferral = it }
                12 -> onlinelink = nullableStringAdapter.fromJson(reader).also { onlinelink = it }
                13 -> externalLink = nullableBooleanAdapter.fromJson(reader).also { externalLink = it }
                14 -> orderClass = nullableStringAdapter.fromJson(reader).also { orderClass = it }
                15 -> orderDisplayName = nullableStringAdapter.fromJson(reader).also { orderDisplayName = it }
                16 -> orderID = nullableStringAdapter.fromJson(reader).also { orderID = it }
                17 -> orderPriority = nullableStringAdapter.fromJson(reader).also { orderPriority = it }
                18 -> orderPriorityFlag = nullableBooleanAdapter.fromJson(reader).also { orderPriorityFlag = it }
                19 -> orderType = nullableStringAdapter.fromJson(reader).also { orderType = it }
                20 -> orderingComment = nullableStringAdapter.fromJson(reader).also { orderingComment = it }
                21 -> parentOrder = nullableStringAdapter.fromJson(reader).also { parentOrder = it }
                22 -> patientContactDept = nullableStringAdapter.fromJson(reader).also { patientContactDept = it }
                23 -> phoneNumber = nullableStringAdapter.fromJson(reader).also { phoneNumber = it }
                24 -> procedureCategoryCode = nullableStringAdapter.fromJson(reader).also { procedureCategoryCode = it }
                25 -> procedureClusterGroup = nullableStringAdapter.fromJson(reader).also { procedureClusterGroup = it }
                26 -> procedureCode = nullableStringAdapter.fromJson(reader).also { procedureCode = it }
                27 -> procedureName = nullableStringAdapter.fromJson(reader).also { procedureName = it }
                28 -> referralType = nullableStringAdapter.fromJson(reader).also { referralType = it }
                29 -> schedulableStatus = nullableStringAdapter.fromJson(reader).also { schedulableStatus = it }
                30 -> schedulingGrouper = nullableStringAdapter.fromJson(reader).also { schedulingGrouper = it }
                31 -> standingExpirationDate = nullableStringAdapter.fromJson(reader).also { standingExpirationDate = it }
                32 -> orderCategory = nullableStringAdapter.fromJson(reader).also { orderCategory = it }
                33 -> ticketGenStatus = nullableBooleanAdapter.fromJson(reader).also { ticketGenStatus = it }
                34 -> formattedFutureExpectedCompletionDate = nullableStringAdapter.fromJson(reader).also { formattedFutureExpectedCompletionDate = it }
                35 ->
                {
                    // The bit is cleared even when the value is JSON null. That records that the
                    // key was present, so an explicit null reaches Order instead of its default.
                    hasChildren = nullableBooleanAdapter.fromJson(reader).also { hasChildren = it }
                    // hasChildren was read, so clear its default bit
                    mask0 = mask0 and (1 shl 3).inv()
                }
                36 -> associatedGuarantorCoverage = nullableListOfAssociatedGuarantorCoverageAdapter.fromJson(reader).also { associatedGuarantorCoverage = it }
                -1 ->
                {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the entire value, nested arrays and objects included, so
                    // the next loop pass starts at a key.
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop so the reader sits after the closing brace for whatever
        // reads next.
        reader.endObject()
        // -1 with bit 3 cleared is -9, all ones except the 8s place. So this test holds exactly
        // when "hasChildren" appeared; otherwise mask0 stays -1 and the defaults path is taken.
        if (mask0 == (1 shl 3).inv())
        { // we have all non-default primitive params, can call the real constructor
            // onlinelink goes to the onlineLink parameter. Every other local maps to the parameter
            // of the same name.
            return Order(
                activeOrder = activeOrder,
                appointmentStatus = appointmentStatus,
                associatedDiagnoses = associatedDiagnoses,
                associatedReferralID = associatedReferralID,
                authorizingProvider = authorizingProvider,
                contactDate = contactDate,
                contactNumber = contactNumber,
                displayOrderComment = displayOrderComment,
                futureExpectedCompletionDate = futureExpectedCompletionDate,
                futureExpectedDateApproximate = futureExpectedDateApproximate,
                isConceirgeReferral = isConceirgeReferral,
                isReferral = isReferral,
                onlineLink = onlinelink,
                externalLink = externalLink,
                orderClass = orderClass,
                orderDisplayName = orderDisplayName,
                orderID = orderID,
                orderPriority = orderPriority,
                orderPriorityFlag = orderPriorityFlag,
                orderType = orderType,
                orderingComment = orderingComment,
                parentOrder = parentOrder,
                patientContactDept = patientContactDept,
                phoneNumber = phoneNumber,
                procedureCategoryCode = procedureCategoryCode,
                procedureClusterGroup = procedureClusterGroup,
                procedureCode = procedureCode,
                procedureName = procedureName,
                referralType = referralType,
                schedulableStatus = schedulableStatus,
                schedulingGrouper = schedulingGrouper,
                standingExpirationDate = standingExpirationDate,
                orderCategory = orderCategory,
                ticketGenStatus = ticketGenStatus,
                formattedFutureExpectedCompletionDate = formattedFutureExpectedCompletionDate,
                hasChildren = hasChildren,
                associatedGuarantorCoverage = associatedGuarantorCoverage
            )
        }
        else
        {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = constructorRef ?: Order::class.java.getDeclaredConstructor(
                kotlin.String::class.java,
                kotlin.String::class.java,
                kotlin.collections.List::class.java,
                AssociatedReferral::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
                kotlin.Boolean::class.javaObjectType,
                kotlin.String::class.java,
                kotlin.String::class.java,
                kotlin.Boolean::class.javaObjectType,
                kotlin.Boolean::class.javaObjectType,
                kotlin.String::class.java,
                kotlin.Boolean::class.javaObjectType,
                kotlin.String::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
                kotlin.Boolean::class.javaObjectType,
                kotlin.String::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
                kotlin.Boolean::class.javaObjectType,
                kotlin.String::class.java,
                kotlin.Boolean::class.javaObjectType,
                kotlin.collections.List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // The lookup needs the 37 property types in constructor order, then two Int masks
                // and the marker class. Any mismatch with Order's synthetic constructor makes
                // getDeclaredConstructor throw NoSuchMethodException, and the constructor is
                // cached only after a successful lookup.
                constructorRef = it
            }
            // Arguments follow the order of the lookup: the 37 locals, the mask for parameters
            // 0–31 (-1 here), mask0 for parameters 32–63, and null in the marker slot. With mask0
            // at -1, bit 3 is set, so Order's defaults constructor supplies hasChildren in place
            // of the null local.
            return localConstructor.newInstance(
                activeOrder,
                appointmentStatus,
                associatedDiagnoses,
                associatedReferralID,
                authorizingProvider,
                contactDate,
                contactNumber,
                displayOrderComment,
                futureExpectedCompletionDate,
                futureExpectedDateApproximate,
                isConceirgeReferral,
                isReferral,
                onlinelink,
                externalLink,
                orderClass,
                orderDisplayName,
                orderID,
                orderPriority,
                orderPriorityFlag,
                orderType,
                orderingComment,
                parentOrder,
                patientContactDept,
                phoneNumber,
                procedureCategoryCode,
                procedureClusterGroup,
                procedureCode,
                procedureName,
                referralType,
                schedulableStatus,
                schedulingGrouper,
                standingExpirationDate,
                orderCategory,
                ticketGenStatus,
                formattedFutureExpectedCompletionDate,
                hasChildren,
                associatedGuarantorCoverage,
                -1,
                mask0,
                null
            )
        }
    }

    /**
     * A null Order is rejected; callers that want JSON null must wrap this adapter with
     * nullSafe(). The 37 fields are written in options order, under the keys fromJson matches.
     * Whether null-valued fields appear in the output depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: Order?)
    {
        if (value_ == null)
        {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activeOrder")
        nullableStringAdapter.toJson(writer, value_.activeOrder)
        writer.name("appointmentStatus")
        nullableStringAdapter.toJson(writer, value_.appointmentStatus)
        writer.name("associatedDiagnoses")
        nullableListOfAssociatedDiagnoseAdapter.toJson(writer, value_.associatedDiagnoses)
        writer.name("associatedReferralID")
        nullableAssociatedReferralAdapter.toJson(writer, value_.associatedReferralID)
        writer.name("authorizingProvider")
        nullableStringAdapter.toJson(writer, value_.authorizingProvider)
        writer.name("contactDate")
        nullableStringAdapter.toJson(writer, value_.contactDate)
        writer.name("contactNumber")
        nullableStringAdapter.toJson(writer, value_.contactNumber)
        writer.name("displayOrderComment")
        nullableBooleanAdapter.toJson(writer, value_.displayOrderComment)
        writer.name("futureExpectedCompletionDate")
        nullableStringAdapter.toJson(writer, value_.futureExpectedCompletionDate)
        writer.name("futureExpectedDateApproximate")
        nullableStringAdapter.toJson(writer, value_.futureExpectedDateApproximate)
        writer.name("isConceirgeReferral")
        nullableBooleanAdapter.toJson(writer, value_.isConceirgeReferral)
        writer.name("isReferral")
        nullableBooleanAdapter.toJson(writer, value_.isReferral)
        // The key is all lower case to match options index 12, although the property is
        // onlineLink.
        writer.name("onlinelink")
        nullableStringAdapter.toJson(writer, value_.onlineLink)
        writer.name("externalLink")
        nullableBooleanAdapter.toJson(writer, value_.externalLink)
        writer.name("orderClass")
        nullableStringAdapter.toJson(writer, value_.orderClass)
        writer.name("orderDisplayName")
        nullableStringAdapter.toJson(writer, value_.orderDisplayName)
        writer.name("orderID")
        nullableStringAdapter.toJson(writer, value_.orderID)
        writer.name("orderPriority")
        nullableStringAdapter.toJson(writer, value_.orderPriority)
        writer.name("orderPriorityFlag")
        nullableBooleanAdapter.toJson(writer, value_.orderPriorityFlag)
        writer.name("orderType")
        nullableStringAdapter.toJson(writer, value_.orderType)
        writer.name("orderingComment")
        nullableStringAdapter.toJson(writer, value_.orderingComment)
        writer.name("parentOrder")
        nullableStringAdapter.toJson(writer, value_.parentOrder)
        writer.name("patientContactDept")
        nullableStringAdapter.toJson(writer, value_.patientContactDept)
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("procedureCategoryCode")
        nullableStringAdapter.toJson(writer, value_.procedureCategoryCode)
        writer.name("procedureClusterGroup")
        nullableStringAdapter.toJson(writer, value_.procedureClusterGroup)
        writer.name("procedureCode")
        nullableStringAdapter.toJson(writer, value_.procedureCode)
        writer.name("procedureName")
        nullableStringAdapter.toJson(writer, value_.procedureName)
        writer.name("referralType")
        nullableStringAdapter.toJson(writer, value_.referralType)
        writer.name("schedulableStatus")
        nullableStringAdapter.toJson(writer, value_.schedulableStatus)
        writer.name("schedulingGrouper")
        nullableStringAdapter.toJson(writer, value_.schedulingGrouper)
        writer.name("standingExpirationDate")
        nullableStringAdapter.toJson(writer, value_.standingExpirationDate)
        writer.name("orderCategory")
        nullableStringAdapter.toJson(writer, value_.orderCategory)
        writer.name("ticketGenStatus")
        nullableBooleanAdapter.toJson(writer, value_.ticketGenStatus)
        writer.name("formattedFutureExpectedCompletionDate")
        nullableStringAdapter.toJson(writer, value_.formattedFutureExpectedCompletionDate)
        writer.name("hasChildren")
        nullableBooleanAdapter.toJson(writer, value_.hasChildren)
        // The plural key is written from the singular property, mirroring options index 36.
        writer.name("associatedGuarantorCoverages")
        nullableListOfAssociatedGuarantorCoverageAdapter.toJson(writer, value_.associatedGuarantorCoverage)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Order)"
}
