/*
 * Visit kinds with snake_case keys; all but direct_scheduling end in _visit, so that suffix alone
 * does not mark every entry.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class VisitType(val value: String) {

    ADULT_VISIT("adult_visit"),
    PEDIATRIC_VISIT("pediatric_visit"),
    PREVENTIVE_CARE_VISIT("preventive_care_visit"),
    ESTABLISH_CARE_VISIT("establish_care_visit"),
    GYNO_CARE_VISIT("gyno_care_visit"),
    WELL_CHILD_VISIT("well_child_visit"),
    VIRTUAL_VISIT("virtual_visit"),
    DIRECT_SCHEDULING("direct_scheduling"),
    OFFICE_VISIT("office_visit")
}
