/*
 * Concrete reading whose value is a Double serialized under NumericValue; setValue accepts any
 * Number and silently ignores values of other types.
 */
package epic.mychart.android.library.externalaccounts.shared.models

import com.google.gson.annotations.SerializedName

internal class NewNumericReading(value: Double) : NewFlowsheetReading() {

    @SerializedName("NumericValue") private var numericValue: Double

    init {
        numericValue = value
    }

    override fun setValue(value: Any) {
        if (value is Number) {
            numericValue = value.toDouble()
        }
    }

    override fun getValue(): Any {
        return  numericValue
    }
}
