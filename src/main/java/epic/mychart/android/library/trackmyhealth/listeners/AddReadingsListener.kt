package epic.mychart.android.library.trackmyhealth.listeners

import epic.mychart.android.library.customobjects.ErrorInfo

/** Hears how sending new readings ended. */
interface AddReadingsListener {
    fun onReadingsAdded()

    /** The server kept some of the readings only. */
    fun onReadingsPartiallyAdded()

    /** [error] is null when the server answered but not with success. */
    fun onAddReadingsFailed(error: ErrorInfo?)
}
