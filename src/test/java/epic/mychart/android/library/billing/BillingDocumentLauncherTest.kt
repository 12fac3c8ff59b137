package epic.mychart.android.library.billing

import android.content.Context
import android.content.Intent
import com.brivitra.patientengagement.core.mychartweb.Parameter
import epic.mychart.android.library.PortalSession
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
        assertTrue(open(Parameter("fileKey", "k1"), Parameter("type", "1")).isFinishing)
        assertTrue(open(Parameter("fileKey", "k1"), Parameter("type", "1"), Parameter("id", "d1"), Parameter("billSys", " "), Parameter("earId", "e1")).isFinishing)
    }
}
