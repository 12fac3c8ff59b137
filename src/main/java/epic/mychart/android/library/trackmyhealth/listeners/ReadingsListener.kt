package epic.mychart.android.library.trackmyhealth.listeners

import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.trackmyhealth.models.GetReadingsResponse

/** Hears how loading one episode's readings ended. */
interface ReadingsListener {
    fun onReadingsLoaded(response: GetReadingsResponse)

    /** [error] is null when the server answered but not with success. */
    fun onReadingsFailed(error: ErrorInfo?)
}
