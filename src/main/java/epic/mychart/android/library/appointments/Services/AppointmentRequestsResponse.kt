/*
 * Wraps the list of appointment requests and a count of the schedulable ones, as Gson reads them
 * from the keys Requests and NumSchedulableRequest. Equality and hashing use the count and the
 * list's contents, compared through AppointmentRequest.equals.
 */
package epic.mychart.android.library.appointments.Services

import com.google.gson.annotations.SerializedName

import epic.mychart.android.library.appointments.Models.AppointmentRequest

class AppointmentRequestsResponse(
    @SerializedName("Requests")
    val appointmentRequests: ArrayList<AppointmentRequest>,
    @SerializedName("NumSchedulableRequest")
    val numSchedulableRequest: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppointmentRequestsResponse) return false

        if (appointmentRequests != other.appointmentRequests) return false
        if (numSchedulableRequest != other.numSchedulableRequest) return false

        return true
    }

    override fun hashCode(): Int {
        // The list hash combines each element's hashCode in order, so the same requests in a
        // different order give a different hash.
        var result = appointmentRequests.hashCode()
        result = 31 * result + numSchedulableRequest.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppointmentRequestsResponse(appointmentRequests=$appointmentRequests, " +
                "numSchedulableRequest=$numSchedulableRequest)"
    }
}
