/*
 * Opens BillingDocumentLauncherActivity with query parameters and the PDF viewer through
 * Robolectric, under the session rule from PortalSession. open puts the parameters in a parcelable
 * list under "queryparameters" and only creates the activity, so isFinishing shows what onCreate
 * decided. The first test passes two incomplete parameter sets. The second recreates the PDF
 * viewer over empty bytes and expects one fragment to remain.
 */
package epic.mychart.android.library.billing

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.brivitra.patientengagement.core.mychartweb.Parameter
import epic.mychart.android.library.PortalSession
import epic.mychart.android.library.customviews.PdfViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A billing document link that lacks a document's required parameters closes its screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BillingDocumentLauncherTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @get:Rule
    val session = PortalSession.rule()

    private fun open(vararg parameters: Parameter) = Robolectric.buildActivity(
        BillingDocumentLauncherActivity::class.java,
        Intent(context, BillingDocumentLauncherActivity::class.java).putParcelableArrayListExtra("queryparameters", arrayListOf(*parameters))
    ).create().get()

    @Test
    fun aLinkMissingRequiredParametersClosesTheScreen() {
        // The first set has only fileKey and type. The second adds id and earId, but its billSys
        // is a single space, and the screen still finishes, so a blank billSys counts as missing.
        assertTrue(open(Parameter("fileKey", "k1"), Parameter("type", "1")).isFinishing)
        assertTrue(open(Parameter("fileKey", "k1"), Parameter("type", "1"), Parameter("id", "d1"), Parameter("billSys", " "), Parameter("earId", "e1")).isFinishing)
    }

    @Test
    fun theShownDocumentSurvivesARotation() {
        // A document the test's renderer cannot open, so the screen shows an empty page.
        val intent = PdfViewerActivity.createIntent(context, ByteArray(0), "Statement", true, false, "statement.pdf")
            .setData(Uri.parse("content://statements/statement.pdf"))
        val controller = Robolectric.buildActivity(PdfViewerActivity::class.java, intent).setup()

        // recreate destroys the activity and builds a new one from its saved state, the same way a
        // rotation does; get returns the new instance.
        val activity = controller.recreate().get()

        assertFalse(activity.isFinishing)
        // Exactly one fragment after recreation means the restored fragment was not added a second
        // time.
        assertEquals(1, activity.supportFragmentManager.fragments.size)
    }
}
