/*
 * Maps eight check-in statuses to title-case strings with spaces, so NOT_STARTED has the value Not
 * Started, and value, not name, gives that text.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class ECheckInStatus(val value: String) {
    NOT_OFFERED("Not Offered"),
    NOT_YET_AVAILABLE("Not Yet Available"),
    NOT_NEEDED("Not Needed"),
    FILTERED("Filtered"),
    NOT_STARTED("Not Started"),
    IN_PROGRESS("In Progress"),
    NOT_COMPLETE("Not Complete"),
    COMPLETED("Completed")
}
