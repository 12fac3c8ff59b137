/*
 * Holds patient details that Gson fills from the JSON keys named in the annotations, on top of the
 * MyChartPerson fields, and serves them through the IPEPatient overrides. Private fields are
 * reached only through those overrides or through the lazy expiration date.
 */
package com.brivitra.patientengagement.authentication.login.models

import com.brivitra.patientengagement.core.alerts.IPEAlert
import com.brivitra.patientengagement.core.session.IPEPatient
import com.brivitra.patientengagement.core.utilities.DateUtil
import com.brivitra.patientengagement.core.utilities.ErrorUtil
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Object stores pertinent details about a patient
 */
open class MyChartPatient constructor() : MyChartPerson(), IPEPatient {

    //The internal identifier for the patient.
    @SerializedName("InternalPatientID")
    var internalPatientID: String? = null

    @SerializedName("LaunchedForThisContext")
    var isContextForRedeemedOauthToken: Boolean = false

    @SerializedName("IsSelfProxy")
    var isSelfProxy: Boolean = false

    /**
     * Kept private, so no property getter clashes with the isAdmitted() override below.
     */
    @SerializedName("IsAdmitted")
    private var isAdmitted: Boolean = false

    @SerializedName("IsCareCompanionEnrolled")
    var isCareCompanionEnrolled: Boolean = false

    @SerializedName("IsCareCompanionProxy")
    private var isInED: Boolean = false

    /**
     * Kept as the raw string from the Status key.
     */
    @SerializedName("Status")
    var proxyRelationshipStatusString: String? = null

    @SerializedName("RelationshipID")
    var relationshipID: String? = null

    @SerializedName("NeedsDataFromHomeDeployment")
    var needsDataFromHomeDeployment: Boolean = false

    @SerializedName("TillDateISO")
    private var tillDateISO: String? = null

    /**
     * Parsed once on first read and then reused; the transient delegate is skipped by Gson and by
     * Java serialization, so only tillDateISO is stored.
     */
    @delegate:Transient
    val accessExpirationDate: Date? by lazy {
        DateUtil.getDateFromServerDateFormat(tillDateISO ?: "")
    }


    /**
     * Unlike the other fields, this one can be changed after deserialization through
     * setNowContextId.
     */
    @SerializedName("NowContextID")
    private var nowContextId: String? = null

    //region IPEPatient functions
    override fun getAlerts(): MutableList<out IPEAlert> {
        ErrorUtil.throwInternalAppNotImplementedError()
        return mutableListOf()
    }

    override fun getNowContextId(): String? {
        return nowContextId
    }

    override fun isAdmitted(): Boolean {
        return isAdmitted
    }

    override fun isInED(): Boolean {
        return isInED
    }

    override fun setNowContextId(nowContextId: String?) {
        this.nowContextId = nowContextId
    }

    //endregion
}
