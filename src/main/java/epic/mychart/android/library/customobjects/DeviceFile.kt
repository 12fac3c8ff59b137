package epic.mychart.android.library.customobjects

import android.content.Context
import android.net.Uri

/**
 * A file on the device that the app has a copy of in its own storage ([storedFile]), reachable
 * by [uri].
 */
class DeviceFile(context: Context, val storedFile: StoredFile) {
    val uri: Uri? = storedFile.getUri(context)
}
