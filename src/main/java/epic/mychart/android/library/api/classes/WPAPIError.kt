package epic.mychart.android.library.api.classes

import epic.mychart.android.library.api.enums.WPAPIErrorType

/**
 * A failure reported by a library call.
 */
class WPAPIError(val errorType: WPAPIErrorType, val message: String? = null)
