package epic.mychart.android.library.externalaccounts.googlefit

import android.content.Context
import epic.mychart.android.library.externalaccounts.shared.supportclasses.DataTypeLabels

/**
 * Texts for the Google Fit link.
 */
object GoogleFitUtils {
    /** @return The names of the flowsheet rows [rows], joined by commas, in the given order. */
    @JvmStatic
    fun getDataTypeNames(context: Context, rows: List<Int>): String =
        rows.joinToString(", ") { DataTypeLabels.getLabel(it, context) }
}
