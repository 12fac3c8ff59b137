/*
 * Concrete reading whose value is a String serialized under StringValue; setValue silently ignores
 * any value that is not a String.
 */
package epic.mychart.android.library.externalaccounts.shared.models

import com.google.gson.annotations.SerializedName

internal class NewStringReading(stringValue: String) : NewFlowsheetReading() {

    @SerializedName("StringValue") private var stringValue: String

    init {
        this.stringValue = stringValue
    }

    override fun setValue(value: Any) {
        if (value is String) {
            stringValue = value
        }
    }

    override fun getValue(): Any {
        return stringValue
    }
}
