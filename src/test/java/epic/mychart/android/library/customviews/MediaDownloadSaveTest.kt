/*
 * Checks how a media screen handles the result of a save-location pick. A small subclass of
 * MediaDownloadActivity stubs out the screen's hooks and exposes two things: a setter for the
 * bytes to save and a direct call into onActivityResult. The test sends a cancelled result and
 * then an OK result for the same target file, both with request code 733. It then checks that
 * nothing was written, and afterwards the bytes, the success toast and a single posted
 * notification.
 */
package epic.mychart.android.library.customviews

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import epic.mychart.android.library.R
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * A media screen writes its file to the place the user picked once that pick comes back, and says
 * so in a toast and a notification; any other result writes nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MediaDownloadSaveTest {

    /**
     * The hooks answer empty, null or false, so Robolectric's setup() can run the screen without
     * loading, retaining or restoring any data.
     */
    class SavingScreen : MediaDownloadActivity() {
        fun keep(bytes: ByteArray) {
            fileData = bytes
        }

        /**
         * Delivers a pick result directly, so no picker activity has to be launched or answered.
         */
        fun pickResult(requestCode: Int, resultCode: Int, data: Intent?) = onActivityResult(requestCode, resultCode, data)

        override fun getLayoutId(): Int = R.layout.wp_general_fragment_container
        override fun getRetainedData(): Any? = null
        override fun restoreRetainedData(data: Any?): Boolean = false
        override fun refreshViews() {}
        override fun canReload(): Boolean = false
        override fun shouldRetainData(): Boolean = false
        override fun restoreState(savedInstanceState: Bundle?) {}
        override fun setupViews() {}
        override fun loadData() {}
        override fun saveState(outState: Bundle?) {}
    }

    @Test
    fun pickedLocationGetsTheFile() {
        val screen = Robolectric.buildActivity(SavingScreen::class.java).setup().get()
        val target = File(screen.cacheDir, "saved.pdf")
        screen.keep(byteArrayOf(1, 2, 3))

        // The cancelled result comes first on purpose, so the later OK result is the only write
        // that can create the file.
        screen.pickResult(733, Activity.RESULT_CANCELED, Intent().setData(Uri.fromFile(target)))
        assertFalse(target.exists())

        screen.pickResult(733, Activity.RESULT_OK, Intent().setData(Uri.fromFile(target)))
        // The target sits in the screen's cache directory, so the write goes to a real file the
        // test can read back.
        assertArrayEquals(byteArrayOf(1, 2, 3), target.readBytes())
        assertEquals(screen.getString(R.string.wp_file_download_success_message), ShadowToast.getTextOfLatestToast())
        val notifications = screen.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Exactly one notification must be posted; a second save notice would fail this count.
        assertEquals(1, shadowOf(notifications).allNotifications.size)
    }
}
