package epic.mychart.android.library.custominterfaces

import epic.mychart.android.library.customobjects.DeviceFile
import epic.mychart.android.library.customobjects.ErrorInfo

/**
 * Hears how reading a file off the device ended. Every call arrives on the UI thread.
 */
interface FileLoadListener {
    /** The file was read and copied into the app's own storage. */
    fun onFileLoaded(file: DeviceFile)

    /** The file could not be read; [error] says why when that is known. */
    fun onFileLoadFailed(error: ErrorInfo?)

    /** Loading is over, after [onFileLoaded]. */
    fun onLoadFinished(file: DeviceFile)
}
