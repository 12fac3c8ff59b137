package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models

import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.mdccodes.HealthObservationType
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.mdccodes.HealthObservationUnit
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.interfaces.ObservationValue

/**
 * A single measured value together with its type and unit.
 **/
internal class HealthObservation(
    override val type: HealthObservationType,
    override val value: Double,
    override val unit: HealthObservationUnit
): ObservationValue
