package com.brivitra.patientengagement.core.component

/**
 * How a host shows a component fragment it is asked to launch.
 */
enum class NavigationType {
    ALERT,
    DRILLDOWN,
    NEW_WORKFLOW,
    REPLACEMENT
}
