package epic.mychart.android.library.utilities

import epic.mychart.android.library.customobjects.ErrorInfo

/**
 * Receives the result of a [CustomAsyncTask], on the main thread.
 */
interface ResultCallback<T> {
    fun onSuccess(result: T)

    fun onPhonebookError(info: ErrorInfo)
}
