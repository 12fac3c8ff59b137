package epic.mychart.android.library.utilities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import epic.mychart.android.library.customobjects.FileAttachment

/** The system crop screen for an image the app keeps. */
object ImageCropUtil {
    /**
     * Asks to crop [attachment] to [width] by [height]; the result goes to [outputUri] when one is
     * given, and comes back as the "data" bitmap extra when [returnData] is true.
     */
    @JvmStatic
    fun getCropIntent(context: Context, attachment: FileAttachment, width: Int, height: Int, outputUri: Uri?, returnData: Boolean): Intent {
        val intent = Intent("com.android.camera.action.CROP")
            .setDataAndType(attachment.getUri(context), "image/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            .putExtra("crop", "true")
            .putExtra("aspectX", width)
            .putExtra("aspectY", height)
            .putExtra("outputX", width)
            .putExtra("outputY", height)
            .putExtra("return-data", returnData)
        outputUri?.let { intent.putExtra(MediaStore.EXTRA_OUTPUT, it) }
        return intent
    }
}
