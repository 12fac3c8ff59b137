package epic.mychart.android.library.appointments.Models

import android.os.Parcel
import android.os.Parcelable

import com.brivitra.patientengagement.core.mychartweb.Parameter

import java.util.HashMap

class JustScheduledDetails(
    var justScheduled: Boolean = false,
    var mode: ScheduleWebViewMode = ScheduleWebViewMode.Unknown,
    var numAppts: Int = 0
) : Parcelable {
    /**
     * Is used to determine which scheduling flow was entered
     */
    enum class ScheduleWebViewMode {
        Unknown, Schedule, Reschedule, ApptRequest;

        companion object {
            fun fromOrdinal(ordinal: Int): ScheduleWebViewMode {
                return entries.find { it.ordinal == ordinal } ?: Unknown
            }

            //Convert str to an int; null resolves to 0, which is ScheduleWebViewMode.Unknown
            fun fromString(str: String?): ScheduleWebViewMode {
                // A null string becomes ordinal 0 (Unknown). A number outside the entries also
                // gives Unknown, but non-numeric text throws NumberFormatException.
                return fromOrdinal(
                    str?.toInt() ?: 0
                )
            }
        }
    }

    fun toMap(): HashMap<String, String> {
        val map = HashMap<String, String>()

        map["justScheduledBoolean"] = justScheduled.toString()
        // Sent as the ordinal (Reschedule becomes "2") and read back through fromString, so
        // reordering the enum entries changes what existing values mean.
        map["justScheduledMode"] = mode.ordinal.toString()
        map["justScheduledNumAppts"] = numAppts.toString()

        return map
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Overrides equals operator to test for value equality
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JustScheduledDetails) return false

        if (justScheduled != other.justScheduled) return false
        if (mode != other.mode) return false
        if (numAppts != other.numAppts) return false

        return true
    }

    override fun hashCode(): Int {
        var result = justScheduled.hashCode()
        result = 31 * result + mode.hashCode()
        result = 31 * result + numAppts.hashCode()
        return result
    }

    override fun toString(): String {
        return "JustScheduledDetails(justScheduled=$justScheduled, mode=$mode, numAppts=$numAppts)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (justScheduled) 1 else 0)
        // Writes the enum name, not the ordinal, and createFromParcel reads it with valueOf.
        // Renaming an entry breaks parcels written earlier, and the write order must match the
        // read order.
        dest.writeString(mode.name)
        dest.writeInt(numAppts)
    }

    class JustScheduledDetailsCreator : Parcelable.Creator<JustScheduledDetails> {
        override fun createFromParcel(`in`: Parcel): JustScheduledDetails {
            return JustScheduledDetails(
                `in`.readInt() != 0,
                ScheduleWebViewMode.valueOf(`in`.readString()!!),
                `in`.readInt()
            )
        }

        override fun newArray(size: Int): Array<JustScheduledDetails?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * Builds just scheduled details from web app parameters
         */
        fun fromParameters(parameters: List<Parameter>): JustScheduledDetails {
            val details = JustScheduledDetails()

            // Names match case-insensitively and a later duplicate overwrites an earlier one. Keys
            // that are absent keep the constructor defaults.
            for (parameter in parameters) {
                if (parameter.name.equals("justScheduledBoolean", ignoreCase = true)) {
                    // Anything other than "true", in any case, sets false.
                    details.justScheduled = "true".equals(parameter.value, ignoreCase = true)
                } else if (parameter.name.equals("justScheduledMode", ignoreCase = true)) {
                    details.mode = ScheduleWebViewMode.fromString(parameter.value)
                } else if (parameter.name.equals("justScheduledNumAppts", ignoreCase = true)) {
                    // Throws NumberFormatException if the value is not an integer.
                    details.numAppts = parameter.value.toInt()
                }
            }

            return details
        }

        @JvmField
		val CREATOR: Parcelable.Creator<JustScheduledDetails> = JustScheduledDetailsCreator()
    }
}
