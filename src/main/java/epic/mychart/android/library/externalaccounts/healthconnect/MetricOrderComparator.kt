/*
 * Orders data type ids by the sort position DataTypeLabels gives each one for the context, so
 * metric lists sort in one fixed order.
 */
package epic.mychart.android.library.externalaccounts.healthconnect

import android.content.Context
import epic.mychart.android.library.externalaccounts.shared.supportclasses.DataTypeLabels

class MetricOrderComparator(private val context: Context) : Comparator<Int> {
    override fun compare(o1: Int, o2: Int) =
        compareValues(
            DataTypeLabels.sortOrder(o1, context),
            DataTypeLabels.sortOrder(o2, context)
        )
}
