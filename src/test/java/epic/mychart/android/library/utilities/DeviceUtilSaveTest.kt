/*
 * Calls DeviceUtil.saveFile on a Robolectric FragmentActivity and reads back the intent the
 * activity would have started, along with the callbacks recorded by Outcome. The saves run one
 * after another on the same activity. Each read of nextStartedActivity takes one started intent
 * off the shadow's queue, so each check sees only the intent of the save just before it.
 */
package epic.mychart.android.library.utilities

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Saving a file hands the user the system's document picker with the file's name (its extension
 * added once); a save without bytes fails at once and opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DeviceUtilSaveTest {

    /**
     * Records each callback by name, so a test can check which callback came and that it came
     * exactly once.
     */
    private class Outcome : DeviceUtil.SaveCallback {
        val calls = mutableListOf<String>()
        override fun onSuccess() { calls += "success" }
        override fun onNoClicked() { calls += "no" }
        override fun onFailure() { calls += "failure" }
    }

    @Test
    fun savingOpensThePickerWithTheFileNameAndNoBytesFails() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        val failed = Outcome()
        DeviceUtil.saveFile(activity, null, "report", "pdf", null, true, failed)
        assertEquals(listOf("failure"), failed.calls)
        assertNull(shadowOf(activity).nextStartedActivity)

        val saved = Outcome()
        // The extension is given with its dot and in capitals. The title below shows the dot is
        // not doubled and the case is kept: report plus .PDF gives report.PDF.
        DeviceUtil.saveFile(activity, null, "report", ".PDF", byteArrayOf(1, 2), true, saved)
        val picker = shadowOf(activity).nextStartedActivity
        assertEquals(listOf("success"), saved.calls)
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.action)
        assertEquals("report.PDF", picker.getStringExtra(Intent.EXTRA_TITLE))

        // The name already ends in the extension when case is ignored (Report.pdf against PDF), so
        // it is used as it is rather than becoming Report.pdf.PDF.
        DeviceUtil.saveFile(activity, null, "Report.pdf", "PDF", byteArrayOf(1), true, Outcome())
        assertEquals("Report.pdf", shadowOf(activity).nextStartedActivity.getStringExtra(Intent.EXTRA_TITLE))
    }

    @Test
    fun savingWithoutAnExtensionOpensThePickerForAnyType() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        val saved = Outcome()
        DeviceUtil.saveFile(activity, null, "notes", null, byteArrayOf(1), true, saved)
        val picker = shadowOf(activity).nextStartedActivity
        assertEquals(listOf("success"), saved.calls)
        // With a null extension the picker takes the wildcard MIME type, and nothing is appended
        // to the name.
        assertEquals("*/*", picker.type)
        assertEquals("notes", picker.getStringExtra(Intent.EXTRA_TITLE))
    }
}
