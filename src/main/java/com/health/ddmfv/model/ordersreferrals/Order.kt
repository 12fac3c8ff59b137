/*
 * Holds one order or referral record decoded from JSON by Moshi and passed between Android
 * components as a Parcelable; it has no logic of its own, only fields that the generated adapter
 * and Parcelize code read and write.
 */
package com.health.ddmfv.model.ordersreferrals

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true )
@Keep
@Parcelize
data class Order(
    @Json(name = "activeOrder")val activeOrder: String?,
    @Json(name = "appointmentStatus")val appointmentStatus: String?,
    @Json(name = "associatedDiagnoses")val associatedDiagnoses: List<AssociatedDiagnose>?,
    @Json(name = "associatedReferralID")val associatedReferralID: AssociatedReferral?,
    @Json(name = "authorizingProvider")val authorizingProvider: String?,
    @Json(name = "contactDate")val contactDate: String?,
    @Json(name = "contactNumber")val contactNumber: String?,
    @Json(name = "displayOrderComment")val displayOrderComment: Boolean?,
    @Json(name = "futureExpectedCompletionDate")val futureExpectedCompletionDate: String?,
    @Json(name = "futureExpectedDateApproximate")val futureExpectedDateApproximate: String?,
    @Json(name = "isConceirgeReferral")val isConceirgeReferral: Boolean?,
    @Json(name = "isReferral")val isReferral: Boolean?,
    @Json(name = "onlinelink")val onlineLink: String?,
    @Json(name = "externalLink")val externalLink: Boolean?,
    @Json(name = "orderClass")val orderClass: String?,
    @Json(name = "orderDisplayName")val orderDisplayName: String?,
    @Json(name = "orderID")val orderID: String?,
    @Json(name = "orderPriority")val orderPriority: String?,
    @Json(name = "orderPriorityFlag")val orderPriorityFlag: Boolean?,
    @Json(name = "orderType")val orderType: String?,
    @Json(name = "orderingComment")val orderingComment: String?,
    @Json(name = "parentOrder")val parentOrder: String?,
    @Json(name = "patientContactDept")val patientContactDept: String?,
    @Json(name = "phoneNumber")val phoneNumber: String?,
    @Json(name = "procedureCategoryCode")val procedureCategoryCode: String?,
    @Json(name = "procedureClusterGroup")val procedureClusterGroup: String?,
    @Json(name = "procedureCode")val procedureCode: String?,
    @Json(name = "procedureName")val procedureName: String?,
    @Json(name = "referralType")val referralType: String?,
    @Json(name = "schedulableStatus")val schedulableStatus: String?,
    @Json(name = "schedulingGrouper")val schedulingGrouper: String?,
    @Json(name = "standingExpirationDate")val standingExpirationDate: String?,
    @Json(name = "orderCategory")val orderCategory: String?,
    @Json(name = "ticketGenStatus")val ticketGenStatus: Boolean?,
    val formattedFutureExpectedCompletionDate: String?,
    val hasChildren: Boolean? = false,
    @Json(name = "associatedGuarantorCoverages")val associatedGuarantorCoverage: List<AssociatedGuarantorCoverage>?
): Parcelable
