package epic.mychart.android.library.customobjects

import android.content.Context
import android.net.Uri
import epic.mychart.android.library.messages.Attachment

/** An attachment whose content is a file the app keeps ([storedFile]). */
class FileAttachment(context: Context, val storedFile: StoredFile) : Attachment() {
    fun getUri(context: Context): Uri? = storedFile.getUri(context)
}
