package epic.mychart.android.library.externalaccounts.shared.interfaces

import epic.mychart.android.library.customobjects.ErrorInfo

/**
 * Told the id of a new link to an external account or device, or why it could not be made.
 */
interface LinkCallback {
    fun onSucceeded(linkId: String)

    fun onError(errorInfo: ErrorInfo?)
}
