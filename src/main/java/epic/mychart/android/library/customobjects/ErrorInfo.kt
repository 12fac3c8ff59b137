package epic.mychart.android.library.customobjects

/**
 * Why a request failed: the exception behind it, if there was one.
 */
class ErrorInfo @JvmOverloads constructor(var exception: Throwable? = null)
