/*
 * Checks, on an SDK 35 activity, that asking the reference component to download a two-byte file
 * named "Visit summary" with extension "pdf" reports success to the listener and starts a chooser
 * wrapping a view intent for the saved file, with read access granted on its URI.
 */
package com.welmevel.myfairviewchart.general

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.brivitra.patientengagement.core.utilities.file.IOnDownloadFileListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * What the library's reference component does for the app's screens: saving a downloaded file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MyChartRefComponentTest {

    @Test
    fun aDownloadToOpenIsSavedAndOfferedToTheAppsThatViewIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The launcher is registered under "save" with an empty callback, because the test checks
        // only what was started and never any result.
        val launcher = activity.activityResultRegistry.register("save", ActivityResultContracts.StartActivityForResult()) {}
        var saved = false
        // Only onSuccess is recorded, and saved is read right after this call without idling any
        // looper, so success must be reported during the call itself.
        MyChartRefComponent().tryDownloadFileWithPermissionCheck(activity, launcher, "Visit summary", "pdf", byteArrayOf(1, 2), true, object : IOnDownloadFileListener {
            override fun onSuccess() { saved = true }
            override fun onFailure() {}
            override fun onNoClicked() {}
        })

        assertTrue(saved)
        // The most recent intent started on this activity must be the chooser.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        val view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The name and extension must form the last path segment, with the space URL-encoded as
        // %20, for example ".../Visit%20summary.pdf". The full URI is the failure message.
        assertTrue(view.data.toString(), view.data.toString().endsWith("/Visit%20summary.pdf"))
        // Masking checks only that the read-grant bit is set, whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
}
