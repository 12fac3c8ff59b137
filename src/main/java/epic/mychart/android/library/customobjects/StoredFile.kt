package epic.mychart.android.library.customobjects

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.brivitra.patientengagement.core.utilities.file.FileUtil
import java.io.File
import java.io.IOException

/**
 * A file the app keeps in one of its own folders ([fileType]); other apps (the camera, the
 * cropper) reach it through the app's file provider.
 */
class StoredFile private constructor(val fileType: FileUtil.FileType, val file: File?) : Parcelable {

    /**
     * Makes a new empty file with this extension in the folder of [fileType]; when the folder
     * cannot be written the file is not available.
     */
    constructor(context: Context, fileType: FileUtil.FileType, extension: String) :
        this(fileType, createFile(context, fileType, extension))

    /** Whether the file could be made. */
    fun isAvailable(): Boolean = file?.exists() == true

    /** Whether the file exists and holds content. */
    fun isValid(): Boolean = file != null && file.exists() && file.length() > 0

    /** The content URI other apps read and write the file through; null when there is none. */
    fun getUri(context: Context): Uri? =
        try {
            file?.let { FileProvider.getUriForFile(context, FileUtil.getMyChartAuthority(context), it) }
        } catch (e: IllegalArgumentException) {
            null
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fileType.name)
        dest.writeString(file?.path)
    }

    companion object {
        private fun createFile(context: Context, fileType: FileUtil.FileType, extension: String): File? =
            try {
                File.createTempFile("stored_", ".$extension", fileType.getPath(context))
            } catch (e: IOException) {
                null
            }

        /**
         * Copies the content at [uri] into a new file in the folder of [fileType]; the extension
         * follows the content's MIME type. Null when there is no URI or the content cannot be read.
         */
        @JvmStatic
        fun fromUri(context: Context, fileType: FileUtil.FileType, uri: Uri?): StoredFile? {
            if (uri == null) return null
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri)) ?: "tmp"
            val storedFile = StoredFile(context, fileType, extension)
            val target = storedFile.file ?: return null
            return try {
                val input = context.contentResolver.openInputStream(uri) ?: throw IOException("No content at $uri")
                input.use { source -> target.outputStream().use { source.copyTo(it) } }
                storedFile
            } catch (e: IOException) {
                target.delete()
                null
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<StoredFile> = object : Parcelable.Creator<StoredFile> {
            override fun createFromParcel(source: Parcel): StoredFile =
                StoredFile(FileUtil.FileType.valueOf(source.readString()!!), source.readString()?.let { File(it) })

            override fun newArray(size: Int): Array<StoredFile?> = arrayOfNulls(size)
        }
    }
}
