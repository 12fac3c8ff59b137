package epic.mychart.android.library.trackmyhealth.listeners

import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.trackmyhealth.models.Flowsheet

/** Hears how loading one episode's flowsheet ended. */
interface FlowsheetInfoListener {
    fun onFlowsheetInfoLoaded(flowsheet: Flowsheet?)

    /** [error] is null when the server answered but not with success. */
    fun onFlowsheetInfoFailed(error: ErrorInfo?)
}
