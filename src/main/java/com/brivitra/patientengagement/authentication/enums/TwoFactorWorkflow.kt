package com.brivitra.patientengagement.authentication.enums

/**
 * The two-factor workflow a screen or request belongs to. [value] is sent to the server.
 */
enum class TwoFactorWorkflow(val value: Int) {
    UNKNOWN(0),
    LOGIN(1),
    LOGIN_WITHOUT_DELIVERY_SELECTION(2),
    ENROLLMENT(3),
    OPT_IN(4),
    OPT_OUT(5),
}
