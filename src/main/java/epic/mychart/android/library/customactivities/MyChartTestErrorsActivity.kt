/*
 * Shows a test error page in the JavaScript web view by loading the "handleepichttp" feature with
 * one epichttp URL built from TEST_ERROR_PAGE's feature string. processIntent sets displayMode,
 * pageTitle and loadingContainer before calling loadFeature.
 */
package epic.mychart.android.library.customactivities

import android.content.Intent
import epic.mychart.android.library.R
import epic.mychart.android.library.general.MyChartActivityIdentifiers
import com.brivitra.patientengagement.core.mychartweb.Parameter

class MyChartTestErrorsActivity : JavaScriptWebViewActivity() {

    companion object {
        const val EPIC_HTTP = "epichttp"
    }

    override fun setupViews() {
        setActionBarColor(-1)
        setTitle(pageTitle)
    }

    override fun processIntent(intent: Intent) {
        super.processIntent(intent)

        displayMode = 1
        pageTitle = "Old MO Test Errors"

        loadingContainer = findViewById(R.id.Loading_Container)
        loadFeature(
            "handleepichttp",
            listOf(Parameter(EPIC_HTTP, "$EPIC_HTTP://${MyChartActivityIdentifiers.TEST_ERROR_PAGE.featureString}")),
            true
        )
    }
}
