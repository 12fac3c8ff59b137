package epic.mychart.android.library.externalaccounts.shared.interfaces

import epic.mychart.android.library.customobjects.ErrorInfo

/**
 * Told when the external account information has loaded, or why it could not.
 */
interface ExternalAccountListener {
    fun onLoaded()

    fun onError(errorInfo: ErrorInfo?)
}
