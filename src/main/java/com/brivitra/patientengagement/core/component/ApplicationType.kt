package com.brivitra.patientengagement.core.component

/**
 * The kind of application the components run in.
 */
enum class ApplicationType {
    MyChart,
    Bedside
}
