package epic.mychart.android.library.billing

import android.content.Context
import android.content.Intent
import com.brivitra.patientengagement.core.mychartweb.Parameter
import epic.mychart.android.library.utilities.AppContextHolder
import org.junit.Assert.assertTrue
import org.junit.Before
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

    @Before
    fun useThisTestsContext() = AppContextHolder.saveContext(context)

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
