/*
 * Holds one appointment request as Gson reads it from server JSON, with each property bound to a
 * JSON key by @SerializedName. The ordered date is kept as its raw string and turned into a Date
 * only when orderedDate is read. Equality, hashing and the text form all use that raw string
 * together with the other five fields.
 */
package epic.mychart.android.library.appointments.Models

import com.brivitra.patientengagement.core.utilities.DateUtil
import com.google.gson.annotations.SerializedName

import java.util.Date

class AppointmentRequest(
    @SerializedName("AppointmentRequestName")
    val name: String?,
    @SerializedName("OrderedDateISO")
    private val orderedDateISO: String?,
    @SerializedName("AppointmentRequestStatus")
    val status: String?,
    @SerializedName("RequestResponsiblePhone")
    val responsiblePhone: String?,
    @SerializedName("AdditionalActions")
    val fdiID: String?,
    @SerializedName("OrderID")
    val orderID: String?
) {
    /**
     * Parsed by DateUtil on every read, so no Date is cached; a null orderedDateISO gives null
     * without calling the parser.
     */
    val orderedDate: Date?
        get() = orderedDateISO?.let { DateUtil.getDateFromServerDateFormat(it) }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppointmentRequest) return false

        if (name != other.name) return false
        if (orderedDateISO != other.orderedDateISO) return false
        if (status != other.status) return false
        if (responsiblePhone != other.responsiblePhone) return false
        if (fdiID != other.fdiID) return false
        if (orderID != other.orderID) return false

        return true
    }

    /**
     * Folds the six fields in the order equals compares them, using the usual 31 multiplier and 0
     * for a null, so any two objects that are equal also share a hash.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (orderedDateISO?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (responsiblePhone?.hashCode() ?: 0)
        result = 31 * result + (fdiID?.hashCode() ?: 0)
        result = 31 * result + (orderID?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AppointmentRequest(name=$name, orderedDateISO=$orderedDateISO, status=$status" +
                ", responsiblePhone=$responsiblePhone, fdiID=$fdiID, orderID=$orderID)"
    }
}
