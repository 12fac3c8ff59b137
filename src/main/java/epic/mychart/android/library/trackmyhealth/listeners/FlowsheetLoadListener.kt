package epic.mychart.android.library.trackmyhealth.listeners

import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.trackmyhealth.models.Flowsheet

/** Hears how loading the patient's flowsheet list ended. */
interface FlowsheetLoadListener {
    fun onFlowsheetsLoaded(flowsheets: List<@JvmSuppressWildcards Flowsheet>)

    /** The server answered with an empty list. */
    fun onNoFlowsheets()

    /** [error] is null when the server answered but not with success. */
    fun onFlowsheetsFailed(error: ErrorInfo?)
}
