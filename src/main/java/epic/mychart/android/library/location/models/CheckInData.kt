package epic.mychart.android.library.location.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The appointment an arrival check-in is for: its CSN ([appointmentId]) and the key it is stored
 * under in the arrival store ([appointmentKey]).
 */
@Parcelize
data class CheckInData(val appointmentId: String, val appointmentKey: String) : Parcelable
