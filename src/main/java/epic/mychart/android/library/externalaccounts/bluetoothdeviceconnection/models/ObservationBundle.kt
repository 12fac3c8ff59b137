/*
 * Groups observations under one node of type BUNDLE, whose values come from each child's own
 * collected values, flattened in child order.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.models

import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.enums.HealthObservationClassType
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.interfaces.ObservationValue
import epic.mychart.android.library.externalaccounts.shared.models.LinkedOrganizationMap

/*
 * Bundle observation that holds child observations and collects their values recursively.
 */
internal class ObservationBundle : Observation(type = HealthObservationClassType.BUNDLE) {
    /**
     * The declared type is List, so callers see it read-only; it starts empty, and an empty bundle
     * collects no values.
     */
    val children: List<Observation> = mutableListOf()

    /**
     * The same map goes to each child, so nested bundles recurse down to leaf observations.
     */
    override fun collectObservations(map: LinkedOrganizationMap): List<ObservationValue> =
        children.flatMap { it.collectObservations(map) }
}
