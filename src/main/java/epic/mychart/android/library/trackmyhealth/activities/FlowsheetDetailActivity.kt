package epic.mychart.android.library.trackmyhealth.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import epic.mychart.android.library.R
import epic.mychart.android.library.trackmyhealth.models.Flowsheet
import epic.mychart.android.library.trackmyhealth.ui.viewholders.FlowsheetViewHolder

/** Shows one flowsheet: its name as the title, and its rows and dates. */
class FlowsheetDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val flowsheet = intent.getSerializableExtra(EXTRA_FLOWSHEET, Flowsheet::class.java) ?: return finish()
        setContentView(R.layout.wp_tmh_flowsheet_cell)
        title = flowsheet.name
        FlowsheetViewHolder(findViewById(R.id.wp_flowsheet_root)).bind(flowsheet, null)
    }

    companion object {
        private const val EXTRA_FLOWSHEET = "epic.mychart.android.library.trackmyhealth.activities.FlowsheetDetailActivity#flowsheet"

        @JvmStatic
        fun makeIntent(context: Context, flowsheet: Flowsheet): Intent =
            Intent(context, FlowsheetDetailActivity::class.java).putExtra(EXTRA_FLOWSHEET, flowsheet)
    }
}
