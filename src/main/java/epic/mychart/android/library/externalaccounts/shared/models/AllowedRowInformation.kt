package epic.mychart.android.library.externalaccounts.shared.models

import com.google.gson.annotations.SerializedName

/**
 * One flowsheet row an organization accepts readings for: the row type (the reading's data type)
 * and the row's value.
 */
internal data class AllowedRowInformation(
    @SerializedName("RowType") val rowType: Int,
    @SerializedName("RowValue") val rowValue: String
)
