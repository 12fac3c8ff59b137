package epic.mychart.android.library.externalaccounts.shared.interfaces

import epic.mychart.android.library.customobjects.ErrorInfo

/**
 * Told whether an external account request succeeded.
 */
interface ActionCallback {
    fun onSucceeded()

    fun onError(errorInfo: ErrorInfo?)
}
