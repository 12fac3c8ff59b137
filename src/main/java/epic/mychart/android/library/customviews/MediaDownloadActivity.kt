/*
 * Holds a file's bytes in memory and writes them to a location the user picks, then confirms the
 * save with a toast and a notification. Subclasses fill fileData before the save-location request
 * returns. handleActivityResult is the only method here that does work. For a matching, successful
 * result it opens the returned URI for writing, passes the bytes to FileUtil and then shows both
 * confirmations. Every download-lifecycle override is empty or reports no download, so this class
 * tracks no download progress of its own.
 */
package epic.mychart.android.library.customviews

import android.app.Activity
import android.app.DownloadManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.brivitra.patientengagement.core.utilities.ToastUtil
import com.brivitra.patientengagement.core.utilities.file.FileUtil

import epic.mychart.android.library.R
import epic.mychart.android.library.customactivities.TitledMyChartActivity
import epic.mychart.android.library.utilities.NotificationHelper

abstract class MediaDownloadActivity : TitledMyChartActivity() {
    @JvmField
    protected var fileData: ByteArray? = null

    override fun initializeActivity(savedInstanceState: Bundle?) {
        // No-op
    }

    override fun shouldHandle(data: Any?): Boolean {
        return false
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Super runs first, so the base class still handles every result, including ones this
        // method ignores.
        super.handleActivityResult(requestCode, resultCode, intent)

        // 733: request code of the request that picks where the file is saved
        if (requestCode == 733 && resultCode == Activity.RESULT_OK) {
            // The chosen location arrives as the result intent's data URI. If the intent is null
            // or has no data, the save is skipped without any message.
            val downloadFile = intent?.data

            // Save the file if the file location and file data are valid.
            downloadFile?.let { downloadUri ->
                fileData?.let { savedData ->
                    val parcelFileDescriptor = contentResolver.openFileDescriptor(downloadUri, "w")
                    FileUtil.writeDataToFile(parcelFileDescriptor, savedData)
                    // Show toast
                    val messageId = R.string.wp_file_download_success_message
                    // The toast and the notification use the same message id, so both show the
                    // same success text.
                    ToastUtil.makeText(this, messageId, Toast.LENGTH_SHORT).show()
                    // 50002: notification id
                    NotificationHelper.showNotification(this, 50002, Intent(DownloadManager.ACTION_VIEW_DOWNLOADS),
                            PendingIntent.FLAG_UPDATE_CURRENT, getString(R.string.app_name), getString(messageId))
                }

            }
        }
    }

    /**
     * The download hooks are empty on purpose for this class: there is no download state to
     * restore, and it never reports a download as ready or cancelled.
     */
    override fun onPrepareDownload() {
    }

    override fun onStartDownload() {
    }

    override fun onStopDownload() {
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
    }

    override fun getDownloadState() = null

    override fun isDownloadReady(): Boolean {
        return false
    }

    override fun isDownloadCancelled(): Boolean {
        return false
    }
}
