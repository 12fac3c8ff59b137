package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.interfaces

import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.mdccodes.HealthObservationType
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.mdccodes.HealthObservationUnit

/**
 * A single measured value of an observation, with its type and unit.
 */
internal interface ObservationValue {
    val type: HealthObservationType
    val value: Double
    val unit: HealthObservationUnit
}
